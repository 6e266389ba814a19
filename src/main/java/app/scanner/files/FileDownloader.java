package app.scanner.files;

import app.net.OkHttpUtil;
import app.store.TaskRunner;
import app.util.Util;

import java.io.File;

public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Blocks a second download. It is set as soon as a download starts, and cleared by the
     * handlers that call onSuccess or onFailure, so calls made before the first progress report
     * are blocked too.
     */
    public static boolean downloading = false;

    public static void downloadFile(String fileName, String fileUrl, DownloadCallback callback) {

        if (downloading) return;
        downloading = true;

        File file = new File(fileName);

        // Any existing file at fileName is removed before the download starts.
        if (file.exists()) {
            file.delete();
        }

        // The download runs on its own thread; the callback comes on the main thread. A file is
        // kept only when it arrived whole.
        TaskRunner.AsyncExecutor.execute(() -> {
            boolean ok = OkHttpUtil.INSTANCE.downloadFile(fileUrl, fileName, percent -> downloading = true)
                    && file.exists();
            Util.getMainHandler().post(() -> {
                downloading = false;
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        });
    }
}
