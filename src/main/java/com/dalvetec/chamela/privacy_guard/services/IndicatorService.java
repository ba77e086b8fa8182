/*
 * Shows a floating indicator while the camera, microphone or GNSS is in use, and records each use.
 * onCreate builds the preferences and the overlay binding. onServiceConnected registers three
 * system callbacks on one main-looper handler, and each callback is handed this service.
 * hideOverlayIfIdle reads the three public in-use flags, showIndicatorOverlay and
 * hideOverlayIfIdle add and remove the one overlay view, and onIndicatorActivated logs and alerts.
 * onAccessibilityEvent keeps the package that the logs are stamped with. onDestroy unregisters
 * whatever was registered and removes the overlay if it is up.
 */
package com.dalvetec.chamela.privacy_guard.services;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase;
import com.dalvetec.chamela.privacy_guard_pro.R;

import app.indicator.IndicatorOpacity;
import app.indicator.IndicatorPosition;
import app.indicator.IndicatorSize;
import databinding.IndicatorOverlayBinding;
import entity.AccessLog;
import model.IndicatorType;
import prefs.SharedPrefManager;
import privacy.indicator.callbacks.CameraAvailabilityCallback;
import privacy.indicator.callbacks.LocationStatusCallback;
import privacy.indicator.callbacks.MicrophoneRecordingCallback;
import util.ImageTintKt;
import util.UsageHelpersKt;

/**
 * Accessibility service that watches the camera, microphone and GNSS through the system managers'
 * callbacks and shows a small overlay window while any of them is in use.
 */
public final class IndicatorService extends AccessibilityService {
    /**
     * The same id is used to create the channel and to build each notification; creating an
     * existing channel again does not add a second one.
     */
    private static final String CHANNEL_ID = "indicator_alerts";

    /**
     * hideOverlayIfIdle reads all three flags and removes the window only when none of them is
     * true.
     */
    public boolean isCameraInUse;
    public boolean isMicInUse;
    public boolean isLocationInUse;
    public SharedPrefManager sharedPrefManager;
    /**
     * Inflated once and reused, so the same root view is added and removed each time and keeps its
     * tint, size, colour and alpha between showings.
     */
    public IndicatorOverlayBinding binding;

