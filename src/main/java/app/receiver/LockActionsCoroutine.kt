/*
 * Calls the unlock DAO's closeLastUnlock with lockTime, then writes a debug log entry.
 */
package app.receiver

import android.content.Context
import android.util.Log
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase

suspend fun LockActionsCoroutine(context: Context, lockTime: Long) {
    AppDatabase.get(context).unlockDao()
        .closeLastUnlock(lockTime)
    Log.d("DW_LOGGING", "[LockUnlockReceiver] Closing last unlock")
}
