package app.scanner.files;

import c.w.a.a_2;
import c.w.a.l_2;

import com.lormeria.scanner.App;

import java.io.File;

public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Blocks a second download. It is set only once progress is reported, and cleared by the
     * handlers that call onSuccess or onFailure, so calls made before the first progress report
     * still start.
     */
    public static boolean downloading = false;

    public static void downloadFile(String fileName, String fileUrl, DownloadCallback callback) {

        if (downloading) return;

        File file = new File(fileName);

        // Any existing file at fileName is removed before the download starts.
        if (file.exists()) {
            file.delete();
        }

        c.w.a.v.I(App.context);
        c.w.a.v.i().f(fileUrl).O1(fileName).l2(new l_2() {
            @Override
            public void k(a_2 task) {
            }

            @Override
            public void d(a_2 task, Throwable e) {
                downloading = false;
                callback.onFailure();
            }

            @Override
            public void g(a_2 task, int soFarBytes, int totalBytes) {
                downloading = true;

            }

            @Override
            public void b(a_2 task) {
                downloading = false;
                callback.onSuccess();
            }


            @Override
            public void f(a_2 task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void h(a_2 task, int soFarBytes, int totalBytes) {
                downloading = true;
            }
        }).start();
    }
}
