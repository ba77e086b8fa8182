/*
 * Export step that receives the logs list from the click listener's one-shot observer. For a
 * non-empty list it names a file after the current minute, creates an export folder under the
 * public Documents directory if it is missing, and shows an indeterminate progress dialog. It then
 * starts CsvExportThread to write the file. An empty list does nothing: no file, no dialog.
 */
package accesslogs;

import android.app.ProgressDialog;
import android.os.Environment;

import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity;

import entity.AccessLog;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ExportCsvAction extends Lambda implements Function1 {
    public final AccessLogsActivity activity;

    public ExportCsvAction(AccessLogsActivity accessLogsActivity) {
        super(1);
        this.activity = accessLogsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List<AccessLog> list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "accessLogsList");
        if (!list.isEmpty()) {
            // The stamp has twelve digits (year, month, day, 24-hour hour and minute), so two
            // exports in the same minute get the same file name.
            String format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(new Date());
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyyMM…Default()).format(Date())");
            String fileName = "PrivacyGuardProLog_" + format + ".csv";
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            File file = new File(externalStoragePublicDirectory, "PrivacyGuardPro Export");
            if (!file.exists()) {
                file.mkdirs();
            }
            File exportFile = new File(file, fileName);
            // The dialog is placed in an ObjectRef so the worker thread can reach it and dismiss
            // it when writing ends.
            ObjectRef progressDialog = new ObjectRef();
            progressDialog.element = ProgressDialog.show(this.activity, "Generating CSV", "Please wait...", true);
            new CsvExportThread(exportFile, list, progressDialog, this.activity).start();
        }
        return kotlin.Unit.INSTANCE;
    }
}
