/*
 * Shares scanner output through ACTION_SEND intents. showShareTypeDialog shows a dialog whose
 * callback logs analytics for the current use type, then writes the content as a pdf, doc, txt or
 * zip in the share folder and hands the path to sendFile. showFileShareDialog sends an existing
 * file directly. sendFile turns the path into a content URI and picks a MIME type from the
 * extension. It may pin the intent to one target package, grants read access to each matching
 * package, and starts the intent from the application context.
 */
package app.scanner.files;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.store.Constants;
import app.store.UseTypeStore;

import app.util.FileStore;
import app.util.MyEvent;
import app.util.PdfUtils;

import net.lingala.zip4j.ZipFile;

import com.lormeria.scanner.App;
import com.lormeria.scanner.ui.dialog.ShareFileDialog;
import com.lormeria.scanner.ui.dialog.ShareTypeDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ShareHelper
{

    // shareType: 100 = doc, 200 = pdf, 300 = txt, 400 = zip; shareFileType: 500 = WeChat, 600 = QQ
    private static void logShareEvent(int shareType, int shareFileType)
    {
        // Use types 1, 2, 3, 4 and 19 each have their own event names; any other type logs
        // nothing. The format value is 1 for pdf, then 2 for zip under type 1, or 2 for doc and 3
        // for txt under types 3, 4 and 19. An unmapped format still sends the format event, with
        // empty params. Type 2 logs only the method event.
        if (UseTypeStore.getCurrentType() == 1)
        {
            Map<String, Object> params = new HashMap<>();
            if (shareType == 200)
            {
                params.put("value", 1);
            }
            else if (shareType == 400)
            {
                params.put("value", 2);
            }
            MyEvent.uploadAppLogEvent("filescan_share_file_format", params);
            MyEvent.uploadAppLogEvent("filescan_share_file_method", shareMethodParams(shareFileType));
        }
        else if (UseTypeStore.getCurrentType() == 2)
        {
            MyEvent.uploadAppLogEvent("pictrans_share_file_method", shareMethodParams(shareFileType));
        }
        else if (UseTypeStore.getCurrentType() == 3)
        {
            Map<String, Object> params = new HashMap<>();
            if (shareType == 200)
            {
                params.put("value", 1);
            }
            else if (shareType == 100)
            {
                params.put("value", 2);
            }
            else if (shareType == 300)
            {
                params.put("value", 3);
            }
            MyEvent.uploadAppLogEvent("fileocr_share_file_format", params);

            MyEvent.uploadAppLogEvent("fileocr_share_file_method", shareMethodParams(shareFileType));

        }
        else if (UseTypeStore.getCurrentType() == 4)
        {
            Map<String, Object> params = new HashMap<>();
            if (shareType == 200)
            {
                params.put("value", 1);
            }
            else if (shareType == 100)
            {
                params.put("value", 2);
            }
            else if (shareType == 300)
            {
                params.put("value", 3);
            }
            MyEvent.uploadAppLogEvent("pic_pdf_share_file_format", params);
            MyEvent.uploadAppLogEvent("pic_pdf_share_file_method", shareMethodParams(shareFileType));

        }
        else if (UseTypeStore.getCurrentType() == 19)
        {
            Map<String, Object> params = new HashMap<>();
            if (shareType == 200)
            {
                params.put("value", 1);
            }
            else if (shareType == 100)
            {
                params.put("value", 2);
            }
            else if (shareType == 300)
            {
                params.put("value", 3);
            }
            MyEvent.uploadAppLogEvent("cardscan_share_file_format", params);
            MyEvent.uploadAppLogEvent("cardscan_share_file_method", shareMethodParams(shareFileType));

        }
    }

    public static String getMimeType(String filePath)
    {
        if (filePath.endsWith(".txt"))
        {
            return "text/plain";
        }
        else if (filePath.endsWith(".doc"))
        {
            return "application/msword";
        }
        else if (filePath.endsWith(".docx"))
        {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        else if (filePath.endsWith(".xls"))
        {
            return "application/vnd.ms-excel";
        }
        else if (filePath.endsWith(".xlsx"))
        {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        else if (filePath.endsWith(".ppt"))
        {
            return "application/vnd.ms-powerpoint";
        }
        else if (filePath.endsWith(".pptx"))
        {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        else if (filePath.endsWith(".zip"))
        {
            return "application/zip";
        }
        else if (filePath.endsWith(".pdf"))
        {
            return "application/pdf";
        }
        else if (filePath.endsWith(".jpeg") || filePath.endsWith(".jpg"))
        {
            return "image/jpeg";
        }
        else if (filePath.endsWith(".png"))
        {
            return "image/png";
        }
        return "*/*";
    }

    /**
     * Maps the target code to an event value: 500 gives 1, 600 gives 2, and any other code gives
     * 3.
     */
    private static Map<String, Object> shareMethodParams(int shareFileType)
    {
        Map<String, Object> params = new HashMap<>();
        if (shareFileType == 500)
        {
            params.put("value", 1);
        }
        else if (shareFileType == 600)
        {
            params.put("value", 2);
        }
        else
        {
            params.put("value", 3);
        }
        return params;
    }

    /**
     * Passes deleteAfterShare and write2TxtEnable as false and uses Constants.lastFileName as the
     * suggested name.
     */
    public static void showShareDialog(AppCompatActivity activity, String defaultTxt, String title, List<Integer> shareTypes)
    {
        showShareTypeDialog(activity, false, defaultTxt, title, shareTypes, false, Constants.lastFileName);
    }

    /**
     * Does nothing for a null activity. The dialog's callback receives the chosen name, format,
     * target, delete flag and selected paths. defaultTxt is the content for doc, txt and text pdf,
     * while filePaths feed image pdf and zip. An unknown format code is logged but produces no
     * file.
     */
    public static void showShareTypeDialog(AppCompatActivity activity, boolean deleteAfterShare, String defaultTxt, String title, List<Integer> shareTypes, boolean write2TxtEnable, String fileName)
    {
        if (activity == null)
        {
            return;
        }
        ShareTypeDialog dialog = new ShareTypeDialog((fileName1, shareType, shareFileType, deleteAfterShare1, filePaths) ->
        {
            logShareEvent(shareType, shareFileType);
            if (shareType == 200)
            {
                shareAsPdf(activity, fileName1, defaultTxt, shareFileType, deleteAfterShare1, filePaths);
            }
            else if (shareType == 100)
            {
                shareAsWord(activity, fileName1, defaultTxt, shareFileType);
            }
            else if (shareType == 300)
            {
                shareAsTxt(activity, fileName1, defaultTxt, shareFileType);
            }
            else if (shareType == 400)
            {
                shareAsZip(filePaths, fileName1, shareFileType);
            }
        }, shareTypes, write2TxtEnable, title, fileName, deleteAfterShare);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Logs the method event only for use type 6, then sends filePath unchanged to the chosen
     * target.
     */
    public static void showFileShareDialog(FragmentActivity activity, String filePath)
    {
        ShareFileDialog shareFileDialog = new ShareFileDialog((fileType) ->
        {
            if (UseTypeStore.getCurrentType() == 6)
            {
                MyEvent.uploadAppLogEvent("excelocr_share_file_method", shareMethodParams(fileType));
            }
            sendFile(filePath, fileType);
        });
        shareFileDialog.show(activity.getSupportFragmentManager(), "");
    }

    public static void sendFile(String filePath, int shareTo)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            uri = FileProvider.getUriForFile(App.context, "com.lormeria.scanner.fileProvider", new File(filePath));
        }
        else
        {
            uri = Uri.fromFile(new File(filePath));
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context, not from an activity.
        int intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setFlags(intentFlags);
        String mimeType = getMimeType(filePath);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // Codes 600 and 500 pin the intent to one package; any other code leaves it open to every
        // app that handles the MIME type. If the pinned package has no matching activity,
        // startActivity throws ActivityNotFoundException.
        if (shareTo == 600)
        {
            intent.setPackage("com.tencent.mobileqq");
        }
        else if (shareTo == 500)
        {
            intent.setPackage("com.tencent.mm");
        }
        // Besides the flag, read permission is granted explicitly to each package that resolves
        // the intent, so each of those receivers can open the URI.
        List<ResolveInfo> info = App.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : info)
        {
            String packName = resolveInfo.activityInfo.packageName;
            App.context.grantUriPermission(packName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        App.context.startActivity(intent);
    }

    public static void sendImage(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return;
        }
        Intent mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.setType("image/*");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            uri = FileProvider.getUriForFile(App.context, "com.lormeria.scanner.fileProvider", new File(filePath));
        }
        else
        {
            uri = Uri.fromFile(new File(filePath));
        }
        int intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        mShareIntent.setFlags(intentFlags);
        mShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        List<ResolveInfo> info = App.context.getPackageManager().queryIntentActivities(mShareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : info)
        {
            String packName = resolveInfo.activityInfo.packageName;
            App.context.grantUriPermission(packName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        App.context.startActivity(mShareIntent);
    }

    private static void shareAsWord(Activity activity, String fileName, String defaultTxt, int shareFileType)
    {
        // defaultTxt is written by DocumentWriter to name.doc in the share folder, and that path
        // is sent.
        File file = new File(FileStore.getShareFolder(), fileName + ".doc");
        DocumentWriter.writeNameDocument(defaultTxt, file.getAbsolutePath());
        sendFile(file.getAbsolutePath(), shareFileType);
    }

    // A single file is shared as is, several files are packed into one zip first
    private static void shareAsZip(List<String> filePaths, String fileName, int shareFileType)
    {
        // A null or empty list sends nothing.
        if (filePaths != null && filePaths.size() != 0)
        {
            int index = 0;
            String sharePath;
            // Example: a single path 'a.jpg' is sent as is, while two paths with the name 'scan'
            // are packed into scan.zip in the share folder.
            if (filePaths.size() == 1)
            {
                sharePath = filePaths.get(0);
            }
            else
            {
                File zipFile = new File(FileStore.getShareFolder(), fileName + ".zip");
                sharePath = zipFile.getAbsolutePath();
                // An earlier zip of the same name is deleted first, because zip4j adds entries to
                // an existing archive rather than replacing it.
                FileUtils.deleteQuietly(zipFile);
                ZipFile zipWriter = new ZipFile(zipFile);
                try
                {
                    // An exception while adding entries stops the loop and nothing is sent.
                    for (; index < filePaths.size(); index++)
                    {
                        File entry = new File(filePaths.get(index));
                        if (entry.isDirectory())
                        {
                            // Files are added at the archive root under their own names; a
                            // directory goes in as a folder with its contents.
                            zipWriter.addFolder(entry);
                        }
                        else
                        {
                            zipWriter.addFile(entry);
                        }
                    }
                }
                catch (Throwable e)
                {
                    return;
                }
            }
            sendFile(sharePath, shareFileType);
        }
    }

    // Without text the pdf is built from the images
    private static void shareAsPdf(Activity activity, String fileName, String defaultTxt, int shareFileType, boolean deleteAfterShare, List<String> filePaths)
    {
        // The pdf path comes from the chosen name. For images, the file is sent only when
        // imagesToPdf reports success, and deleteAfterShare is passed on to it.
        File file = new File(FileStore.getShareFolder(), fileName + ".pdf");
        if (TextUtils.isEmpty(defaultTxt))
        {
            if (PdfUtils.imagesToPdf(filePaths, file.getAbsolutePath(), deleteAfterShare))
            {
                sendFile(file.getAbsolutePath(), shareFileType);
            }
        }
        else
        {
            // With text, filePaths is ignored and the text alone goes into the pdf.
            DocumentWriter.writeTextPdf(defaultTxt, file.getAbsolutePath());
            sendFile(file.getAbsolutePath(), shareFileType);
        }
    }

    private static void shareAsTxt(Activity activity, String fileName, String defaultTxt, int shareFileType)
    {
        // FileUtils.write creates missing parent folders and uses the platform default charset.
        // Any failure in writing or sending is swallowed, so nothing is sent and the caller is not
        // told.
        try
        {
            File file = new File(FileStore.getShareFolder(), fileName + ".txt");
            FileUtils.write(file, defaultTxt);
            sendFile(file.getAbsolutePath(), shareFileType);
        }
        catch (Throwable e)
        {
        }
    }
}
