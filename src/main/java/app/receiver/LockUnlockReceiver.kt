/*
 * Reads the time once when the broadcast arrives, before any coroutine starts. The stored unlock
 * time and the lock time passed on are therefore the broadcast's time, not the time the background
 * work runs. Each broadcast starts its own IO coroutine.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Time of the latest unlock, stored by UnlockActionsCoroutine. */
var unlockTimestamp: Long? = null

/**
 * Records unlocks as they happen: an unlock opens one, turning the screen off closes it.
 * Registered by AppUsageGathererService while it runs.
 */
class LockUnlockReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val time = System.currentTimeMillis()
        // Any other action falls through the when and is ignored.
        when (intent.action) {
            Intent.ACTION_USER_PRESENT -> {
                unlockTimestamp = time
                CoroutineScope(Dispatchers.IO).launch { UnlockActionsCoroutine(context) }
            }
            Intent.ACTION_SCREEN_OFF ->
                CoroutineScope(Dispatchers.IO).launch { LockActionsCoroutine(context, time) }
        }
    }
}
