/*
 * Draws each GL frame: the camera image, the object renderer at the plane point the touch event
 * aims at, each closed pair of anchors as a segment with a distance label, and an open segment
 * from an unpaired anchor to that aim. The host must hand in the anchor list, tap queue, touch
 * event and prompt callback before frames draw with a session. The anchor list is locked here on
 * the GL thread and in getResult on the caller's thread. A queued tap becomes an anchor only in a
 * frame whose hit test found a plane, and each closed pair is sent to showResult.
 */
package com.garvemex.arruler;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ar.callback.PromptCallback;
import app.ar.measure.session.ArSessionManager;
import app.ar.measure.session.DisplayHelper;
import app.ar.measure.session.TapHelper;
import app.measure.ar.render.GeometryMath;
import app.measure.ar.render.LabelRenderer;
import app.measure.ar.render.LineRenderer;
import app.measure.ar.render.LineRenderer2;
import app.measure.ar.render.annotation.DrawMode;
import app.measure.ar.scene.BackgroundRenderer;
import app.measure.ar.scene.ObjectRenderer;
import app.util.AppLogger;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARHitResult;
import com.huawei.hiar.ARPlane;
import com.huawei.hiar.ARPose;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;

import java.text.DecimalFormat;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the camera feed and the ruler's segments on the GL thread. Tapped plane hits become
 * anchors in the shared list; anchors pair up (0-1, 2-3, ...) and each finished pair is one
 * measured distance, reported to the screen.
 */