    private WindowManager windowManager;
    /**
     * An accessibility overlay needs no separate draw-over-apps grant. Because it is neither
     * focusable nor touchable, touches pass through to the app underneath. updateIndicatorPosition
     * changes its gravity, and the next addView or updateViewLayout uses it.
     */
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT);
    /**
     * Guards addView and removeView: adding a view that is already attached, or removing one that
     * is not, throws.
     */
    private boolean overlayShown;
    /** Package of the last accessibility event: the app in front. */
    private String foregroundPackage = "";
    /**
     * Kept so onDestroy can unregister them. locationCallback stays null when fine location is not
     * granted, which is why each unregister is null-checked.
     */
    private CameraAvailabilityCallback cameraCallback;
    private MicrophoneRecordingCallback micCallback;
    private LocationStatusCallback locationCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPrefManager = new SharedPrefManager(getApplicationContext());
        binding = IndicatorOverlayBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Set only here, so the overlay methods need the service to be connected before they are
        // called.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // With one handler on the main looper, all three callbacks run on the main thread, where
        // the window and the flags are touched.
        Handler handler = new Handler(Looper.getMainLooper());
        cameraCallback = new CameraAvailabilityCallback(this);
        ((CameraManager) getSystemService(CAMERA_SERVICE)).registerAvailabilityCallback(cameraCallback, handler);
        micCallback = new MicrophoneRecordingCallback(this);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).registerAudioRecordingCallback(micCallback, handler);
        // registerGnssStatusCallback needs fine location. Without the grant the GNSS callback is
        // skipped and location is never watched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationCallback = new LocationStatusCallback(this);
            ((LocationManager) getSystemService(LOCATION_SERVICE)).registerGnssStatusCallback(locationCallback, handler);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events with no package leave the last known package in place.
        if (event.getPackageName() != null) {
            foregroundPackage = event.getPackageName().toString();
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Each null check also covers a destroy that comes without a prior connection.
        if (cameraCallback != null) {
            ((CameraManager) getSystemService(CAMERA_SERVICE)).unregisterAvailabilityCallback(cameraCallback);
        }
        if (micCallback != null) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterAudioRecordingCallback(micCallback);
        }
        if (locationCallback != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).unregisterGnssStatusCallback(locationCallback);
        }
        // Detach the view before super.onDestroy, while the window manager is still usable.
        if (overlayShown) {
            windowManager.removeView(binding.getRoot());
            overlayShown = false;
        }
        super.onDestroy();
    }

    /** Adds the overlay window, once. */
    public void showIndicatorOverlay() {
        if (!overlayShown) {
            windowManager.addView(binding.getRoot(), layoutParams);
            overlayShown = true;
        }
    }

    /** Removes the overlay window when the camera, microphone and location are all idle. */
    public static void hideOverlayIfIdle(IndicatorService service) {
        // The overlay stays up as long as any one source is still in use.
        if (service.overlayShown && !service.isCameraInUse && !service.isMicInUse && !service.isLocationInUse) {
            service.windowManager.removeView(service.binding.getRoot());
            service.overlayShown = false;
        }
    }

    private String getPref(String key, String defaultValue) {
        // Reads through the context held by sharedPrefManager rather than this service.
        return SharedPrefManager.getString(sharedPrefManager.context, key, defaultValue);
    }

    public void updateIndicatorLayout() {
        // The stored string must be an IndicatorSize constant name, or valueOf throws. With
        // nothing stored it reads "M".
        int size = IndicatorSize.valueOf(getPref("INDICATOR_SIZE", "M")).getValue();
        ImageTintKt.applyIconSize(size, binding.cameraIndicator);
        ImageTintKt.applyIconSize(size, binding.micIndicator);
        ImageTintKt.applyIconSize(size, binding.locationIndicator);
    }

    public void updateIndicatorPosition() {
        // The default branch covers TOP_RIGHT, which is also the stored default, and any constant
        // not listed.
        switch (IndicatorPosition.valueOf(getPref("INDICATOR_POSITION", "TOP_RIGHT"))) {
            case TOP_LEFT: layoutParams.gravity = Gravity.TOP | Gravity.START; break;
            case TOP_CENTER: layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; break;
            case BOTTOM_LEFT: layoutParams.gravity = Gravity.BOTTOM | Gravity.START; break;
            case BOTTOM_CENTER: layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; break;
            case BOTTOM_RIGHT: layoutParams.gravity = Gravity.BOTTOM | Gravity.END; break;
            default: layoutParams.gravity = Gravity.TOP | Gravity.END;
        }
        // When the overlay is hidden, the new gravity only takes effect at the next
        // showIndicatorOverlay.
        if (overlayShown) {
            windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        }
    }

    public void updateIndicatorStyle() {
        // The colours must be strings that Color.parseColor accepts; setImageTint receives the raw
        // string.
        String color = getPref("INDICATOR_COLOR", "#FFFFFF");
        ImageTintKt.setImageTint(binding.cameraIndicator, color);
        ImageTintKt.setImageTint(binding.micIndicator, color);
        ImageTintKt.setImageTint(binding.locationIndicator, color);
        binding.getRoot().setBackgroundColor(Color.parseColor(getPref("INDICATOR_BACKGROUND_COLOR", "#000000")));
        // The stored value must be an IndicatorOpacity constant name; EIGHTY is used when nothing
        // is stored.
        binding.getRoot().setAlpha(IndicatorOpacity.valueOf(getPref("INDICATOR_OPACITY", "EIGHTY")).getValue());
    }

    /**
     * Logs the access with the app in front, then vibrates, notifies and toasts as the settings
     * say (defaults as the customization screen shows them).
     */
    public void onIndicatorActivated(IndicatorType type) {
        // The package of the latest accessibility event at the moment of activation.
        String appName = UsageHelpersKt.appLabel(this, foregroundPackage);
        AccessLog log = new AccessLog(0, type, System.currentTimeMillis(), appName, foregroundPackage);
        AccessLogsDatabase database = AccessLogsDatabase.get(this);
        // The insert runs on Room's query executor, because this method is reached on the main
        // thread.
        database.getQueryExecutor().execute(() -> database.accessLogsDao().insert(log));

        // Any type that is neither CAMERA nor MICROPHONE takes the location label and icon.
        int label = type == IndicatorType.CAMERA ? R.string.camera
                : type == IndicatorType.MICROPHONE ? R.string.microphone : R.string.location;
        String text = getString(R.string.indicator_in_use, getString(label), appName);
        if (SharedPrefManager.getBoolean(sharedPrefManager.context, "VIBRATION_ENABLED", false)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE))
                    .vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        if (SharedPrefManager.getBoolean(sharedPrefManager.context, "NOTIFICATION_ENABLED", false)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.indicator_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            int icon = type == IndicatorType.CAMERA ? R.drawable.ic_indicator_camera
                    : type == IndicatorType.MICROPHONE ? R.drawable.ic_indicator_mic : R.drawable.ic_indicator_location;
            // Ids are ordinal + 1 (ordinal 0 gives id 1), so there is one notification per type,
            // and a repeat of a type replaces the earlier one.
            manager.notify(type.ordinal() + 1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(icon).setContentTitle(text).setAutoCancel(true).build());
        }
        // Toasts are on unless turned off, while vibration and notifications stay off until turned
        // on.
        if (SharedPrefManager.getBoolean(sharedPrefManager.context, "TOAST_ENABLED", true)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
}
