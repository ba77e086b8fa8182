/*
 * These Robolectric tests drive AppUsageGathererService with usage events queued on the shadow
 * UsageStatsManager, then read back the sessions, unlocks and categories the service stores in the
 * Room database. Each test queues events, starts the service with a new start id, and polls
 * through await until the rows match and all three gathering flags are clear, so no assertion sees
 * a half-finished run. resetDatabase runs before and after every test: it waits out any running
 * gather, then closes and clears the AppDatabase singleton by reflection, so each test works on a
 * fresh database. Several tests start the service again to check that a later run closes rows an
 * earlier run left open.
 */
package com.dalvetec.chamela.privacy_guard.service

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.receiver.LockActionsCoroutine
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import db.AppCategory
import db.AppSession
import db.Unlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import util.isGatheringCategories
import util.isGatheringUsageStats
import util.isLoadingUnlocks

@RunWith(RobolectricTestRunner::class)
class UsageGatheringTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value: each use calls AppDatabase.get again, so after
     * resetDatabase has cleared the singleton it returns the new instance rather than the closed
     * one.
     */
    private val database get() = AppDatabase.get(context)
    /**
     * Read once per test instance; every event time is an offset from it, e.g. now - 9 * 24 * 60 *
     * minute is nine days back.
     */
    private val now = System.currentTimeMillis()
    private val minute = 60_000L
    private val service = Robolectric.buildService(AppUsageGathererService::class.java).create()

    /**
     * Timestamps and package names are stored exactly as given; activity becomes the event's class
     * and stays null for screen-state events, which pass none.
     */
    private fun event(packageName: String, type: Int, time: Long, activity: String? = null) =
        shadowOf(context.getSystemService(UsageStatsManager::class.java)).addEvent(
            EventBuilder.buildEvent().setPackage(packageName).setClass(activity).setEventType(type).setTimeStamp(time).build()
        )

    /** Reads off the main thread (Room refuses it there) until [done] holds. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        // 500 attempts with a 10 ms sleep give about five seconds before the test fails.
        repeat(500) {
            // Runs pending main-thread work, such as the service's posted callbacks, before each
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // runBlocking waits for the read to finish, so each check sees this attempt's result.
            val value = runBlocking(Dispatchers.IO) { read() }
            if (done(value)) return value
            Thread.sleep(10)
        }
        // The message includes one last read, so a timeout shows the state the data was stuck in.
        throw AssertionError("timed out, last read: " + runBlocking(Dispatchers.IO) { read() })
    }

    /**
     * A run counts as finished only when usage stats, unlocks and categories have all stopped
     * gathering.
     */
    private fun gatheringDone() = !isGatheringUsageStats && !isLoadingUnlocks && !isGatheringCategories

    /**
     * The range 0 to Long.MAX_VALUE covers every stored row; the assertions index by position, so
     * they expect this list ordered by start time.
     */
    private fun sessions(): List<AppSession> = database.appSessionDao().getSessionsInRange(0, Long.MAX_VALUE)

    private fun unlocks(): List<Unlock> = database.unlockDao().getUnlocksInRange(0, Long.MAX_VALUE)

    /** Each test gets its own database: the singleton may still hold another test's. */
    @Before
    @After
    fun resetDatabase() {
        // The flags are global, so a run begun by the previous test also holds this up; closing
        // waits until nothing is still writing.
        await({ gatheringDone() }) { it }
        val instance = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        // With the static field nulled, the next AppDatabase.get builds a new database.
        instance.set(null, null)
    }

    @Test
    fun sessionsAreStoredAndOpenOnesClosedByALaterRun() {
        // old.app at nine days back is expected to be dropped while week.app at six days back is
        // kept, so the service's look-back window lies between those two ages.
        event("old.app", Event.ACTIVITY_RESUMED, now - 9 * 24 * 60 * minute)
        event("old.app", Event.ACTIVITY_PAUSED, now - 9 * 24 * 60 * minute + minute)
        event("week.app", Event.ACTIVITY_RESUMED, now - 6 * 24 * 60 * minute)
        // A stop ends a session just as a pause does.
        event("week.app", Event.ACTIVITY_STOPPED, now - 6 * 24 * 60 * minute + minute)
        event("a.app", Event.ACTIVITY_RESUMED, now - 180 * minute)
        event("a.app", Event.ACTIVITY_PAUSED, now - 120 * minute)
        // b.app gets no closing event in this run, so its row is expected with a null end.
        event("b.app", Event.ACTIVITY_RESUMED, now - 60 * minute)
        service.startCommand(0, 1)
        var stored = await({ sessions() }) { it.size == 3 && gatheringDone() }
        assertEquals(listOf("week.app", "a.app", "b.app"), stored.map { it.packageName })
        assertEquals(now - 120 * minute, stored[1].endTimestamp)
        assertNull(stored[2].endTimestamp)

        // In the second run this pause must close b.app's open row in place: the count grows from
        // 3 to 4 only through a.app's new resume.
        event("b.app", Event.ACTIVITY_PAUSED, now - 30 * minute)
        event("a.app", Event.ACTIVITY_RESUMED, now - 20 * minute, "a.Second")
        // The activity left behind stops after the next one resumed: the span stays open.
        event("a.app", Event.ACTIVITY_STOPPED, now - 20 * minute + 1, "a.First")
        service.startCommand(0, 2)
        stored = await({ sessions() }) { it.size == 4 && gatheringDone() }
        // stored[2] is b.app, now ended at 30 minutes back.
        assertEquals(now - 30 * minute, stored[2].endTimestamp)
        assertNull(stored[3].endTimestamp)

        event("a.app", Event.ACTIVITY_PAUSED, now - 10 * minute, "a.Second")
        service.startCommand(0, 3)
        // The wait tests the end of row 3 rather than the count, because the third run must update
        // that row, not add a new one.
        stored = await({ sessions() }) { it[3].endTimestamp != null && gatheringDone() }
        // The first a.app row, ended by the first run, stays unchanged; the second one closes at
        // its pause ten minutes back.
        assertEquals(listOf(now - 120 * minute, now - 10 * minute), stored.filter { it.packageName == "a.app" }.map { it.endTimestamp })
    }

    @Test
    fun aMoveBetweenTwoScreensOfOneAppIsOneSession() {
        val start = now - 60 * minute
        event("nav", Event.ACTIVITY_RESUMED, start, "nav.First")
        event("nav", Event.ACTIVITY_PAUSED, start + 5 * minute, "nav.First")
        // Second resumes 50 ms after First pauses and before First stops, so the expected result
        // keeps a single session across the switch.
        event("nav", Event.ACTIVITY_RESUMED, start + 5 * minute + 50, "nav.Second")
        event("nav", Event.ACTIVITY_STOPPED, start + 5 * minute + 400, "nav.First")
        event("nav", Event.ACTIVITY_PAUSED, start + 15 * minute, "nav.Second")
        // Back after the paused screen has stopped: a new session.
        event("nav", Event.ACTIVITY_STOPPED, start + 15 * minute + 400, "nav.Second")
        event("nav", Event.ACTIVITY_RESUMED, start + 20 * minute, "nav.Second")
        service.startCommand(0, 1)
        val stored = await({ sessions() }) { it.size == 2 && gatheringDone() }
        // The first pair ends at Second's pause at 15 minutes, not at its stop 400 ms later; the
        // resume at 20 minutes stays open.
        assertEquals(listOf(start to start + 15 * minute, start + 20 * minute to null), stored.map { it.startTimestamp to it.endTimestamp })
    }

    @Test
    fun aPauseWithNoStopEndsWhenAnotherAppResumesOrTheScreenGoesOff() {
        val start = now - 60 * minute
        event("chat", Event.ACTIVITY_RESUMED, start, "chat.Main")
        event("chat", Event.ACTIVITY_PAUSED, start + 5 * minute, "chat.Main")
        // chat's session is expected to end at its own pause at 5 minutes, not at maps' resume at
        // 10.
        event("maps", Event.ACTIVITY_RESUMED, start + 10 * minute, "maps.Main")
        event("maps", Event.ACTIVITY_PAUSED, start + 15 * minute, "maps.Main")
        // This screen-off closes maps' pending pause at 15 minutes, so the resume at 20 becomes a
        // second maps session instead of extending the first.
        event("android", Event.SCREEN_NON_INTERACTIVE, start + 16 * minute)
        event("maps", Event.ACTIVITY_RESUMED, start + 20 * minute, "maps.Main")
        event("maps", Event.ACTIVITY_PAUSED, start + 25 * minute, "maps.Main")
        // chat resumes with nothing after it, so the last row stays open.
        event("chat", Event.ACTIVITY_RESUMED, start + 30 * minute, "chat.Main")
        service.startCommand(0, 1)
        val stored = await({ sessions() }) { it.size == 4 && gatheringDone() }
        assertEquals(
            listOf(Triple("chat", start, start + 5 * minute), Triple("maps", start + 10 * minute, start + 15 * minute),
                Triple("maps", start + 20 * minute, start + 25 * minute), Triple("chat", start + 30 * minute, null)),
            stored.map { Triple(it.packageName, it.startTimestamp, it.endTimestamp) })
    }

    @Test
    fun unlocksPairScreenEventsOfAtLeastASecond() {
        event("android", Event.SCREEN_INTERACTIVE, now - 60 * minute)
        // This screen-off comes 500 ms after the screen-on, under a second, so the expected unlock
        // skips it and pairs the screen-on at 60 minutes back with the screen-off at 50.
        event("android", Event.SCREEN_NON_INTERACTIVE, now - 60 * minute + 500)
        event("android", Event.SCREEN_NON_INTERACTIVE, now - 50 * minute)
        // No screen-off follows in this run, so the second unlock is stored open.
        event("android", Event.SCREEN_INTERACTIVE, now - 5 * minute)
        service.startCommand(0, 1)
        val stored = await({ unlocks() }) { it.size == 2 && gatheringDone() }
        assertEquals(listOf(now - 60 * minute, now - 5 * minute), stored.map { it.startTimestamp })
        assertEquals(listOf(now - 50 * minute, null), stored.map { it.endTimestamp })
        // The next run closes the entry left open.
        event("android", Event.SCREEN_NON_INTERACTIVE, now - minute)
        service.startCommand(0, 2)
        // The second run fills in the open end with the screen-off one minute back and leaves the
        // first unlock unchanged.
        assertEquals(listOf(now - 50 * minute, now - minute), await({ unlocks() }) { it[1].endTimestamp != null }.map { it.endTimestamp })
    }

    @Test
    fun categoriesAreAddedForNonSystemAppsWithoutARow() {
        // Of the three installed packages, only user.app is both non-system and without a category
        // row, so it is the only one expected to gain a row.
        for ((packageName, flags) in listOf("user.app" to 0, "system.app" to ApplicationInfo.FLAG_SYSTEM, "books.app" to 0)) {
            val info = PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName; this.flags = flags }
            }
            shadowOf(context.packageManager).installPackage(info)
        }
        // Inserted before the run, so the run must keep this category and not replace it with a
        // null one.
        runBlocking(Dispatchers.IO) { database.categoryDao().insertAll(listOf(AppCategory("books.app", "Books"))) }
        service.startCommand(0, 1)
        val dao = database.categoryDao()
        // The new row is expected to have a null category; this wait checks only the category
        // flag, since no usage events are queued.
        assertEquals(AppCategory("user.app", null), await({ dao.findByPackageName("user.app") }) { it != null && !isGatheringCategories })
        assertNull(runBlocking(Dispatchers.IO) { dao.findByPackageName("system.app") })
        assertEquals("Books", runBlocking(Dispatchers.IO) { dao.getCategory("books.app") })
    }

    @Test
    fun receiverOpensAnUnlockAndScreenOffClosesIt() {
        // No startCommand precedes this: the unlock row is expected to come from the USER_PRESENT
        // broadcast alone, with its end left null.
        context.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertNull(await({ unlocks() }) { it.size == 1 }.single().endTimestamp)
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        val closed = await({ unlocks() }) { it.single().endTimestamp != null }
        // A later screen-off with no unlock between leaves it as it was.
        runBlocking(Dispatchers.IO) { LockActionsCoroutine(context, closed.single().endTimestamp!! + minute) }
        // The whole list is compared, so the later screen-off must change neither the row count
        // nor the stored end.
        assertEquals(closed, runBlocking(Dispatchers.IO) { unlocks() })
        service.destroy()
    }
}
