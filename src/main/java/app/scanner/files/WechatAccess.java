/*
 * Reaches the external-storage tree named by wechatTreeUri through the Storage Access Framework
 * and mirrors files from its MicroMsg/download folder into the local wxFiles folder. The expected
 * order is: requestWechatAccess opens the folder picker, persistUriPermission stores the picker's
 * result, hasWechatAccess confirms the stored read grant, and exportWechatDownloads copies and
 * reports files. The last callback passed in is kept in a static field shared across calls.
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

/**
 * Check wxFiles directory, SAF granted, Mirror file, Load file and Execute handler.
 */
public class WechatAccess {

    private static FileCallback listener;

    private static final String wechatTreeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mm";

    public interface FileCallback {

        void onFileReady(long sortKey, File file);
    }

    public static void exportWechatDownloads(Context ctx, FileCallback callback) {

        // The static listener is replaced on every call, so only the latest callback receives
        // files.
        listener = callback;

        DocumentFile sourceFolder = DocumentFile.fromTreeUri(ctx, Uri.parse(wechatTreeUri));

        DocumentFile microMsgFolder = Util.getNextFolder(sourceFolder, "MicroMsg");

        // Without the grant or either subfolder, the method returns before reporting anything.
        if (null == microMsgFolder) return;

        DocumentFile sourceImageFolder = Util.getNextFolder(microMsgFolder, "download");
        if (null == sourceImageFolder) return;

        DocumentFile[] sourceFiles = sourceImageFolder.listFiles();

        for (DocumentFile df : sourceFiles) {


            // A failure on one entry is swallowed, and the loop moves on to the next entry.
            try {

                if (df.isFile()) {

                    File targetFile = new File(FileStore.getWxFilesFolder(), df.getName());

                    // copy only files not mirrored yet
                    if (!targetFile.exists()) {
                        InputStream fileInputStream = App.context.getContentResolver().openInputStream(df.getUri());

                        try {
                            FileUtils.copyInputStreamToFile(fileInputStream, targetFile);
                        } catch (Throwable copyError) {
                            // remove a partial copy so a later run copies the file again
                            FileUtils.deleteQuietly(targetFile);
                            throw copyError;
                        }
                    }


                    // Files that were already mirrored are reported too, keyed by the source's
                    // last-modified time, so a run reports existing copies as well as new ones.
                    listener.onFileReady(df.lastModified(), targetFile);
                }

            } catch (Throwable t) {

            }

        }

    }

    /**
     * Returns true without checking grants below API level 30 or when the package is not
     * installed. Otherwise only a persisted read grant whose URI string equals wechatTreeUri
     * counts.
     */
    public static boolean hasWechatAccess(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return true;
        }
        if (!ImageUtils.isWeChatInstalled()) {
            return true;
        }
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission p : permissions) {
            if (p.isReadPermission()) {
                if (p.getUri().toString().equals(wechatTreeUri)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void persistUriPermission(Context context, Intent result) {

        if (result == null) {
            return;
        }
        Uri uri = result.getData();
        if (uri == null) return;
        // Only the read and write bits from the result may be passed to
        // takePersistableUriPermission, so all other flags are masked off.
        int flags = result.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.getContentResolver().takePersistableUriPermission(uri, flags);
    }

    public static void requestWechatAccess(Activity activity, int requestCode) {

        DocumentFile docFile = DocumentFile.fromTreeUri(activity, Uri.parse(wechatTreeUri));

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // EXTRA_INITIAL_URI opens the picker at the target tree, so the user can grant that folder
        // directly.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, docFile.getUri());

        activity.startActivityForResult(intent, requestCode);
    }

}
