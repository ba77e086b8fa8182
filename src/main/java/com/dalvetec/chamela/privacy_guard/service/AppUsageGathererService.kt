/*
 * The receiver is registered once in onCreate and removed in onDestroy, while onStartCommand may
 * run many times. Each start launches only the gathers whose flags show they are not already
 * running. All the work shares one IO scope, which is cancelled when the service is destroyed.
 */
package com.dalvetec.chamela.privacy_guard.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import app.receiver.LockUnlockReceiver
import app.usage.coroutines.gatherAppCategories
import app.usage.coroutines.gatherUsageStats
import app.usage.coroutines.loadUnlockEntries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.clearTimeOfDay
import util.isGatheringCategories
import util.isGatheringUsageStats
import util.isLoadingUnlocks
import java.util.Calendar

/**
 * Fills the usage database (app sessions, unlocks, categories) off the main thread each time it is
 * started, and keeps the lock / unlock receiver registered while it runs.
 */
class AppUsageGathererService : Service() {

    /**
     * SupervisorJob stops a failing gather from cancelling the others or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lockUnlockReceiver = LockUnlockReceiver()

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(lockUnlockReceiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isGatheringUsageStats) scope.launch { gatherUsageStats() }
        if (!isLoadingUnlocks) {
            // The same seven days back that gatherUsageStats starts from on its first run.
            val calendar = Calendar.getInstance()
            clearTimeOfDay(calendar)
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            // The end is read when the coroutine runs, while the start is fixed before the launch.
            scope.launch { loadUnlockEntries(calendar.timeInMillis, System.currentTimeMillis()) }
        }
        if (!isGatheringCategories) scope.launch { gatherAppCategories() }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // Matches the registration in onCreate; cancelling the scope then stops any gathers still
        // running.
        unregisterReceiver(lockUnlockReceiver)
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
