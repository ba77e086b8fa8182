/*
 * A Runnable that writes a precomputed total-time string and the number of entries in a list into
 * the AppUsageActivity's binding views; since it sets view text it must run on the UI thread.
 */
package app.listeners;

import com.dalvetec.chamela.privacy_guard.ui.AppUsageActivity;

import java.util.List;

import databinding.AppUsageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTotalsTask implements Runnable {
    public final AppUsageActivity activity;
    /**
     * Only the size is read; for example a list of 12 entries shows the text 12.
     */
    public final List data;
    public final String totalTimeString;

    @Override
    public final void run() {
        AppUsageActivity appUsageActivity = this.activity;
        String str = this.totalTimeString;
        List list = this.data;
        // All three values are checked, so a null activity, string or list throws before any view
        // is touched.
        Intrinsics.checkNotNullParameter(appUsageActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$totalTimeString");
        Intrinsics.checkNotNullParameter(list, "$data");
        AppUsageBinding binding = appUsageActivity.binding;
        if (binding != null) {
            binding.totalTime.value.setText(str);
            // The binding is read again for the second view; either read throws
            // UninitializedPropertyAccessException if the activity's binding was never set.
            AppUsageBinding binding2 = appUsageActivity.binding;
            if (binding2 != null) {
                binding2.itemCount.value.setText(String.valueOf(list.size()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public UpdateTotalsTask(AppUsageActivity appUsageActivity, String str, List list) {
        this.activity = appUsageActivity;
        this.totalTimeString = str;
        this.data = list;
    }
}
