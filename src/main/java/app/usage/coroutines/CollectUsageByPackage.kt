/*
 * Makes one pass over the events in time order using three maps: finished spans per package, each
 * open span's start and holding class, and pending pauses. A pause only marks a span, and the next
 * event decides whether the span ended there. Spans still open when the events run out are added
 * last.
 */
package app.usage.coroutines

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

/**
 * Foreground spans of each package between start and end, from an activity's resumed event to its
 * pause; a span still open at the end has a null end. Another activity of the package that resumes
 * before the paused one stops carries the span on; a stop of the paused activity, a resume of
 * another package or a screen-off ends it at the pause.
 */
fun collectUsageByPackage(
    usageStatsManager: UsageStatsManager,
    start: Long,
    end: Long
): HashMap<String, MutableList<Pair<Long, Long?>>> {
    val usageByPackage = HashMap<String, MutableList<Pair<Long, Long?>>>()
    // Maps a package to the start of its open span and the class of the activity holding it; a
    // package has at most one open span.
    val openSince = HashMap<String, Pair<Long, String?>>()
    // The pause of the activity that holds the span, until the span ends or the package resumes again.
    val pausedAt = HashMap<String, Long>()

    // Ends at its pause each paused span except that of package keep: its app has left the screen.
    fun endPausedSpans(keep: String?) {
        // filter copies the keys before the loop, so entries can be removed while iterating. The
        // !! holds because a pause is only recorded for a package that has an open span.
        for (packageName in pausedAt.keys.filter { it != keep }) {
            usageByPackage.getOrPut(packageName) { mutableListOf() }
                .add(Pair(openSince.remove(packageName)!!.first, pausedAt.remove(packageName)))
        }
    }

    val events = usageStatsManager.queryEvents(start, end)
    // A single Event object is refilled by getNextEvent for every event.
    val event = UsageEvents.Event()
    while (events.hasNextEvent()) {
        events.getNextEvent(event)
        when (event.eventType) {
            UsageEvents.Event.ACTIVITY_RESUMED -> {
                endPausedSpans(event.packageName)
                // Resuming a paused package keeps its start and hands the span to the new class.
                // For example, Main resumed at 10, paused at 20, then Second resumed at 21 keeps
                // one span that starts at 10. A resume of an open, unpaused package changes
                // nothing.
                if (pausedAt.remove(event.packageName) != null)
                    openSince[event.packageName] = Pair(openSince.getValue(event.packageName).first, event.className)
                else openSince.putIfAbsent(event.packageName, Pair(event.timeStamp, event.className))
            }
            UsageEvents.Event.SCREEN_NON_INTERACTIVE -> endPausedSpans(null)
            // Of the package's own activities, only the one that holds the span pauses or ends it.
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
        // A span that was paused but not yet ended gets its pause time as the end; only a span
        // that was never paused keeps null.
        usageByPackage.getOrPut(packageName) { mutableListOf() }.add(Pair(open.first, pausedAt[packageName]))
    }
    return usageByPackage
}
