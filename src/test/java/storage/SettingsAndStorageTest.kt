/*
 * Checks the app's storage layers directly, outside any screen. It covers the indicator settings a
 * view model reads from shared preferences, the usage repository's grouping of sessions, unlocks
 * and categories by day, and the access-log view model over its Room table. Database work goes
 * through io(), which runs it on a fresh single-thread executor and blocks in get(). That call
 * rethrows a failure wrapped in ExecutionException, which fails the test. LiveData results are
 * awaited on the main looper with awaitMain(). The usage data sits at fixed offsets from today's
 * midnight.
 */
package storage

import accesslogs.AccessLogsViewModel
import accesslogs.clearAllLogs
import android.os.Looper
import app.customization.AppViewModelFactory
import app.customization.IndicatorSettingsViewModel
import app.indicator.IndicatorOpacity
import app.indicator.IndicatorPosition
import app.indicator.IndicatorSize
import app.usage.UsageViewModel
import app.usage.getAppCategory
import app.usage.getAppSessionsForPackage
import app.usage.getAppSessionsInRange
import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase
import com.dalvetec.chamela.privacy_guard.persistence.AppDatabase
import components.ComponentFactory
import db.AppCategory
import db.AppSession
import db.Unlock
import entity.AccessLog
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.IndicatorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefManager
import repo.UsageRepository
import util.clearTimeOfDay

