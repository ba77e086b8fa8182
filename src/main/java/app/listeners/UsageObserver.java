/*
 * Observes list changes for a UsageStatisticsFragment, with the reaction picked by kind: kind 0
 * requests unlocks for the fragment's range, kind 1 stores the list in usageList, and any other
 * kind refreshes the usage display. For kind 0 and the default branch a null list instead posts a
 * NoDataTask to the UI thread, with 0 or 1 telling that task which branch it came from; kind 1
 * ignores null.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.dalvetec.chamela.privacy_guard.ui.UsageStatisticsFragment;

import java.util.List;

import app.usage.UsageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UsageObserver implements Observer {
    public final UsageStatisticsFragment fragment;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                UsageStatisticsFragment usageStatisticsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(usageStatisticsFragment, "this$0");
                if (((List) obj) != null) {
                    UsageViewModel usageViewModel = usageStatisticsFragment.usageViewModel;
                    if (usageViewModel != null) {
                        // Uses rangeStart and rangeEnd as they are now, and the result reaches a
                        // UsageResultCallback built with this fragment. An unset usageViewModel
                        // throws UninitializedPropertyAccessException.
                        usageViewModel.getUnlocks(usageStatisticsFragment.rangeStart, usageStatisticsFragment.rangeEnd, new UsageResultCallback(usageStatisticsFragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("usageViewModel");
                        throw null;
                    }
                } else {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity at this point.
                    usageStatisticsFragment.requireActivity().runOnUiThread(new NoDataTask(usageStatisticsFragment, 0));
                    return;
                }
            }
            case 1: {
                UsageStatisticsFragment usageStatisticsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(usageStatisticsFragment2, "this$0");
                List list = (List) obj;
                if (list != null) {
                    // A null list keeps the previous usageList rather than clearing it.
                    usageStatisticsFragment2.usageList = list;
                    return;
                }
                return;
            }
            default: {
                UsageStatisticsFragment usageStatisticsFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(usageStatisticsFragment3, "this$0");
                if (((List) obj) != null) {
                    usageStatisticsFragment3.refreshUsage();
                } else {
                    usageStatisticsFragment3.requireActivity().runOnUiThread(new NoDataTask(usageStatisticsFragment3, 1));
                }
                return;
            }
        }
    }

    public UsageObserver(UsageStatisticsFragment usageStatisticsFragment, int i) {
        this.kind = i;
        this.fragment = usageStatisticsFragment;
    }
}
