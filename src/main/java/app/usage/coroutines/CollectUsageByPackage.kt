package app.usage.coroutines

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

/**
 * Foreground spans of each package between start and end, from an activity's resumed event to its
 * next paused or stopped event; a span still open at the end has a null end.
 */
fun collectUsageByPackage(
    usageStatsManager: UsageStatsManager,
    start: Long,
    end: Long
): HashMap<String, MutableList<Pair<Long, Long?>>> {
    val usageByPackage = HashMap<String, MutableList<Pair<Long, Long?>>>()
    val openSince = HashMap<String, Pair<Long, String?>>()

    val events = usageStatsManager.queryEvents(start, end)
    val event = UsageEvents.Event()
    while (events.hasNextEvent()) {
        events.getNextEvent(event)
        when (event.eventType) {
            UsageEvents.Event.ACTIVITY_RESUMED ->
                openSince.putIfAbsent(event.packageName, Pair(event.timeStamp, event.className))
            // Only the activity that opened the span closes it: within an app, the one left
            // stops after the next one has resumed.
            UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED ->
                openSince[event.packageName]?.takeIf { it.second == event.className }?.let {
                    openSince.remove(event.packageName)
                    usageByPackage.getOrPut(event.packageName) { mutableListOf() }
                        .add(Pair(it.first, event.timeStamp))
                }
        }
    }

    for ((packageName, open) in openSince) {
        usageByPackage.getOrPut(packageName) { mutableListOf() }.add(Pair(open.first, null))
    }
    return usageByPackage
}
