// Stand-in for the camera library's preview view (device: camera): frames and pictures are decoded
// from the image file named by the system property "scanner.camera.image" (JPEG/PNG); without it a
// plain generated grey frame is used. "scanner.camera.pulse" = beats per minute makes every frame a
// fingertip over the lens: plain red whose brightness beats at that rate (by the main looper's
// clock), bright while the flash is on as a torch (2), dark without it.
package com.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final String IMAGE_PROPERTY = "scanner.camera.image";
    public static final String PULSE_PROPERTY = "scanner.camera.pulse";
    private static final long FRAME_INTERVAL_MS = 100;

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private boolean started;
    private boolean smallPreview;
    private int flash;
    private int facing;
    private Bitmap frame;
    private Camera camera;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Receives what the camera delivers; every method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onBitmapChange(CameraView cameraView, Bitmap bitmap) {
        }

        public void onPreviewFrame(byte[] data, Camera camera) {
        }
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** The current frame source: the pulse, the named image file, or a plain grey frame. */
    Bitmap frame() {
        String pulse = System.getProperty(PULSE_PROPERTY);
        if (pulse != null) {
            double phase = 2 * Math.PI * Double.parseDouble(pulse) * SystemClock.uptimeMillis() / 60_000.0;
            Bitmap finger = Bitmap.createBitmap(smallPreview ? 176 : 720, smallPreview ? 144 : 960, Bitmap.Config.ARGB_8888);
            finger.eraseColor(Color.rgb(flash == 2 ? (int) Math.round(195 + 35 * Math.sin(phase)) : 60, 20, 20));
            return finger;
        }
        if (frame == null) {
            String path = System.getProperty(IMAGE_PROPERTY);
            Bitmap decoded = path == null ? null : BitmapFactory.decodeFile(path);
            if (decoded == null) {
                decoded = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
                decoded.eraseColor(Color.GRAY);
            }
            frame = decoded.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (smallPreview) {
            return Bitmap.createScaledBitmap(frame, 176, Math.max(1, 176 * frame.getHeight() / frame.getWidth()), true);
        }
        return frame;
    }

    public void start() {
        if (started) return;
        started = true;
        preview.setImageBitmap(frame());
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraOpened(this);
        handler.post(frameTask);
    }

    public void stop() {
        if (!started) return;
        started = false;
        handler.removeCallbacks(frameTask);
        if (camera != null) {
            camera.release();
            camera = null;
        }
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraClosed(this);
    }

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            Bitmap f = frame();
            for (Callback c : new ArrayList<>(callbacks)) {
                c.onBitmapChange(CameraView.this, f.copy(Bitmap.Config.ARGB_8888, false));
            }
            Camera cam = previewCamera(f);
            if (cam != null) {
                byte[] nv21 = toNv21(f);
                for (Callback c : new ArrayList<>(callbacks)) c.onPreviewFrame(nv21, cam);
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    /** The framework camera object passed with preview frames, sized like the frame. */
    private Camera previewCamera(Bitmap f) {
        if (camera == null) {
            try {
                camera = Camera.open(facing);
                Camera.Parameters p = camera.getParameters();
                p.setPreviewSize(f.getWidth(), f.getHeight());
                camera.setParameters(p);
            } catch (Throwable t) {
                camera = null;
            }
        }
        return camera;
    }

    private static byte[] toNv21(Bitmap f) {
        int w = f.getWidth(), h = f.getHeight();
        int[] argb = new int[w * h];
        f.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                out[y * w + x] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0 && uv + 1 < out.length) {
                    out[uv++] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    out[uv++] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                }
            }
        }
        return out;
    }

    /** Delivers the current frame as a JPEG picture on the main thread. */
    public void takePicture() {
        if (!started) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame().compress(Bitmap.CompressFormat.JPEG, 95, out);
        byte[] data = out.toByteArray();
        handler.post(() -> {
            for (Callback c : new ArrayList<>(callbacks)) c.onPictureTaken(this, data);
        });
    }

    /** The frame the preview shows now, or null while stopped. */
    public Bitmap getBitmap() {
        return started ? frame().copy(Bitmap.Config.ARGB_8888, false) : null;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setSmallPreview(boolean smallPreview) {
        this.smallPreview = smallPreview;
    }
}
