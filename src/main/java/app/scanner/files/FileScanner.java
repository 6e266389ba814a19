/*
 * Collects documents of one chosen kind (pdf, word, spreadsheet, slides or drawing extensions)
 * from device storage and hands them to a callback sorted newest first. scan() resets the shared
 * result list and the scan type. Below API 30 it walks a few fixed app-download folders on
 * external storage; from API 30 on it walks the public Download folder and then queries the
 * MediaStore files table. Folder walks pass each regular file through considerFile, which matches
 * the extension and drops duplicates by time, name and size. MediaStore rows are matched by name
 * ending and dropped when their path is already listed. Both scanType and the list are instance
 * fields reused by every call, so overlapping scans on one instance would mix their results.
 */
package app.scanner.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lormeria.scanner.App;

import app.util.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileScanner
{
    /**
     * Scan type keys passed to scan(); each one selects the extensions that considerFile and
     * scanMediaStore accept.
     */
    public static final String PDF_TYPE = "scan_type_pdf";
    public static final String DOC_TYPE = "scan_type_doc";
    public static final String XLS_TYPE = "scan_type_xls";
    public static final String PPT_TYPE = "scan_type_ppt";
    public static final String CAD_TYPE = "scan_type_cad";


    /**
     * Set at the start of each scan and read by both matchers; it stays null until the first scan.
     */
    private String scanType;
    /**
     * Filled by the folder walks and the MediaStore query. The same list object is handed to the
     * callback, so a later scan() clears the list a caller received.
     */
    private final List<ScannedFile> scannedFiles = new ArrayList<>();

    /**
     * Builds a ScannedFile from the file's name, last-modified time in milliseconds, absolute path
     * and length. It inserts that entry when the extension matches the current type, ignoring
     * case. Example: with DOC_TYPE, 'Report.DOCX' yields 'DOCX', which equalsIgnoreCase 'docx', so
     * it is kept.
     */
    private void considerFile(File file)
    {
        String displayName = file.getName();
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name
        // is used. A trailing dot gives an empty string, which the isEmpty check below rejects.
        String minType = displayName.substring(displayName.lastIndexOf(".") + 1);
        long modified_Time = file.lastModified();
        ScannedFile fileItem = new ScannedFile(modified_Time, displayName, file.getAbsolutePath(), file.length());

        // Slots a type does not use stay empty, and since minType must be non-empty they can never
        // match.
        String keyword1 = "";
        String keyword2 = "";
        String keyword3 = "";
        if (TextUtils.equals(scanType, PDF_TYPE))
        {
            keyword1 = "pdf";
        }
        else if (TextUtils.equals(scanType, DOC_TYPE))
        {
            keyword1 = "doc";
            keyword2 = "docx";
        }
        else if (TextUtils.equals(scanType, XLS_TYPE))
        {
            keyword1 = "xls";
            keyword2 = "xlsx";
        }
        else if (TextUtils.equals(scanType, PPT_TYPE))
        {
            keyword1 = "ppt";
            keyword2 = "pptx";
        }
        else if (TextUtils.equals(scanType, CAD_TYPE))
        {
            keyword1 = "dwg";
            keyword2 = "dxf";
            keyword3 = "caj";
        }

        if (!minType.isEmpty() && (minType.equalsIgnoreCase(keyword1) || minType.equalsIgnoreCase(keyword2)|| minType.equalsIgnoreCase(keyword3)))
        {
            // A file counts as already listed when modified time, name and size all match. The
            // same file reached through two folders is therefore kept once; the path is not
            // compared.
            boolean hasAdded = false;
            for (ScannedFile file1 : scannedFiles)
            {
                boolean isEqual = file1.modifiedTime == fileItem.modifiedTime && file1.name.equals(fileItem.name) && file1.size == fileItem.size;
                if (isEqual)
                {
                    hasAdded = true;
                }
            }
            if (!hasAdded)
            {
                // Inserted at the front, but the final sort in scan() decides the order anyway.
                scannedFiles.add(0, fileItem);
            }

        }
    }

    /**
     * Returns early for a null or missing folder, and when listFiles returns null (not a
     * directory, or an I/O error). Otherwise each direct child goes to scanRecursive.
     */
    private void scanFolder(File folder)
    {
        if (folder == null || !folder.exists())
        {
            return;
        }

        File[] files = folder.listFiles();
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            scanRecursive(file);
        }

    }

    /**
     * Queries every row of the external MediaStore files table, with no filter or sort order. For
     * each row it takes the display name from the text after the last separator of the _data path.
     * A row is appended when the name ends with one of the type's extensions (case-sensitive) and
     * no listed entry has the same path. Any exception, such as a missing column, is printed and
     * ends the query; rows already added are kept.
     */
    private void scanMediaStore(Context context)
    {
        Cursor cursor = null;
        String keyword1 = "";
        String keyword2 = "";
        String keyword3 = "";
        try
        {
            Uri uri = MediaStore.Files.getContentUri("external");
            ContentResolver resolver = context.getContentResolver();
            String selection = null;
            String[] selectionArgs = null;
            cursor = resolver.query(uri, null, selection, selectionArgs, null);
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, and
            // the catch below then ends this source with no rows.
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int minTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
            int pathColumn = cursor.getColumnIndexOrThrow("_data");
            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
            int modifiedColumns = cursor.getColumnIndexOrThrow("date_modified");
            while (cursor.moveToNext())
            {

                String path = cursor.getString(pathColumn);
                String minType = cursor.getString(minTypeColumn);
                // Paths without a dot or without a separator are skipped, so the substring below
                // always has a valid start.
                int lastPoint = path.lastIndexOf(".");
                if (lastPoint == -1)
                {
                    continue;
                }
                int separatorIndex = path.lastIndexOf(File.separator);
                if (separatorIndex == -1)
                {
                    continue;
                }
                String displayName = path.substring(separatorIndex + 1, path.length());
                long size = cursor.getLong(sizeColumn);
                // date_modified is in seconds. Multiplying by 1000 puts it on the millisecond
                // scale of File.lastModified, so the final sort compares both sources alike.
                // Example: a stored 1200 becomes 1200000.
                long modified_date = cursor.getLong(modifiedColumns) * 1000;

                if (TextUtils.equals(scanType, PDF_TYPE))
                {
                    keyword1 = "pdf";
                    keyword2 = "pdf";
                }
                else if (TextUtils.equals(scanType, DOC_TYPE))
                {
                    keyword1 = "doc";
                    keyword2 = "docx";
                }
                else if (TextUtils.equals(scanType, XLS_TYPE))
                {
                    keyword1 = "xls";
                    keyword2 = "xlsx";
                }
                else if (TextUtils.equals(scanType, PPT_TYPE))
                {
                    keyword1 = "ppt";
                    keyword2 = "pptx";
                }
                else if (TextUtils.equals(scanType, CAD_TYPE))
                {
                    keyword1 = "dwg";
                    keyword2 = "dxf";
                    keyword3 = "caj";
                }
                // keyword3 is tested only when set, because endsWith("") is always true.
                // Duplicates are found by path here, unlike in considerFile, so a Download file
                // already found by the folder walk is not added twice.
                if ((displayName.endsWith(keyword1) || displayName.endsWith(keyword2) || (!keyword3.isEmpty() && displayName.endsWith(keyword3))) && !containsPath(path))
                {
                    AppLogger.log("qglog path=" + path + " minType=" + minType + " displayName=" + displayName + " size=" + size + " modified_date=" + modified_date);
                    ScannedFile fileItem = new ScannedFile(modified_date, displayName, path, size);
                    scannedFiles.add(fileItem);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closed in finally, so the cursor is released even when the loop ends with an
            // exception.
            if (cursor != null)
            {
                cursor.close();
            }
        }

    }

    /**
     * Linear search by exact path string, so each MediaStore row costs one pass over every entry
     * found so far.
     */
    private boolean containsPath(String path)
    {
        for (ScannedFile file1 : scannedFiles)
        {
            if (file1.path.equals(path))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first walk: directories are descended into and every other entry goes to considerFile.
     * A directory whose listing fails is skipped silently.
     */
    private void scanRecursive(File file)
    {
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files == null)
            {
                return;
            }
            for (File childFile : files)
            {
                if (childFile.isDirectory())
                {
                    scanRecursive(childFile);
                }
                else
                {
                    considerFile(childFile);
                }
            }
        }
        else
        {
            considerFile(file);
        }

    }

    /**
     * Looks only one level down. Of the root's direct subdirectories, only those named Download
     * (in any case) are walked, and everything else under the root is ignored.
     */
    private void scanWeChatFolder(File file)
    {
        AppLogger.logWithTag("scanlog", "enter scanWxFolder root.path=" + file.getAbsolutePath());
        File[] files1 = file.listFiles();
        if (files1 != null)
        {
            for (int j = 0; j < files1.length; j++)
            {
                File file1 = files1[j];
                if (file1.isDirectory())
                {
                    if (file1.getName().equalsIgnoreCase("Download"))
                    {
                        scanFolder(file1);
                    }
                }
            }
        }
        else
        {
            AppLogger.logWithTag("scanlog", "listFiles is null");
        }
    }

    /**
     * Sorts in place, newest first. Comparing the longs explicitly, rather than returning their
     * difference, avoids truncating a long difference to int. Example: times 5000 and 9000 put
     * 9000 first.
     */
    private void sortByModifiedTime(List<ScannedFile> fileItems)
    {
        Collections.sort(fileItems, (o1, o2) ->
        {
            if (o2.modifiedTime == o1.modifiedTime)
            {
                return 0;
            }
            if (o2.modifiedTime > o1.modifiedTime)
            {
                return 1;
            }
            else
            {
                return -1;
            }
        });
    }

    //开始查找文件
    public void scan(String type, ScanCallback scanCallback)
    {
        // Clearing first makes each call start from an empty list.
        scannedFiles.clear();
        scanType = type;
        // Below API 30 the fixed app folders are read directly; otherwise only the public Download
        // folder is walked and the rest comes from MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)//android 11
        {
            scanFolder(new File(Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv"));//qq
            scanFolder(new File(Environment.getExternalStorageDirectory() + "/android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));//qq
            scanWeChatFolder(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg"));//wechat
            scanWeChatFolder(new File(Environment.getExternalStorageDirectory() + "/android/data/com.tencent.mm/MicroMsg"));
        }
        else
        {
            scanFolder(new File(Environment.getExternalStorageDirectory() + "/Download"));
            // Runs after the Download walk so that containsPath can skip MediaStore rows for files
            // already found there.
            scanMediaStore(App.context);
        }

        // Sorting happens once, after all sources, so the insertion order used above does not
        // affect the result.
        sortByModifiedTime(scannedFiles);

        for (ScannedFile fileItem : scannedFiles)
        {
            System.out.println("qglog fileItem " + fileItem);
        }
        // The callback runs synchronously on the thread that called scan(), with the shared list.
        scanCallback.onScanFinished(scannedFiles);
    }

    /**
     * Plain mutable record of one match; modifiedTime is in milliseconds for both sources.
     */
    public static class ScannedFile
    {
        public long modifiedTime;
        public String name;
        public String path;
        public long size;

        public ScannedFile(long modified_date, String displayName, String path, long size)
        {
            this.modifiedTime = modified_date;
            this.name = displayName;
            this.path = path;
            this.size = size;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "name=" + name + " modifyTime = " + modifiedTime + " size=" + size + " path=" + path;
        }
    }

    public interface ScanCallback
    {
        void onScanFinished(List<ScannedFile> scannedFiles);
    }
}
