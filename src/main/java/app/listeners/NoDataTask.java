/*
 * Runs on the UI thread; UsageResultCallback posts it with kind 0 through runOnUiThread. Any kind
 * other than 0 takes the second branch, and the constructor sets both fields once.
 */
package app.listeners;

import android.view.View;

import com.dalvetec.chamela.privacy_guard.ui.UsageStatisticsFragment;

import java.util.Collections;

import databinding.FragmentUsageStatisticsBinding;

/**
 * The no-data state: kind 0 (no unlocks) empties the fragment's unlock list, kind 1 (no sessions)
 * shows the empty view in place of the loading views.
 */
public final class NoDataTask implements Runnable {
    public final UsageStatisticsFragment fragment;
    public final int kind;

    @Override
    public final void run() {
        if (this.kind == 0) {
            // Collections.emptyList is immutable, so adding to usageList after this throws
            // UnsupportedOperationException.
            this.fragment.usageList = Collections.emptyList();
            return;
        }
        FragmentUsageStatisticsBinding binding = this.fragment.binding;
        // The empty view takes the place of the main loading indicator and both card loading
        // indicators.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.totalTimeCard.loadingView.setVisibility(View.GONE);
        binding.totalLaunchesCard.loadingView.setVisibility(View.GONE);
    }

    public NoDataTask(UsageStatisticsFragment usageStatisticsFragment, int i) {
        this.kind = i;
        this.fragment = usageStatisticsFragment;
    }
}
