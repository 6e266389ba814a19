/*
 * Maps file suffixes to MIME types and shares a local file with other apps through a send intent
 * that grants them read access. It can also ask the media scanner to index a path. Every call uses
 * the application context from Common, which is why the intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package app.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.common.Common;

import java.io.File;
import java.util.List;

public class FileRemover
{
    public static String getMimeType(String url)
    {
        String type;

        if (url.endsWith(".txt"))
        {
            type = "text/plain";
        }
        else if (url.endsWith(".doc"))
        {
            type = "application/msword";
        }
        else if (url.endsWith(".docx"))
        {
            type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        else if (url.endsWith(".xls"))
        {
            type = "application/vnd.ms-excel";
        }
        else if (url.endsWith(".xlsx"))
        {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        else if (url.endsWith(".ppt"))
        {
            type = "application/vnd.ms-powerpoint";
        }
        else if (url.endsWith(".pptx"))
        {
            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        else if (url.endsWith(".zip"))
        {
            type = "application/zip";
        }
        else if (url.endsWith(".pdf"))
        {
            type = "application/pdf";
        }
        else if (url.endsWith(".jpeg") || url.endsWith(".jpg"))
        {
            type = "image/jpeg";
        }
        else if (url.endsWith(".png"))
        {
            type = "image/png";
        }
        else
        {
            type = "*/*";
        }
        return type;
    }

    /**
     * 转发文件
     */
    public static void shareFile(String path)
    {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(path))
        {
            return;
        }
        Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_SEND);
        Uri photoUri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            photoUri = FileProvider.getUriForFile(Common.context, Common.context.getPackageName() + ".fileProvider", new File(path));

        }
        else
        {
            photoUri = Uri.fromFile(new File(path));
        }
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent.setType(getMimeType(path));

        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        // Read permission is also granted one by one to each app that can handle the send intent,
        // beyond the intent flag.
        List<ResolveInfo> resInfoList = Common.context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resInfo : resInfoList)
        {
            String packageName = resInfo.activityInfo.packageName;
            Common.context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Started from the application context, which is why the new-task flag was set above.
        Common.context.startActivity(shareIntent);
    }

    /** The share button of the conversion result: shares the file. */
    public static void remove(String path)
    {
        shareFile(path);
    }

    /** Lets the media store list a file the app wrote. */
    public static void scanFile(String path)
    {
        // With null MIME types the scanner infers the type itself, and with a null listener no
        // completion is reported.
        MediaScannerConnection.scanFile(Common.context, new String[]{path}, null, null);
    }
}
