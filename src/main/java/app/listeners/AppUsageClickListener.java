/*
 * Handles clicks on the app usage screen: kind 0 moves the shown period one step back, kind 1 one
 * step forward, and any other kind acts like the back button.
 */
package app.listeners;

import android.view.View;

import com.dalvetec.chamela.privacy_guard.ui.AppUsageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUsageClickListener implements View.OnClickListener {
    public final AppUsageActivity activity;
    /**
     * Fixed at construction; every value other than 0 and 1 falls to the back-press branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AppUsageActivity appUsageActivity = this.activity;
                // Throws if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(appUsageActivity, "this$0");
                appUsageActivity.shiftPeriod(-1);
                return;
            }
            case 1: {
                AppUsageActivity appUsageActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(appUsageActivity2, "this$0");
                appUsageActivity2.shiftPeriod(1);
                return;
            }
            default: {
                AppUsageActivity appUsageActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(appUsageActivity3, "this$0");
                appUsageActivity3.onBackPressed();
                return;
            }
        }
    }

    public AppUsageClickListener(AppUsageActivity appUsageActivity, int i) {
        this.kind = i;
        this.activity = appUsageActivity;
    }
}
