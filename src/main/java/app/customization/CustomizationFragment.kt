/*
 * Builds the screen's view bindings by hand: each child view is found by ID inside the inflated
 * layout and grouped into CustomizationBinding, IndicatorBinding and CustomizationFragmentBinding.
 * It then takes the view model from the hosting HomeActivity, which must be a HomeActivity or the
 * cast throws ClassCastException. It seeds the four multi-switches from the current LiveData
 * values, and only after that attaches the observers and listeners. Every binder and listener
 * receives this fragment plus, where needed, an integer selector.
 */
package app.customization

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.indicator.IndicatorOpacity
import app.indicator.IndicatorSize
import app.databinding.CustomizationBinding
import app.databinding.CustomizationFragmentBinding
import app.databinding.IndicatorBinding
import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity
import com.dalvetec.chamela.privacy_guard_pro.R
import com.google.android.material.switchmaterial.SwitchMaterial
import lib.kingja.switchbutton.SwitchMultiButton

/**
 * Covers the casts of binder objects to function types in the observe calls, which the compiler
 * cannot check because of generic erasure.
 */
@Suppress("UNCHECKED_CAST")
class CustomizationFragment : Fragment(R.layout.fragment_customization) {
    /**
     * Only ever emptied in onDestroyView in the code shown here.
     */
    private val cache = mutableMapOf<Any, Any?>()
    /**
     * These three are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CustomizationFragmentBinding
    lateinit var viewModel: IndicatorSettingsViewModel
    lateinit var customizationBinding : CustomizationBinding

    companion object {

        @JvmField
        val defaultIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finds a required view inside the children of parent, failing like generated view binding code
        fun <T : View> requireChildView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The content container is searched for from the root view; every lookup below searches
        // only inside it, so those IDs must be its descendants.
        val contentBinding = requireChildView<View>(view, R.id.content_customization)

        // Each lookup throws NullPointerException naming the missing ID's resource name, so a
        // layout that drops any of these IDs fails here, before any binding is built.
        val imgNotification: ImageView = requireChildView(contentBinding, R.id.imgNotification)
        val imgToast: ImageView = requireChildView(contentBinding, R.id.imgToast)
        val imgVibration: ImageView = requireChildView(contentBinding, R.id.imgVibration)

        val multiSwitchHorizontalHeight: SwitchMultiButton =
            requireChildView(contentBinding, R.id.multiSwitchHorizontalHeight)
        val multiSwitchOpacity: SwitchMultiButton = requireChildView(contentBinding, R.id.multiSwitchOpacity)
        val multiSwitchSize: SwitchMultiButton = requireChildView(contentBinding, R.id.multiSwitchSize)
        val multiSwitchVerticalHeight: SwitchMultiButton = requireChildView(contentBinding, R.id.multiSwitchVerticalHeight)

        val notifText: LinearLayout = requireChildView(contentBinding, R.id.notifText)
        val quickSettings: LinearLayout = requireChildView(contentBinding, R.id.quick_settings)
        val separator9: View = requireChildView(contentBinding, R.id.separator9)

        val switchNotification: SwitchMaterial = requireChildView(contentBinding, R.id.switchNotification)
        val switchToast: SwitchMaterial = requireChildView(contentBinding, R.id.switchToast)
        val switchVibration: SwitchMaterial = requireChildView(contentBinding, R.id.switchVibration)

        val tileBackground: ImageView = requireChildView(contentBinding, R.id.tileBackGround)
        val tileForeground: ImageView = requireChildView(contentBinding, R.id.tileForeGround)

        val toastText: LinearLayout = requireChildView(contentBinding, R.id.toastText)
        // The ID tvHeading0 must be a LinearLayout in the layout; findChildViewById returns
        // whatever view has the ID, so a different view type fails with ClassCastException at this
        // assignment.
        val headingLayout0: LinearLayout =
            requireChildView(contentBinding, R.id.tvHeading0)
        val headingLayout01: LinearLayout = requireChildView(contentBinding, R.id.tvHeading01)

        val tvHeading1: TextView = requireChildView(contentBinding, R.id.tvHeading1)
        val tvHeading2: TextView = requireChildView(contentBinding, R.id.tvHeading2)
        val tvHeading3: TextView= requireChildView(contentBinding, R.id.tvHeading3)
        val tvHeading5: TextView = requireChildView(contentBinding, R.id.tvHeading5)
        val tvHeading8: TextView = requireChildView(contentBinding, R.id.tvHeading8)
        val tvNotifDes: TextView= requireChildView(contentBinding, R.id.tvNotifDes)
        val tvNotifTitle: TextView= requireChildView(contentBinding, R.id.tvNotifTitle)
        val tvToastDes: TextView = requireChildView(contentBinding, R.id.tvToastDes)
        val tvToastTitle: TextView= requireChildView(contentBinding, R.id.tvToastTitle)
        val tvVibDes: TextView= requireChildView(contentBinding, R.id.tvVibDes)
        val tvVibTitle: TextView = requireChildView(contentBinding, R.id.tvVibTitle)
        val vibText: LinearLayout = requireChildView(contentBinding, R.id.vibText)

        // The content container must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val customization = CustomizationBinding(
            contentBinding as ConstraintLayout ,multiSwitchHorizontalHeight,
            multiSwitchOpacity, multiSwitchSize, multiSwitchVerticalHeight,
            switchNotification, switchToast, switchVibration,
            tileBackground,  tileForeground, headingLayout0,headingLayout01
        )

        // This is looked up from the root view, not from the content container, so it may sit
        // outside it.
        val indicatorsLayout = requireChildView<View>(view, R.id.indicators_layout)


        val indicators = IndicatorBinding.bind(indicatorsLayout)

        // The fragment's root view must also be a ConstraintLayout.
        binding = CustomizationFragmentBinding( view as ConstraintLayout,customization,indicators)
        // Read back from binding, so later code reaches the content views through this shorter
        // field.
        customizationBinding = binding.contentCustomization
        // Initialize ViewModel
        viewModel = (activity as HomeActivity).viewModel


        // Set initial switch selections
        customizationBinding.horizontalHeightSwitch.setSelectedTab((viewModel.indicatorPosition.value!!).horizontalHeightIndex())
        // The `!!` calls require the position, size and opacity LiveData to already hold values.
        // These selections are made before any listener is set below.
        customizationBinding.verticalHeightSwitch.setSelectedTab((viewModel.indicatorPosition.value!!).verticalHeightIndex())
        // The enum ordinal is used as the tab index, so the order of IndicatorSize constants must
        // match the switch's tab order; ordinal 0 selects the first tab.
        customizationBinding.sizeSwitch.setSelectedTab(viewModel.indicatorSize.value!!.ordinal)
        // Same ordinal-to-tab rule for IndicatorOpacity.
        customizationBinding.opacitySwitch.setSelectedTab(viewModel.indicatorOpacity.value!!.ordinal)

        // Observe ViewModel
        viewModel.indicatorColor.observe(viewLifecycleOwner, IndicatorIconsTintBinder(this) as (String) -> Unit)
        // LiveData delivers values only once the view lifecycle is at least STARTED, so the first
        // values reach these binders after every listener in this method has been set.
        viewModel.indicatorBackgroundColor.observe(viewLifecycleOwner, TileBackgroundColorBinder(this) as (String) -> Unit)
        viewModel.indicatorSize.observe(viewLifecycleOwner, IndicatorIconsSizeBinder(this) as (IndicatorSize) -> Unit)
        viewModel.indicatorOpacity.observe(viewLifecycleOwner, IndicatorLayoutOpacityBinder(this) as (IndicatorOpacity) -> Unit)

        // Click listeners for the tile images and headings
        customizationBinding.tileForeground.setOnClickListener(ViewClickListener(this, 0))
        // Selectors 0 to 3 go to tile foreground, heading 0, tile background and heading 01. The
        // switch selectors below are opacity 0, vertical height 1, horizontal height 2 and size 3,
        // and they must match what each listener class handles.
        customizationBinding.headingLayout0.setOnClickListener(ViewClickListener(this, 1))
        customizationBinding.tileBackground.setOnClickListener(ViewClickListener(this, 2))
        customizationBinding.headingLayout01.setOnClickListener(ViewClickListener(this,3))

        // Set Listener for Position vertical edge height
        customizationBinding.verticalHeightSwitch.setOnSwitchListener(IndicatorSwitchListener(this, 1))

        // Set Listener for Position horizontal edge height
        customizationBinding.horizontalHeightSwitch.setOnSwitchListener(IndicatorSwitchListener(this, 2))


        // Observe vibration, notification and toast settings
        viewModel.vibrationEnabled.observe(viewLifecycleOwner, FirstCustomizationSwitchBinder(this) as (Boolean) -> Unit)
        // Vibration, notification and toast are checked by the binders with the same delivery
        // timing as above; their check listeners use selectors 0, 1 and 2 in that order.
        viewModel.notificationEnabled.observe(viewLifecycleOwner, SecondCustomizationSwitchBinder(this) as (Boolean) -> Unit)
        viewModel.toastEnabled.observe(viewLifecycleOwner, ThirdCustomizationSwitchBinder(this) as (Boolean) -> Unit)

        // Set Listener for Size switch
        customizationBinding.sizeSwitch.setOnSwitchListener(IndicatorSwitchListener(this, 3))

        // Set Listener for Opacity switch
        customizationBinding.opacitySwitch.setOnSwitchListener(IndicatorSwitchListener(this, 0))

        // Add Listener for vibration switch
        customizationBinding.vibrationSwitch.setOnCheckedChangeListener(SettingsCheckListener(0, this))

        // Add Listener for the notification switch
        customizationBinding.notificationSwitch.setOnCheckedChangeListener(SettingsCheckListener(1, this))

        // Add Listener for the toast switch
        customizationBinding.toastSwitch.setOnCheckedChangeListener(SettingsCheckListener(2, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs each time the view is destroyed, so a recreated view starts with an empty cache
        // while the fragment instance is kept.
        cache.clear()
    }
}
