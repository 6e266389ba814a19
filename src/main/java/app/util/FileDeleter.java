/*
 * Opens an existing file given its path; an empty or missing path does nothing. PDFs start the
 * app's PdfDisplayActivity with the path as the "filePath" extra. Other files go to any viewer
 * through a FileProvider content Uri, with read access granted. Each start adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a Context that is not an
 * Activity.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.common.Common;

import com.lormeria.scanner.ui.activity.PdfDisplayActivity;

import java.io.File;

/**
 * Opens a result file in a viewer (PDFs in PdfDisplayActivity); the conversion result's "open"
 * button calls it as delete.
 */
public class FileDeleter {

    public static void openFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // PDFs open in the app's own viewer.
        if (path.toLowerCase().endsWith(".pdf")) {
            Intent pdf = new Intent(Common.context, PdfDisplayActivity.class);
            pdf.putExtra("filePath", path);
            pdf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Common.context.startActivity(pdf);
            return;
        }
        // getUriForFile throws IllegalArgumentException when this authority or the file's folder
        // is not configured for the provider, and this call sits outside the try below.
        Uri uri = FileProvider.getUriForFile(Common.context, Common.context.getPackageName() + ".fileProvider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, FileRemover.getMimeType(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // With no app able to view this MIME type, the start throws and only a toast is shown.
            Common.context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("没有可打开此文件的应用");
        }
    }

    public static void delete(String path) {
        openFile(path);
    }
}
