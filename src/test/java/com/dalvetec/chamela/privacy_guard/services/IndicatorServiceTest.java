/*
 * These Robolectric tests cover IndicatorService's privacy overlay: they simulate camera,
 * microphone and GNSS use through shadows of the system managers, then check the overlay view in
 * the window manager and the indicator views in the service's binding. connect builds the service
 * and calls onServiceConnected itself, and every test drives hardware changes only after that
 * call. Preferences written through SharedPrefManager style the overlay or turn single indicators
 * off; the tests expect them to take effect on the next hardware change, not only at connect. The
 * last test checks that an activation logs the app in front to AccessLogsDatabase and raises a
 * toast, vibration and notification.
 */
package com.dalvetec.chamela.privacy_guard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;


import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import prefs.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class IndicatorServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private IndicatorService connect() {
        IndicatorService service = Robolectric.buildService(IndicatorService.class).create().get();
        service.onServiceConnected();
        return service;
    }

    /**
     * The overlay counts as shown only while the binding's root view is among the views added to
     * the service's window manager.
     */
    private static boolean overlayShown(IndicatorService service) {
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().contains(service.binding.getRoot());
    }

    @Test
    public void cameraInUseShowsStyledOverlayAndIdleRemovesIt() {
        SharedPrefManager prefs = new SharedPrefManager(app);
        // BOTTOM_LEFT is expected to become Gravity.BOTTOM | Gravity.START on the overlay's layout
        // params, and #FF0000 a Color.RED background.
        prefs.putString("INDICATOR_POSITION", "BOTTOM_LEFT");
        prefs.putString("INDICATOR_BACKGROUND_COLOR", "#FF0000");
        IndicatorService service = connect();
        ShadowCameraManager cameras = shadowOf((CameraManager) service.getSystemService(Context.CAMERA_SERVICE));
        // Camera "0" is registered as available first, so removing it below reads as the camera
        // going into use.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        cameras.removeCamera("0");
        View overlay = service.binding.getRoot();
        assertTrue(overlayShown(service));
        assertEquals(View.VISIBLE, service.binding.cameraIndicator.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.START, ((WindowManager.LayoutParams) overlay.getLayoutParams()).gravity);
        assertEquals(Color.RED, ((ColorDrawable) overlay.getBackground()).getColor());
        // The overlay's alpha is expected at 0.8, compared within 0.001 to allow for float
        // rounding.
        assertEquals(0.8f, overlay.getAlpha(), 0.001f);

        // Once the camera is available again, the indicator is hidden and, with nothing else in
        // use, the whole overlay is removed.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals(View.GONE, service.binding.cameraIndicator.getVisibility());
        assertFalse(overlayShown(service));

        // With CAMERA_ENABLED false, the service still records that the camera is in use but shows
        // no overlay.
        SharedPrefManager.putBoolean(app, "CAMERA_ENABLED", false);
        cameras.removeCamera("0");
        assertTrue(service.isCameraInUse);
        assertFalse(overlayShown(service));
    }

    @Test
    public void recordingListShowsAndHidesMicrophoneIndicator() {
        IndicatorService service = connect();
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // The true argument makes the shadow notify registered recording callbacks; the test
        // relies on that notification to update the microphone indicator.
        shadowOf(audio).setActiveRecordingConfigurations(List.of(shadowOf(audio)
                .createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, "com.example.recorder")), true);
        assertEquals(View.VISIBLE, service.binding.micIndicator.getVisibility());
        assertTrue(overlayShown(service));

        // An empty recording list hides the microphone indicator and removes the overlay.
        shadowOf(audio).setActiveRecordingConfigurations(Collections.emptyList(), true);
        assertEquals(View.GONE, service.binding.micIndicator.getVisibility());
        assertFalse(overlayShown(service));
    }

    @Test
    public void gnssShowsLocationIndicatorOnlyWhenEnabled() {
        // Fine location is granted before connect, as GNSS status is only simulated after the
        // service has connected.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndicatorService service = connect();
        LocationManager location = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        // LOCATION_ENABLED is still unset here: the service is expected to mark location in use
        // while keeping the overlay hidden.
        shadowOf(location).simulateGnssStatusStarted();
        // Runs the GNSS callback that the shadow posts to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(service.isLocationInUse);
        assertFalse(overlayShown(service));

        SharedPrefManager.putBoolean(app, "LOCATION_ENABLED", true);
        // GNSS is started again after the pref is set, so the indicator must follow the current
        // pref value.
        shadowOf(location).simulateGnssStatusStarted();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, service.binding.locationIndicator.getVisibility());
        shadowOf(location).simulateGnssStatusStopped();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, service.binding.locationIndicator.getVisibility());
        assertFalse(overlayShown(service));
    }

    @Test
    public void activationLogsAppInFrontAndAlerts() throws InterruptedException {
        SharedPrefManager.putBoolean(app, "VIBRATION_ENABLED", true);
        SharedPrefManager.putBoolean(app, "NOTIFICATION_ENABLED", true);
        IndicatorService service = connect();
        // A window-state change for com.example.chat marks that package as the one in front before
        // the camera activates.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.chat");
        service.onAccessibilityEvent(event);
        ShadowCameraManager cameras = shadowOf((CameraManager) service.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.removeCamera("0");

        // The row is written on Room's background executor.
        SupportSQLiteDatabase db = AccessLogsDatabase.get(app).getOpenHelper().getReadableDatabase();
        // Counts log rows for this package and the CAMERA indicator; exactly one is expected.
        String query = "SELECT COUNT(*) FROM AccessLogs WHERE appId = ? AND indicator = ?";
        Object[] args = {"com.example.chat", "CAMERA"};
        long rows = 0;
        // Up to 100 polls at 20 ms each, about two seconds, ending at the first non-zero count.
        for (int i = 0; i < 100 && rows == 0; i++) {
            Thread.sleep(20);
            try (Cursor cursor = db.query(query, args)) {
                cursor.moveToFirst();
                rows = cursor.getLong(0);
            }
        }
        assertEquals(1, rows);
        // One toast, an active vibration and one notification follow from the vibration and
        // notification prefs set at the start.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(1, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
