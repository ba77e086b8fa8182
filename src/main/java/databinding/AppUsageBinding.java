/*
 * Holds typed references to the views of the single-app usage screen: a period label between
 * previous and next buttons, two value cards and a back button. inflate builds the layout without
 * a parent and hands its root to bind. bind looks up each id beneath that root and wraps the two
 * value cards in their own ValueCardBinding. Callers then use the public fields, and getRoot
 * returns the LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** Binding of layout/app_usage (one app's usage). */
public final class AppUsageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button previousButton;
    public final TextView periodText;
    public final Button nextButton;
    public final ValueCardBinding totalTime;
    public final ValueCardBinding itemCount;
    public final Button backButton;

    private AppUsageBinding(LinearLayout rootView, Button previousButton, TextView periodText, Button nextButton,
            ValueCardBinding totalTime, ValueCardBinding itemCount, Button backButton) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.periodText = periodText;
        this.nextButton = nextButton;
        this.totalTime = totalTime;
        this.itemCount = itemCount;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppUsageBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the layout_
        // attributes on the XML root are not applied here; the caller decides where the root goes.
        return bind(inflater.inflate(R.layout.app_usage, null, false));
    }

    public static AppUsageBinding bind(View rootView) {
        return new AppUsageBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.previousButton),
                ViewBindings.findChildViewById(rootView, R.id.periodText),
                ViewBindings.findChildViewById(rootView, R.id.nextButton),
                ValueCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.totalTime)),
                ValueCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.itemCount)),
                ViewBindings.findChildViewById(rootView, R.id.backButton));
    }
}
