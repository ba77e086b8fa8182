/*
 * Dialog button handler for MainActivity with behaviours chosen by kind: kind 0 asks the system to
 * exempt this app from battery optimization, kind 2 opens the usage access settings, and kind 1 or
 * any other kind only shows a long toast explaining what is lost without that permission.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalvetec.chamela.privacy_guard.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The request names this app by a package URI, built as the text package: followed
                // by the app's own package name.
                StringBuilder packageUri = new StringBuilder("package:");
                packageUri.append(mainActivity.getPackageName());
                intent.setData(Uri.parse(packageUri.toString()));
                // Request codes 1002 here and 1001 below let the activity's onActivityResult tell
                // which settings screen the user returned from.
                mainActivity.startActivityForResult(intent, 1002);
                return;
            }
            case 1: {
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // The toast is the only effect; nothing is stored, so the dialog can be shown
                // again later.
                Toast.makeText(mainActivity2, "With battery optimization enabled, we cannot guarantee full function", Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                MainActivity mainActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                mainActivity3.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1001);
                return;
            }
            default: {
                MainActivity mainActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                Toast.makeText(mainActivity4, "Sorry, but without usage access this app won't show anything", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    public MainDialogClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
}
