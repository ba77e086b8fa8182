/*
 * Gives the overlay window direct handles to its camera, microphone and location icons under a
 * LinearLayout root. inflate creates the layout without a parent, then bind finds each icon by id.
 * An id missing from the layout leaves its field null rather than failing during binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** View binding of layout/indicator_overlay.xml, the indicator service's overlay window. */
public final class IndicatorOverlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView cameraIndicator;
    public final ImageView micIndicator;
    public final ImageView locationIndicator;

    private IndicatorOverlayBinding(LinearLayout rootView, ImageView cameraIndicator,
                                    ImageView micIndicator, ImageView locationIndicator) {
        this.rootView = rootView;
        this.cameraIndicator = cameraIndicator;
        this.micIndicator = micIndicator;
        this.locationIndicator = locationIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IndicatorOverlayBinding inflate(LayoutInflater inflater) {
        // Nothing is attached here, and because there is no parent the layout_ attributes on the
        // XML root are ignored.
        return bind(inflater.inflate(R.layout.indicator_overlay, null, false));
    }

    public static IndicatorOverlayBinding bind(View rootView) {
        return new IndicatorOverlayBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.cameraIndicator),
                ViewBindings.findChildViewById(rootView, R.id.micIndicator),
                ViewBindings.findChildViewById(rootView, R.id.locationIndicator));
    }
}
