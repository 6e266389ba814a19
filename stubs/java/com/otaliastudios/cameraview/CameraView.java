// Stand-in for the otaliastudios CameraView: no camera device. It "opens" when its lifecycle owner
// resumes, once the view is laid out (a preview needs its surface), shows the picture as its preview,
// and a snapshot delivers that picture: decoded from the image file named by the system property
// scanner.camera.image, else a plain generated picture.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final String SETTING = "scanner.camera.image";

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;
    private float zoom;
    private boolean playSounds = true;
    private boolean opened;
    private Bitmap preview;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // Only resume and pause are handled, and onCameraOpened gets empty options rather than
        // those of a real camera.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && !opened) {
                opened = true;
                post(() -> {
                    for (CameraListener l : new ArrayList<>(listeners)) l.onCameraOpened(new CameraOptions());
                });
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                opened = false;
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void takePictureSnapshot() {
        Bitmap picture = picture();
        handler.post(() -> {
            for (CameraListener l : new ArrayList<>(listeners)) l.onPictureTaken(new PictureResult(picture));
        });
    }

    public Flash getFlash() {
        return flash;
    }

    /**
     * Only stored in this stub; the library also applies the flash mode to the open camera.
     */
    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    /**
     * Only stored in this stub; the library also switches the open camera to the chosen lens.
     */
    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    /** Zoom from 0 (none) to 1 (the most); values outside are clamped. */
    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
    }

    public boolean getPlaySounds() {
        return playSounds;
    }

    public void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }

    private Bitmap picture() {
        String path = System.getProperty(SETTING, "");
        Bitmap decoded = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        if (decoded != null) return decoded;
        int w = getWidth() > 0 ? getWidth() : 720;
        int h = getHeight() > 0 ? getHeight() : 1280;
        Bitmap plain = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(96, 125, 139));
        return plain;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (preview == null) preview = picture();
        canvas.drawBitmap(preview, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
