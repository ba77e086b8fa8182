/*
 * Applies a new logs list to the access-log screen by submitting it to the adapter's differ and
 * switching between the empty view and the list view. An empty list shows the empty view and hides
 * the list, and any other list does the reverse. The adapter and binding are read from the
 * activity on each call and must already be set, otherwise an uninitialized-property exception is
 * thrown.
 */
package accesslogs;

import android.view.View;

import adapters.AccessLogsAdapter;

import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity;

import databinding.ActivityAccessLogsBinding;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateLogsAction extends Lambda implements Function1 {
    public final AccessLogsActivity activity;

    public UpdateLogsAction(AccessLogsActivity accessLogsActivity) {
        super(1);
        this.activity = accessLogsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List logs = (List) obj;
        AccessLogsAdapter adapter = this.activity.accessLogsAdapter;
        if (adapter != null) {
            // The list is submitted on both branches, so an empty list also replaces the rows the
            // adapter held before.
            adapter.differ.submitList(logs);
            if (logs.isEmpty()) {
                ActivityAccessLogsBinding binding = this.activity.binding;
                if (binding != null) {
                    // GONE also frees the layout space.
                    binding.emptyView.setVisibility(View.VISIBLE);
                    ActivityAccessLogsBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        binding2.logsList.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // Non-empty case: the empty view is removed from the layout and the list is shown.
                ActivityAccessLogsBinding binding = this.activity.binding;
                if (binding != null) {
                    binding.emptyView.setVisibility(View.GONE);
                    ActivityAccessLogsBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        binding2.logsList.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Returns Unit because the Function1 contract for this lambda requires a value.
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accessLogsAdapter");
        throw null;
    }
}
