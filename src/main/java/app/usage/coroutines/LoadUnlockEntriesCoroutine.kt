/*
 * Turns screen on/off events into unlock rows. It queries events from just after the latest stored
 * unlock, or from startTime if there is none. Each screen-on is paired with the next screen-off at
 * least a second later, and the new rows are inserted in one batch. A row left open by an earlier
 * run is closed in place through closeLastUnlock.
 */
package app.usage.coroutines

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context.USAGE_STATS_SERVICE
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import com.dalvetec.chamela.privacy_guard.service.AppUsageGathererService
import db.Unlock
import util.isLoadingUnlocks

suspend fun AppUsageGathererService.loadUnlockEntries(startTime: Long, endTime: Long) {

    isLoadingUnlocks = true;

    /*
        Retrieve all the missing unlock sessions since the previous
        unlock sessions import
     */

    val usageStatsManager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager

    val latestUnlockEntry = AppDatabase.get(this)
        .unlockDao()
        .getLatestUnlock()

    // The +1 ms keeps the latest stored unlock's own start out of the query.
    val actualStartTimestamp =
        if (latestUnlockEntry != null) latestUnlockEntry.startTimestamp + 1
        else startTime

    val events = usageStatsManager.queryEvents(actualStartTimestamp, endTime)

    val unlockEntries = mutableListOf<Unlock>()

    // An entry that an earlier run stored open is carried on, so that this run's screen-off closes it.
    var lastOpenEvent: Unlock? = latestUnlockEntry?.takeIf { it.endTimestamp == null }
    while (events.hasNextEvent()) {

        val e = UsageEvents.Event()
        events.getNextEvent(e)

        // Events outside the requested startTime..endTime window are dropped even when the query
        // returns them.
        if (e.timeStamp !in startTime..endTime) continue

        // A screen-on starts a new entry with id 0, replacing any entry that is still open.
        if (e.eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {

            lastOpenEvent = Unlock(
                0, e.timeStamp, null
            )

        } else if (e.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE && lastOpenEvent != null) {
            // A screen-off less than 1000 ms after the start leaves the entry open for a later
            // screen-off. For example, with the screen on at 10,000, an off at 10,600 is ignored
            // and an off at 11,500 closes the entry.
            if (e.getTimeStamp() - lastOpenEvent.startTimestamp >= 1000) {

                lastOpenEvent.endTimestamp = e.getTimeStamp()

                if (lastOpenEvent.id == 0) unlockEntries.add(lastOpenEvent)
                else AppDatabase.get(this).unlockDao().closeLastUnlock(e.timeStamp)

                lastOpenEvent = null
            }
        }
    }

    // A trailing open entry is stored without an endTimestamp, once.
    if (lastOpenEvent != null && lastOpenEvent.id == 0) {
        unlockEntries.add(lastOpenEvent)
    }

    AppDatabase.get(this)
        .unlockDao()
        .insertAll(unlockEntries)

    isLoadingUnlocks = false;
}
