/*
 * Binds the indicator preview from an existing view tree: bind casts the root to LinearLayout and
 * looks up the container and the ivCam, ivMic and ivLoc images by id. The constructor is private,
 * so bind is the only way to create an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/**
 * Binding of the indicator preview layout (indicator.xml), written by hand.
 */
public final class IndicatorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout indicatorContainer;
    public final ImageView ivCam;
    public final ImageView ivMic;
    public final ImageView ivLoc;

    private IndicatorBinding(LinearLayout rootView, LinearLayout indicatorContainer, ImageView ivCam,
                             ImageView ivMic, ImageView ivLoc) {
        this.rootView = rootView;
        this.indicatorContainer = indicatorContainer;
        this.ivCam = ivCam;
        this.ivMic = ivMic;
        this.ivLoc = ivLoc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IndicatorBinding bind(View rootView) {
        // findChildViewById searches below the root and returns null when no view has the id, and
        // nothing here checks the result, so any field may be null. A root that is not a
        // LinearLayout throws ClassCastException.
        return new IndicatorBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.indicatorContainer),
                ViewBindings.findChildViewById(rootView, R.id.ivCam),
                ViewBindings.findChildViewById(rootView, R.id.ivMic),
                ViewBindings.findChildViewById(rootView, R.id.ivLoc));
    }
}
