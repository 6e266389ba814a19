/*
 * Copies received files from a folder inside another app's external data area into this app's own
 * folder. The folder is reached through a fixed Storage Access Framework tree URI. Reading that
 * tree needs a persisted read grant. openQqFolderPicker asks the user for it, persistUriPermission
 * keeps it from the picker result, and hasQqAccess checks for it.
 */
package app.scanner.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import app.util.FileStore;
import app.util.Util;

import com.lormeria.scanner.App;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class QqFileImporter {
    private static final String treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq";
    /**
     * Static, so each copyQqFiles call replaces the callback of any earlier call.
     */
    private static FileCopyCallback copyCallback;

    public static void copyQqFiles(Context context, FileCopyCallback callback) {
        copyCallback = callback;
        DocumentFile tree = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        DocumentFile nextTree;
        // If either subfolder is missing, the method returns without calling the callback, so the
        // caller gets no signal.
        if ((nextTree = Util.getNextFolder(tree, "tencent")) == null) return;
        if ((nextTree = Util.getNextFolder(nextTree, "QQfile_recv")) == null) return;


        // Only entries directly in this folder are handled; subfolders are not walked.
        for (DocumentFile file : nextTree.listFiles()) {
            try {
                if (file.isFile()) {
                    File dstPath = new File(FileStore.getQqFilesFolder(), file.getName());
                    // A file with the same name already present is not copied again. It is still
                    // reported to the callback, so the callback fires for both new and earlier
                    // copies.
                    if (!dstPath.exists()) {
                        InputStream is = App.context.getContentResolver().openInputStream(file.getUri());
                        try {
                            FileUtils.copyInputStreamToFile(is, dstPath);
                        } catch (Throwable t) {
                            // Removes a partial copy so that a later run does not skip the file as
                            // already present.
                            dstPath.delete();
                            throw t;
                        }
                    }
                    copyCallback.onFileCopied(file.lastModified(), dstPath);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean hasQqAccess(Context context) {
        // Before Android 11 this returns true, and also when ImageUtils.isQqInstalled returns
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            return true;
        if (!ImageUtils.isQqInstalled())
            return true;

        List<UriPermission> perms = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission perm : perms) {
            // Needs exact string equality with treeUri, so a grant on any other tree string does
            // not count.
            if (perm.isReadPermission() && perm.getUri().toString().equals(treeUri))
                return true;
        }
        return false;
    }

    public static void persistUriPermission(Context context, Intent data) {
        if (data == null)
            return;
        Uri folder;
        if ((folder = data.getData()) == null)
            return;
        // Keeps only the read and write bits from the result flags, since only those can be
        // persisted.
        int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.getContentResolver().takePersistableUriPermission(folder, takeFlags);
    }

    public static void openQqFolderPicker(Activity context, int requestCode) {
        DocumentFile mmFolder = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        Intent i;
        (i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)).setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The picker only starts at this folder. If the user grants another tree,
        // persistUriPermission still persists it, but hasQqAccess will not count it.
        i.putExtra(DocumentsContract.EXTRA_INITIAL_URI, mmFolder.getUri());
        context.startActivityForResult(i, requestCode);
    }

    public interface FileCopyCallback {
        void onFileCopied(long lastModified, File newPath);
    }
}
