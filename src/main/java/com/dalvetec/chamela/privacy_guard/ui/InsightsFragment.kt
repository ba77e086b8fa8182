/*
 * Reads its day bounds from the arguments in onCreateView, before the view exists, and then
 * observes the unlocks with the view's lifecycle owner. The observer is an ActivityObserver built
 * with code 2 and given the fragment itself. Each shiftPeriod in MainActivity replaces this
 * fragment, so every instance serves one fixed range.
 */
package com.dalvetec.chamela.privacy_guard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.listeners.ActivityObserver
import app.usage.UsageViewModel
import databinding.FragmentInsightsBinding

/**
 * Unlocks and screen-on time for the range that MainActivity hands in ("rangeStart", "rangeEnd");
 * reloads whenever the stored unlocks change.
 */
class InsightsFragment : Fragment() {
    lateinit var binding: FragmentInsightsBinding
    lateinit var viewModel: UsageViewModel
    @JvmField var rangeStart = 0L
    @JvmField var rangeEnd = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if no bundle was given. A missing key reads as 0.
        rangeStart = requireArguments().getLong("rangeStart")
        rangeEnd = requireArguments().getLong("rangeEnd")
        binding = FragmentInsightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(UsageViewModel::class.java)
        // Tied to the view's lifecycle, so the observer stops when the view goes, as it does when
        // the fragment is replaced.
        viewModel.unlocks.observe(viewLifecycleOwner, ActivityObserver(2, this))
    }
}
