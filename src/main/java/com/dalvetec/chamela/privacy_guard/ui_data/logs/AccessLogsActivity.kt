/*
 * Lists the recorded accesses. The view model comes from AppViewModelFactory, which gets the
 * application and a ComponentFactory holding the database. The logs go into a vertical
 * RecyclerView through AccessLogsAdapter, and both buttons go to AccessLogsClickListener with
 * codes 0 and 1. accessLogs is observed through LiveDataObserverAdapter, which wraps
 * UpdateLogsAction.
 */
package com.dalvetec.chamela.privacy_guard.ui_data.logs

import accesslogs.AccessLogsClickListener
import accesslogs.AccessLogsViewModel
import accesslogs.UpdateLogsAction
import adapters.AccessLogsAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.customization.AppViewModelFactory
import app.customization.LiveDataObserverAdapter
import components.ComponentFactory
import databinding.ActivityAccessLogsBinding
import entity.AccessLog

/** Lists the recorded accesses, with clear-all and CSV export. */
class AccessLogsActivity : AppCompatActivity() {

    lateinit var binding: ActivityAccessLogsBinding
    lateinit var viewModel: AccessLogsViewModel
    lateinit var accessLogsAdapter: AccessLogsAdapter

    /**
     * Covers the cast of UpdateLogsAction to a typed function: generics are erased, so at runtime
     * only a one-argument function type is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessLogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Goes through the factory, so the view model is built with the application and the
        // database holder.
        viewModel = ViewModelProvider(
            this, AppViewModelFactory(application, ComponentFactory(this))
        ).get(AccessLogsViewModel::class.java)
        accessLogsAdapter = AccessLogsAdapter()
        binding.logsList.layoutManager = LinearLayoutManager(this)
        binding.logsList.adapter = accessLogsAdapter
        binding.clearAllButton.setOnClickListener(AccessLogsClickListener(this, 0))
        binding.exportButton.setOnClickListener(AccessLogsClickListener(this, 1))
        viewModel.accessLogs.observe(
            this, LiveDataObserverAdapter(12, UpdateLogsAction(this) as (List<AccessLog>) -> Unit)
        )
    }
}
