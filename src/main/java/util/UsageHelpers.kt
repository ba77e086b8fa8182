/*
 * Shared state and date helpers for usage tracking: volatile flags that mark work in progress, a
 * same-day test, a reset of a calendar to midnight, and a lookup of app labels.
 */
package util

import android.content.Context
import android.content.pm.PackageManager
import java.util.Calendar

/** Set while AppUsageGathererService gathers categories, usage stats or unlocks. */
@Volatile var isGatheringCategories = false
/**
 * Volatile makes a write on one thread visible to readers on others, but a check followed by a set
 * is still not atomic.
 */
@Volatile var isGatheringUsageStats = false
@Volatile var isLoadingUnlocks = false

/** Whether [time] falls on the same calendar day as [now]. */
fun isToday(time: Long, now: Long): Boolean {
    val day = Calendar.getInstance().apply { timeInMillis = time }
    val today = Calendar.getInstance().apply { timeInMillis = now }
    // For example, 23:59 and 00:01 on the next day differ in DAY_OF_YEAR and give false; both
    // calendars use the default time zone.
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}

/** Moves [calendar] to the start of its day. */
fun clearTimeOfDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}

/** The app's label, or its package name when it is not installed. */
fun appLabel(context: Context, packageName: String): String = try {
    val packageManager = context.packageManager
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}
