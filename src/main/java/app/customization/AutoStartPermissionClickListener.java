/*
 * Click handler for a dialog button that tries to open a device maker's own auto-start management
 * screen. onClick reads Build.MANUFACTURER and sets an explicit settings component for one of four
 * maker names. It then asks the PackageManager whether that intent resolves and starts it only if
 * it does. Last, it dismisses the dialog given at construction. Any exception on the way is logged
 * under the tag UTILS and does not stop the dismissal.
 */
package app.customization;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.device.DeviceUtils;

import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class  AutoStartPermissionClickListener implements View.OnClickListener {
    public final HomeActivity this$0;
    public final Context $context;
    /**
     * Dialog that hosts the button; onClick dismisses it after every click, whether or not a
     * settings screen opened.
     */
    public final AlertDialog $dialog;


    public AutoStartPermissionClickListener(HomeActivity homeActivity, Context context, AlertDialog dialog) {
        super();
        this.this$0 = homeActivity;
        this.$context = context;
        this.$dialog = dialog;
    }

    // Opens the manufacturer's auto-start settings screen if the device has one, then closes the dialog.
    @Override
    public final void onClick( View view) {
        HomeActivity homeActivity = this.this$0;
        Context context = this.$context;
        AlertDialog dialog = this.$dialog;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");

        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            ComponentName componentName;

            // The branches are tried in order, and the first maker name that
            // DeviceUtils.isManufacturer matches sets the component. With no match the intent is
            // queried as built, with no component or action, and the size check below decides
            // whether anything starts.
            if (DeviceUtils.isManufacturer("xiaomi", manufacturer)) {
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                intent.setComponent(componentName);
            } else if (DeviceUtils.isManufacturer("oppo", manufacturer)) {
                componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                intent.setComponent(componentName);
            } else if (DeviceUtils.isManufacturer("vivo", manufacturer)) {
                componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                intent.setComponent(componentName);
            } else if (DeviceUtils.isManufacturer("Honor", manufacturer)) {
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                intent.setComponent(componentName);
            }
            // The screen is started only when the component resolves on this device.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.q\u2026EFAULT_ONLY\n            )");

            // An empty list means the component is absent on this device, so startActivity is
            // skipped instead of throwing ActivityNotFoundException.
            if (activities.size() > 0) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures from the query or from the start are logged with their message only; the
            // stack trace is not kept.
            Log.i("UTILS", new StringBuilder("openAutoStartAccordingToManufacturer: ").append(e.getMessage()).toString());
        }
        // This sits outside the try, so the dialog closes alike on success, on no match and after
        // an exception.
        dialog.dismiss();
    }
}
