// Stand-in for the camera library's helper (device: camera): sizes the preview to the frame's aspect.
package com.camera;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public class Utils {
    /** Full width, and the height that keeps the camera frame's aspect ratio. */
    public static void setCameraViewSize(CameraView cameraView) {
        Bitmap frame = cameraView.frame();
        int width = cameraView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = cameraView.getLayoutParams();
        if (lp == null) return;
        lp.width = width;
        lp.height = width * frame.getHeight() / frame.getWidth();
        cameraView.setLayoutParams(lp);
    }
}
