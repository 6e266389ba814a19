/*
 * Shows the AR camera feed on a GL surface and lets the user place a chain of anchors on detected
 * planes, drawing each segment with a length label and reporting the enclosed area once the chain
 * closes back on its first anchor. Each `onDrawFrame` call updates the session, hit-tests the
 * stored motion event to place a preview anchor, and on a polled tap appends that anchor to the
 * anchor list. Closure is tested by fitting a plane to the anchors plus the preview and comparing
 * 2D coordinates on it. The anchor list, callback, motion event and tap helper come from setters
 * and are used without null checks once a session exists, so they must be set before the surface
 * starts drawing.
 */
package com.garvemex.arruler;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import app.util.Util;
import app.util.AppLogger;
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

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARHitResult;
import com.huawei.hiar.ARPlane;
import com.huawei.hiar.ARPose;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;
import com.dortevel.opencv.GeometryUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class ArAreaSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = ArAreaSurface.class.getSimpleName();

    /**
     * Hit-tested on every frame in `updateHitAnchor`, so the same screen position is tested again
     * as the camera moves.
     */
    private MotionEvent motionEvent;
    private Point point;
    private DisplayHelper displayRotationHelper;
    private ARSession session;
    private BackgroundRenderer backgroundRenderer;
    private ObjectRenderer objectRenderer;
    private LineRenderer2 lineRenderer;
    private LabelRenderer labelRenderer;
    private LineRenderer planeRenderer;

    /**
     * Once true, taps are ignored and the preview marker and rubber-band segment are no longer
     * drawn; `updateClosed` can recompute it from the list.
     */
    private boolean closed = false;
    /**
     * Shared by reference with whoever called `setAnchorList`; `onDrawFrame` adds and removes
     * entries while holding this list's monitor.
     */
    private List<ARAnchor> anchors;

    /**
     * Preview anchor from the latest qualifying hit; it may or may not also be in `anchors`, which
     * decides whether it is detached when replaced.
     */
    private ARAnchor currentAnchor;
    /**
     * Written on the GL thread each tracked frame and read through the getter from other threads,
     * hence volatile; it is null before the first frame.
     */
    private volatile ARTrackable.TrackingState trackingState;
    private volatile boolean anchorPlaced = false;
    private TapHelper tapHelper;

    private PromptCallback rulerCallBack;

    public ArAreaSurface(Context context) {
        this(context, null);
    }

    public ArAreaSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before `setupGl` starts the render thread, because `onSurfaceChanged` and
        // `onDrawFrame` call it there.
        displayRotationHelper = new DisplayHelper(getContext());
        setupGl();
    }

    private boolean isFacingCamera(float[] p1, float[] p2, ARPose camera) {
        // p1, p2 的中点
        float[] v2c = new float[]{
                (p2[0] + p1[0]) / 2 - camera.tx(),
                (p2[1] + p1[1]) / 2 - camera.ty(),
                (p2[2] + p1[2]) / 2 - camera.tz()
        };
        // With w = 0 the multiply gives the camera's forward (-Z) direction in world space.
        // The label is updated only when its dot product with the camera-to-midpoint vector is positive.
        float[] forward = new float[]{0, 0, -1, 0};
        float[] rotationMatrix = new float[16];
        camera.toMatrix(rotationMatrix, 0);
        float[] cameraDirection = new float[4];
        Matrix.multiplyMV(cameraDirection, 0, rotationMatrix, 0, forward, 0);
        float dot = GeometryMath.dot(v2c, cameraDirection);
        return dot > 0;
    }

    /**
     * Draws the committed segments; an odd count is rounded down to even (5 becomes 4) before
     * being handed on.
     */
    private void drawAnchorLines(int anchorSize, float[] cameraView, float[] cameraPerspective, ARCamera camera) {
        int compat = anchorSize;
        if (compat % 2 != 0) {
            compat = anchorSize - 1;
        }
        drawAllMeasurements(compat, cameraView, cameraPerspective, camera.getPose());
    }

    // in xoz plane
    private List<PointF> getProjectedPoints(ARPose currentPose) {
        // Stacks the anchor positions as rows of an N×3 float matrix, with `currentPose` as an
        // extra last row, then passes it through `GeometryUtil` and reads 2D points back in the
        // same row order. For example, 3 anchors plus a pose give 4 rows, with the pose in row 3.
        // So index 0 is always the first anchor and the last index is the pose when one is given.
        int currentIndex = anchors.size();
        if (currentPose != null) {
            ++currentIndex; // add current pose
        }
        Mat currentPointMat = Mat.zeros(currentIndex, 3, CvType.CV_32FC1);
        for (int i = 0; i < anchors.size(); i++) {
            ARAnchor anchor = anchors.get(i);
            float[] tmp = new float[3];
            ARPose localPose = anchor.getPose();
            tmp[0] = localPose.tx();
            tmp[1] = localPose.ty();
            tmp[2] = localPose.tz();
            // `put` at column 0 with three floats fills the whole row.
            currentPointMat.put(i, 0, tmp);
        }
        if (currentPose != null) {
            float[] tmp = new float[3];
            tmp[0] = currentPose.tx();
            tmp[1] = currentPose.ty();
            tmp[2] = currentPose.tz();
            currentPointMat.put(currentIndex - 1, 0, tmp);
        }
        logMat("points", currentPointMat);

        Mat centerMat = new Mat();
        GeometryUtil.computeCenter(currentPointMat, centerMat);
        logMat("center", centerMat);

        Mat planeParamFitted = new Mat();
        GeometryUtil.computeFitPlane(currentPointMat, planeParamFitted);
        logMat("plane", planeParamFitted);

        Mat projectedPointMat = new Mat();
        GeometryUtil.projectOntoPlane(currentPointMat, planeParamFitted, projectedPointMat);
        logMat("projections", projectedPointMat);

        // The first column of the plane result is transposed to a row, and its first three values
        // become the vector that is rotated onto (0, 1, 0).
        Mat planeNormalVector = planeParamFitted.col(0).t().colRange(0, 3);
        logMat("from", planeNormalVector);

        Mat XOYVector = new Mat(1, 3, CvType.CV_32FC1);
        XOYVector.put(0, 0, new float[]{0, 1, 0});
        logMat("to", XOYVector);

        Mat matrixModelFitting = new Mat();
        GeometryUtil.applyRotationMatrix(planeNormalVector, XOYVector, matrixModelFitting);
        logMat("matrix", matrixModelFitting);

        Mat rotated = new Mat();
        GeometryUtil.applyRotation(projectedPointMat, centerMat, matrixModelFitting, rotated);
        logMat("results", rotated);

        // Because the rotation target is the Y axis, only columns 0 (x) and 2 (z) are read and y
        // is dropped.
        List<PointF> result = new ArrayList<>();
        for (int i = 0; i < rotated.rows(); i++) {
            PointF point2d = new PointF();
            float[] x = new float[1];
            rotated.get(i, 0, x);
            point2d.x = x[0];
            float[] y = new float[1];
            rotated.get(i, 2, y);
            point2d.y = y[0];
            result.add(point2d);
        }
        return result;
    }

    /**
     * Draws one segment and, if asked, a centimetre label placed by `labelRenderer`. For example,
     * points (0,0,0) and (0.3,0.4,0) are 0.5 apart, so the label reads "50.00cm". The label is
     * drawn only when `isFacingCamera` accepts the segment midpoint.
     */
    private void drawMeasurement(@DrawMode int drawMode, float[] keyPoint1, float[] keyPoint2, float[] cameraView, float[] cameraPerspective, boolean showLabel, ARPose camera) {
        planeRenderer.update(cameraView, cameraPerspective, keyPoint1, keyPoint2);
        planeRenderer.draw(-1, 10);
        if (showLabel) {
            // Euclidean distance between the two translations, with the squares summed in double.
            double dist = Math.sqrt((double) (keyPoint1[0] - keyPoint2[0]) * (keyPoint1[0] - keyPoint2[0]) + (double) (keyPoint1[1] - keyPoint2[1]) * (keyPoint1[1] - keyPoint2[1]) + (double) (keyPoint1[2] - keyPoint2[2]) * (keyPoint1[2] - keyPoint2[2]));
            double lengthCm = dist * 100;
            // `DecimalFormat` built from a pattern uses the default locale's symbols, so the
            // decimal separator can differ by device.
            DecimalFormat nf = new DecimalFormat("0.00");
            String labelText = nf.format(lengthCm) + "cm";
            if (isFacingCamera(keyPoint1, keyPoint2, camera)) {
                labelRenderer.update(keyPoint1, keyPoint2, cameraView, cameraPerspective, labelText, 1);
                labelRenderer.draw();
            }
        }
    }

    /**
     * Joins each pair of consecutive anchors in list order, so n anchors give n−1 segments. After
     * closing, the last entry is the first anchor again, so the closing edge is drawn as well.
     */
    private void drawAllMeasurements(int currentValue, float[] cameraView, float[] cameraPerspective, ARPose camera) {
        for (int i = 1; i < anchors.size(); i++) {
            ARAnchor anchor1 = anchors.get(i - 1);
            ARAnchor anchor2 = anchors.get(i);
            ARPose pose1 = anchor1.getPose();
            ARPose pose2 = anchor2.getPose();
            float[] poseFloat1 = new float[3];
            pose1.getTranslation(poseFloat1, 0);
            float[] poseFloat2 = new float[3];
            pose2.getTranslation(poseFloat2, 0);
            drawMeasurement(
                1,
                poseFloat1,
                poseFloat2,
                cameraView,
                cameraPerspective,
                true,
                camera
            );
        }
    }

    private void setupGl() {
        // The client version and config chooser must be set before `setRenderer`, which
        // GLSurfaceView requires. The config asks for RGBA8 with a 16-bit depth buffer and no
        // stencil.
        setEGLContextClientVersion(2);
        // Keeps the renderers' GL objects alive across pause, so `onSurfaceCreated` need not run
        // again on resume.
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        // Continuous rendering is needed because hit testing and tap polling happen only inside
        // `onDrawFrame`.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Formats a Mat as nested brackets for debug logging. A 2×3 single-channel Mat prints as [[a,
     * b, c], [d, e, f]], and multi-channel elements appear as parenthesised tuples.
     */
    private static void logMat(String title, Mat mat) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < mat.rows(); i++) {
            builder.append("[");
            for (int j = 0; j < mat.cols(); j++) {
                double[] item = mat.get(i, j);
                if (item.length > 1) {
                    builder.append("(");
                    for (int k = 0; k < item.length; k++) {
                        builder.append(item[k]);
                        if (k < item.length - 1) {
                            builder.append(",");
                        }
                    }
                    builder.append(")");
                } else {
                    builder.append(item[0]);
                }
                if (j < mat.cols() - 1) {
                    builder.append(", ");
                }
            }
            builder.append("]");
            if (i < mat.rows() - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        Log.d(TAG + "xxx", title + ": " + builder.toString());
    }

    /**
     * Shoelace formula over the vertices in order, with j wrapping to 0 after the last vertex. For
     * the unit square (0,0),(1,0),(1,1),(0,1) the terms are 0+1+1+0=2, halved to 1, then ×10000
     * gives 10000. A repeated first point at the end adds a zero term, and fewer than three points
     * give 0.
     */
    public double computeArea(List<PointF> list) {
        double area = 0;
        for (int i = 0; i < list.size(); i++) {
            int j = (i + 1) % (list.size());
            area += (list.get(i).x * list.get(j).y - list.get(j).x * list.get(i).y);
        }
        area = Math.abs(area / 2 * 10000);
        return area;
    }

    /**
     * Projects only the committed anchors, with no preview pose, which is the input `computeArea`
     * gets after closing.
     */
    public List<PointF> getCurrentPoints() {
        return getProjectedPoints(null);
    }

    /**
     * Returns the shared list itself, so callers see and can change the same entries the renderer
     * uses.
     */
    public List<ARAnchor> getAnchorList() {
        return anchors;
    }

    public int getAnchorListSize() {
        return anchors.size();
    }

    public boolean getIsClose() {
        return closed;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return trackingState;
    }

    public void updateHitAnchor(ARFrame frame, float[] view, float[] projection) {
        // Uses whatever event was last stored, not a fresh tap. Results are walked in order until
        // a plane hit inside its polygon yields an anchor.
        List<ARHitResult> hitResults = frame.hitTest(motionEvent);
        ARAnchor anchor = null;
        for (ARHitResult hitResult : hitResults) {
            // If a plane was hit, check that it was hit inside the plane polygon.
            ARTrackable trackable = hitResult.getTrackable();
            if (trackable instanceof ARPlane) {
                if (((ARPlane) trackable).isPoseInPolygon(hitResult.getHitPose())) {
                    anchor = hitResult.createAnchor();
                    // Only an anchor that was never committed to the list is detached when it is
                    // replaced; committed anchors must stay attached. The first qualifying hit, the
                    // nearest, is taken.
                    if (currentAnchor != null) {
                        boolean needDetach = false;
                        for (ARAnchor it : anchors) {
                            if (it.equals(currentAnchor)) {
                                needDetach = true;
                            }
                        }
                        if (!needDetach) {
                            currentAnchor.detach();
                        }
                    }
                    currentAnchor = anchor;
                    break;
                }
            }
        }
        // The preview marker is drawn at the new anchor's pose, but only while the polygon is
        // open.
        if (anchor != null && !closed) {
            float[] translation = new float[3];

            // Update and draw the model.
            float[] m = new float[16];
            anchor.getPose().toMatrix(m, 0);
            objectRenderer.update(m, view, projection);
            objectRenderer.draw();
            anchor.getPose().getTranslation(translation, 0);
        }
        // `onDrawFrame` reads this right after the call to choose between drawing only committed
        // lines and handling taps.
        anchorPlaced = anchor != null;

        // Shows the failure prompt when no anchor was found this frame and hides it otherwise.
        rulerCallBack.showPrompt(anchor == null, "检测平面，锚点失败");
    }

    public boolean isAnchorPlaced() {
        return anchorPlaced;
    }

    /**
     * Closed needs at least 4 entries whose first and last share exactly the same x and z
     * translation. A closed triangle A,B,C,A meets this because closing appends the first anchor
     * object itself. Height (y) is not compared.
     */
    public void updateClosed() {
        if (anchors.size() < 4) {
            closed = false;
        } else {
            ARAnchor anchor1 = anchors.get(0);
            ARPose pose1 = anchor1.getPose();
            ARAnchor anchor2 = anchors.get(anchors.size() - 1);
            ARPose pose2 = anchor2.getPose();
            if (pose1.tx() == pose2.tx() && pose1.tz() == pose2.tz()) {
                closed = true;
            } else {
                closed = false;
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared even without a session, so the surface shows the clear colour until one exists.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (session == null) {
            return;
        }
        // Notify the AR session that the view size changed so that the perspective matrix and
        // the video background can be properly adjusted.
        displayRotationHelper.updateSessionIfNeeded(session);
        try {
            // The texture name must be set before `update()` so the session can fill it with the
            // camera image.
            session.setCameraTextureName(backgroundRenderer.getTextureId());
            // 获取相机
            ARFrame frame = session.update();
            backgroundRenderer.draw(frame);
            ARCamera camera = frame.getCamera();
            AppLogger.logWithTag(TAG, String.valueOf(camera.getTrackingState()));

            // 获取相机变换矩阵和投影矩阵
            float[] cameraView = new float[16];
            float[] cameraPerspective = new float[16];
            camera.getViewMatrix(cameraView, 0);
            // Near and far planes of 0.1 and 10 limit what the renderers can show to that depth
            // range.
            camera.getProjectionMatrix(cameraPerspective, 0, 0.1f, 10f);
            trackingState = camera.getTrackingState();

            // Without tracking, nothing is drawn beyond the background and the frame ends after
            // the prompt.
            if (trackingState != ARTrackable.TrackingState.TRACKING) {
                rulerCallBack.showPrompt(true, "状态丢失");
                return;
            }

            updateHitAnchor(frame, cameraView, cameraPerspective);
            // With no preview anchor, committed segments are drawn only when the anchor count is
            // even; with 3 anchors nothing more is drawn this frame.
            if (!anchorPlaced) {
                int anchorSize = anchors.size();
                if (anchorSize % 2 == 0) {
                    drawAnchorLines(anchorSize, cameraView, cameraPerspective, camera);
                }
                return;
            }
            // Any other thread that changes this list must lock the same object to avoid racing
            // with these edits.
            synchronized (anchors) {
                // `poll` consumes at most one queued tap per frame.
                if (tapHelper.poll() != null && !closed) {
                    // At 100 entries the two oldest are dropped before adding, so the list goes
                    // 100 → 98 → 99.
                    if (anchors.size() >= 100) {
                        anchors.remove(0);
                        anchors.remove(0);
                    }
                    if (currentAnchor != null) {
                        if (anchors.size() > 0) {
                            // 投影后与首点在两个方向上都相差小于 0.05 米时闭合
                            boolean needAdd = false;
                            // A closure test needs at least 3 committed anchors, with the preview
                            // as the fourth point.
                            if (anchors.size() > 2) {
                                List<PointF> list = getProjectedPoints(currentAnchor.getPose());
                                PointF first = list.get(0);
                                PointF curr = list.get(list.size() - 1);
                                System.out.println("qglog first=" + first + " curr=" + curr);
                                boolean valx = Math.abs(first.x - curr.x) < 0.05;
                                boolean valy = Math.abs(first.y - curr.y) < 0.05;
                                if (valx && valy) {
                                    needAdd = true;
                                }
                            }

                            if (needAdd) {
                                // The first anchor object is appended instead of the preview, so
                                // the list ends where it began. `currentAnchor` stays uncommitted
                                // and can be detached when a later hit replaces it.
                                anchors.add(anchors.get(0));
                                closed = true;
                            } else {
                                anchors.add(currentAnchor);
                            }
                        } else {
                            anchors.add(currentAnchor);
                        }

                        if (closed) {
                            // Area arrives in cm²; values of 10000 or more are divided by 10000
                            // and shown in m². For example, 12000 is shown as 1.2 in m².
                            double area = computeArea(getCurrentPoints());
                            if (area < 10000) {
                                String areaShow = Util.formatTwoDecimals(area);
                                rulerCallBack.showResult(areaShow + "cm\u00B2");
                            } else {
                                String areaShow = Util.formatTwoDecimals(area / 10000.0);
                                rulerCallBack.showResult(areaShow + "m\u00B2");
                            }
                        }
                    }
                }

                int currentAnchorSize = anchors.size();
                drawAnchorLines(currentAnchorSize, cameraView, cameraPerspective, camera);

                // Start point for `lineRenderer` and for the rubber-band segment: the last
                // committed anchor.
                ARAnchor anchor = anchors.get(currentAnchorSize - 1);
                ARPose pose = anchor.getPose();
                float[] startPoint = new float[3];
                pose.getTranslation(startPoint, 0);
                lineRenderer.update(startPoint, cameraView, cameraPerspective);
                lineRenderer.draw(0);

                if (!closed) {
                    // Same 0.05 projected test as at tap time, so the segment snaps to the first
                    // anchor exactly when a tap would close the polygon.
                    boolean needDrawToHead = false;
                    if (anchors.size() > 2) {
                        List<PointF> list = getProjectedPoints(currentAnchor.getPose());
                        PointF first = list.get(0);
                        PointF curr = list.get(list.size() - 1);
                        boolean valx = Math.abs(first.x - curr.x) < 0.05;
                        boolean valy = Math.abs(first.y - curr.y) < 0.05;
                        if (valx && valy) {
                            needDrawToHead = true;
                        }
                    }

                    float[] endPoint = new float[3];
                    if (needDrawToHead) {
                        ARAnchor anchorHead = anchors.get(0);
                        ARPose poseHead = anchorHead.getPose();
                        poseHead.getTranslation(endPoint, 0);
                    } else {
                        anchor = currentAnchor;
                        pose = anchor.getPose();
                        pose.getTranslation(endPoint, 0);
                    }
                    drawMeasurement(
                        0,
                        startPoint,
                        endPoint,
                        cameraView,
                        cameraPerspective,
                        true,
                        camera.getPose()
                    );
                }
            }

        } catch (Exception t) {
            // Any failure during the frame abandons that frame only; the next `onDrawFrame` call
            // starts again from the session update.
            t.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // GLSurfaceView pauses its render thread here; the host must forward its own pause and
        // resume calls for this to run.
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

    /**
     * The viewport covers the whole surface, and the helper keeps the size for
     * `updateSessionIfNeeded` on the next frame.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) { // 创建一个新的宽 和 高 的渲染
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        // Create the texture and pass it to the AR session to be filled during update().
        backgroundRenderer = new BackgroundRenderer();
        // Every renderer is created here on the GL thread, where a context is current for its GL
        // resources.
        objectRenderer = new ObjectRenderer();
        lineRenderer = new LineRenderer2();
        labelRenderer = new LabelRenderer();
        planeRenderer = new LineRenderer();
        backgroundRenderer.create(getContext());
        objectRenderer.create(getContext()); // 加载 sahder 和资源
        lineRenderer.create(getContext());
        labelRenderer.create(getContext());
        planeRenderer.create(getContext());

        // 获取 Session
        session = ArSessionManager.getInstance().getSession(getContext());
    }

    /**
     * Stored by reference, not copied; `onDrawFrame` later adds and removes entries in this same
     * list.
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

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Polled once per drawn frame while an anchor is placed.
     */
    public void setTapHelper(TapHelper tapHelper) {
        this.tapHelper = tapHelper;
    }

}
