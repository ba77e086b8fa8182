/*
 * Does the arithmetic on the calling thread and posts only the view updates to the UI thread,
 * where it also hides both loading views. A null list returns early, so the cards stay in their
 * loading state.
 */
package app.listeners

import android.text.format.DateUtils
import android.view.View
import com.dalvetec.chamela.privacy_guard.ui.InsightsFragment
import db.Unlock

/**
 * Receives the unlocks of the insights fragment's range (off the main thread) and shows their
 * number (an unlock counts on the day it began) and the screen-on time they cover within the range;
 * an open unlock counts up to now.
 */
class InsightsResultCallback(private val fragment: InsightsFragment) : (List<Unlock>?) -> Unit {
    override fun invoke(unlocks: List<Unlock>?) {
        if (unlocks == null) return
        val now = System.currentTimeMillis()
        var screenOnTime = 0L
        for (unlock in unlocks) {
            // Each unlock is clipped to the range. For example, an unlock from 9:00 still open at
            // 10:30, with a range from 10:00 to midnight, adds 30 minutes.
            screenOnTime += minOf(unlock.endTimestamp ?: now, fragment.rangeEnd) - maxOf(unlock.startTimestamp, fragment.rangeStart)
        }
        fragment.activity?.runOnUiThread {
            fragment.binding.unlocksCard.valueText.text = unlocks.count { it.startTimestamp >= fragment.rangeStart }.toString()
            // formatElapsedTime takes seconds: 1,830,000 ms becomes 1830 s and is shown as 30:30.
            fragment.binding.screenOnCard.valueText.text = DateUtils.formatElapsedTime(screenOnTime / 1000)
            fragment.binding.unlocksCard.loadingView.visibility = View.GONE
            fragment.binding.screenOnCard.loadingView.visibility = View.GONE
        }
    }
}
