/*
 * Background thread that writes a list of access logs to a CSV file and then reports the outcome.
 * It writes a five-column header, then one row per log with date, time, indicator name, app name
 * and app id, joined by commas without quoting. On success it dismisses the progress dialog shown
 * by ExportCsvAction and posts a toast with the file's absolute path to the UI thread. On failure
 * it prints the exception and only dismisses the dialog.
 */
package accesslogs;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvetec.chamela.privacy_guard.ui_data.logs.AccessLogsActivity;

import entity.AccessLog;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

import util.ImageTintKt;

public final class CsvExportThread extends Thread {
    public final File file;
    public final List<AccessLog> accessLogs;
    /**
     * Holds the dialog that was created on the UI thread, shared with the caller by reference so
     * this thread can dismiss it.
     */
    public final ObjectRef<ProgressDialog> progressDialog;
    public final AccessLogsActivity activity;

    public CsvExportThread(File file, List<AccessLog> accessLogs, ObjectRef<ProgressDialog> progressDialog, AccessLogsActivity activity) {
        this.file = file;
        this.accessLogs = accessLogs;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // FileWriter replaces any existing file with the same name; the writer is closed on every path.
        try (Writer writer = new FileWriter(this.file)) {
            writer.append("Date");
            writer.append(',');
            writer.append("Time");
            writer.append(',');
            writer.append("Indicator");
            writer.append(',');
            writer.append("App_Name");
            writer.append(',');
            writer.append("App_Id");
            writer.append('\n');
            for (AccessLog update : this.accessLogs) {
                // Ordinal 0 maps to Camera, 1 to Microphone, and any other ordinal falls to
                // Location; for example, ordinal 2 writes Location.
                int ordinal = update.indicator.ordinal();
                String str;
                if (ordinal == 0) {
                    str = "Camera";
                } else if (ordinal != 1) {
                    str = "Location";
                } else {
                    str = "Microphone";
                }
                writer.append(ImageTintKt.formatDate(update.timestamp).toString());
                writer.append(',');
                writer.append(ImageTintKt.formatTime(update.timestamp));
                writer.append(',');
                writer.append(str);
                writer.append(',');
                writer.append(update.appName.toString());
                writer.append(',');
                writer.append(update.appId.toString());
                writer.append('\n');
            }
        } catch (Exception e) {
            System.out.print(e);
            this.progressDialog.element.dismiss();
            // A failed write is not reported as saved.
            return;
        }
        this.progressDialog.element.dismiss();
        // run executes off the main thread, so the toast is posted through runOnUiThread.
        this.activity.runOnUiThread(() -> Toast.makeText(this.activity, "CSV saved to " + this.file.getAbsolutePath(), Toast.LENGTH_LONG).show());
    }
}
