/*
 * Inflates activity_home and, in its constructor, finds the switch, the fragment container and
 * three included sections. Two sections are wrapped by their own binding classes through bind. The
 * third is exposed only as a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.IndicatorBinding;

import com.dalvetec.chamela.privacy_guard_pro.R;

/**
 * Binding of the home screen (activity_home.xml), written by hand.
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwitchCompat mainSwitch;
    public final ViewBinding contentServiceDisabled;
    public final SettingsLayoutBinding contentServiceEnabled;
    public final IndicatorBinding indicatorsLayout;
    public final FrameLayout homeFragmentContainer;

    private ActivityHomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findChildViewById searches below rootView and gives null when an id is absent.
        mainSwitch = ViewBindings.findChildViewById(rootView, R.id.mainSwitch);
        View disabled = ViewBindings.findChildViewById(rootView, R.id.content_service_disabled);
        // ViewBinding has one abstract method, getRoot, so this lambda is a binding whose getRoot
        // returns the captured view.
        contentServiceDisabled = () -> disabled;
        // The included layouts are bound with their own classes, so their children are reached as
        // fields of these sub-bindings.
        contentServiceEnabled = SettingsLayoutBinding.bind(ViewBindings.findChildViewById(rootView, R.id.content_service_enabled));
        indicatorsLayout = IndicatorBinding.bind(ViewBindings.findChildViewById(rootView, R.id.indicators_layout));
        homeFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.home_fragment_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The root must be a FrameLayout, or this cast throws.
        return new ActivityHomeBinding((FrameLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
