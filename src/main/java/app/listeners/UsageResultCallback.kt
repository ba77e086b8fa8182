/*
 * Always hands its work to the UI thread: a non-null list replaces usageList, and null posts
 * NoDataTask with kind 0. With no activity attached, nothing is posted.
 */
package app.listeners

import com.dalvetec.chamela.privacy_guard.ui.UsageStatisticsFragment
import db.Unlock

/**
 * Receives the unlocks of the statistics fragment's range (off the main thread) and keeps them as
 * its usageList.
 */
class UsageResultCallback(private val fragment: UsageStatisticsFragment) : (List<Unlock>?) -> Unit {
    override fun invoke(unlocks: List<Unlock>?) {
        fragment.activity?.runOnUiThread(
            if (unlocks != null) Runnable { fragment.usageList = unlocks } else NoDataTask(fragment, 0)
        )
    }
}
