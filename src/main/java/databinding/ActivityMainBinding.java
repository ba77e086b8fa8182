/*
 * Binds layout/activity_main. inflate creates the view tree with no parent and hands it to bind.
 * bind casts the root and finds the four children by id, then passes them to a constructor that
 * only stores them. Because of this split, a view that is already inflated can be wrapped without
 * inflating again.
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

/** Binding of layout/activity_main (the screen-time screen). */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button previousButton;
    public final TextView dateText;
    public final Button nextButton;
    public final Button usageAccessButton;

    /**
     * Every view is passed in, so the fields are final and set once.
     */
    private ActivityMainBinding(LinearLayout rootView, Button previousButton, TextView dateText, Button nextButton,
            Button usageAccessButton) {
        this.rootView = rootView;
        this.previousButton = previousButton;
        this.dateText = dateText;
        this.nextButton = nextButton;
        this.usageAccessButton = usageAccessButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * rootView must be a LinearLayout, or the cast throws. Any of the four ids that is missing
     * comes back as null.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.previousButton),
                ViewBindings.findChildViewById(rootView, R.id.dateText),
                ViewBindings.findChildViewById(rootView, R.id.nextButton),
                ViewBindings.findChildViewById(rootView, R.id.usageAccessButton));
    }
}
