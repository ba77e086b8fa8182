/*
 * Shows loaded usage totals and sessions in the fragment's views, so it must run on the main
 * thread. It fills both cards, replaces the adapter items with a sorted copy of the sessions, then
 * shows the empty view only when there are none and hides every loading view.
 */
package app.listeners

import android.view.View
import com.dalvetec.chamela.privacy_guard.ui.UsageStatisticsFragment
import db.AppSession
import kotlin.jvm.internal.Ref

/**
 * Shows the loaded usage totals and the sorted session list, then hides the loading views.
 */
class UsageStatsUpdater(
    private val fragment: UsageStatisticsFragment,
    private val totalTimeString: String,
    private val totalLaunches: Ref.IntRef,
    private val appSessionList: ArrayList<AppSession>,
) : java.lang.Runnable {

    override fun run() {
        fragment.binding.totalTimeCard.valueText.text = totalTimeString
        fragment.binding.totalLaunchesCard.valueText.text = totalLaunches.element.toString()

        // toList makes a copy before sorting, so the caller's appSessionList stays in its original
        // order.
        fragment.appTimeAdapter.items = appSessionList
            .toList()
            .sortedWith(AppSessionComparator())

        fragment.appTimeAdapter.notifyDataSetChanged()

        fragment.binding.emptyView.visibility = if (appSessionList.size > 0) View.GONE else View.VISIBLE
        fragment.binding.loadingView.visibility = View.GONE
        fragment.binding.totalLaunchesCard.loadingView.visibility = View.GONE
        fragment.binding.totalTimeCard.loadingView.visibility = View.GONE
    }
}
