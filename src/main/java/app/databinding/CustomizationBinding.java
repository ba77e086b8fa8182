/*
 * Holds the views of the customization content in public final fields, which the constructor sets
 * once and which are never looked up again here. They cover the four SwitchMultiButton tab rows,
 * the three on/off switches, the two tile images and the two heading layouts. The class has no
 * bind method, so whoever builds it must pass in every view. The root stays private and is reached
 * only through getRoot, as ViewBinding requires.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Binding of the customization content (customization.xml); CustomizationFragment looks the views
 * up and hands them in.
 */
public final class CustomizationBinding implements ViewBinding {
    /**
     * The ConstraintLayout that contains all the other views; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;
    public final SwitchMultiButton horizontalHeightSwitch;
    public final SwitchMultiButton opacitySwitch;
    public final SwitchMultiButton sizeSwitch;
    public final SwitchMultiButton verticalHeightSwitch;
    public final SwitchMaterial notificationSwitch;
    public final SwitchMaterial toastSwitch;
    public final SwitchMaterial vibrationSwitch;
    public final ImageView tileBackground;
    public final ImageView tileForeground;
    public final LinearLayout headingLayout0;
    public final LinearLayout headingLayout01;

    /**
     * Arguments are stored as given with no null check, so a view missing from the layout reaches
     * callers as null.
     */
    public CustomizationBinding(ConstraintLayout rootView, SwitchMultiButton horizontalHeightSwitch,
                                SwitchMultiButton opacitySwitch, SwitchMultiButton sizeSwitch,
                                SwitchMultiButton verticalHeightSwitch, SwitchMaterial notificationSwitch,
                                SwitchMaterial toastSwitch, SwitchMaterial vibrationSwitch,
                                ImageView tileBackground, ImageView tileForeground,
                                LinearLayout headingLayout0, LinearLayout headingLayout01) {
        this.rootView = rootView;
        this.horizontalHeightSwitch = horizontalHeightSwitch;
        this.opacitySwitch = opacitySwitch;
        this.sizeSwitch = sizeSwitch;
        this.verticalHeightSwitch = verticalHeightSwitch;
        this.notificationSwitch = notificationSwitch;
        this.toastSwitch = toastSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.tileBackground = tileBackground;
        this.tileForeground = tileForeground;
        this.headingLayout0 = headingLayout0;
        this.headingLayout01 = headingLayout01;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
