/*
 * Turns audio recording configuration changes into the microphone indicator state. A non-empty
 * list sets the mic flag and, if MIC_ENABLED allows it (default on), shows the overlay and
 * indicator and refreshes layout, position and style. An empty list clears the flag, hides the mic
 * indicator and runs the service's idle check on the overlay.
 */
package privacy.indicator.callbacks;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.view.View;

import com.dalvetec.chamela.privacy_guard.services.IndicatorService;

import java.util.List;

import model.IndicatorType;

import prefs.SharedPrefManager;

public final class MicrophoneRecordingCallback extends AudioManager.AudioRecordingCallback {

    public final IndicatorService service;

    public MicrophoneRecordingCallback(IndicatorService service) {
        this.service = service;
    }

    @Override
    public void onRecordingConfigChanged(final List<AudioRecordingConfiguration> configs) {
        // Any active recording configuration means the microphone is in use.
        if (!configs.isEmpty()) {
            service.isMicInUse = true;
            // Each change with a non-empty list repeats the full show-and-refresh sequence, even
            // when the mic was already marked in use.
            if (SharedPrefManager.getBoolean(service.sharedPrefManager.context, "MIC_ENABLED", true)) {
                service.showIndicatorOverlay();
                service.binding.micIndicator.setVisibility(View.VISIBLE);
                service.onIndicatorActivated(IndicatorType.MICROPHONE);
                service.updateIndicatorLayout();
                service.updateIndicatorPosition();
                service.updateIndicatorStyle();
            }
        } else {
            // An empty list, as when no recording remains active, hides only the mic indicator.
            service.isMicInUse = false;
            service.binding.micIndicator.setVisibility(View.GONE);
            IndicatorService.hideOverlayIfIdle(service);
        }
    }

}