public class ArRulerSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = ArRulerSurface.class.getSimpleName();

    private MotionEvent motionEvent;
    private DisplayHelper displayRotationHelper;
    private ARSession session;
    private BackgroundRenderer backgroundRenderer;
    private ObjectRenderer objectRenderer;
    private LineRenderer2 lineRenderer;
    private LabelRenderer labelRenderer;
    private LineRenderer planeRenderer;

    private List<ARAnchor> anchors;
    /**
     * The anchor of the latest plane hit; through frames with no hit it stays the last one set.
     */
    private ARAnchor currentAnchor;
    /**
     * Written on the GL thread and read on the UI thread through isAnchorPlaced, hence volatile;
     * it is true only when the latest hit test ran and found a plane.
     */
    private volatile boolean anchorPlaced = false;
    private TapHelper tapHelper;

    private PromptCallback rulerCallBack;

    public ArRulerSurface(Context context) {
        this(context, null);
    }

    public ArRulerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayRotationHelper = new DisplayHelper(getContext());
        // An OpenGL ES 2.0 context for the renderers made in onSurfaceCreated.
        setEGLContextClientVersion(2);
        // Lets the GL objects made in onSurfaceCreated outlive a pause; when the context is lost
        // anyway, onSurfaceCreated runs again and rebuilds them.
        setPreserveEGLContextOnPause(true);
        // 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        // onDrawFrame runs every frame, so the hit test and the open segment follow the phone with
        // no touch.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * The length of the last finished pair in centimetres, e.g. "12.34cm"; empty before the first
     * pair.
     */
    public String getResult() {
        // setAnchorList must have run first, as the lock is taken on the list itself.
        synchronized (anchors) {
            // Rounds the size down to even and takes its last index: 5 anchors give 3, so pair
            // 2-3; 2 give 1, pair 0-1; 1 or 0 give -1, so "".
            int last = anchors.size() / 2 * 2 - 1;
            if (last < 1) {
                return "";
            }
            return distanceText(translation(anchors.get(last - 1)), translation(anchors.get(last)));
        }
    }

    public boolean isAnchorPlaced() {
        return anchorPlaced;
    }

    private static float[] translation(ARAnchor anchor) {
        float[] t = new float[3];
        anchor.getPose().getTranslation(t, 0);
        return t;
    }

    private static String distanceText(float[] p1, float[] p2) {
        double dx = p1[0] - p2[0];
        double dy = p1[1] - p2[1];
        double dz = p1[2] - p2[2];
        // Poses are in metres: 0.1234 m is "12.34cm".
        return new DecimalFormat("0.00").format(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100) + "cm";
    }

    // The label is moved only while the segment's midpoint lies in front of the camera.
    private boolean isFacingCamera(float[] p1, float[] p2, ARPose camera) {
        float[] c = new float[3];
        camera.getTranslation(c, 0);
        float[] mid = {(p1[0] + p2[0]) / 2 - c[0], (p1[1] + p2[1]) / 2 - c[1], (p1[2] + p2[2]) / 2 - c[2]};
        // With w = 0 the camera pose turns (0, 0, -1) into the camera's forward direction without
        // its translation; a midpoint behind the camera gives a dot product of 0 or less.
        float[] ahead = {0, 0, -1, 0};
        float[] forward = new float[4];
        float[] m = new float[16];
        camera.toMatrix(m, 0);
        Matrix.multiplyMV(forward, 0, m, 0, ahead, 0);
        return GeometryMath.dot(mid, forward) > 0;
    }

    private void drawMeasurement(@DrawMode int drawMode, float[] p1, float[] p2, float[] view, float[] projection, ARPose camera) {
        // The segment is drawn for both modes; only the label is skipped when the midpoint is not
        // ahead.
        planeRenderer.update(view, projection, p1, p2);
        planeRenderer.draw(-1, 10);
        if (isFacingCamera(p1, p2, camera)) {
            labelRenderer.update(p1, p2, view, projection, distanceText(p1, p2), drawMode);
            labelRenderer.draw();
        }
    }

    private void updateHitAnchor(ARFrame frame, float[] view, float[] projection) {
        ARAnchor anchor = null;
        // Tests the stored touch event; the first hit on a plane inside its polygon wins, so hits
        // outside a plane's detected polygon are skipped.
        for (ARHitResult hitResult : frame.hitTest(motionEvent)) {
            ARTrackable trackable = hitResult.getTrackable();
            if (trackable instanceof ARPlane && ((ARPlane) trackable).isPoseInPolygon(hitResult.getHitPose())) {
                // A hit creates a new anchor each frame, which is why the one it replaces is
                // detached below.
                anchor = hitResult.createAnchor();
                // A hover anchor that never became a point is let go when the next one replaces it.
                if (currentAnchor != null && !anchors.contains(currentAnchor)) {
                    currentAnchor.detach();
                }
                currentAnchor = anchor;
                break;
            }
        }
        if (anchor != null) {
            float[] m = new float[16];
            anchor.getPose().toMatrix(m, 0);
            objectRenderer.update(m, view, projection);
            objectRenderer.draw();
        }
        // The callback gets true on every frame with no hit and false on every frame with one.
        anchorPlaced = anchor != null;
        rulerCallBack.showPrompt(anchor == null, "检测平面，锚点失败");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears before the session check, so the surface is blank rather than stale until the
        // session exists.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (session == null) {
            return;
        }
        // Runs before session.update so the frame uses the current rotation and surface size.
        displayRotationHelper.updateSessionIfNeeded(session);
        try {
            // The camera image goes into the background renderer's texture, so it is set before
            // each update.
            session.setCameraTextureName(backgroundRenderer.getTextureId());
            ARFrame frame = session.update();
            backgroundRenderer.draw(frame);
            ARCamera camera = frame.getCamera();
            AppLogger.logWithTag(TAG, String.valueOf(camera.getTrackingState()));

            float[] view = new float[16];
            float[] projection = new float[16];
            camera.getViewMatrix(view, 0);
            // Near and far clip planes at 0.1 and 10.
            camera.getProjectionMatrix(projection, 0, 0.1f, 10f);
            // Without tracking only the background is drawn; updateHitAnchor is skipped, so
            // anchorPlaced keeps its last value and queued taps stay queued.
            if (camera.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                rulerCallBack.showPrompt(true, "状态丢失");
                return;
            }

            updateHitAnchor(frame, view, projection);
            synchronized (anchors) {
                // A tap waits in the queue until a frame has a plane hit to place it on.
                if (anchorPlaced && tapHelper.poll() != null) {
                    // Once in the list, updateHitAnchor no longer detaches this anchor when the
                    // next hit replaces it.
                    anchors.add(currentAnchor);
                    // An even size means a pair just closed: adding the 4th anchor closes pair 2-3
                    // and reports its length.
                    if (anchors.size() % 2 == 0) {
                        rulerCallBack.showResult(getResult());
                    }
                }
                // Odd i walks the closed pairs (0,1), (2,3), ...; a trailing unpaired anchor is
                // left to the block below.
                for (int i = 1; i < anchors.size(); i += 2) {
                    drawMeasurement(1, translation(anchors.get(i - 1)), translation(anchors.get(i)), view, projection, camera.getPose());
                }
                // An open pair runs from its first point to where the phone aims.
                if (anchorPlaced && anchors.size() % 2 == 1) {
                    // With an odd count the last anchor is the one still without a partner.
                    float[] start = translation(anchors.get(anchors.size() - 1));
                    lineRenderer.update(start, view, projection);
                    lineRenderer.draw(0);
                    // Mode 0 marks the open segment; closed pairs are drawn with mode 1.
                    drawMeasurement(0, start, translation(currentAnchor), view, projection, camera.getPose());
                }
            }
        } catch (Exception e) {
            // Any exception drops the rest of this frame; the next frame starts over.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (displayRotationHelper != null) {
            displayRotationHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (displayRotationHelper != null) {
            displayRotationHelper.resume();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The display helper keeps the size for updateSessionIfNeeded in onDrawFrame.
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        // The renderers are built here because they need the GL context, which exists only on the
        // GL thread.
        backgroundRenderer = new BackgroundRenderer();
        objectRenderer = new ObjectRenderer();
        lineRenderer = new LineRenderer2();
        labelRenderer = new LabelRenderer();
        planeRenderer = new LineRenderer();
        backgroundRenderer.create(getContext());
        objectRenderer.create(getContext());
        lineRenderer.create(getContext());
        labelRenderer.create(getContext());
        planeRenderer.create(getContext());
        // The session is set last; until it is, onDrawFrame returns right after clearing.
        session = ArSessionManager.getInstance().getSession(getContext());
    }

    /**
     * This list is shared with its owner and locked by both sides around every read and change
     * made here.
     */
    public void setAnchorList(List<ARAnchor> anchors) {
        this.anchors = anchors;
    }

    public void setArRulerCallBack(PromptCallback rulerCallBack) {
        this.rulerCallBack = rulerCallBack;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setTapHelper(TapHelper tapHelper) {
        this.tapHelper = tapHelper;
    }
}
