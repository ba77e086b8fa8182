/*
 * Checks the access-log screen against its Room database. Each test writes logs off the main
 * thread, opens the screen and waits for its LiveData-fed list. It then checks the rows, the empty
 * view, clearing, and CSV export into the public Documents folder. launchWith() empties both the
 * table and Documents first, and closeScreens() destroys every screen afterwards. waitUntil() is
 * how each check waits for work that finishes on a background thread.
 */
package com.dalvetec.chamela.privacy_guard.ui_data.logs

import android.os.Environment
import android.os.Looper.getMainLooper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase
import com.dalvetec.chamela.privacy_guard_pro.R
import entity.AccessLog
import model.IndicatorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.ImageTintKt.formatDate
import util.ImageTintKt.formatTime
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AccessLogsActivityTest {
    /**
     * One dao per test instance, used for every write the tests make.
     */
    private val dao = AccessLogsDatabase.get(RuntimeEnvironment.getApplication()).accessLogsDao()
    /**
     * The timestamps are 600000 ms (ten minutes) apart, and the newer log must come first in both
     * the list and the CSV.
     */
    private val older = AccessLog(0, IndicatorType.CAMERA, 1_700_000_000_000, "Old App", "com.old")
    private val newer = AccessLog(0, IndicatorType.LOCATION, 1_700_000_600_000, "New App", "com.new")
    /**
     * Export writes below this folder, so launchWith() empties it before each launch.
     */
    private val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

    private val screens = mutableListOf<ActivityController<AccessLogsActivity>>()

    /** Closes the screens, so that their observers see no other test's logs. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun waitUntil(done: () -> Boolean) {
        // Idles the main looper, where the screen's updates land, up to 2000 times with 5 ms
        // pauses, about 10 s in all. It stops as soon as done() holds.
        repeat(2000) { shadowOf(getMainLooper()).idle(); if (done()) return; Thread.sleep(5) }
        fail("timed out")
    }

    /** Empties Documents, stores the logs (Room refuses the main thread), opens the screen and waits for the list. */
    private fun launchWith(vararg logs: AccessLog): AccessLogsActivity {
        // join() makes every write finish before the screen starts.
        thread { documents.deleteRecursively(); dao.clearAll(); logs.forEach(dao::insert) }.join()
        // Each controller is kept so that closeScreens() can destroy it.
        val activity = Robolectric.buildActivity(AccessLogsActivity::class.java).also(screens::add).setup().get()
        // Waits until both the adapter and the empty view agree with the number of logs. For no
        // logs, that means zero items and a visible empty view.
        waitUntil { activity.accessLogsAdapter.itemCount == logs.size && (activity.binding.emptyView.visibility == VISIBLE) == logs.isEmpty() }
        return activity
    }

    @Test
    fun listsLogsNewestFirstElseShowsEmptyView() {
        // With no logs, the list itself is hidden.
        assertEquals(GONE, launchWith().binding.logsList.visibility)
        val activity = launchWith(older, newer)
        assertEquals(GONE, activity.binding.emptyView.visibility)
        // Measuring and laying out the list makes RecyclerView bind rows, so their text can be
        // read.
        val list = activity.binding.logsList.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        assertEquals(2, list.childCount)
        // Reads one field of the top row; the expected values are the newer log's date, time,
        // indicator label and app name.
        val row = { id: Int -> list.getChildAt(0).findViewById<TextView>(id)!!.text.toString() }
        assertEquals(listOf(formatDate(newer.timestamp).toString(), formatTime(newer.timestamp), "Location", "New App"),
            listOf(row(R.id.logDate), row(R.id.logTime), row(R.id.logIndicator), row(R.id.logApp)))
    }

    @Test
    fun clearAllEmptiesTheListAndExportThenWritesNothing() {
        val activity = launchWith(older, newer)
        activity.binding.clearAllButton.performClick()
        // Clearing finishes off the main thread, so the test waits for the list to empty.
        waitUntil { activity.accessLogsAdapter.itemCount == 0 && activity.binding.emptyView.visibility == VISIBLE }
        assertEquals(GONE, activity.binding.logsList.visibility)
        activity.binding.exportButton.performClick()
        shadowOf(getMainLooper()).idle()
        // Exporting an empty list creates nothing; listFiles() gives null when Documents no longer
        // exists.
        assertTrue(documents.listFiles().isNullOrEmpty())
    }

    @Test
    fun exportWritesCsvUnderDocumentsAndTellsWhere() {
        val activity = launchWith(older, newer)
        activity.binding.exportButton.performClick()
        // The toast comes last, once the file is written.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Export makes one folder in Documents holding one file; single() fails on any other
        // count.
        val csv = documents.listFiles()!!.single().listFiles()!!.single()
        // A header, then rows newest first, with columns separated by plain commas.
        assertEquals(listOf("Date,Time,Indicator,App_Name,App_Id",
            "${formatDate(newer.timestamp)},${formatTime(newer.timestamp)},Location,New App,com.new",
            "${formatDate(older.timestamp)},${formatTime(older.timestamp)},Camera,Old App,com.old"), csv.readLines())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("CSV saved to " + csv.absolutePath, ShadowToast.getTextOfLatestToast())

        // One export a click: a later change to the logs starts none.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Adding a log refreshes the list to three items but shows no new dialog.
        thread { dao.insert(older) }.join()
        waitUntil { activity.accessLogsAdapter.itemCount == 3 }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
