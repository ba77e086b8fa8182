/*
 * Mirrors GNSS start and stop into the indicator service. Start sets the location flag and, only
 * when enabled, shows the overlay and location indicator. Stop clears the flag, hides the
 * indicator and runs the service's idle check.
 */
package privacy.indicator.callbacks;

import android.location.GnssStatus;
import android.view.View;

import com.dalvetec.chamela.privacy_guard.services.IndicatorService;

import model.IndicatorType;

import prefs.SharedPrefManager;

public final class LocationStatusCallback extends GnssStatus.Callback {

    public final IndicatorService service;

    public LocationStatusCallback(IndicatorService service) {
        this.service = service;
    }

    @Override
    public void onStarted() {
        super.onStarted();
        service.isLocationInUse = true;
        // Unlike camera and microphone, the location indicator stays off when this preference was
        // never set.
        if (SharedPrefManager.getBoolean(service.sharedPrefManager.context, "LOCATION_ENABLED", false)) {
            service.showIndicatorOverlay();
            service.binding.locationIndicator.setVisibility(View.VISIBLE);
            service.onIndicatorActivated(IndicatorType.LOCATION);
            service.updateIndicatorLayout();
            service.updateIndicatorPosition();
            service.updateIndicatorStyle();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Stopping hides the location indicator regardless of the preference.
        service.isLocationInUse = false;
        service.binding.locationIndicator.setVisibility(View.GONE);
        IndicatorService.hideOverlayIfIdle(service);
    }

}
