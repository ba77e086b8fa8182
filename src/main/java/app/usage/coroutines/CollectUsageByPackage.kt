package app.usage.coroutines

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

/**
 * Foreground spans of each package between start and end, from an activity's resumed event to its
 * pause; a span still open at the end has a null end. Another activity of the package that resumes
 * before the paused one stops carries the span on.
 */
fun collectUsageByPackage(
    usageStatsManager: UsageStatsManager,
    start: Long,
    end: Long
): HashMap<String, MutableList<Pair<Long, Long?>>> {
    val usageByPackage = HashMap<String, MutableList<Pair<Long, Long?>>>()
    val openSince = HashMap<String, Pair<Long, String?>>()
    // The pause of the activity that holds the span, until it stops or the package resumes again.
    val pausedAt = HashMap<String, Long>()

    val events = usageStatsManager.queryEvents(start, end)
    val event = UsageEvents.Event()
    while (events.hasNextEvent()) {
        events.getNextEvent(event)
        when (event.eventType) {
            UsageEvents.Event.ACTIVITY_RESUMED ->
                if (pausedAt.remove(event.packageName) != null)
                    openSince[event.packageName] = Pair(openSince.getValue(event.packageName).first, event.className)
                else openSince.putIfAbsent(event.packageName, Pair(event.timeStamp, event.className))
            // Only the activity that holds the span pauses or ends it.
            UsageEvents.Event.ACTIVITY_PAUSED ->
                openSince[event.packageName]?.takeIf { it.second == event.className }?.let {
                    pausedAt[event.packageName] = event.timeStamp
                }
            UsageEvents.Event.ACTIVITY_STOPPED ->
                openSince[event.packageName]?.takeIf { it.second == event.className }?.let {
                    openSince.remove(event.packageName)
                    usageByPackage.getOrPut(event.packageName) { mutableListOf() }
                        .add(Pair(it.first, pausedAt.remove(event.packageName) ?: event.timeStamp))
                }
        }
    }

    for ((packageName, open) in openSince) {
        usageByPackage.getOrPut(packageName) { mutableListOf() }.add(Pair(open.first, pausedAt[packageName]))
    }
    return usageByPackage
}
