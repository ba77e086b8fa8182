/*
 * Binds the usage statistics screen: a loading spinner, two stat cards for total time and
 * launches, an empty-state text and the list of apps. inflate follows the same steps as the other
 * fragment bindings: build, attach only if asked, then bind. bind wraps each card so it exposes
 * its own value and spinner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** Binding of layout/fragment_usage_statistics; its own loadingView comes before the cards' ones. */
public final class FragmentUsageStatisticsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar loadingView;
    public final StatCardBinding totalTimeCard;
    public final StatCardBinding totalLaunchesCard;
    public final TextView emptyView;
    public final RecyclerView appList;

    private FragmentUsageStatisticsBinding(LinearLayout rootView, ProgressBar loadingView, StatCardBinding totalTimeCard,
            StatCardBinding totalLaunchesCard, TextView emptyView, RecyclerView appList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.totalTimeCard = totalTimeCard;
        this.totalLaunchesCard = totalLaunchesCard;
        this.emptyView = emptyView;
        this.appList = appList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUsageStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_usage_statistics, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentUsageStatisticsBinding bind(View rootView) {
        // Every StatCardBinding also contains an R.id.loadingView, so the id occurs more than once
        // in this tree; the lookup goes through the root's children in order and stops at the
        // first match, so a card placed above the spinner in the layout would have its spinner
        // bound here instead.
        return new FragmentUsageStatisticsBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.loadingView),
                StatCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.totalTimeCard)),
                StatCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.totalLaunchesCard)),
                ViewBindings.findChildViewById(rootView, R.id.emptyView),
                ViewBindings.findChildViewById(rootView, R.id.appList));
    }
}
