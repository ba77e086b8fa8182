/*
 * Handles clicks on the main screen: kind 0 shifts the shown period back by one, kind 1 forward by
 * one, and any other kind passes the activity to MainActivity.handleClick.
 */
package app.listeners;

import android.view.View;

import com.dalvetec.chamela.privacy_guard.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.shiftPeriod(-1);
                return;
            }
            case 1: {
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                mainActivity2.shiftPeriod(1);
                return;
            }
            default:
                // Unlike the other branches, the activity is not null-checked here before being
                // handed over.
                MainActivity.handleClick(this.activity);
                return;
        }
    }

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
}