@RunWith(RobolectricTestRunner::class)
class SettingsAndStorageTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Room refuses queries on the main thread. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun awaitMain(done: () -> Boolean) {
        // Polls for up to 5 s, idling the main looper so that posted LiveData values arrive. The
        // final assert fails if done() still does not hold.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun indicatorSettingsSeedFromStoredValuesOrDefaults() {
        val prefManager = SharedPrefManager(app)
        // Both the static writer and the instance writer are used, and the view model must see the
        // values from both.
        SharedPrefManager.putBoolean(app, "CAMERA_ENABLED", false)
        prefManager.putString("INDICATOR_POSITION", "BOTTOM_CENTER")
        val viewModel = AppViewModelFactory(app, prefManager).create(IndicatorSettingsViewModel::class.java)
        // Stored values win; every other setting gets its default, such as mic on and location
        // off.
        assertEquals(false, viewModel.cameraEnabled.value)
        assertEquals(IndicatorPosition.BOTTOM_CENTER, viewModel.indicatorPosition.value)
        assertEquals(true, viewModel.micEnabled.value)
        assertEquals(false, viewModel.locationEnabled.value)
        assertEquals(true, viewModel.toastEnabled.value)
        assertEquals("#FFFFFF", viewModel.indicatorColor.value)
        assertEquals("#000000", viewModel.indicatorBackgroundColor.value)
        assertEquals(IndicatorSize.M, viewModel.indicatorSize.value)
        assertEquals(IndicatorOpacity.EIGHTY, viewModel.indicatorOpacity.value)
    }

    @Test
    fun usageDataGroupsSessionsAndDropsOpenOnesOfPastDays() {
        val database = AppDatabase.get(app)
        val repository = UsageRepository(database.appSessionDao(), database.unlockDao(), database.categoryDao())
        val now = System.currentTimeMillis()
        // today is midnight of the current day, and yesterday is the midnight 86400000 ms before
        // it. The offsets below are milliseconds after those midnights.
        val today = Calendar.getInstance().apply { clearTimeOfDay(this) }.timeInMillis
        val yesterday = today - TimeUnit.DAYS.toMillis(1)
        io {
            database.clearAllTables()
            // a.test has one closed and one open session on each day, b.test one closed session
            // today, and only a.test gets a category.
            database.appSessionDao().insertAll(listOf(
                AppSession(0, today + 1, today + 2, "a.test"), AppSession(0, today + 3, null, "a.test"),
                AppSession(0, today + 4, today + 5, "b.test"),
                AppSession(0, yesterday + 1, yesterday + 2, "a.test"), AppSession(0, yesterday + 3, null, "a.test")))
            // One open unlock today; yesterday, one closed unlock and one open unlock.
            database.unlockDao().insertAll(listOf(Unlock(0, today + 1, null), Unlock(0, yesterday + 1, yesterday + 2), Unlock(0, yesterday + 3, null)))
            database.categoryDao().insertAll(listOf(AppCategory("a.test", "Tools")))
        }

        var grouped: HashMap<String, MutableList<AppSession>>? = null
        // Sessions are grouped by package name, and each list is ordered by start time.
        io { getAppSessionsInRange(repository, today, now) { grouped = it } }
        // The session left open yesterday still runs, so today holds it too.
        assertEquals(listOf(yesterday + 3, today + 1, today + 3), grouped!!["a.test"]!!.map { it.startTimestamp })
        // The session still open from today gets an end of at least now.
        assertTrue(grouped!!["a.test"]!![2].endTimestamp!! >= now)
        assertEquals(1, grouped!!["b.test"]!!.size)
        // For yesterday's range only the closed session remains; the one left open counts toward
        // today instead.
        io { getAppSessionsInRange(repository, yesterday, today - 1) { grouped = it } }
        assertEquals(listOf(yesterday + 1), grouped!!["a.test"]!!.map { it.startTimestamp })

        var sessions: List<AppSession>? = null
        // Only b.test's sessions come back, filtered by package name.
        io { getAppSessionsForPackage(repository, "b.test", today, now) { sessions = it } }
        assertEquals(listOf("b.test"), sessions!!.map { it.packageName })
        var category: String? = null
        io { getAppCategory(repository, "a.test") { category = it } }
        assertEquals("Tools", category)

        val viewModel = UsageViewModel(app)
        val unlocks = mutableMapOf<Long, List<Long>>()
        // The two unlock queries answer independently, so a latch of 2 waits up to 5 s for both
        // callbacks.
        val latch = CountDownLatch(2)
        for (start in listOf(today, yesterday)) viewModel.getUnlocks(start, if (start == today) now else today - 1) {
            unlocks[start] = it!!.map { unlock -> unlock.startTimestamp }
            latch.countDown()
        }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // contains is used because today's list may also hold the unlock still open from
        // yesterday. Yesterday keeps only its closed unlock.
        assertTrue(unlocks[today]!!.contains(today + 1))
        assertEquals(listOf(yesterday + 1), unlocks[yesterday])
    }

    @Test
    fun accessLogsComeNewestFirstAndClearAllEmptiesThem() {
        val factory = ComponentFactory(app)
        // The factory's database is cast to the access-log database, so the view model and these
        // writes share one table.
        val dao = (factory.database as AccessLogsDatabase).accessLogsDao()
        io {
            dao.clearAll()
            // The logs are inserted out of time order, so the list's order must come from the
            // query and not from insertion.
            dao.insert(AccessLog(0, IndicatorType.CAMERA, 1000, "Camera app", "a.camera"))
            dao.insert(AccessLog(0, IndicatorType.LOCATION, 3000, "Map app", "a.map"))
            dao.insert(AccessLog(0, IndicatorType.MICROPHONE, 2000, "Voice app", "a.voice"))
        }
        val viewModel = AppViewModelFactory(app, factory).create(AccessLogsViewModel::class.java)
        var logs: List<AccessLog>? = null
        // observeForever needs no lifecycle owner, and the value arrives through the main looper.
        viewModel.accessLogs.observeForever { logs = it }
        awaitMain { logs?.size == 3 }
        assertEquals(listOf(3000L, 2000L, 1000L), logs!!.map { it.timestamp })

        // Clearing runs on the IO dispatcher because Room refuses the main thread; the observed
        // list then re-emits as empty.
        runBlocking(Dispatchers.IO) { clearAllLogs(viewModel.repository) }
        awaitMain { logs!!.isEmpty() }
    }
}
