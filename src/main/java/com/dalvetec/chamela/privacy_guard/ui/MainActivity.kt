/*
 * Screen-time home. onCreate wires the buttons, checks usage access, then shows today. checkAccess
 * either prompts for usage access and stops there, or starts AppUsageGathererService and asks for
 * the battery exemption if it is missing. shiftPeriod moves the one Calendar and replaces both
 * fragments with new instances that carry the day's bounds. onActivityResult re-runs checkAccess
 * once access has been granted in settings.
 */
package com.dalvetec.chamela.privacy_guard.ui

import android.app.AppOpsManager
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.os.Process
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.listeners.MainClickListener
import app.listeners.MainDialogClickListener
import com.dalvetec.chamela.privacy_guard.service.AppUsageGathererService
import com.dalvetec.chamela.privacy_guard_pro.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ActivityMainBinding
import util.clearTimeOfDay
import java.text.DateFormat
import java.util.Calendar

/**
 * Screen time: asks for usage access and the battery-optimization exemption, starts the usage
 * gathering, and shows the insights and statistics of one day, today first.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Passed through clearTimeOfDay once at construction. Later changes only add whole days, so
     * every shown day starts at that same time of day.
     */
    private val day: Calendar = Calendar.getInstance().also { clearTimeOfDay(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.previousButton.setOnClickListener(MainClickListener(this, 0))
        binding.nextButton.setOnClickListener(MainClickListener(this, 1))
        binding.usageAccessButton.setOnClickListener(MainClickListener(this, 2))
        checkAccess()
        // A shift of 0 shows the starting day without moving it.
        shiftPeriod(0)
    }

    /** Moves the shown day by [days] and shows both fragments for it. */
    fun shiftPeriod(days: Int) {
        day.add(Calendar.DAY_OF_YEAR, days)
        // For a day starting 10 Mar 00:00 the end is 11 Mar 00:00. Both fragments clip against
        // this end and treat it as exclusive.
        val dayEnd = day.clone() as Calendar
        dayEnd.add(Calendar.DAY_OF_YEAR, 1)
        // These keys are the ones both fragments read with requireArguments.
        val range = bundleOf("rangeStart" to day.timeInMillis, "rangeEnd" to dayEnd.timeInMillis)
        binding.dateText.text = DateFormat.getDateInstance().format(day.time)
        // Replacing rather than updating destroys the old fragments, so each new pair loads only
        // its own range.
        supportFragmentManager.beginTransaction()
            .replace(R.id.insightsContainer, InsightsFragment::class.java, range)
            .replace(R.id.statisticsContainer, UsageStatisticsFragment::class.java, range)
            .commit()
    }

    private fun hasUsageAccess(): Boolean {
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts as access; MODE_DEFAULT and every other mode count as none.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** Without usage access, asks for it; with it, starts the gathering and asks for the battery exemption. */
    private fun checkAccess() {
        val hasUsageAccess = hasUsageAccess()
        // The button stays visible without access, so the prompt can be reopened after it is
        // dismissed.
        binding.usageAccessButton.visibility = if (hasUsageAccess) View.GONE else View.VISIBLE
        if (!hasUsageAccess) {
            // Returning here skips both the gathering service and the battery prompt until access
            // is granted.
            handleClick(this)
            return
        }
        // Called on each successful check. A service that is already running only gets another
        // start command.
        startService(Intent(this, AppUsageGathererService::class.java))
        // The battery prompt comes back on every check until the exemption is granted.
        if (!(getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)) {
            MaterialAlertDialogBuilder(this).setTitle(R.string.battery_title)
                .setMessage(R.string.battery_message)
                .setPositiveButton(android.R.string.ok, MainDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, MainDialogClickListener(this, 1)).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the usage-access settings (request 1001) with access granted.
        if (requestCode == 1001 && hasUsageAccess()) checkAccess()
    }

    companion object {
        /** Shows the usage-access prompt. */
        @JvmStatic
        fun handleClick(activity: MainActivity) {
            // The dialog's buttons use codes 2 and 3, and the battery dialog uses 0 and 1, so one
            // listener class covers all four choices.
            MaterialAlertDialogBuilder(activity).setTitle(R.string.usage_access_title)
                .setMessage(R.string.usage_access_message)
                .setPositiveButton(android.R.string.ok, MainDialogClickListener(activity, 2))
                .setNegativeButton(android.R.string.cancel, MainDialogClickListener(activity, 3)).show()
        }
    }
}
