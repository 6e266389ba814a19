/*
 * Draws the ARCore camera image and the ruler on the GL thread, one pass per frame. Each tracked
 * frame runs a hit test at the stored touch position, and the first hit inside a plane's polygon
 * becomes the hover anchor. When a tap is waiting in the recorder, that hover anchor is added to
 * the anchor list shared with the activity. Consecutive points form pairs, and each finished pair
 * is drawn as a line with a distance label. A trailing unpaired point is drawn as a live segment
 * to the hover anchor. The setters must supply the list, recorder, hint view and touch event,
 * because the frame loop uses them without null checks once a session exists.
 */
package com.gp.arruler;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ar.core.rendering.LabelRenderer;
import app.ar.core.rendering.LineRenderer;
import app.ar.core.rendering.MarkerRenderer;
import app.ar.core.scene.BackgroundRenderer;
import app.ar.core.scene.PlaneRenderer;
import app.ar.ruler.session.ArMeasureRecorder;
import app.ar.ruler.session.ArSessionManager;
import app.ar.ruler.session.DisplayRotationHelper;
import app.ar.view.HintView;
import app.measure.ar.render.GeometryMath;
import app.measure.ar.render.annotation.DrawMode;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;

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
    /**
     * The hit test on every frame uses this event's position, so the same coordinates decide where
     * the hover anchor lands until a new event is set.
     */
    private MotionEvent motionEvent;
    private DisplayRotationHelper displayRotationHelper;
    private Session session;
    private BackgroundRenderer backgroundRenderer;
    private PlaneRenderer planeRenderer;
    private MarkerRenderer pointRenderer;
    private LabelRenderer labelRenderer;
    private LineRenderer lineRenderer;

    /**
     * Written on the GL thread and read on the UI thread through getResult. The frame loop's adds
     * and draws, and getResult, all lock on this list.
     */
    private List<Anchor> anchors;
    /**
     * Newest anchor from a plane hit, whether or not it has become a point. It is the far end of
     * the open segment and the anchor added when a tap is consumed.
     */
    private Anchor currentAnchor;
    /**
     * Volatile because it is written on the GL thread each frame and read by the UI thread through
     * isAnchorPlaced. It is true only when the latest frame's hit test found a plane.
     */
    private volatile boolean anchorPlaced = false;
    /**
     * A non-null poll() counts as a pending tap. At most one tap is taken per frame, and only
     * while anchorPlaced is true.
     */
    private ArMeasureRecorder tapHelper;

    /**
     * Receives prompt and result updates, always called from the GL thread.
     */
    private HintView rulerCallBack;

    public ArRulerSurface(Context context) {
        this(context, null);
    }

    public ArRulerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayRotationHelper = new DisplayRotationHelper(getContext());
        // Requests an OpenGL ES 2.0 context kept across pause, 8-bit RGBA, a 16-bit depth buffer
        // and no stencil. Continuous mode redraws the camera image every frame, not only on
        // request.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * The length of the last finished pair in centimetres, e.g. "12.34cm"; empty before the first
     * pair.
     */
    public String getResult() {
        synchronized (anchors) {
            // Rounds the size down to even, then steps back one to the second point of the last
            // finished pair. Size 5 gives 3, so points 2 and 3. Sizes 0 and 1 both give -1 and
            // return the empty string.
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

    private static float[] translation(Anchor anchor) {
        return anchor.getPose().getTranslation();
    }

    /**
     * Straight-line distance across all three axes, not the distance along a plane. For example,
     * (0,0,0) to (0.3,0.4,0) is 0.5 m, shown as "50.00cm".
     */
    private static String distanceText(float[] p1, float[] p2) {
        double dx = p1[0] - p2[0];
        double dy = p1[1] - p2[1];
        double dz = p1[2] - p2[2];
        // Poses are in metres: 0.1234 m is "12.34cm".
        return new DecimalFormat("0.00").format(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100) + "cm";
    }

    // The label is moved only while the segment's midpoint lies in front of the camera.
    private boolean isFacingCamera(float[] p1, float[] p2, Pose camera) {
        // Vector from the camera position to the segment's midpoint.
        float[] mid = {(p1[0] + p2[0]) / 2 - camera.tx(), (p1[1] + p2[1]) / 2 - camera.ty(), (p1[2] + p2[2]) / 2 - camera.tz()};
        // Because w is 0, the multiply below only rotates the camera's -Z look direction into
        // world space and adds no translation.
        float[] ahead = {0, 0, -1, 0};
        float[] m = new float[16];
        camera.toMatrix(m, 0);
        float[] forward = new float[4];
        Matrix.multiplyMV(forward, 0, m, 0, ahead, 0);
        // A positive dot product puts the midpoint in the half-space ahead of the camera.
        return GeometryMath.dot(mid, forward) > 0;
    }

    /**
     * Line and label for one segment. The frame loop passes drawMode 1 for finished pairs and 0
     * for the open segment. The label text comes from the same formula as getResult.
     */
    private void drawMeasurement(@DrawMode int drawMode, float[] p1, float[] p2, float[] view, float[] projection, Pose camera) {
        lineRenderer.update(view, projection, p1, p2);
        lineRenderer.draw(-1, 10);
        if (isFacingCamera(p1, p2, camera)) {
            labelRenderer.update(p1, p2, view, projection, distanceText(p1, p2), drawMode);
            labelRenderer.draw();
        }
    }

    /**
     * A new anchor is created on every frame that hits a plane, so the previous unused one is
     * detached here. Hits on other trackables, or outside the detected polygon, are skipped. With
     * no hit, anchorPlaced turns false and the prompt is shown.
     */
    private void updateHitAnchor(Frame frame, float[] view, float[] projection) {
        Anchor anchor = null;
        for (HitResult hitResult : frame.hitTest(motionEvent)) {
            Trackable trackable = hitResult.getTrackable();
            if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hitResult.getHitPose())) {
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
            // The plane renderer uses the hit anchor's pose as its model matrix, so it is drawn
            // only on frames that hit.
            planeRenderer.updateMatrices(m, view, projection);
            planeRenderer.draw();
        }
        anchorPlaced = anchor != null;
        // Runs every tracked frame, so the UI thread gets one prompt update per frame.
        rulerCallBack.showPrompt(anchor == null, "检测平面，锚点失败");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear comes before the session check, so the screen stays blank until
        // onSurfaceCreated has a session.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (session == null) {
            return;
        }
        displayRotationHelper.updateSessionIfNeeded(session);
        try {
            // The texture must be set before update() so the new camera image goes into the
            // background renderer's texture.
            session.setCameraTextureName(backgroundRenderer.getTextureId());
            Frame frame = session.update();
            backgroundRenderer.draw(frame);
            Camera camera = frame.getCamera();

            float[] view = new float[16];
            float[] projection = new float[16];
            camera.getViewMatrix(view, 0);
            // Near and far clip planes are 0.1 m and 10 m; anything farther than 10 m is clipped.
            camera.getProjectionMatrix(projection, 0, 0.1f, 10f);
            // While tracking is lost, only the camera image is drawn. No hit test runs, no tap is
            // taken and no segments are shown.
            if (camera.getTrackingState() != TrackingState.TRACKING) {
                rulerCallBack.showPrompt(true, "状态丢失");
                return;
            }

            updateHitAnchor(frame, view, projection);
            // Holding the list's lock here keeps getResult on the UI thread from reading the list
            // in the middle of an add.
            synchronized (anchors) {
                // A tap waits in the queue until a frame has a plane hit to place it on.
                if (anchorPlaced && tapHelper.poll() != null) {
                    anchors.add(currentAnchor);
                    // An even size means this point closed a pair. For example, the fourth point
                    // closes pair 2-3, and that pair's length is reported.
                    if (anchors.size() % 2 == 0) {
                        rulerCallBack.showResult(getResult());
                    }
                }
                // Odd indices are second points: i=1 draws 0-1 and i=3 draws 2-3. A trailing
                // unpaired point is left to the block below.
                for (int i = 1; i < anchors.size(); i += 2) {
                    drawMeasurement(1, translation(anchors.get(i - 1)), translation(anchors.get(i)), view, projection, camera.getPose());
                }
                // An open pair runs from its first point to where the phone aims.
                if (anchorPlaced && anchors.size() % 2 == 1) {
                    float[] start = translation(anchors.get(anchors.size() - 1));
                    // The marker appears only on the open pair's first point.
                    pointRenderer.update(start, view, projection);
                    pointRenderer.draw(0);
                    drawMeasurement(0, start, translation(currentAnchor), view, projection, camera.getPose());
                }
            }
        } catch (CameraNotAvailableException e) {
            // The failed frame is skipped; continuous rendering calls update again on the next
            // frame.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (displayRotationHelper != null) {
            displayRotationHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (displayRotationHelper != null) {
            displayRotationHelper.onResume();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // onDrawFrame calls updateSessionIfNeeded before every session update.
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread when the EGL context is created, which is the point where
        // renderers can allocate their GL resources.
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        backgroundRenderer = new BackgroundRenderer();
        planeRenderer = new PlaneRenderer();
        pointRenderer = new MarkerRenderer();
        labelRenderer = new LabelRenderer();
        lineRenderer = new LineRenderer();
        backgroundRenderer.createOnGlThread(getContext());
        planeRenderer.createOnGlThread(getContext());
        pointRenderer.createOnGlThread(getContext());
        labelRenderer.createOnGlThread(getContext());
        lineRenderer.createOnGlThread(getContext());
        // Until this assignment, onDrawFrame only clears the screen.
        session = ArSessionManager.getInstance().getSession(getContext());
    }

    /**
     * Must be the same list the presenter edits, since the activity reads it for button state.
     */
    public void setAnchorList(List<Anchor> anchors) {
        this.anchors = anchors;
    }

    public void setArRulerCallBack(HintView rulerCallBack) {
        this.rulerCallBack = rulerCallBack;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setTapHelper(ArMeasureRecorder tapHelper) {
        this.tapHelper = tapHelper;
    }
}
