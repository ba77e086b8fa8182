package com.dalvetec.chamela.privacy_guard.ui_data.home

import adapter.ColorAdapter
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.customization.CustomizationFragment
import com.dalvetec.chamela.privacy_guard.persistence.AppPreferences
import com.dalvetec.chamela.privacy_guard.services.IndicatorService
import com.dalvetec.chamela.privacy_guard_pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefManager

/** The customization screen and its colour picker, opened from the home screen. */
@RunWith(RobolectricTestRunner::class)
class CustomizationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(SharedPrefManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
    private lateinit var fragment: CustomizationFragment

    @Before
    fun openCustomization() {
        AppPreferences.instance = null
        SharedPrefManager.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.edit().putBoolean("ONBOARDING_COMPLETED", true).commit()
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/" + IndicatorService::class.java.canonicalName)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        home.serviceEnabledBinding.switchSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment = home.supportFragmentManager.findFragmentById(R.id.home_fragment_container) as CustomizationFragment
    }

    @Test
    fun tabsAndSwitchesStoreTheirSettingAndChangeThePreview() {
        val c = fragment.customizationBinding
        val preview = fragment.binding.indicatorsLayout
        c.sizeSwitch.getChildAt(2).performClick()
        assertEquals("L", prefs.getString("INDICATOR_SIZE", null))
        assertEquals((24 * app.resources.displayMetrics.density).toInt(), preview.ivCam.layoutParams.width)
        c.opacitySwitch.getChildAt(0).performClick()
        assertEquals("FORTY", prefs.getString("INDICATOR_OPACITY", null))
        assertEquals(0.4f, preview.root.alpha, 0.001f)
        c.verticalHeightSwitch.getChildAt(1).performClick()
        assertEquals("BOTTOM_RIGHT", prefs.getString("INDICATOR_POSITION", null))
        c.horizontalHeightSwitch.getChildAt(0).performClick()
        assertEquals("BOTTOM_LEFT", prefs.getString("INDICATOR_POSITION", null))
        assertEquals(0, c.horizontalHeightSwitch.selectedTab)

        c.vibrationSwitch.isChecked = true
        c.notificationSwitch.isChecked = true
        c.toastSwitch.isChecked = false
        assertTrue(prefs.getBoolean("VIBRATION_ENABLED", false))
        assertTrue(prefs.getBoolean("NOTIFICATION_ENABLED", false))
        assertEquals(false, prefs.getBoolean("TOAST_ENABLED", true))
    }

    /** Opens the picker from view, checks the shade-300 palette, picks swatch [index] and confirms. */
    private fun pick(view: View, index: Int): String {
        view.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val swatches = dialog.findViewById<RecyclerView>(R.id.materialColorRV)!!
        swatches.measure(0, 0)
        swatches.layout(0, 0, 1000, 1000)
        val shown = (0 until swatches.childCount).map { swatches.getChildAt(it).contentDescription }
        assertEquals(listOf("#E57373", "#F06292", "#64B5F6", "#81C784", "#FFD54F", "#E0E0E0"), shown)
        swatches.getChildAt(index).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (swatches.adapter as ColorAdapter).selectedColor!!
    }

    @Test
    fun colourPickerStoresTheChosenColourAndTintsThePreview() {
        val preview = fragment.binding.indicatorsLayout
        val colour = pick(fragment.customizationBinding.tileForeground, 2)
        assertEquals(colour, prefs.getString("INDICATOR_COLOR", null))
        assertEquals(Color.parseColor(colour), preview.ivCam.imageTintList!!.defaultColor)

        val background = pick(fragment.customizationBinding.tileBackground, 1)
        assertEquals(background, prefs.getString("INDICATOR_BACKGROUND_COLOR", null))
        assertEquals(Color.parseColor(background), (preview.indicatorContainer.background as ColorDrawable).color)
    }
}
