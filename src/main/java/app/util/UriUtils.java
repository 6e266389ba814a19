/*
 * Turns a Uri into a File the app can read directly. File Uris and Uris with no scheme map
 * straight to their path. Any other Uri is queried for its display name, then streamed into
 * FileStore's temp folder, and the copy is returned. A null Uri, a null stream or any failure
 * while copying gives null.
 */
package app.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file for a Uri: the file itself for file:// Uris, else a copy of the content (under its display
 * name) in the temp folder.
 */
public class UriUtils {

    public static File toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = Common.context.getContentResolver();
        String name = "file_" + System.currentTimeMillis();
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                // getName keeps only the last path segment, so the copy always lands directly in
                // the temp folder. An existing file there with the same name is overwritten.
                String display = new File(c.getString(0)).getName();
                if (!display.isEmpty() && !display.equals(".") && !display.equals("..")) {
                    name = display;
                }
            }
        } catch (Exception ignored) {
        }
        File out = new File(FileStore.getTempFolder(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return out;
    }
}
