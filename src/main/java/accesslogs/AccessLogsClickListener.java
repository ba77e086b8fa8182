/*
 * Click handler for the access-log screen that picks one of two actions by its mode. Any non-zero
 * mode exports the current logs to CSV, and mode 0 clears all logs. Both paths read the activity's
 * view model, which must be set before a click or the handler throws an uninitialized-property
 * exception. The export path waits for the view model's LiveData to deliver a list, then passes it
 * to ExportCsvAction.
 */
package accesslogs;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccessLogsClickListener implements View.OnClickListener {
    public final AccessLogsActivity activity;
    public final int mode;

    public AccessLogsClickListener(AccessLogsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            AccessLogsActivity activity1 = activity;
            Intrinsics.checkNotNullParameter(activity1, "this$0");
            AccessLogsViewModel viewModel = activity1.viewModel;
            if (viewModel != null) {
                LiveData liveData = viewModel.accessLogs;
                ExportCsvAction exportCsvAction = new ExportCsvAction(activity1);
                // One export per click: the observer leaves after the first list it receives.
                liveData.observe(activity1, new Observer() {
                    @Override
                    public void onChanged(Object logs) {
                        liveData.removeObserver(this);
                        exportCsvAction.invoke(logs);
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        AccessLogsActivity activity2 = activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AccessLogsViewModel viewModel2 = activity2.viewModel;
        if (viewModel2 != null) {
            ClearAllLogsKt.launchClearAllLogs(viewModel2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
