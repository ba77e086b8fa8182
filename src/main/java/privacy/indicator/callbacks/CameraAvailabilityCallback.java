/*
 * Tracks camera use for the indicator service. When a camera becomes unavailable, it marks the
 * camera busy. If the CAMERA_ENABLED preference allows it (default on), it also shows the overlay
 * and camera indicator and refreshes layout, position and style. When a camera becomes available,
 * it clears the flag, hides the indicator and calls the service's idle check on the overlay.
 */
package privacy.indicator.callbacks;

import android.hardware.camera2.CameraManager;
import android.view.View;

import com.dalvetec.chamela.privacy_guard.services.IndicatorService;

import model.IndicatorType;

import prefs.SharedPrefManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {

    public final IndicatorService service;

    public CameraAvailabilityCallback(IndicatorService service) {
        this.service = service;
    }

    @Override
    public void onCameraAvailable(final String cameraId) {
        super.onCameraAvailable(cameraId);
        // The cameraId is ignored, so any single camera's change sets the one shared flag.
        service.isCameraInUse = false;
        service.binding.cameraIndicator.setVisibility(View.GONE);
        IndicatorService.hideOverlayIfIdle(service);
    }

    @Override
    public void onCameraUnavailable(final String cameraId) {
        super.onCameraUnavailable(cameraId);
        service.isCameraInUse = true;
        // The flag is set before this check, so use is tracked even while the camera indicator is
        // switched off.
        if (SharedPrefManager.getBoolean(service.sharedPrefManager.context, "CAMERA_ENABLED", true)) {
            service.showIndicatorOverlay();
            service.binding.cameraIndicator.setVisibility(View.VISIBLE);
            service.onIndicatorActivated(IndicatorType.CAMERA);
            service.updateIndicatorLayout();
            service.updateIndicatorPosition();
            service.updateIndicatorStyle();
        }
    }

}
