/*
 * Exposes the home screen's settings controls: camera, microphone and location switches, settings
 * and logs buttons with their captions, and texts and buttons for screen time, sharing, feedback,
 * rating and more apps. It has no inflate; bind wraps a view the caller already holds, and the
 * constructor does every lookup itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/**
 * Binding of the home screen's settings content (settings_layout.xml), written by hand.
 */
public final class SettingsLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwitchCompat switchCamera;
    public final SwitchCompat switchMic;
    public final SwitchCompat switchLocation;
    public final TextView settingsText;
    public final Button switchSettings;
    public final TextView logsText;
    public final Button switchLogs;
    public final TextView screenTimeText;
    public final TextView shareText;
    public final Button feedbackBtn;
    public final Button rateTheApp;
    public final Button moreAppsBtn;

    private SettingsLayoutBinding(View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException before any
        // lookup runs.
        this.rootView = (LinearLayout) rootView;
        // Each lookup searches beneath the root and returns null when the id is absent, so a
        // control missing from the layout shows up later as a null field rather than as an error
        // here.
        switchCamera = ViewBindings.findChildViewById(rootView, R.id.switchCamera);
        switchMic = ViewBindings.findChildViewById(rootView, R.id.switchMic);
        switchLocation = ViewBindings.findChildViewById(rootView, R.id.switchLocation);
        settingsText = ViewBindings.findChildViewById(rootView, R.id.settingsText);
        switchSettings = ViewBindings.findChildViewById(rootView, R.id.switchSettings);
        logsText = ViewBindings.findChildViewById(rootView, R.id.logsText);
        switchLogs = ViewBindings.findChildViewById(rootView, R.id.switchLogs);
        screenTimeText = ViewBindings.findChildViewById(rootView, R.id.screenTimeText);
        shareText = ViewBindings.findChildViewById(rootView, R.id.shareText);
        feedbackBtn = ViewBindings.findChildViewById(rootView, R.id.feedbackBtn);
        rateTheApp = ViewBindings.findChildViewById(rootView, R.id.rateTheApp);
        moreAppsBtn = ViewBindings.findChildViewById(rootView, R.id.moreAppsBtn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsLayoutBinding bind(View rootView) {
        return new SettingsLayoutBinding(rootView);
    }
}
