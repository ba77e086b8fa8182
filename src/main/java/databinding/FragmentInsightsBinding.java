/*
 * Binds the insights layout, a LinearLayout holding two stat cards for unlocks and screen-on time,
 * each wrapped in a StatCardBinding. inflate builds the view and may attach it, then bind resolves
 * both cards from beneath the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** Binding of layout/fragment_insights. */
public final class FragmentInsightsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final StatCardBinding unlocksCard;
    public final StatCardBinding screenOnCard;

    private FragmentInsightsBinding(LinearLayout rootView, StatCardBinding unlocksCard, StatCardBinding screenOnCard) {
        this.rootView = rootView;
        this.unlocksCard = unlocksCard;
        this.screenOnCard = screenOnCard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInsightsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attaching is deferred, so the inflater can give the
        // root layout params that suit that parent; when attachToParent is true, parent must be
        // non-null or the addView call throws.
        View root = inflater.inflate(R.layout.fragment_insights, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentInsightsBinding bind(View rootView) {
        return new FragmentInsightsBinding((LinearLayout) rootView,
                StatCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.unlocksCard)),
                StatCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.screenOnCard)));
    }
}
