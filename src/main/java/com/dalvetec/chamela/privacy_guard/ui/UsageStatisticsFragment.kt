/*
 * Shows one day's totals and per-app rows. onCreateView reads the bounds and installs an
 * AppTimeAdapter for the same start. onViewCreated observes unlocks and sessions with
 * UsageObserver codes 0 and 2. refreshUsage queries the sessions grouped by package on the IO
 * dispatcher, clips each session to the range, and posts the total time, the launch count and one
 * row per app through UsageStatsUpdater on the main thread.
 */
package com.dalvetec.chamela.privacy_guard.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.listeners.UsageObserver
import app.listeners.UsageStatsUpdater
import app.usage.UsageViewModel
import app.usage.getAppSessionsInRange
import databinding.FragmentUsageStatisticsBinding
import db.AppSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Total time, launches and one row per app for the range that MainActivity hands in
 * ("rangeStart", "rangeEnd"); reloads whenever the stored sessions change.
 */
class UsageStatisticsFragment : Fragment() {
    lateinit var binding: FragmentUsageStatisticsBinding
    lateinit var usageViewModel: UsageViewModel
    lateinit var appTimeAdapter: AppTimeAdapter
    @JvmField var rangeStart = 0L
    @JvmField var rangeEnd = 0L
    /** The unlocks of the range. */
    @JvmField var usageList: List<*> = emptyList<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rangeStart = requireArguments().getLong("rangeStart")
        rangeEnd = requireArguments().getLong("rangeEnd")
        binding = FragmentUsageStatisticsBinding.inflate(inflater, container, false)
        // The adapter takes rangeStart so that tapping a row opens AppUsageActivity on this same
        // day.
        appTimeAdapter = AppTimeAdapter(rangeStart)
        binding.appList.adapter = appTimeAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        usageViewModel = ViewModelProvider(this).get(UsageViewModel::class.java)
        // Both sources use the view's lifecycle owner, so they stop delivering when MainActivity
        // replaces the fragment.
        usageViewModel.unlocks.observe(viewLifecycleOwner, UsageObserver(this, 0))
        usageViewModel.appSessions.observe(viewLifecycleOwner, UsageObserver(this, 2))
    }

    /** Sums each app's sessions within the range off the main thread, then shows them. */
    fun refreshUsage() {
        // The view model is scoped to this fragment, so the coroutine is cancelled when the
        // fragment is finally destroyed.
        usageViewModel.viewModelScope.launch(Dispatchers.IO) {
            getAppSessionsInRange(usageViewModel.repository, rangeStart, rangeEnd) { groupedSessions ->
                val totalLaunches = Ref.IntRef()
                var totalTime = 0L
                val appSessionList = ArrayList<AppSession>()
                // A null grouping sums nothing: a zero total and an empty list are still posted.
                groupedSessions?.forEach { (packageName, sessions) ->
                    var appTime = 0L
                    for (session in sessions) {
                        // endTimestamp must be set for every session, or !! throws. With
                        // rangeStart at 00:00, a session from 23:00 the day before until 01:00
                        // adds one hour.
                        appTime += minOf(session.endTimestamp!!, rangeEnd) - maxOf(session.startTimestamp, rangeStart)
                    }
                    // A launch counts on the day it began.
                    totalLaunches.element += sessions.count { it.startTimestamp >= rangeStart }
                    totalTime += appTime
                    // One row per app, holding its total as the span 0..appTime.
                    appSessionList.add(AppSession(0, 0, appTime, packageName))
                }
                // The total is in milliseconds; formatElapsedTime takes seconds.
                val totalTimeString = DateUtils.formatElapsedTime(totalTime / 1000)
                // If the fragment is no longer attached, activity is null and the update is
                // dropped.
                activity?.runOnUiThread(UsageStatsUpdater(this@UsageStatisticsFragment, totalTimeString, totalLaunches, appSessionList))
            }
        }
    }
}
