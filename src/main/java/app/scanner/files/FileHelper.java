/*
 * Opens saved results and does small file chores: copying with a fallback, whole-file and asset
 * reads, extension parsing, and resetting a directory or file. openResult takes a result path and
 * its folder name, picks a result screen by folder-name prefix or by which feature folder holds
 * the path, and puts what that screen needs into shared state (UseTypeStore type and label,
 * Constants.lastFileName) or intent extras before starting it. The branches are tested in order
 * and the first match wins, so the order of the else-if chain decides which screen a path opens.
 */
package app.scanner.files;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.store.Constants;
import app.store.UseTypeStore;
import app.util.FileDeleter;
import app.util.FileStore;

import com.lormeria.scanner.App;
import com.lormeria.scanner.ui.activity.AgeResultActivity;
import com.lormeria.scanner.ui.activity.AnyThingActivity;
import com.lormeria.scanner.ui.activity.CalcAreaResultActivity;
import com.lormeria.scanner.ui.activity.CardCopyResultActivity;
import com.lormeria.scanner.ui.activity.HeartRateResultActivity;
import com.lormeria.scanner.ui.activity.MapGpsResultActivity;
import com.lormeria.scanner.ui.activity.MapResultActivity;
import com.lormeria.scanner.ui.activity.PdfImgResultActivity;
import com.lormeria.scanner.ui.activity.PicTranslateResultActivity;
import com.lormeria.scanner.ui.activity.ResultActivity;
import com.lormeria.scanner.ui.activity.ScanAreaResultActivity;
import com.lormeria.scanner.ui.activity.ScanHeightResultActivity;
import com.lormeria.scanner.ui.activity.ScannerCountResultActivity;
import com.lormeria.scanner.ui.activity.TranslateActivity;
import com.garvemex.arruler.detail.RoomResultActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileHelper {
    /**
     * Returns false only when both the commons-io copy and the manual stream copy throw; any
     * Throwable from the first attempt, not just IOException, triggers the fallback, and nothing
     * removes a partly written target.
     */
    public static boolean copyFileSafe(File srcFile, File newFile) {
        try {
            FileUtils.copyFile(srcFile, newFile);
        } catch (Throwable e) {
            try {
                copyStreams(srcFile, newFile);
            } catch (Throwable e1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies in 2048-byte chunks and rethrows any failure so copyFileSafe can report false; the
     * finally block closes the input first, and if that close throws, the output is left open.
     */
    private static void copyStreams(File srcFile, File newFile) throws Throwable {
        FileInputStream inputStream = null;
        FileOutputStream fs = null;
        try {
            inputStream = new FileInputStream(srcFile);
            fs = new FileOutputStream(newFile);
            byte[] buffer = new byte[2048];
            int byteread = 0;
            // FileInputStream.read returns -1 at end of file, which ends the loop.
            while ((byteread = inputStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**
     * Sizes the array from File.length() and fills it in place; returns null for files longer than
     * Integer.MAX_VALUE bytes or on any Throwable, such as a missing file failing to open.
     */
    public static byte[] readBytes(String path) {
        try {
            final File file = new File(path);
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                return null;
            }
            final FileInputStream in = new FileInputStream(file);
            try {
                final byte[] bytes = new byte[(int) length];
                int offset = 0;
                int numRead = 0;
                // A single read may return fewer bytes than asked, so offset advances until the
                // array is full or read returns -1.
                while (offset < bytes.length && (numRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
                    offset += numRead;
                }
                return bytes;
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Takes everything after the last dot: "a/b.tar.gz" gives "gz"; with no dot, lastIndexOf gives
     * -1 and substring(0) returns the whole path.
     */
    public static String getExtension(String path) {
        int index = path.lastIndexOf(".");
        String extension = path.substring(index + 1);
        return extension;
    }

    /**
     * Reads an asset through the app-wide context and joins its lines with no separator, since
     * readLine drops line breaks: "a\nb" becomes "ab"; any failure is printed and returns "".
     */
    public static String readAsset(String path) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        StringBuilder result = new StringBuilder();
        try {
            inputReader = new InputStreamReader(App.context.getAssets().open(path));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            // Close calls sit on the success path only; the catch block closes quietly in their
            // place.
            inputReader.close();
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(bufReader);
            IOUtils.closeQuietly(inputReader);
            return "";
        }
        return result.toString();
    }

    /** Ends with an empty folder at dir: whatever was there (file or folder) is deleted first. */
    public static void resetDir(File dir) {
        FileUtils.deleteQuietly(dir);
        dir.mkdirs();
    }

    /**
     * Leaves an empty file at the path; an IOException from createNewFile, such as a missing
     * parent directory, is only printed, so callers get no signal.
     */
    public static void recreateFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without action for a null activity or an empty path or folder name, and starts
     * nothing when no branch matches.
     */
    public static void openResult(Activity activity, String resultPath, String resultFolderName) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(resultPath) || TextUtils.isEmpty(resultFolderName)) {
            return;
        }
        // Checked before any folder rule, so paths under the app files folder (the entries
        // HistoryLoader.loadFiles lists) always go to FileDeleter.openFile and never to a feature
        // screen.
        if (resultPath.startsWith(FileStore.getAppFilesFolder().getAbsolutePath())) {
            FileDeleter.openFile(resultPath);
            return;
        }
        if (resultFolderName.startsWith("cardCopy")) {
            // lastFileName is the grandparent directory name: for a path <record>/result/x it is
            // <record>, the record folder HistoryLoader.loadResults lists, since its resultPath is
            // a file inside that folder's result subfolder.
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            Intent intent = new Intent(App.context, CardCopyResultActivity.class);
            intent.putExtra("fromResult", true);
            activity.startActivity(intent);
        } else if (resultFolderName.startsWith("anyThing")) {
            // A failed read of the label file is ignored, so the screen still opens with whatever
            // label UseTypeStore already held.
            UseTypeStore.setCurrentType(18);
            try {
                UseTypeStore.setCurrentLabel(FileUtils.readFileToString(new File(resultPath)));
            } catch (IOException e) {
            }
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            Intent intent = new Intent(App.context, AnyThingActivity.class);
            intent.putExtra("fromResult", true);
            activity.startActivity(intent);

        } else if (resultPath.startsWith(FileStore.getScanAgeFolder().getAbsolutePath())) {
            Intent intent = new Intent(App.context, AgeResultActivity.class);
            intent.putExtra("path", resultPath);
            activity.startActivity(intent);
        } else if (resultPath.startsWith(FileStore.getHeartRateFolder().getAbsolutePath())) {
            Intent intent = new Intent(App.context, HeartRateResultActivity.class);
            intent.putExtra("path", resultPath);
            intent.putExtra("fromResult", true);
            activity.startActivity(intent);
        } else if (resultPath.startsWith(FileStore.getArRoomFolder().getAbsolutePath())) {
            Intent intent = new Intent(App.context, RoomResultActivity.class);
            intent.putExtra("path", resultPath);
            intent.putExtra("fromResult", true);
            activity.startActivity(intent);
        } else if (resultPath.startsWith(FileStore.getMapGpsFolder().getAbsolutePath())) {
            // The route lines come from a text file in the map GPS folder named by FileNameCodec
            // from the image path; if it can't be read, the "pathLength" list is passed empty.
            File txtFile = new File(FileStore.getMapGpsFolder(), FileNameCodec.Companion.getFileName(resultPath));
            ArrayList<String> listSave = new ArrayList<>();
            try {
                List<String> list = FileUtils.readLines(txtFile, StandardCharsets.UTF_8);
                listSave.addAll(list);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(App.context, MapGpsResultActivity.class);
            intent.putExtra("path", resultPath);
            intent.putExtra("fromResult", true);
            intent.putStringArrayListExtra("pathLength", listSave);
            activity.startActivity(intent);
        } else if (resultPath.startsWith(FileStore.getMapFolder().getAbsolutePath())) {
            Intent intent = new Intent(App.context, MapResultActivity.class);
            intent.putExtra("path", resultPath);
            intent.putExtra("fromResult", true);
            activity.startActivity(intent);


        } else if (resultFolderName.startsWith("scannerArea")) {
            UseTypeStore.setCurrentType(11);
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            String full = FileNameCodec.Companion.getFileName(resultPath);
            // The name must split on "_" into at least three parts, index 1 being the result and
            // index 2 the date: "x_12.5_y" gives result "12.5" and date "y"; fewer parts throw
            // here, uncaught.
            String[] split = full.split("_");
            String result = split[1];
            String date = split[2];
            Intent intent = new Intent(App.context, ScanAreaResultActivity.class);
            intent.putExtra("imgPath", resultPath);
            intent.putExtra("result", result);
            intent.putExtra("date", date);
            activity.startActivity(intent);
        } else if (resultFolderName.startsWith("scannerHeight")) {
            UseTypeStore.setCurrentType(10);
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            String full = FileNameCodec.Companion.getFileName(resultPath);
            String[] split = full.split("_");
            String result = split[1];
            String date = split[2];
            Intent intent = new Intent(App.context, ScanHeightResultActivity.class);
            intent.putExtra("imgPath", resultPath);
            intent.putExtra("result", result);
            intent.putExtra("date", date);
            activity.startActivity(intent);
        } else if (resultFolderName.startsWith("calcResult")) {
            UseTypeStore.setCurrentType(7);
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            // The origin image is the first file FileStore.listHandleFilterFiles() returns, not
            // one derived from resultPath.
            String originPath = FileStore.listHandleFilterFiles()[0].getAbsolutePath();
            String full = FileNameCodec.Companion.getFileName(resultPath);
            String[] split = full.split("_");
            String area = split[1];
            String unit = split[2];
            Intent intent = new Intent(App.context, CalcAreaResultActivity.class);
            intent.putExtra("originPath", originPath);
            intent.putExtra("resultPath", resultPath);
            intent.putExtra("area", area);
            intent.putExtra("unit", unit);
            activity.startActivity(intent);
        } else if (resultFolderName.startsWith("scannerCount")) {
            UseTypeStore.setCurrentType(5);
            String api = "";
            try {
                String fullName = FileNameCodec.Companion.getFileName(resultPath);
                // api is the text between the first and second "@" of the name; with no "@", the
                // index throws, the catch swallows it, and api stays "".
                String[] split0 = fullName.split("@");
                api = split0[1];
            } catch (Throwable e) {

            }
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            Intent intent = new Intent(App.context, ScannerCountResultActivity.class);
            intent.putExtra("filePath", resultPath);
            intent.putExtra("api", api);
            activity.startActivity(intent);

        } else if (resultFolderName.startsWith("translate")) {
            // The label is read first, so if reading fails, the lastFileName, type and screen
            // steps after it are all skipped.
            try {
                UseTypeStore.setCurrentLabel(FileUtils.readFileToString(new File(resultPath)));
                Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
                UseTypeStore.setCurrentType(2);
                activity.startActivity(new Intent(App.context, TranslateActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultFolderName.startsWith("picTranslate")) {
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            activity.startActivity(new Intent(App.context, PicTranslateResultActivity.class));
        } else if (resultFolderName.startsWith("pdf_result") || resultFolderName.startsWith("pic_2_pdf_result")) { //pdf_result
            if (resultFolderName.startsWith("pic_2_pdf_result")) {//pic_2_pdf_result
                UseTypeStore.setCurrentType(4);
            } else if (resultFolderName.startsWith("pdf_result")) {
                UseTypeStore.setCurrentType(1);
            }
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            activity.startActivity(new Intent(App.context, PdfImgResultActivity.class));
        } else if (resultPath.endsWith(".txt")) {
            Constants.lastFileName = new File(resultPath).getParentFile().getParentFile().getName();
            try {
                List<String> list = FileUtils.readLines(new File(resultPath));
                int startIndex = 0;
                String content = "";
                if (!list.isEmpty() && TextUtils.equals(list.get(0), "@@拍图识字@@")) {
                    UseTypeStore.setCurrentType(3);
                    startIndex = 1;
                }
                for (int i = startIndex; i < list.size(); i++) {
                    String text = list.get(i);
                    content = content + text + "\n";
                }
                UseTypeStore.setCurrentLabel(content);
                activity.startActivity(new Intent(App.context, ResultActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

}
