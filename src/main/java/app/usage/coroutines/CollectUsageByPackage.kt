package app.usage.coroutines

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

/**
 * Foreground spans of each package between start and end, from its resumed to its next paused or
 * stopped event; a span still open at the end has a null end.
 */
fun collectUsageByPackage(
    usageStatsManager: UsageStatsManager,
    start: Long,
    end: Long
): HashMap<String, MutableList<Pair<Long, Long?>>> {
    val usageByPackage = HashMap<String, MutableList<Pair<Long, Long?>>>()
    val openSince = HashMap<String, Long>()

    val events = usageStatsManager.queryEvents(start, end)
    val event = UsageEvents.Event()
    while (events.hasNextEvent()) {
        events.getNextEvent(event)
        when (event.eventType) {
            UsageEvents.Event.ACTIVITY_RESUMED ->
                openSince.putIfAbsent(event.packageName, event.timeStamp)
            UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED ->
                openSince.remove(event.packageName)?.let {
                    usageByPackage.getOrPut(event.packageName) { mutableListOf() }
                        .add(Pair(it, event.timeStamp))
                }
        }
    }

    for ((packageName, startTimestamp) in openSince) {
        usageByPackage.getOrPut(packageName) { mutableListOf() }.add(Pair(startTimestamp, null))
    }
    return usageByPackage
}
