package app.camera.task;

import com.lormeria.scanner.ui.activity.CameraActivity;

import java.io.File;

/**
 * Carries three file and path pairs to CameraActivity.process, so that call runs on whatever
 * thread runs this Runnable.
 */
public final class CameraTask implements Runnable {
    public final File firstFile;
    public final String firstPath;
    public final File secondFile;
    public final String secondPath;
    public final File thirdFile;
    public final String thirdPath;

    public CameraTask(File firstFile, String firstPath, File secondFile, String secondPath, File thirdFile, String thirdPath) {
        this.firstFile = firstFile;
        this.firstPath = firstPath;
        this.secondFile = secondFile;
        this.secondPath = secondPath;
        this.thirdFile = thirdFile;
        this.thirdPath = thirdPath;
    }

    @Override
    public final void run() {
        CameraActivity.process(firstFile, firstPath, secondFile, secondPath, thirdFile, thirdPath);
    }
}
