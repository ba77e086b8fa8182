/*
 * Drives the home screen through Robolectric, starting it from the manifest's launcher intent.
 * Before each start, launch() writes the onboarding flag and the accessibility-service state. The
 * tests check what the screens store in shared preferences and which activities, dialogs and
 * fragments they open. The onboarding, customization and colour tests carry on from the activity
 * that launch() returns, through its dialogs and through the settings entry that puts
 * CustomizationFragment in the home container. Started intents are read with nextStartedActivity,
 * which removes each intent as it returns it, so each read sees only the starts made since the
 * previous read.
 */
package com.dalvetec.chamela.privacy_guard.ui_data.home

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.customization.CustomizationFragment
import com.dalvetec.chamela.privacy_guard.onBoardingScreen.OnBoardingMainScreen
import com.dalvetec.chamela.privacy_guard.persistence.AppPreferences
import com.dalvetec.chamela.privacy_guard.services.IndicatorService
import com.dalvetec.chamela.privacy_guard.ui.MainActivity
import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity
import com.dalvetec.chamela.privacy_guard_pro.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefManager

/** The jobs of the home, onboarding and customization screens, each from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Robolectric builds a new application for each test, so this application and the preferences
     * below belong to the current test only.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the preferences file the app reads. The tests read it to check what the screens
     * store, and launch() writes the onboarding flag to it.
     */
    private val prefs = app.getSharedPreferences(SharedPrefManager.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Before
    fun freshSingletons() {
        // Clearing the singletons makes their next use build them over this test's application and
        // preferences, not keep those of an earlier test.
        AppPreferences.instance = null
        SharedPrefManager.instance = null
        // This is granted before any launch, so every screen starts with notification permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Starts HomeActivity as the launcher would. With onboarded=false nothing is written, so a
     * flag stored earlier stays in place, and the first test relies on that.
     */
    private fun launch(onboarded: Boolean = true, serviceOn: Boolean = false): HomeActivity {
        // commit() writes at once, so the flag is already stored when the activity is created.
        if (onboarded) prefs.edit().putBoolean("ONBOARDING_COMPLETED", true).commit()
        if (serviceOn) {
            // The service counts as on only with both settings: accessibility enabled, and the
            // service listed as package/class, the form the platform's enabled-services list uses.
            Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.packageName + "/" + IndicatorService::class.java.canonicalName)
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start and resume and makes the window visible before the activity
        // is returned.
        return Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
    }

    /**
     * The cast fails unless the newest dialog is an AppCompat AlertDialog; the location dialog
     * further down is read through ShadowAlertDialog instead.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Button) {
        // Clicks, then idles the main looper, so work that the click posts (dismissing a dialog,
        // committing a fragment, starting an activity) has run before the next assertion.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchOpensOnboardingWhoseFinishLeadsHome() {
        // With no flag stored, the home screen hands off to onboarding and finishes itself.
        val first = launch(onboarded = false)
        val onboardingIntent = shadowOf(first).nextStartedActivity
        assertEquals(OnBoardingMainScreen::class.java.name, onboardingIntent.component!!.className)
        assertTrue(first.isFinishing)

        // Onboarding is started from the exact intent that home sent.
        val onboarding = Robolectric.buildActivity(OnBoardingMainScreen::class.java, onboardingIntent).setup().get()
        // The start button opens a dialog; only its positive button stores the flag and leads back
        // home.
        onboarding.findViewById<Button>(R.id.onboarding_start)!!.performClick()
        press(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(onboarding.isFinishing)
        assertTrue(prefs.getBoolean("ONBOARDING_COMPLETED", false))
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        // No flag is written here, so it is the flag stored by onboarding that keeps home from
        // redirecting again and leaves its content visible.
        val next = launch(onboarded = false)
        assertNull(shadowOf(next).nextStartedActivity)
        assertEquals(View.VISIBLE, next.binding.root.visibility)
    }

    @Test
    fun serviceStateGivesTheLookAndTheMainSwitchLeadsToSettings() {
        // A default launch leaves the service off.
        val off = launch()
        assertFalse(off.binding.mainSwitch.isChecked)
        assertEquals(View.VISIBLE, off.binding.contentServiceDisabled.root.visibility)
        assertEquals(View.GONE, off.serviceEnabledBinding.root.visibility)
        // With the service off, a dialog shows at launch, and its positive button opens the
        // accessibility settings.
        press(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(off).nextStartedActivity.action)
        // Setting isChecked fires the switch's listener. That listener opens the settings again as
        // a new start, since the previous intent was already taken.
        off.binding.mainSwitch.isChecked = true
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(off).nextStartedActivity.action)

        // With the service on, launch shows no dialog and starts nothing; turning the switch off
        // opens the settings.
        val on = launch(serviceOn = true)
        assertTrue(on.binding.mainSwitch.isChecked)
        assertEquals(View.GONE, on.binding.contentServiceDisabled.root.visibility)
        assertEquals(View.VISIBLE, on.serviceEnabledBinding.root.visibility)
        assertNull(shadowOf(on).nextStartedActivity)
        on.binding.mainSwitch.isChecked = false
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(on).nextStartedActivity.action)
    }

    @Test
    fun featureSwitchesStoreTheSettingAndUpdateThePreview() {
        val home = launch(serviceOn = true)
        // Turning a feature off stores false under its key and hides its icon in the preview at
        // once. The reads default to true, so a key that was never stored fails the check.
        home.serviceEnabledBinding.switchCamera.isChecked = false
        assertFalse(prefs.getBoolean("CAMERA_ENABLED", true))
        assertEquals(View.GONE, home.binding.indicatorsLayout.ivCam.visibility)
        home.serviceEnabledBinding.switchMic.isChecked = false
        assertFalse(prefs.getBoolean("MIC_ENABLED", true))
        assertEquals(View.GONE, home.binding.indicatorsLayout.ivMic.visibility)

        // Location works the other way round: switching it on stores true and shows a dialog whose
        // positive button asks for fine location only.
        home.serviceEnabledBinding.switchLocation.isChecked = true
        assertTrue(prefs.getBoolean("LOCATION_ENABLED", false))
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(home).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun homeButtonsStartTheirScreens() {
        val home = launch(serviceOn = true)
        val s = home.serviceEnabledBinding
        // A mail app; Robolectric resolves the intent itself, not its mailto: selector.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // The mail activity is registered with a default ACTION_SEND filter, so the send intent
        // has an activity to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // The result of performClick is dropped; each call takes the next started intent.
        fun open(view: View): Intent = view.performClick().let { shadowOf(home).nextStartedActivity }
        // For buttons whose started intent wraps another in EXTRA_INTENT, as a chooser does, this
        // returns the inner intent.
        fun chosen(view: View): Intent = open(view).getParcelableExtra(Intent.EXTRA_INTENT)!!

        assertArrayEquals(arrayOf("support@example.com"), chosen(s.feedbackBtn).getStringArrayExtra(Intent.EXTRA_EMAIL))
        // Rating opens a market: URI and more-apps opens a store developer page; help starts a
        // search.
        assertEquals("market", open(s.rateTheApp).data!!.scheme)
        assertEquals("/store/apps/developer", open(s.moreAppsBtn).data!!.path)
        assertEquals(Intent.ACTION_SEARCH, open(home.findViewById(R.id.help_button)!!).action)
        assertEquals("text/plain", chosen(s.shareText).type)
        assertEquals(AccessLogsActivity::class.java.name, open(s.logsText).component!!.className)
        assertEquals(MainActivity::class.java.name, open(s.screenTimeText).component!!.className)
        // Settings swaps CustomizationFragment into the home container, and the transaction runs
        // only once the looper is idled.
        s.settingsText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_fragment_container) is CustomizationFragment)
    }

    @Test
    fun autoStartDialogShowsOnceOnListedMakers() {
        // The manufacturer is one on the app's list. Its auto-start screen is registered so that
        // the dialog's button has an activity to start.
        ShadowBuild.setManufacturer("Xiaomi")
        val screen = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(screen)
        val home = launch(serviceOn = true)
        val dialog = latestDialog()
        // OK starts the maker's screen and dismisses the dialog.
        dialog.findViewById<Button>(R.id.button_ok)!!.performClick()
        assertEquals(screen, shadowOf(home).nextStartedActivity.component)
        assertFalse(dialog.isShowing)

        // A second launch adds no shown dialog, so the dialog is remembered across launches.
        val shown = ShadowDialog.getShownDialogs().size
        launch(serviceOn = true)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    /**
     * Opens the customization fragment through the settings switch, from a home screen with the
     * service on.
     */
    private fun openCustomization(): CustomizationFragment {
        val home = launch(serviceOn = true)
        press(home.serviceEnabledBinding.switchSettings)
        return home.supportFragmentManager.findFragmentById(R.id.home_fragment_container) as CustomizationFragment
    }

    @Test
    fun tabsAndSwitchesStoreTheirSettingAndChangeThePreview() {
        val fragment = openCustomization()
        val c = fragment.customizationBinding
        val preview = fragment.binding.indicatorsLayout
        // Tab 2 of the size switch is L, which sets the preview icon width to 24 dp in pixels: for
        // example 24 px at density 1.0, or 36 px at 1.5.
        c.sizeSwitch.getChildAt(2).performClick()
        assertEquals("L", prefs.getString("INDICATOR_SIZE", null))
        assertEquals((24 * app.resources.displayMetrics.density).toInt(), preview.ivCam.layoutParams.width)
        // Tab 0 of the opacity switch is FORTY, which gives the preview an alpha of 0.4.
        c.opacitySwitch.getChildAt(0).performClick()
        assertEquals("FORTY", prefs.getString("INDICATOR_OPACITY", null))
        assertEquals(0.4f, preview.root.alpha, 0.001f)
        // The position joins a vertical part and a horizontal part. Vertical tab 1 yields
        // BOTTOM_RIGHT; horizontal tab 0 then keeps BOTTOM and changes only the side to LEFT, and
        // tab 0 stays selected.
        c.verticalHeightSwitch.getChildAt(1).performClick()
        assertEquals("BOTTOM_RIGHT", prefs.getString("INDICATOR_POSITION", null))
        c.horizontalHeightSwitch.getChildAt(0).performClick()
        assertEquals("BOTTOM_LEFT", prefs.getString("INDICATOR_POSITION", null))
        assertEquals(0, c.horizontalHeightSwitch.selectedTab)

        // Each alert switch stores its flag as it changes. The reads default to the opposite
        // values, so a key that was never stored fails the check.
        c.vibrationSwitch.isChecked = true
        c.notificationSwitch.isChecked = true
        c.toastSwitch.isChecked = false
        assertTrue(prefs.getBoolean("VIBRATION_ENABLED", false))
        assertTrue(prefs.getBoolean("NOTIFICATION_ENABLED", false))
        assertFalse(prefs.getBoolean("TOAST_ENABLED", true))
    }

    /** Opens the picker from view, checks the shade-300 palette, picks swatch [index] and confirms. */
    private fun pick(view: View, index: Int): String {
        // Clicking the tile opens the colour dialog.
        view.performClick()
        val dialog = latestDialog()
        val swatches = dialog.findViewById<RecyclerView>(R.id.materialColorRV)!!
        // Measuring and laying out the list here makes RecyclerView create its rows. The 1000 by
        // 1000 box must hold all six swatches, or childCount falls short.
        swatches.measure(0, 0)
        swatches.layout(0, 0, 1000, 1000)
        // Each swatch carries its colour as hex in its content description, and that text is what
        // gets stored.
        val shown = (0 until swatches.childCount).map { swatches.getChildAt(it).contentDescription }
        assertEquals(listOf("#E57373", "#F06292", "#64B5F6", "#81C784", "#FFD54F", "#E0E0E0"), shown)
        swatches.getChildAt(index).performClick()
        // The chosen colour is kept only after the positive button.
        press(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        return shown[index].toString()
    }

    @Test
    fun colourPickerStoresTheChosenColourAndTintsThePreview() {
        val fragment = openCustomization()
        val preview = fragment.binding.indicatorsLayout
        // Swatch 2 of the foreground tile is stored as the indicator colour and tints the camera
        // icon.
        val colour = pick(fragment.customizationBinding.tileForeground, 2)
        assertEquals(colour, prefs.getString("INDICATOR_COLOR", null))
        assertEquals(Color.parseColor(colour), preview.ivCam.imageTintList!!.defaultColor)

        // Swatch 1 of the background tile becomes the container's plain colour drawable.
        val background = pick(fragment.customizationBinding.tileBackground, 1)
        assertEquals(background, prefs.getString("INDICATOR_BACKGROUND_COLOR", null))
        assertEquals(Color.parseColor(background), (preview.indicatorContainer.background as ColorDrawable).color)
    }
}
