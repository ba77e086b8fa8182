/*
 * These Robolectric tests cover MainActivity's statistics and insights fragments and
 * AppUsageActivity, fed with session, unlock and category rows written straight into the Room
 * database instead of gathered. Before each test the tables are emptied and usage access and
 * battery exemption are granted through the AppOpsManager and PowerManager shadows; one test
 * withdraws both to drive the permission dialogs. Every row time is an offset from local midnight
 * today, which makes day totals easy to trace. waitFor idles the main looper between checks,
 * because the screens are expected to fill in only after pending work completes; the previous and
 * next buttons move the shown range by one day.
 */
package com.dalvetec.chamela.privacy_guard.ui

import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import com.dalvetec.chamela.privacy_guard.service.AppUsageGathererService
import com.dalvetec.chamela.privacy_guard_pro.R
import db.AppCategory
import db.AppSession
import db.Unlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.clearTimeOfDay
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ScreenTimeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabase.get(app)
    /**
     * Midnight at the start of the current day in local time; day ranges and all row times are
     * offsets from it.
     */
    private val today = Calendar.getInstance().also { clearTimeOfDay(it) }.timeInMillis
    private val minute = 60_000L

    /**
     * Runs the block on a fresh single-thread executor and blocks on get, so database work stays
     * off the main thread and is done before the test goes on; a failure inside the block is
     * rethrown by get.
     */
    private fun onIo(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(block).get()

    private fun waitFor(condition: () -> Boolean) {
        // 500 checks with a 10 ms sleep give about five seconds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun grant(usageAccess: Boolean, batteryExempt: Boolean) {
        // Usage access is the GET_USAGE_STATS app op for this uid and package; refusing it sets
        // MODE_IGNORED.
        val mode = if (usageAccess) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, batteryExempt)
    }

    private fun statistics(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.statisticsContainer) as UsageStatisticsFragment

    /**
     * Clicks a button of the most recent dialog, then runs the main-thread work the click posts.
     */
    private fun clickDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun clearDatabase() {
        onIo { database.clearAllTables() }
        grant(usageAccess = true, batteryExempt = true)
    }

    /**
     * a.one gets two 5-minute sessions (60–65 and 70–75 minutes after midnight) and b.two one
     * 20-minute session (80–100), all today.
     */
    private fun storeSessions() = onIo {
        database.appSessionDao().insertAll(listOf(
            AppSession(0, today + 60 * minute, today + 65 * minute, "a.one"),
            AppSession(0, today + 70 * minute, today + 75 * minute, "a.one"),
            AppSession(0, today + 80 * minute, today + 100 * minute, "b.two"),
        ))
    }

    @Test
    fun statisticsShowTotalsAndRowsLongestFirstAndMoveBackADay() {
        storeSessions()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = statistics(activity)
        waitFor { fragment.appTimeAdapter.items.size == 2 }
        // The total is 5 + 5 + 20 = 30 minutes, shown as "30:00"; launches are the 3 sessions.
        assertEquals("30:00", fragment.binding.totalTimeCard.valueText.text.toString())
        assertEquals("3", fragment.binding.totalLaunchesCard.valueText.text.toString())
        // Rows are ordered longest first: b.two with 20 minutes, then a.one with 10.
        assertEquals(listOf("b.two", "a.one"), fragment.appTimeAdapter.items.map { it.packageName })
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)

        activity.binding.previousButton.performClick()
        // Going back a day replaces the fragment, so the wait checks for a new instance as well as
        // the empty view.
        waitFor { statistics(activity) !== fragment && statistics(activity).binding.emptyView.visibility == View.VISIBLE }
        // The new range starts exactly 24 hours before today's midnight.
        assertEquals(today - 24 * 60 * minute, statistics(activity).rangeStart)
        assertEquals(0, statistics(activity).appTimeAdapter.itemCount)
    }

    @Test
    fun insightsShowUnlocksOfTheRange() {
        onIo {
            // Two unlocks today last 1 and 2 minutes; the third lies entirely in yesterday.
            database.unlockDao().insertAll(listOf(
                Unlock(0, today + 60 * minute, today + 61 * minute),
                Unlock(0, today + 70 * minute, today + 72 * minute),
                Unlock(0, today - 70 * minute, today - 60 * minute),
            ))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val insights = activity.supportFragmentManager.findFragmentById(R.id.insightsContainer) as InsightsFragment
        waitFor { insights.binding.unlocksCard.valueText.text.isNotEmpty() }
        assertEquals("2", insights.binding.unlocksCard.valueText.text.toString())
        // Screen-on is 1 + 2 = 3 minutes, "03:00"; yesterday's unlock counts in neither card.
        assertEquals("03:00", insights.binding.screenOnCard.valueText.text.toString())
    }

    @Test
    fun spansAcrossMidnightCountOnEachDayOnlyTheirOwnPart() {
        onIo {
            // Today: maps counts 10 minutes of its first span (0 to +10) plus 12 of its second,
            // and edge.app 5, so 27 in all; launches are the two sessions that start today, and
            // the unlock that began 12 minutes before midnight contributes 11 minutes of screen-on
            // but no unlock.
            database.appSessionDao().insertAll(listOf(
                AppSession(0, today - 10 * minute, today + 10 * minute, "maps"),
                AppSession(0, today + 30 * minute, today + 42 * minute, "maps"),
                AppSession(0, today, today + 5 * minute, "edge.app"),
            ))
            database.unlockDao().insertAll(listOf(Unlock(0, today - 12 * minute, today + 11 * minute)))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val insights = { activity.supportFragmentManager.findFragmentById(R.id.insightsContainer) as InsightsFragment }
        val totals = { listOf(statistics(activity).binding.totalTimeCard, statistics(activity).binding.totalLaunchesCard,
            insights().binding.unlocksCard, insights().binding.screenOnCard).map { it.valueText.text.toString() } }
        // All four cards are compared together, so the wait passes only once both fragments have
        // loaded.
        waitFor { totals() == listOf("27:00", "2", "0", "11:00") }
        // maps with 22 minutes comes before edge.app with 5.
        assertEquals(listOf("maps", "edge.app"), statistics(activity).appTimeAdapter.items.map { it.packageName })

        activity.binding.previousButton.performClick()
        // Yesterday: maps' 10 minutes before midnight and its one launch, plus the unlock and its
        // 12 minutes; edge.app, which starts exactly at midnight, belongs only to today.
        waitFor { totals() == listOf("10:00", "1", "1", "12:00") }
        assertEquals(listOf("maps"), statistics(activity).appTimeAdapter.items.map { it.packageName })
    }

    @Test
    fun usageAccessAndBatteryPromptsAskAndExplain() {
        grant(usageAccess = false, batteryExempt = false)
        var activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With usage access withheld, the first dialog's positive button is expected to open the
        // usage-access settings with request code 1001.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", settings.intent.action)
        assertEquals(1001, settings.requestCode)
        activity.binding.usageAccessButton.performClick()
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Sorry, but without usage access this app won't show anything", ShadowToast.getTextOfLatestToast())
        // Declining usage access shows the toast and starts no service.
        assertEquals(null, shadowOf(activity).nextStartedService)

        grant(usageAccess = true, batteryExempt = false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With usage access granted, the gathering service starts on setup, before any dialog is
        // answered.
        assertEquals(AppUsageGathererService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val battery = shadowOf(activity).nextStartedActivityForResult
        // The battery dialog's positive button is expected to target this app's own package, with
        // request code 1002.
        assertEquals("package:" + app.packageName, battery.intent.dataString)
        assertEquals(1002, battery.requestCode)
        // A third activity brings the battery dialog up again, this time to check the negative
        // answer.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("With battery optimization enabled, we cannot guarantee full function", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAnAppShowsItsUsageCategoryAndPeriods() {
        storeSessions()
        onIo { database.categoryDao().insertAll(listOf(AppCategory("b.two", "Social"))) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = statistics(main)
        // The wait also requires the list's child views to exist, so that getChildAt(0), the
        // longest-used app b.two, can be clicked.
        waitFor { fragment.appTimeAdapter.items.size == 2 && fragment.binding.appList.childCount == 2 }
        fragment.binding.appList.getChildAt(0).performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        // Robolectric does not launch the started activity itself, so the recorded intent is used
        // to build AppUsageActivity.
        val activity = Robolectric.buildActivity(AppUsageActivity::class.java, intent).setup().get()
        // b.two has one session today, and its subtitle is expected to show the stored category
        // "Social".
        waitFor { activity.binding.itemCount.value.text.toString() == "1" && activity.supportActionBar!!.subtitle?.toString() == "Social" }
        assertEquals("b.two", activity.packageName)
        // b.two's single 20-minute session is shown as "20:00".
        assertEquals("20:00", activity.binding.totalTime.value.text.toString())

        // The previous day has no b.two sessions; moving forward again restores the count of 1.
        activity.binding.previousButton.performClick()
        waitFor { activity.binding.itemCount.value.text.toString() == "0" }
        activity.binding.nextButton.performClick()
        waitFor { activity.binding.itemCount.value.text.toString() == "1" }
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
