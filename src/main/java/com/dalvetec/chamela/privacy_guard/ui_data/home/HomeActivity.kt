/*
 * Runs the app's home screen. On create it sends users who have not finished onboarding to the
 * onboarding screen. Otherwise it inflates the home layout, feeds the view model's LiveData to
 * binder objects, and wires the switches and buttons to listener objects that receive this
 * activity and an index. Each resume checks the secure accessibility settings through
 * isAccessibilityServiceEnabled and shows either a running card or a disabled card with a prompt.
 * binding and serviceEnabledBinding are set only on the onboarding-completed path, so every method
 * that uses them relies on that path having run.
 */
package com.dalvetec.chamela.privacy_guard.ui_data.home

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.dalvetec.chamela.privacy_guard.onBoardingScreen.OnBoardingMainScreen
import com.dalvetec.chamela.privacy_guard.services.IndicatorService
import com.dalvetec.chamela.privacy_guard.persistence.AppPreferences
import com.dalvetec.chamela.privacy_guard_pro.R
import app.customization.AppViewModelFactory
import app.customization.AutoStartPermissionClickListener
import app.customization.CustomizationFragment
import app.customization.HomeClickListener
import app.customization.HomeIndicatorIconsBinder
import app.customization.HomeTileBackgroundBinder
import app.customization.IndicatorSettingsViewModel
import app.customization.LiveDataObserverAdapter
import app.customization.ServiceSecondarySwitchBinder
import app.customization.ServiceSwitchBinder
import app.customization.ServiceToggleBinder
import app.customization.SwitchCheckListener
import databinding.ActivityHomeBinding
import databinding.SettingsLayoutBinding
import prefs.SharedPrefManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The suppression covers the casts of the binder objects to function types when the LiveData
 * observers are registered in onCreate.
 */
