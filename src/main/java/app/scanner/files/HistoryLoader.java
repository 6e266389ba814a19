/*
 * Builds the history list for a search key by collecting entries from three kinds of storage:
 * record folders under the all-files folder, .jpeg images in each feature folder, and plain
 * entries in the app files folder. Each HistoryItem carries a resultPath that
 * FileHelper.openResult can later route, plus display data such as preview, size and title. A key
 * matches by file or folder name; VIP users also match on the OCR text stored in a record. All
 * sources are merged and then sorted newest first.
 */
package app.scanner.files;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.lormeria.scanner.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.store.UserStore;
import app.util.FileStore;
import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryLoader {

    /**
     * Makes one item per entry of the app files folder, files and directories alike, without
     * looking into them; an empty or null key keeps all, and a missing folder (listFiles returning
     * null) yields an empty list.
     */
    public static List<HistoryItem> loadFiles(String fileNameKey) {
        ArrayList<HistoryItem> list = new ArrayList<>();
        File[] files;
        files = FileStore.getAppFilesFolder().listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                HistoryItem item = new HistoryItem();
                item.name = file.getName();
                item.modified = file.lastModified();
                item.resultPath = file.getAbsolutePath();
                item.sizeText = Formatter.formatFileSize(App.context, file.length());
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    list.add(item);
                }
            }
        }

        return list;
    }


    /**
     * Collects the history entries of all features that match the key, newest first.
     */
    public static List<HistoryItem> loadResults(String fileNameKey) {
        ArrayList<HistoryItem> list = new ArrayList<>();
        File[] files;
        // Each entry is treated as a record folder whose subfolders (result, src, handle,
        // handleFilter, handleSelfOcr) are read below.
        files = FileStore.getAllFilesFolder().listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                boolean needAdd = false;
                boolean needFilter = false;
                String ocrResult = "";
                File[] textResultFiles = null;
                try {
                    // needAdd is true only if result holds at least one file; a missing result
                    // folder makes listFiles return null, and the caught NullPointerException
                    // leaves needAdd false.
                    textResultFiles = new File(f, "result").listFiles();
                    needAdd = textResultFiles.length > 0;
                } catch (Throwable e) {

                }
                // VIP search scans every "content" string in the JSON arrays of the handleSelfOcr
                // files; the title becomes the last matching text, but a matching folder name
                // overrides it because that check runs after. A file that fails to read or parse
                // is printed and skipped.
                if (UserStore.isVip()) {
                    if (!TextUtils.isEmpty(fileNameKey)) {
                        File[] ocrResultFiles = new File(f, "handleSelfOcr").listFiles();
                        boolean exist = false;
                        if (ocrResultFiles != null) {
                            for (int j = 0; j < ocrResultFiles.length; j++) {
                                File ocrRF = ocrResultFiles[j];
                                try {
                                    String content = FileUtils.readFileToString(ocrRF);
                                    JSONArray array = new JSONArray(content);
                                    for (int ii = 0; ii < array.length(); ii++) {
                                        JSONObject item = (JSONObject) array.get(ii);
                                        String text = item.getString("content");
                                        if (text.contains(fileNameKey)) {
                                            exist = true;
                                            ocrResult = text;
                                        }
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (f.getName().contains(fileNameKey)) {
                            ocrResult = f.getName();
                            exist = true;
                        }
                        needFilter = !exist;
                    }
                } else {
                    // Non-VIP search tests only the folder name.
                    if (!TextUtils.isEmpty(fileNameKey)) {
                        if (!f.getName().contains(fileNameKey)) {
                            needFilter = true;
                        }
                    }
                }
                if (!needFilter) {
                    // With no OCR match, including when the key is empty, the title falls back to
                    // the folder name.
                    if (TextUtils.isEmpty(ocrResult)) {
                        ocrResult = f.getName();
                    }
                    if (needAdd) {
                        HistoryItem item = new HistoryItem();
                        File srcFolder = new File(f, "src");
                        File[] srcJpgs = srcFolder.listFiles((dir1, name) -> name.endsWith(".jpeg"));
                        File HandleFolder = new File(f, "handle");
                        File[] HandleFiles = HandleFolder.listFiles();
                        File SelectedFolder = new File(f, "handleFilter");
                        File[] selectedFiles = SelectedFolder.listFiles((dir1, name) -> name.endsWith(".jpeg"));

                        // Preview is the first handleFilter .jpeg, else the first handle file, and
                        // size sums the handle files. A missing src or handle folder throws inside
                        // this block, and the catch retries with the first src .jpeg as preview.
                        boolean success = false;
                        try {
                            item.title = ocrResult;
                            item.imageCount = srcJpgs.length;
                            item.name = f.getName();
                            if (selectedFiles != null && selectedFiles.length > 0) {
                                item.previewPath = selectedFiles[0].getAbsolutePath();
                            } else {
                                item.previewPath = HandleFiles[0].getAbsolutePath();
                            }
                            long size = 0;
                            for (int j = 0; j < HandleFiles.length; j++) {
                                File f1 = HandleFiles[j];
                                size = size + f1.length();
                            }
                            item.sizeText = Formatter.formatFileSize(App.context, size);
                            success = true;
                        } catch (Throwable e) {
                            try {
                                item.previewPath = srcJpgs[0].getAbsolutePath();
                                long size = 0;
                                for (int j = 0; j < HandleFiles.length; j++) {
                                    File f1 = HandleFiles[j];
                                    size = size + f1.length();
                                }
                                item.sizeText = Formatter.formatFileSize(App.context, size);
                                success = true;
                            } catch (Throwable e1) {

                            }
                        }
                        // Successful items point at the first file in result; the order of
                        // listFiles is not guaranteed, so with several result files which one is
                        // used can vary.
                        if (success) {
                            item.modified = f.lastModified();
                            item.resultPath = textResultFiles[0].getAbsolutePath();
                            list.add(item);
                        } else {
                            // Records with no usable images are kept only when their result file
                            // name starts with scannerHeight or scannerArea, as bare items with no
                            // title, preview or size, which openResult can still route by that
                            // prefix.
                            try {
                                String absolutePath = textResultFiles[0].getAbsolutePath();
                                String file = FileNameCodec.Companion.getFileName(absolutePath);
                                if (file.startsWith("scannerHeight") || file.startsWith("scannerArea")) {
                                    item = new HistoryItem();
                                    item.name = f.getName();
                                    item.modified = f.lastModified();
                                    item.resultPath = absolutePath;
                                    list.add(item);
                                }
                            } catch (Throwable e1) {
                            }
                        }

                    }

                }


            }
        }
        // In each feature folder, every .jpeg becomes its own item, serving as both result and
        // preview; the key is tested against the raw file name, while the shown name comes from
        // FileNameCodec.
        files = FileStore.getMapFolder().listFiles((dir, name) -> name.endsWith(".jpeg"));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    // These image paths lie inside the feature folders that openResult checks by
                    // path prefix, which is how they reach the right screen.
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }
        files = FileStore.getMapGpsFolder().listFiles((dir, name) -> name.endsWith(".jpeg"));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }

        files = FileStore.getArRoomFolder().listFiles((dir, name) -> name.endsWith(".jpeg"));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }
        files = FileStore.getHeartRateFolder().listFiles(((dir, name) -> name.endsWith(".jpeg")));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }

        files = FileStore.getScanAgeFolder().listFiles((dir, name) -> name.endsWith(".jpeg"));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }
        files = FileStore.getWatermarkCameraFolder().listFiles(((dir, name) -> name.endsWith(".jpeg")));
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean canAdd = true;
                if (!TextUtils.isEmpty(fileNameKey)) {
                    canAdd = file.getName().contains(fileNameKey);
                }
                if (canAdd) {
                    HistoryItem item = new HistoryItem();
                    item.name = FileNameCodec.Companion.getFileName(file.getAbsolutePath());
                    item.modified = file.lastModified();
                    item.resultPath = file.getAbsolutePath();
                    item.previewPath = file.getAbsolutePath();
                    list.add(item);
                }
            }
        }

        // App files folder entries are appended last; their position before sorting only matters
        // for ties.
        list.addAll(loadFiles(fileNameKey));

        sortByTime(list);
        return list;
    }

    /**
     * Orders by modified time, newest first. Comparing instead of subtracting avoids squeezing a
     * long difference into an int, and Collections.sort is stable, so equal times keep the order
     * they were added in.
     */
    private static void sortByTime(List<HistoryItem> list) {
        Collections.sort(list, (o1, o2) -> {
            if (o1.modified == o2.modified) {
                return 0;
            }
            return o2.modified > o1.modified ? 1 : -1;
        });
    }

    /**
     * One history row; not all sources fill all fields, since title and imageCount (the count of
     * src .jpegs) are only set for record folders.
     */
    public static class HistoryItem {
        public String name;
        public String title;
        public String sizeText;
        public long modified;
        public int imageCount;
        public String resultPath;
        public String previewPath;
    }

}
