/*
 * Wraps one stat card view found by a parent binding. bind looks up the value text and the spinner
 * only inside that card, so several cards on one screen that use the same ids each keep their own
 * children.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** Binding of layout/stat_card: a value and the spinner shown until it is loaded. */
public final class StatCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView valueText;
    public final ProgressBar loadingView;

    private StatCardBinding(LinearLayout rootView, TextView valueText, ProgressBar loadingView) {
        this.rootView = rootView;
        this.valueText = valueText;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Because the search is limited to this card, R.id.loadingView here never resolves to the
     * screen-level spinner in FragmentUsageStatisticsBinding.
     */
    public static StatCardBinding bind(View rootView) {
        return new StatCardBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.valueText),
                ViewBindings.findChildViewById(rootView, R.id.loadingView));
    }
}
