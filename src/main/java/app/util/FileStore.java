/*
 * Builds the folders and numbered JPEG lists that the app's image jobs read and write, all under
 * the app's external files directory. Job folders such as src, handle, handleFilter, result and
 * handleWater sit under allFiles/<Constants.lastFileName>/, so the static Constants.lastFileName
 * must be set before a getter is called, and changing it redirects every later call. Fixed folders
 * such as mapFolder sit directly under allFiles, and temp-style folders are siblings of allFiles.
 * The list methods keep .jpeg names and sort them by the integer before the first dot, and the
 * next-name methods add one to the last name in that order. resolveUriPath turns a content Uri
 * into a path on TaskRunner and hands it back through Util.getMainHandler().
 */
package app.util;

import android.net.Uri;

import app.common.Common;
import app.store.Constants;
import app.store.TaskRunner;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

public class FileStore {
    /**
     * Parent of every folder built with Constants.lastFileName or a fixed child name below. No folder
     * is created here.
     */
    public static File getAllFilesFolder(){
        return Common.context.getExternalFilesDir("allFiles");
    }

    /**
     * Per-job source images. The folder is created on request when missing, so a new job gets its
     * folder the first time any src method runs.
     */
    public static File getSrcFolder(){
        // Appending File.separator puts two levels into one child path, which mkdirs creates
        // together; for lastFileName "job1" the result is <external>/allFiles/job1/src.
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"src");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }
    /**
     * Per-job result folder, read unfiltered by listResultFiles and returned by the getSaveDir,
     * getSaveFolder and getResultPath aliases.
     */
    public static File getResultFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"result");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }
    /**
     * Per-job resultShare folder, also returned by getShareFolder.
     */
    public static File getResultShareFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"resultShare");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }
    /**
     * Per-job handleFilterItem folder, listed by listHandleFilterItemFiles and returned by
     * getFilterItemDir.
     */
    public static File getHandleFilterItemFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handleFilterItem");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Per-job handleFilterCleanResult folder; nothing in this class lists it.
     */
    public static File getHandleFilterCleanResultFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handleFilterCleanResult");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Built without Constants.lastFileName, so every job shares the same mapFolder.
     */
    public static File getMapFolder(){
        File file = new File(getAllFilesFolder(), "mapFolder");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    // 心率folder
    public static File getHeartRateFolder(){
        // Shared folder under allFiles, not per job, created on request like mapFolder.
        File file = new File(getAllFilesFolder(), "heartRateFolder");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    // ar房间 folder
    public static File getArRoomFolder() {
        File file = new File(getAllFilesFolder(), "arRoomFolder");
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // 水印相机 folder
    public static File getWatermarkCameraFolder() {
        File file = new File(getAllFilesFolder(), "watermarkCameraFolder");
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // map gps folder
    public static File getMapGpsFolder() {
        File file = new File(getAllFilesFolder(), "mapGpsFolder");
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Per-job handleFilter folder, read by listHandleFilterFiles, listHandleFilterAll and
     * findHandleFilterFileByName.
     */
    public static File getHandleFilterFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handleFilter");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Per-job handle folder that backs listHandleFiles, findHandleFileByName,
     * getNextHandleFileName and getLastHandleFile; each of these calls back here, so the folder is
     * recreated if it was removed.
     */
    public static File getHandleFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handle");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Taken straight from getExternalFilesDir, so this folder sits beside allFiles rather than
     * inside it and does not change with lastFileName.
     */
    public static File getScannerCountSampleFolder() {
        File externalFilesDir = Common.context.getExternalFilesDir("scannerCountSampleFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    // temp
    public static File getTempFolder(){
        // Returns the temp folder with its contents left in place.
        return getTempFolder(false);
    }
    /**
     * With needClear the folder is passed to Util.deleteAllFile before it is returned. Unlike the
     * job folder getters, this method calls no mkdirs.
     */
    public static File getTempFolder(boolean needClear){
        File externalFilesDir = Common.context.getExternalFilesDir("temp");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    /**
     * Follows the same pattern as getTempFolder(boolean): it clears the folder only on request and
     * calls no mkdirs.
     */
    public static File getCardCopyTempFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("cardCopyTemp");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    public static File getModifyTempFolder(){
        return getModifyTempFolder(false);
    }

    /**
     * modifyTemp is also read directly by listModifyTempFiles, which does not go through this
     * method and so never clears it.
     */
    public static File getModifyTempFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("modifyTemp");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    // 排序后的 modifyTemp 图片; 排序失败时返回未排序的列表
    public static File[] listModifyTempFiles(){
        // On sort failure, unlike the other list methods, this one keeps the array it already has;
        // if listFiles returned null, Arrays.sort throws NullPointerException and that null is
        // what comes back.
        File[] imgFiles = Common.context.getExternalFilesDir("modifyTemp").listFiles(file -> file.getName().endsWith(".jpeg"));
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    // Numeric order: "2.jpeg", "10.jpeg" and "1.jpeg" sort as 1, 2, 10, whereas
                    // string order would put "10" before "2". A name such as "a.jpeg" makes
                    // parseInt throw, which aborts the whole sort.
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  getModifySaveName err "+throwable.getMessage());
        }
        return imgFiles;
    }

    public static File getMergeBitmapTempFolder(){
        return getMergeBitmapTempFolder(false);
    }

    /**
     * Same clear-on-request pattern for mergeBitmapTempPath, with no mkdirs.
     */
    public static File getMergeBitmapTempFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("mergeBitmapTempPath");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    public static File getRepairTempFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("repairTemp");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    public static File getPdf2ImgsFolder(){
        return getPdf2ImgsFolder(false);
    }

    /**
     * With needClear the pdf2Imgs folder is emptied through Util.deleteAllFile before it is handed
     * back, so page images from an earlier conversion do not mix with new ones.
     */
    public static File getPdf2ImgsFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("pdf2Imgs");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    public static File getScannerCountPointFolder(){
        return getScannerCountPointFolder(false);
    }

    /**
     * Clear-on-request getter for scannerCountPointFolder; the no-argument overload leaves its
     * contents alone.
     */
    public static File getScannerCountPointFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("scannerCountPointFolder");

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    /**
     * Fixed sibling of allFiles, created when missing and never cleared here.
     */
    public static File getScannerCountCameraTipFolder() {
        File externalFilesDir = Common.context.getExternalFilesDir("scannerCountCameraTipFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    /**
     * Unlike the other needClear getters, this one creates the folder first and only then clears
     * it when asked.
     */
    public static File getMultiFaceFolder(boolean needClear) {
        File externalFilesDir = Common.context.getExternalFilesDir("multiFaceFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }

        if(needClear) {
            Util.deleteAllFile(externalFilesDir);
        }

        return externalFilesDir;
    }

    /**
     * Per-job handleWater folder, listed by listHandleWaterFiles.
     */
    public static File getWaterFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handleWater");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Per-job handleSelfOcr folder; nothing in this class lists it.
     */
    public static File getSelfOcrFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"handleSelfOcr");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Shared scanAgeFolder under allFiles, the same for every job.
     */
    public static File getScanAgeFolder() {
        File file = new File(getAllFilesFolder(), "scanAgeFolder");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Per-job scannerInfo folder, created on request.
     */
    public static File getScannerInfoFolder(){
        File file = new File(getAllFilesFolder(), Constants.lastFileName + File.separator+"scannerInfo");
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Fixed sibling of allFiles, like the folders for qqFilesFolder and wxFilesFolder below.
     */
    public static File getAlbumFaceFolder() {
        File externalFilesDir = Common.context.getExternalFilesDir("albumFaceFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    public static File getQqFilesFolder() {
        File externalFilesDir = Common.context.getExternalFilesDir("qqFilesFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    public static File getWxFilesFolder() {
        File externalFilesDir = Common.context.getExternalFilesDir("wxFilesFolder");
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    /**
     * Unlike its neighbours, this getter calls no mkdirs.
     */
    public static File getAppFilesFolder() {
        return Common.context.getExternalFilesDir("appFiles");
    }

    /**
     * Only builds the path model/model.txt; the file is neither created nor checked for existence.
     */
    public static File getModelFile() {
        return new File(Common.context.getExternalFilesDir("model"), "model.txt");
    }

    /**
     * Resolution runs as a TaskRunner task, and the result is posted to Util.getMainHandler(), so
     * pathCallback runs on that handler's thread and not on the task's.
     */
    public static void resolveUriPath(Uri uri, PathCallback pathCallback) {
        TaskRunner.instance.execute(()->{
            File file = UriUtils.toFile(uri);
            // An empty string tells the callback that the Uri gave no file or that the file does
            // not exist.
            String path = "";
            if (file != null && file.exists()) {
                path = file.getAbsolutePath();
            }
            // The lambda below needs an effectively final copy, because path is reassigned above.
            final String finalPath = path;
            Util.getMainHandler().post(()-> {
                pathCallback.onPathResult(finalPath);
            });
        });
    }

    /**
     * Receives the path from resolveUriPath and getPathFromUri; an empty string means that nothing
     * was resolved.
     */
    public interface PathCallback {
        void onPathResult(String path);
    }



    /**
     * Looks in the handle folder for an entry with exactly this name, of any type.
     */
    public static File findHandleFileByName(String fileName){
        File[] srcFiles = getHandleFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().equals(fileName);
            }
        });
        // An empty match array throws ArrayIndexOutOfBoundsException, and a null from listFiles
        // throws NullPointerException; both end in null.
        try {
            return srcFiles[0];
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * The handle folder's .jpeg files in numeric order. Null if listing fails or any name has no
     * integer before its first dot.
     */
    public static File[] listHandleFiles(){
        File[] imgFiles = getHandleFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  findHandleFile err "+throwable.getMessage());
            return null;
        }
        return imgFiles;
    }

    /**
     * Example: with 0.jpeg, 1.jpeg and 7.jpeg present, the last is 7, so the result is "8.jpeg".
     * An empty folder or a null list fails the index and gives "0.jpeg".
     */
    public static String getNextHandleFileName(){
        try {
            File[] files = listHandleFiles();
            String name = files[files.length-1].getName();
            // The int addition is evaluated before the string concatenation, so 7 + 1 becomes 8
            // and then "8.jpeg", not "71.jpeg".
            return Integer.parseInt(name.substring(0, name.indexOf("."))) + 1 + ".jpeg";
        }catch (Throwable e){
            return "0.jpeg";
        }
    }

    /**
     * Every entry of handleFilter, unfiltered and unsorted, so non-jpeg files and subfolders are
     * included; null if the folder can't be listed.
     */
    public static File[] listHandleFilterAll(){
        File[] imgFiles = getHandleFilterFolder().listFiles();
        return imgFiles;
    }

    /**
     * listHandleFiles has already sorted the array, so this second sort does not change it. A null
     * list or an empty folder ends in null instead of a file.
     */
    public static File getLastHandleFile(){
        try {
            File[] imgFiles = listHandleFiles();
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
            return imgFiles[imgFiles.length-1];
        }catch (Throwable throwable){
            return null;
        }
    }

    /**
     * Same numeric .jpeg listing as listHandleFiles, applied to the handleWater folder; null on
     * failure.
     */
    public static File[] listHandleWaterFiles(){
        File[] imgFiles = getWaterFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  findHandleFilterFile err "+throwable.getMessage());
            return null;
        }
        return imgFiles;
    }


    /**
     * The filter requires both an exact name match and a .jpeg suffix, so at most one file matches
     * and the sort has nothing to reorder. The result is that file, or null when nothing matches.
     */
    public static File findHandleFilterFileByName(String fileName){
        File[] srcFiles = getHandleFilterFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().equals(fileName)&&file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(srcFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    int name = Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                    return name;
                }
            });
            return srcFiles[0];
        }catch (Throwable e){
            AppLogger.log("  findHandleFilterFileByName err "+e.getMessage());
            return null;
        }
    }
    /**
     * Numeric .jpeg listing of the handleFilter folder; null on failure.
     */
    public static File[] listHandleFilterFiles(){
        File[] imgFiles = getHandleFilterFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  findHandleFilterFile err "+throwable.getMessage());
            return null;
        }
        return imgFiles;
    }

    /**
     * Numeric .jpeg listing of the handleFilterItem folder; null on failure.
     */
    public static File[] listHandleFilterItemFiles(){
        File[] imgFiles = getHandleFilterItemFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  findHandleFilterItemFile err "+throwable.getMessage());
            return null;
        }
        return imgFiles;
    }

    /**
     * General form of the list methods for any folder dir; null when dir can't be listed or a name
     * isn't numeric.
     */
    public static File[] listImageFiles(File dir){
        File[] imgFiles = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            AppLogger.log("  findImgFile err "+throwable.getMessage());
            return null;
        }
        return imgFiles;
    }

    // 返回目录中最大编号的 jpeg 加一作为新文件名, 失败时为 "0.jpeg"
    public static String getNextImageFileName(File dir){
        // Filtering on the absolute path instead of the name selects the same .jpeg suffix. Any
        // failure, including an empty folder, falls back to "0.jpeg".
        try {
            File[] files = dir.listFiles(file -> file.getAbsolutePath().endsWith(".jpeg"));
            Arrays.sort(files, (file, t1) -> Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf("."))));
            String name = files[files.length-1].getName();
            return Integer.parseInt(name.substring(0, name.indexOf("."))) + 1 + ".jpeg";
        }catch (Throwable e){
            return "0.jpeg";
        }
    }

    /**
     * Lists the result folder as is: it is neither filtered nor sorted.
     */
    public static File[] listResultFiles(){
        return getResultFolder().listFiles();
    }

    /**
     * Keeps src .jpeg files whose File.lastModified, in milliseconds since the epoch, is strictly
     * greater than afterTime. Passing a time taken before a capture returns only the images
     * written since.
     */
    public static File[] listSrcFilesModifiedAfter(final long afterTime){
        File[] srcFiles = getSrcFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.lastModified() > afterTime && file.getAbsolutePath().endsWith(".jpeg");
            }
        });
        try {
            Arrays.sort(srcFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf(".")));
                }
            });
        }catch (Throwable throwable){
            // Null on failure, which callers must tell apart from an empty array, meaning nothing
            // newer.
            return null;
        }
        return srcFiles;
    }

    /**
     * Exact name match limited to .jpeg entries in the src folder; null when absent.
     */
    public static File findSrcFileByName(String fileName){
        File[] srcFiles = getSrcFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().equals(fileName)&&file.getAbsolutePath().endsWith(".jpeg");
            }
        });
        try {
            return srcFiles[0];
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * The src folder's .jpeg files in numeric order, returned by getPictureList; null on failure.
     */
    public static File[] listSrcImageFiles(){
        File[] srcFiles = getSrcFolder().listFiles(pathname -> pathname.getAbsolutePath().endsWith(".jpeg"));
        try {
            Arrays.sort(srcFiles, (file, t1) -> Integer.parseInt(file.getName().substring(0, file.getName().indexOf(".")))-Integer.parseInt(t1.getName().substring(0, t1.getName().indexOf("."))));
        }catch (Throwable throwable){
            return null;
        }
        return srcFiles;
    }

    /**
     * Relies on the numeric sort of listSrcImageFiles to take the highest number. Null for an
     * empty folder or a failed listing.
     */
    public static File getLastSrcFile(){
        try {
            File[] files = listSrcImageFiles();
            return files[files.length-1];
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Next free src name, e.g. "5.jpeg" after 4.jpeg, and "0.jpeg" when the folder is empty;
     * newFileName returns the same value.
     */
    public static String getNextSrcFileName(){
        try {
            File[] files = listSrcImageFiles();
            String name = files[files.length-1].getName();
            return Integer.parseInt(name.substring(0, name.indexOf("."))) + 1 + ".jpeg";
        }catch (Throwable e){
            return "0.jpeg";
        }
    }


    /**
     * newName is a bare name, so the file stays in its parent folder.
     */
    public static void renameFile(File file,String newName){
        file.renameTo(new File(file.getParentFile(),newName));
    }

    /**
     * Searches the src folder, not a separate folder, for an exact name that ends in .point.
     */
    public static File findPointFileByName(String fileName){
        File[] srcFiles = getSrcFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().equals(fileName)&&file.getAbsolutePath().endsWith(".point");
            }
        });
        try {
            return srcFiles[0];
        }catch (Throwable e){
            return null;
        }
    }

    // ---- the names callers use for the folders and lists above ----

    public static File tempDir() { return getTempFolder(); }
    public static File getShareFolder() { return getResultShareFolder(); }
    /**
     * getSaveDir, getSaveFolder and getResultPath all return the same per-job result folder, so a
     * file written through one is listed by the others.
     */
    public static File getSaveDir() { return getResultFolder(); }
    public static File getSaveFolder() { return getResultFolder(); }
    public static File getResultPath() { return getResultFolder(); }
    public static File getOriginalDir() { return getSrcFolder(); }
    public static File getCropDir() { return getHandleFolder(); }
    public static File getFilterDir() { return getHandleFilterFolder(); }
    public static File getFilterItemDir() { return getHandleFilterItemFolder(); }
    /**
     * getPictureList and newFileName both work on the src folder, so newFileName follows the
     * numbering that getPictureList returns.
     */
    public static File[] getPictureList() { return listSrcImageFiles(); }
    public static File[] listFilterFiles() { return listHandleFilterFiles(); }
    public static String newFileName() { return getNextSrcFileName(); }

    /**
     * Same behaviour and callback thread as resolveUriPath.
     */
    public static void getPathFromUri(Uri uri, PathCallback pathCallback) {
        resolveUriPath(uri, pathCallback);
    }
}