@Suppress("UNCHECKED_CAST")
class HomeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only once onboarding is done, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Obtained through AppViewModelFactory; ViewModelProvider hands back the same instance to this
     * activity across configuration changes.
     */
    lateinit var viewModel: IndicatorSettingsViewModel
    /**
     * The contentServiceEnabled include of binding, which holds the feature switches and menu
     * entries and is shown or hidden as a whole.
     */
    lateinit var serviceEnabledBinding: SettingsLayoutBinding
    /**
     * Puts the home screen in its disabled state, then asks the user to open accessibility
     * settings unless the secure setting lists the component built below; called from onResume and
     * from the main switch listener when the switch is unchecked.
     */
    fun showServiceDisabled() {
        // Unchecking a checked switch fires its listener, which calls this again with the switch off;
        // that call shows the disabled look and the prompt, so this one stops.
        if (binding.mainSwitch.isChecked) { binding.mainSwitch.isChecked = false; return }
        binding.mainSwitch.text = "Privacy Guard is disabled"
        binding.mainSwitch.setBackgroundResource(R.drawable.round_edges_motion_card)
        // The disabled content replaces both the feature switches and the indicator layout, the
        // exact reverse of showServiceRunning.
        binding.contentServiceDisabled.root.visibility = View.VISIBLE
        serviceEnabledBinding.root.visibility = View.GONE
        binding.indicatorsLayout.root.visibility = View.GONE
        try {
            val componentName = ComponentName(applicationContext, HomeActivity::class.java)
            val enabledServicesSetting = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            // Stays false when the setting is null, so a missing setting always leads to the
            // dialog.
            var isSecurityEnabled = false
            if (enabledServicesSetting != null) {
                val colonSplitter = TextUtils.SimpleStringSplitter(':')
                colonSplitter.setString(enabledServicesSetting)
                // The setting is a colon-separated list of flattened component names; for
                // "a.b/.X:c.d/c.d.Y" the two entries are unflattened and compared in turn,
                // stopping at the first equal one.
                while (colonSplitter.hasNext()) {
                    if (ComponentName.unflattenFromString(colonSplitter.next()) == componentName) {
                        isSecurityEnabled = true
                        break
                    }
                }
            }

            if (!isSecurityEnabled) {
                // Cancel only closes the dialog; the disabled state stays until a later onResume
                // finds the service enabled.
                MaterialAlertDialogBuilder(this).setTitle(R.string.requires_accessibility)
                    .setMessage(R.string.requires_accessibility_message)
                    .setIcon(R.drawable.ic_baseline_accessibility_24)
                    .setPositiveButton(
                        R.string.requires_accessibility_open
                    ) { _, _ ->
                        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    }
                    .setNegativeButton(R.string.cancel, null).setCancelable(true).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * CompoundButton notifies its listener only when the checked value actually changes, so
     * setting it here fires the main switch listener only if it was off.
     */
    fun showServiceRunning() {
        binding.mainSwitch.isChecked = true
        binding.mainSwitch.text = "Privacy Guard is running"
        binding.mainSwitch.setBackgroundResource(R.drawable.round_edges_motion_card_green)
        binding.contentServiceDisabled.root.visibility = View.GONE
        serviceEnabledBinding.root.visibility = View.VISIBLE
        binding.indicatorsLayout.root.visibility = View.VISIBLE
    }

    companion object {
        const val NO_FLAGS = 0
        @JvmStatic
        fun isAccessibilityServiceEnabled(context: Context): Boolean {
            // Flattened "package/fully.qualified.Class" form, which the loop below compares
            // against each list entry ignoring case.
            val service =
                "com.dalvetec.chamela.privacy_guard_pro/" + IndicatorService::class.java.canonicalName
            // Stays 0 when ACCESSIBILITY_ENABLED is missing, so the method returns false without
            // reading the list.
            var accessibilityEnabled = 0
            try {
                accessibilityEnabled = Settings.Secure.getInt(
                    context.applicationContext.contentResolver,
                    Settings.Secure.ACCESSIBILITY_ENABLED
                )
            } catch (error: Settings.SettingNotFoundException) {
            }

            val colonSplitter = TextUtils.SimpleStringSplitter(':')
            // Example: with the flag at 1 and the list
            // "x.y/x.y.Svc:com.dalvetec.chamela.privacy_guard_pro/…IndicatorService", the second
            // entry equals service and the result is true; a null list or no match gives false.
            if (accessibilityEnabled == 1) {
                val settingsValue = Settings.Secure.getString(
                    context.applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
                if (settingsValue != null) {
                    colonSplitter.setString(settingsValue)
                    while (colonSplitter.hasNext()) {
                        if (colonSplitter.next().equals(service, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //will force app to not to change from light-mode to dark mode
        try {
            // Applies process-wide and runs before the layout is inflated below, so the home views
            // are created in light mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } catch (e: Exception) {

        }

        // Lazily creates the shared preferences holder the first time a screen gets here; onResume
        // repeats the same guard.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(this)
        }
        val appPreferences = AppPreferences.instance as AppPreferences

        // Check if the user has already completed the onboarding process
        val onboardingCompleted =
            AppPreferences.preferences.getBoolean(appPreferences.onboardingKey, false)
        // On this branch binding and serviceEnabledBinding are never set, so this instance
        // finishes: onboarding opens a new home screen when it is done.
        if (!onboardingCompleted) {
            // If onboarding is not completed, launch the onboarding screen
            val intent = Intent(this, OnBoardingMainScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            // If onboarding is completed, proceed with the normal flow
            binding = ActivityHomeBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)

            serviceEnabledBinding = binding.contentServiceEnabled

            // Initialize SharedPrefManager and get an instance
            if (SharedPrefManager.instance == null) {
                SharedPrefManager.instance = SharedPrefManager(applicationContext)
            }
            // The !! relies on the assignment just above having run whenever the instance was
            // still null.
            val sharedPrefManager = SharedPrefManager.instance!!
            viewModel =
                ViewModelProvider(
                    this,
                    AppViewModelFactory(application, sharedPrefManager)
                ).get(IndicatorSettingsViewModel::class.java)

            // LiveData delivers only once the activity is started, which is after the switch
            // listeners below are attached, so each delivered value also passes through them.
            viewModel.cameraEnabled.observe(this, LiveDataObserverAdapter(0, ServiceSwitchBinder(this) as (Boolean) -> Unit))
            viewModel.micEnabled.observe(this, LiveDataObserverAdapter(1, ServiceSecondarySwitchBinder(this) as (Boolean) -> Unit))
            viewModel.locationEnabled.observe(this, LiveDataObserverAdapter(2, ServiceToggleBinder(this) as (Boolean) -> Unit))
            viewModel.indicatorBackgroundColor.observe(this, LiveDataObserverAdapter(3, HomeTileBackgroundBinder(this) as (String) -> Unit))
            viewModel.indicatorColor.observe(this, LiveDataObserverAdapter(4, HomeIndicatorIconsBinder(this) as (String) -> Unit))

            // The main switch sends the user to accessibility settings when it disagrees with the
            // service; the feature switches store their setting.
            binding.mainSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 0))
            serviceEnabledBinding.switchCamera.setOnCheckedChangeListener(SwitchCheckListener(this, 1))
            serviceEnabledBinding.switchMic.setOnCheckedChangeListener(SwitchCheckListener(this, 2))
            serviceEnabledBinding.switchLocation.setOnCheckedChangeListener(SwitchCheckListener(this, 3))
            serviceEnabledBinding.settingsText.setOnClickListener(HomeClickListener(this, 4))
            serviceEnabledBinding.switchSettings.setOnClickListener(HomeClickListener(this, 5))
            serviceEnabledBinding.logsText.setOnClickListener(HomeClickListener(this, 6))
            serviceEnabledBinding.screenTimeText.setOnClickListener(HomeClickListener(this, 7))
            serviceEnabledBinding.switchLogs.setOnClickListener(HomeClickListener(this, 8))
            serviceEnabledBinding.shareText.setOnClickListener(HomeClickListener(this, 9))
            serviceEnabledBinding.feedbackBtn.setOnClickListener(HomeClickListener(this, 0))
            serviceEnabledBinding.rateTheApp.setOnClickListener(HomeClickListener(this, 1))
            serviceEnabledBinding.moreAppsBtn.setOnClickListener(HomeClickListener(this, 2))
            // Throws if the inflated layout has no help_button view.
            findViewById<Button>(R.id.help_button)!!.setOnClickListener(HomeClickListener(this, 3))

            //for setting autoStart dialog
            val inflater = layoutInflater
            // Compared case-insensitively below, so values such as "Xiaomi" or "HONOR" also match.
            val DEVICE_MAKE = Build.MANUFACTURER
            val prefs =
                getSharedPreferences("com.dalvetec.chamela.privacy_guard_pro", MODE_PRIVATE)

            // FIRST_LAUNCH defaults to true, so the autostart dialog appears once, on the first
            // launch on one of these four makers only.
            if (prefs.getBoolean("FIRST_LAUNCH", true) && ("xiaomi".equals(
                    DEVICE_MAKE,
                    ignoreCase = true
                ) || "oppo".equals(
                    DEVICE_MAKE,
                    ignoreCase = true
                ) || "vivo".equals(DEVICE_MAKE, ignoreCase = true) || "Honor".equals(
                    DEVICE_MAKE,
                    ignoreCase = true
                ))
            ) {
                try {
                    val layout: View = inflater.inflate(
                        R.layout.dialog_start_permission, null
                    )

                    // Dialog box is setup below
                    val alert = MaterialAlertDialogBuilder(this).setView(layout).setCancelable(true)

                    val dialog: androidx.appcompat.app.AlertDialog = alert.show()

                    // Buttons and function is setup below
                    val okButton = layout.findViewById<MaterialButton>(R.id.button_ok)!!

                    okButton.setOnClickListener(
                        AutoStartPermissionClickListener(this, this, dialog)
                    )
                    // The transparent window background lets the shape of the custom dialog layout
                    // show instead of the default dialog frame.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                } catch (e: Exception) {
                }

                //Mark first launch as false so that this won't get triggered for 2nd time.
                getSharedPreferences("com.dalvetec.chamela.privacy_guard_pro", MODE_PRIVATE).edit {
                    // Written outside the try, so the flag is cleared even if the dialog failed to
                    // inflate or show; the core-ktx edit block applies the change asynchronously.
                    putBoolean("FIRST_LAUNCH", false)
                }
            }
        }

        // Runs on both branches, even when this instance is finishing for onboarding; from API 33
        // on, posting notifications needs a runtime grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // registerForActivityResult must be called before the activity reaches STARTED,
                // which holds inside onCreate; the grant result is ignored.
                val requestPermissionLauncher =
                    registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) { _: Boolean? ->
                    }
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the one sent from showAutoCloseDialog; an empty result array, as
        // returned when the request is interrupted, is ignored.
        if (grantResults.isNotEmpty() && requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // if we place location indicator on top, we need to kill the application
                // to resume the whole action
                val intent = Intent(this, IndicatorService::class.java)
                // The launch intent's component is used to build a fresh task for the restart; the
                // !! requires the package to have a launcher activity.
                val mStartActivity = packageManager.getLaunchIntentForPackage(
                    packageName
                )!!
                val restartIntent = Intent.makeRestartActivityTask(mStartActivity.component)
                restartIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                restartIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                restartIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                restartIntent?.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                try {
                    // Runs pm clear on this package, wiping its stored data as the auto-close
                    // dialog warns; a failure is only printed and the restart still proceeds.
                    Runtime.getRuntime()
                        .exec("pm clear com.dalvetec.chamela.privacy_guard_pro")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity(restartIntent)
                // Ends the process right after the restart is requested, so nothing after this
                // line runs in this process.
                Runtime.getRuntime().exit(0)
            } else {
                // On denial the app keeps running and only a toast is shown.
                Toast.makeText(this, "LOCATION permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Runs after onCreate and on every return, for example from accessibility settings, so the
     * main card follows the current secure setting.
     */
    override fun onResume() {
        super.onResume()

        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(this)
        }
        val appPreferences = AppPreferences.instance as AppPreferences

        // Check if the user has already completed the onboarding process
        val onboardingCompleted =
            AppPreferences.preferences.getBoolean(appPreferences.onboardingKey, false)
        // Without onboarding the views were never inflated, so they must not be touched here.
        if (onboardingCompleted) {
            val context = applicationContext
            if (isAccessibilityServiceEnabled(context)) {
                showServiceRunning()
            } else {
                showServiceDisabled()
            }
        }
    }

    /**
     * Shows the dialog only while fine location is not yet granted. OK requests the permission
     * with code 0, which onRequestPermissionsResult handles. Cancel unchecks the location switch,
     * and that in turn fires its change listener.
     */
    fun showAutoCloseDialog() {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        builder.setTitle("The app will close automatically").setMessage(
            "To activate the location indicator feature, the app must be closed. The default settings of the application will be reinstated by this process. Maybe you have to go back to Accessibility and grant permissions again."
        ).setPositiveButton(android.R.string.ok) { _, _ ->
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0
            )
        }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                serviceEnabledBinding.switchLocation.isChecked = false
            }

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            builder.show()
        }
    }

    /**
     * Puts the customization fragment into the home container; the named back-stack entry lets
     * Back return to the previous home content.
     */
    fun openCustomizationScreen() {
        val customizationFragment = CustomizationFragment()
        supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.picker_fade_out
            ) // Set custom animations
            .replace(
                binding.homeFragmentContainer.id, customizationFragment
            )
            .addToBackStack("CUSTOMIZATION_SCREEN").commit()
    }

}
