/*
 * Renders an AR tape-measure view that lets the user tap plane hits into a chain of anchors,
 * closes the chain into a footprint, raises it into a prism whose height follows device tilt, and
 * reports edge lengths and the enclosed volume. Each GL frame, onDrawFrame updates the AR session,
 * hit-tests the externally supplied motion event via hitTestAnchor, consumes taps from the
 * TapHelper to append anchors, and draws edges, walls and labels through drawAnchorSegments and
 * drawMeasurement. Closure is detected by projecting the anchors onto a fitted plane with
 * getProjectedPoints and comparing the first and newest points. Once closed, an orientation-sensor
 * listener records pitch into startY/currentY, which updateHeightOffset turns into the prism
 * height. The anchor list, tap helper, motion event and callback must be set through the setters
 * before frames run.
 */
package com.garvemex.arruler;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import app.util.Util;
import app.util.AppLogger;
import app.ar.callback.PromptCallback;
import app.measure.ar.render.GeometryMath;
import app.ruler.ar.rendering.LabelRenderer;
import app.ruler.ar.rendering.LineRenderer;
import app.ruler.ar.rendering.PointRenderer;
import app.ruler.ar.rendering.SurfaceRenderer;
import app.ruler.ar.scene.BackgroundRenderer;
import app.ruler.ar.scene.ObjectRenderer;
import app.ar.measure.session.ArSessionManager;
import app.ar.measure.session.DisplayHelper;
import app.ar.measure.session.TapHelper;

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
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Acts as its own GL renderer, so every draw callback below runs on the GL thread, while sensor
 * callbacks arrive on the main looper.
 */
public class ArVolumeSurface extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {
    private static final String TAG = ArVolumeSurface.class.getSimpleName();

    // AR 会话对象，用于管理 AR 系统的状态和控制
    private ARSession arSession;

    // 显示助手对象，帮助管理屏幕大小、方向等设置
    private DisplayHelper displayHelper;

    // 点击辅助对象，用于检测用户在屏幕上的触摸点击事件
    private TapHelper tapHelper;
    /**
     * Receives prompt toggles and result text. It is called on every tracked frame, so it must be
     * set before rendering starts.
     */
    private PromptCallback rulerCallback;

    // 背景渲染器对象，用于渲染 AR 背景
    private BackgroundRenderer backgroundRenderer;

    // 平面渲染器对象，用于在命中的平面位置渲染标记
    private ObjectRenderer planeRenderer;

    // 点和线渲染器对象，用于渲染锚点及两点之间的线段
    private PointRenderer pointRenderer;
    /**
     * Draws each measured edge; both base edges and raised edges go through drawMeasurement.
     */
    private LineRenderer lineRenderer;
    /**
     * Draws the side walls of loop mode and the top face at heightOffset.
     */
    private SurfaceRenderer surfaceRenderer;
    /**
     * Draws the centimetre length labels.
     */
    private LabelRenderer labelRenderer;

    // AR 锚点列表，保存所有的 AR 锚点
    private List<ARAnchor> anchors;
    // AR 当前锚点，用于标记最新的 AR 锚点
    private ARAnchor currentAnchor;
    /**
     * Screen event that hitTestAnchor passes to frame.hitTest each frame; the anchor candidate is
     * always taken from this stored event, not from the tap itself.
     */
    private MotionEvent motionEvent;
    private Point touchPoint;
    private Context context;

    // 当前 AR 追踪状态，用于判断设备是否在追踪
    private volatile ARTrackable.TrackingState trackingState;
    /**
     * Written by hitTestAnchor on the GL thread; when false, the frame skips tap handling.
     */
    private volatile boolean anchorPlaced = false;
    /**
     * Set when a tap snaps back to the first anchor or when updateClosedState finds the first and
     * last anchors share x and z; it stops hit testing and placement.
     */
    private boolean isClosed = false;
    /**
     * Pitch baseline in degrees. Zero means no baseline yet, and unregisterSensor resets it to
     * zero so the next registration captures a fresh one.
     */
    private volatile float startY = 0;
    /**
     * Latest pitch reading, written on the main looper and read on the GL thread by
     * updateHeightOffset.
     */
    private volatile float currentY = 0;

    /**
     * Code-only construction; delegates so the GL setup is the same as for layout inflation.
     */
    public ArVolumeSurface(Context context) {
        this(context, null);
    }

    public ArVolumeSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.displayHelper = new DisplayHelper(getContext());

        // Must run in the constructor, because GLSurfaceView rejects EGL configuration after
        // setRenderer has been called.
        initGlSettings();
    }

    /**
     * The order here matters: the client version and config chooser have to be set before
     * setRenderer, and the render mode only after it.
     */
    private void initGlSettings() {
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        // Requests 8-bit RGBA with a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Height of the raised prism in the AR session's world units, derived from pitch change; it is
     * zero until loop mode starts taking sensor readings.
     */
    private float heightOffset = 0F;

    // 判断线段中点是否位于相机前方
    private boolean isFacingTarget(float[] origin, float[] end, ARPose cameraPose) {
        // Builds the vector from the camera position to the segment midpoint. It is then dotted
        // with the camera's forward axis (-Z rotated by the pose; w = 0 drops the translation),
        // and a positive dot product means the midpoint is in front of the camera.
        float[] direction = new float[]{(end[0] + origin[0]) / 2 - cameraPose.tx(), (end[1] + origin[1]) / 2 - cameraPose.ty(), (end[2] + origin[2]) / 2 - cameraPose.tz()};
        float[] ahead = {0, 0, -1, 0};
        float[] matrix = new float[16];
        cameraPose.toMatrix(matrix, 0);
        float[] forward = new float[4];
        Matrix.multiplyMV(forward, 0, matrix, 0, ahead, 0);

        float angle = GeometryMath.dot(direction, forward);
        return angle > 0;
    }

    /**
     * Turned on automatically when a tap closes the loop; it adds walls, the raised top and the
     * sensor-driven height.
     */
    public boolean isLoopMode = false;
    /**
     * Only set from outside. When on, base edges are drawn without labels and onDrawFrame reports
     * a volume; updateClosedState clears it whenever the chain is not closed.
     */
    public boolean isVolumeMode = false;

    /**
     * Draws one edge, plus a side wall of the given height in loop mode. With showInfo the length
     * label is drawn too, only while the edge midpoint faces the camera.
     */
    private void drawMeasurement(float[] startPose, float[] endPose, float[] cameraView, float[] cameraPerspective, boolean showInfo, ARPose cameraPose, boolean isLoopMode, float height) {

        // 渲染线段
        lineRenderer.update(cameraView, cameraPerspective, startPose, endPose);
        // The arguments appear to be a colour index and a line width for the renderer.
        lineRenderer.draw(-1, 10);
        if (isLoopMode) {
            surfaceRenderer.updateSide(cameraView, cameraPerspective, startPose, endPose, height);
            surfaceRenderer.drawSide();
        }
        if (showInfo) {
            // Euclidean length in world units, then ×100 for centimetres. For example, a 0.4 by
            // 0.3 offset gives 0.5, shown as "50.00cm".
            double dx = startPose[0] - endPose[0];
            double dy = startPose[1] - endPose[1];
            double dz = startPose[2] - endPose[2];
            double startEndDistance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            DecimalFormat df = new DecimalFormat("0.00");
            String result = df.format(startEndDistance * 100) + "cm";
            // The label is skipped for edges behind the camera, while the line itself is still
            // drawn.
            if (isFacingTarget(startPose, endPose, cameraPose)) {
                labelRenderer.update(startPose, endPose, cameraView, cameraPerspective, result, 1);
                labelRenderer.draw();
            }
        }
    }

    /**
     * Applies the shoelace formula to the 2D points, treating the list as a closed polygon through
     * the modulo wrap. The ×10000 turns square metres into square centimetres, so a 1 by 0.5
     * rectangle gives 0.5 m², which becomes 5000. An empty list gives 0.
     */
    public double computeArea( List<PointF> points) {
        int size = points.size();
        double area = 0.0;
        for (int i = 0; i < size; i++) {
            int j = (i + 1) % size;
            area += points.get(i).x * points.get(j).y - points.get(j).x * points.get(i).y;
        }
        area = Math.abs(area) / 2;
        return Math.abs(area * 10000);
    }

    /**
     * Returns the anchors flattened onto their best-fit plane as 2D points, with no extra
     * candidate point.
     */
    public List<PointF> getPoints() {
        return getProjectedPoints(null);
    }

    /**
     * Drawing only needs the camera pose, for the label facing test.
     */
    private void drawFromCamera(float[] cameraView, float[] cameraPerspective, ARCamera camera) {
        drawAnchorSegments(cameraView, cameraPerspective, camera.getPose());
    }

    /**
     * Draws in this order: base edges between consecutive anchors; then, in loop or volume mode,
     * the raised top edges, a vertical edge at every anchor and the filled top face. Since a
     * closed chain repeats the first anchor at the end, the last base edge returns to the start.
     */
    private void drawAnchorSegments(float[] cameraView, float[] cameraPerspective, ARPose cameraPose) {
        for (int i = 1; i < anchors.size(); i++) {
            ARAnchor source = anchors.get(i - 1);
            ARAnchor dest = anchors.get(i);

            ARPose sourcePose = source.getPose();
            ARPose destPose = dest.getPose();

            // 获取源和目标位置
            float[] startPosePoint = new float[3];
            sourcePose.getTranslation(startPosePoint, 0);
            float[] endPosePoint = new float[3];
            destPose.getTranslation(endPosePoint, 0);

            // Volume mode draws walls without base labels. Plain mode labels each base edge with
            // no walls, and loop mode draws walls without base labels.
            if (isVolumeMode) {
                drawMeasurement(startPosePoint, endPosePoint, cameraView, cameraPerspective, false, cameraPose, true, heightOffset);
            } else {
                drawMeasurement(startPosePoint, endPosePoint, cameraView, cameraPerspective, !isLoopMode, cameraPose, isLoopMode, heightOffset);
            }
        }

        if (isLoopMode || isVolumeMode) {
            // The top edges use the same anchor pairs lifted by heightOffset on the y axis, and
            // they carry the labels in place of the base edges.
            for (int i = 1; i < anchors.size(); i++) {
                ARAnchor source = anchors.get(i - 1);
                ARAnchor dest = anchors.get(i);

                ARPose sourcePose = source.getPose();
                ARPose destPose = dest.getPose();

                // 获取源和目标位置
                float[] startLabelPosePoint = new float[3];
                sourcePose.getTranslation(startLabelPosePoint, 0);
                startLabelPosePoint[1] += heightOffset;
                float[] endLabelPosePoint = new float[3];
                destPose.getTranslation(endLabelPosePoint, 0);
                endLabelPosePoint[1] += heightOffset;
                drawMeasurement(startLabelPosePoint, endLabelPosePoint, cameraView, cameraPerspective, true, cameraPose, false, 0);
            }
            // Each anchor gets a vertical edge of length heightOffset, so its label shows the
            // current height.
            for (int i = 0; i < anchors.size(); i++) {
                ARAnchor arAnchor = anchors.get(i);

                // 获取锚点位置及其抬高后的位置
                float[] startPosePoint = new float[3];
                arAnchor.getPose().getTranslation(startPosePoint, 0);
                float[] endPosePoint = Arrays.copyOf(startPosePoint, startPosePoint.length);
                endPosePoint[1] = startPosePoint[1] + heightOffset;
                drawMeasurement(startPosePoint, endPosePoint, cameraView, cameraPerspective, true, cameraPose, false, 0);
            }

            // The top polygon uses every anchor position raised by heightOffset; a closing
            // duplicate of the first anchor is included as well.
            List<float[]> posePointList = new ArrayList<>();
            for (int i = 0; i < anchors.size(); i++) {
                ARAnchor arAnchor = anchors.get(i);

                float[] startPosePoint = new float[3];
                arAnchor.getPose().getTranslation(startPosePoint, 0);
                startPosePoint[1] += heightOffset;
                posePointList.add(startPosePoint);
            }
            surfaceRenderer.updateTop(cameraView, cameraPerspective, posePointList);
            surfaceRenderer.drawTop();
        }
    }

    // 注册传感器监听器，监听方向传感器
    private void registerSensor() {
        // Pitch comes from the legacy orientation sensor and is delivered on the main looper. Each
        // call registers again, so repeated closures reuse the same listener.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 使用 SENSOR_DELAY_GAME 获取更快的变化反应
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME, new Handler(Looper.getMainLooper()));
    }

    /**
     * Fits a plane to the anchor positions, plus the optional candidate pose as the last row, and
     * projects them onto it. It then rotates the result so the plane's direction maps onto +Y and
     * reads x and z as 2D coordinates, which means row order follows anchor order with the
     * candidate last.
     */
    private List<PointF> getProjectedPoints(ARPose pose) {
        int size = anchors.size();
        if (pose != null) {
            size += 1;
        }
        // One row per point holds x, y and z as single-channel floats; the size includes the extra
        // row when pose is given.
        Mat points = Mat.zeros(size, 3, CvType.CV_32FC1);
        for (int i = 0; i < anchors.size(); i++) {
            ARAnchor anchor = anchors.get(i);
            ARPose poseTemp = anchor.getPose();
            points.put(i, 0, new float[]{poseTemp.tx(), poseTemp.ty(), poseTemp.tz()});
        }

        if (pose != null) {
            points.put(size - 1, 0, new float[]{pose.tx(), pose.ty(), pose.tz()});
        }
        logMat("points", points);

        Mat center = new Mat();
        // The centroid of the points, which later serves as the pivot of the rotation.
        GeometryUtil.computeCenter(points, center);
        logMat("center", center);

        Mat plane = new Mat();
        GeometryUtil.computeFitPlane(points, plane);
        logMat("plane", plane);

        Mat projections = new Mat();
        // Flattens every point onto the fitted plane before the rotation, so that any y left after
        // rotating can be dropped.
        GeometryUtil.projectOntoPlane(points, plane, projections);
        logMat("projections", projections);

        // The first three entries of the plane's first column, as a 1×3 row, are used as the
        // direction that gets rotated onto (0,1,0).
        Mat from = plane.col(0).t().colRange(0, 3);
        logMat("from", from);

        Mat to = new Mat(1, 3, CvType.CV_32FC1);
        to.put(0, 0, new float[]{
                0.0f, 1.0f, 0.0f
        });
        logMat("to", to);

        Mat matrix = new Mat();
        GeometryUtil.applyRotationMatrix(from, to, matrix);
        logMat("matrix", matrix);

        Mat results = new Mat();
        // Rotates the projected points about the centroid, which leaves the fitted plane level
        // with the x–z plane.
        GeometryUtil.applyRotation(projections, center, matrix, results);
        logMat("results", results);

        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < results.rows(); i++) {
            PointF point = new PointF();
            float[] out = new float[1];
            results.get(i, 0, out);
            point.x = out[0];
            // Column 2 (z) becomes the 2D y coordinate, because after the rotation the discarded
            // axis is y.
            results.get(i, 2, out);
            point.y = out[0];
            list.add(point);
        }
        return list;
    }

    private SensorManager sensorManager;

    /**
     * Writes a matrix to the debug log as nested brackets, for example [[1.0, 2.0], [3.0, 4.0]].
     * Each element with several channels is shown in parentheses.
     */
    private static void logMat(String tag, Mat mat) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int r = 0; r < mat.rows(); r++) {
            sb.append("[");
            for (int c = 0; c < mat.cols(); c++) {
                double[] data = mat.get(r, c);
                // A single-channel element gives a one-value array, which is printed bare.
                if (data.length <= 1) {
                    sb.append(data[0]);
                } else {
                    sb.append("(");
                    for (int i = 0; i < data.length; i++) {
                        sb.append(data[i]);
                        if (i < data.length - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(")");
                }
                if (c < mat.cols() - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            if (r < mat.rows() - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        Log.d(TAG + "xxx", tag + ": " + sb.toString());
    }

    /**
     * The frame argument is not read; the height depends only on the pitch change. For example, a
     * baseline of -10° and a current pitch of -35° give 25/50 = 0.5.
     */
    public void updateHeightOffset(ARFrame frame) {
        heightOffset = Math.abs(startY - currentY) / 50f;
        if (heightOffset < 0) {
            heightOffset = 0;
        }
    }

    /**
     * Returns the live shared list, so callers see and affect the same anchors the renderer
     * iterates.
     */
    public List<ARAnchor> getAnchorList() {
        return anchors;
    }

    public int getAnchorListSize() {
        return anchors.size();
    }

    public boolean getIsClose() {
        return isClosed;
    }

    // 获取当前 AR 追踪状态
    public ARTrackable.TrackingState getTrackingState() {
        return trackingState;
    }

    /**
     * Creates an anchor at the first hit that lies inside a detected plane's polygon. The previous
     * candidate is detached unless it was already committed to the anchor list, and the new one
     * becomes currentAnchor. A plane marker is drawn at that pose while the chain is open.
     */
    public void hitTestAnchor(ARFrame frame, float[] cameraView, float[] cameraPerspective) {

        // Uses the stored motion event rather than the polled tap, so the candidate follows
        // whatever event the owner last supplied.
        List<ARHitResult> hitTestResultList = frame.hitTest(motionEvent);

        ARAnchor anchor = null;
        // 遍历碰撞检测结果，保留最后一个符合条件的检测
        for (ARHitResult hitResult : hitTestResultList) {
            // 获取检测到的 ARTrackable（AR 追踪对象）
            ARTrackable trackable = hitResult.getTrackable();

            // 检查是否是 ARPlane 并且是否在多边形内
            boolean hitInPolygon = (trackable instanceof ARPlane && ((ARPlane) trackable).isPoseInPolygon(hitResult.getHitPose()));
            if (hitInPolygon) {
                anchor = hitResult.createAnchor();
                if (currentAnchor != null) {
                    boolean droChorIsPlaned = false;
                    for (ARAnchor drawAnchor : anchors) {
                        // Uses equals, so a candidate that was appended to the list is kept alive
                        // and not detached.
                        if (drawAnchor.equals(currentAnchor)) {
                            droChorIsPlaned = true;
                        }
                    }
                    if (!droChorIsPlaned) {
                        currentAnchor.detach();
                    }
                }
                currentAnchor = anchor;
                // Stops at the first qualifying hit, so later hits in the list are ignored.
                break;
            }

        }
        if (anchor != null) {
            // The translation read below is not used further; only the marker draw depends on the
            // pose.
            if (!isClosed) {
                float[] translation = new float[3];
                float[] modelmatrix = new float[16];
                anchor.getPose().toMatrix(modelmatrix, 0);
                // 根据锚点的模型矩阵，在平面上渲染标记
                planeRenderer.updateModelMatrix(modelmatrix, cameraView, cameraPerspective);
                planeRenderer.draw();

                anchor.getPose().getTranslation(translation, 0);
            }
        }
        // Without a plane hit the frame skips tap handling, and the prompt is shown so the user
        // keeps aiming.
        anchorPlaced = anchor != null ? true : false;
        rulerCallback.showPrompt(anchor != null ? false : true, "检测平面，锚点失败");
    }

    public boolean isAnchorPlaced() {
        return anchorPlaced;
    }

    /**
     * Unregistering also clears startY, so a later closure begins measuring pitch from a new
     * baseline.
     */
    public void stopSensorListening() {
        unregisterSensor();
    }

    private void unregisterSensor() {
        try {
            // The reset happens before unregistering, so it still applies if the manager was never
            // created and the call below throws.
            startY = 0;
            sensorManager.unregisterListener(this);
        } catch (Throwable tr) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[1] of the orientation sensor is pitch in degrees.
            float y = event.values[1];
            System.out.println("qglog onSensorChanged sensorY=" + y);
            // Readings count only while a closed loop exists; any other state stops the listener,
            // which is why a reading that arrives before closure cancels it.
            if(isClosed && isLoopMode) {
                // Zero doubles as the "unset" marker, so the first nonzero reading becomes the
                // baseline.
                if (startY == 0) {
                    startY = y;
                }
                currentY = y;
            }else{
                unregisterSensor();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * A closed chain needs at least four entries, because closing appends the first anchor again,
     * as in three corners plus the repeat. It is closed when the first and last entries share
     * exactly the same x and z. Any other case clears both closed and volume mode.
     */
    public void updateClosedState() {
        if (anchors.size() < 4) {
            isClosed = false;
            isVolumeMode = false;
        } else {
            ARPose pose0 = anchors.get(0).getPose();
            ARPose poseLast = anchors.get(anchors.size() - 1).getPose();

            // Exact float comparison, which holds when the last entry is the very same anchor as
            // the first.
            if (pose0.tx() != poseLast.tx() || pose0.tz() != poseLast.tz()) {
                isClosed = false;
                isVolumeMode = false;
            } else {
                isClosed = true;
            }
        }
    }

    /**
     * For each frame: clear the screen, update the session and background, and stop early if not
     * tracking. A closed chain is drawn and measured, then the method returns. Otherwise the frame
     * hit-tests a candidate, commits a polled tap as an anchor or closes the loop, and draws the
     * chain plus a preview edge from the last anchor to the candidate.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The session is obtained in onSurfaceCreated, and frames before that only clear the
        // screen.
        if (arSession == null) {
            return;
        }
        this.displayHelper.updateSessionIfNeeded(arSession);
        try {
            // The camera texture has to be bound before update so the frame writes the camera
            // image into the background renderer's texture.
            arSession.setCameraTextureName(this.backgroundRenderer.getTextureId());
            ARFrame arFrame = arSession.update();
            backgroundRenderer.draw(arFrame);
            ARCamera arCamera = arFrame.getCamera();
            AppLogger.logWithTag(TAG, String.valueOf(arCamera.getTrackingState()));

            float[] cameraView = new float[16];
            float[] cameraPerspective = new float[16];
            // 获取相机视图矩阵
            // 获取相机投影矩阵
            arCamera.getViewMatrix(cameraView, 0);
            // Near and far clip planes of 0.1 and 10 world units; geometry outside that range is
            // not drawn.
            arCamera.getProjectionMatrix(cameraPerspective, 0, 0.1f, 10.0f);
            trackingState = arCamera.getTrackingState();
            // While tracking is lost, nothing but the camera background is drawn, and taps stay
            // queued.
            if (trackingState != ARTrackable.TrackingState.TRACKING) { // 追踪状态
                rulerCallback.showPrompt(true, "状态丢失");
                return;
            }
            // render to camera
            if (isClosed) {
                // The height only changes in loop mode, the one state in which the sensor listener
                // records pitch.
                if (isLoopMode) {
                    updateHeightOffset(arFrame);
                }
                drawFromCamera(cameraView, cameraPerspective, arCamera);
                if (isVolumeMode) {
                    // The area of the flattened footprint in cm² times the height in cm gives cm³.
                    // The prism height equals heightOffset, since the end point only differs in y.
                    double area = computeArea(getPoints());
                    float[] startPose = new float[3];
                    anchors.get(0).getPose().getTranslation(startPose, 0);
                    float[] endPose = Arrays.copyOf(startPose, startPose.length);
                    endPose[1] = startPose[1] + heightOffset;
                    double dx = startPose[0] - endPose[0];
                    double dy = startPose[1] - endPose[1];
                    double dz = startPose[2] - endPose[2];
                    double startEndDistance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // For example, with an area of 10000 cm² and a heightOffset of 0.5 (50 cm),
                    // the volume is 500000 cm³.
                    double volume = area * (100 * startEndDistance);
                    // Values of 1,000,000 cm³ or more are shown in cubic metres, so 2,500,000 cm³
                    // becomes 2.5 m³.
                    if (volume < 1000000) {
                        rulerCallback.showResult(Util.formatDecimal(volume) + "cm³");
                    } else {
                        rulerCallback.showResult(Util.formatDecimal(volume / 1000000.0f) + "m³");
                    }
                }

                // A closed chain returns here every frame, so no hit testing or tap handling
                // happens until the state is cleared from outside.
                rulerCallback.showPrompt(true, "close");
                return;
            }
            hitTestAnchor(arFrame, cameraView, cameraPerspective);

            // Without a plane under the aim point, a pending tap is not polled, so it is left in
            // the helper.
            if (anchorPlaced == false) {
                drawFromCamera(cameraView, cameraPerspective, arCamera);
                return;
            }
            // Locks the shared list while taps change it and it is drawn, against outside access
            // through getAnchorList.
            synchronized (anchors) {
                // At most one tap is consumed per frame.
                if (tapHelper.poll() != null) {
                    // At 100 anchors the two oldest are dropped before the new one is added.
                    if (anchors.size() >= 100) {
                        anchors.remove(0);
                        anchors.remove(0);
                    }
                    boolean isNear = false;
                    boolean isNear2 = false;
                    if (currentAnchor != null) {
                        if (anchors.size() > 0) {
                            // Closure needs at least three committed anchors. The candidate is
                            // projected together with them and compared with the first point
                            // within 0.05 on both plane axes; for example, offsets of 0.03 and
                            // 0.04 snap, while 0.06 does not.
                            if (anchors.size() > 2) {
                                List<PointF> points = getProjectedPoints(currentAnchor.getPose());
                                PointF start = points.get(0);
                                PointF end = points.get(points.size() - 1);
                                System.out.println("qglog first=" + start + " curr=" + end);
                                isNear = Math.abs(start.x - end.x) < 0.05;
                                isNear2 = Math.abs(start.y - end.y) < 0.05;
                            }
                            if (isNear && isNear2) {
                                // Closing appends the first anchor again instead of the candidate,
                                // which is the duplicate that updateClosedState recognises.
                                anchors.add(anchors.get(0));
                                isClosed = true;
                                isLoopMode = true;
                                // Starts pitch capture now that the loop is closed; the first
                                // reading sets the height baseline.
                                registerSensor();
                            }else{
                                anchors.add(currentAnchor);
                            }
                        } else {
                            anchors.add(currentAnchor);
                        }
                    }
                }

                // The chain is drawn after a possible append, so a new anchor appears in the same
                // frame.
                drawFromCamera(cameraView, cameraPerspective, arCamera);
                if (anchors.isEmpty()) {
                    return;
                }
                // Only the newest committed anchor gets a point marker.
                ARAnchor lastAnchar = anchors.get(anchors.size() - 1);
                float[] lastTranslation = new float[3];
                lastAnchar.getPose().getTranslation(lastTranslation, 0);
                pointRenderer.update(lastTranslation, cameraView, cameraPerspective);
                pointRenderer.draw(0);

                // The preview edge snaps to the first anchor when the candidate is within the
                // closure tolerance, showing the user where the loop will close.
                if (!isClosed) {
                    boolean isNear = false;
                    boolean isNear2 = false;
                    float[] currentTranslation = new float[3];
                    if (anchors.size() > 2) {
                        List<PointF> points = getProjectedPoints(currentAnchor.getPose());
                        PointF start = points.get(0);
                        PointF end = points.get(points.size() - 1);
                        isNear = Math.abs(start.x - end.x) < 0.05;
                        isNear2 = Math.abs(start.y - end.y) < 0.05;
                    }
                    if (isNear && isNear2) {
                        anchors.get(0).getPose().getTranslation(currentTranslation, 0);
                    } else {
                        currentAnchor.getPose().getTranslation(currentTranslation, 0);
                    }
                    // The preview runs from the last anchor to the candidate or snap point, with a
                    // centimetre label.
                    drawMeasurement(lastTranslation, currentTranslation, cameraView, cameraPerspective, true, arCamera.getPose(), false, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the display helper along with the GL thread; the AR session comes from
     * ArSessionManager and is not paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.displayHelper != null) {
            this.displayHelper.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (this.displayHelper != null) {
            this.displayHelper.resume();
        }
    }

    /**
     * The display helper is given the new size so the session can be updated on the next frame.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.displayHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * All renderers must be created here, because their GL resources need the current context of
     * the GL thread.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        this.backgroundRenderer = new BackgroundRenderer();
        this.planeRenderer = new ObjectRenderer();
        this.pointRenderer = new PointRenderer();
        this.labelRenderer = new LabelRenderer();
        this.lineRenderer = new LineRenderer();
        this.surfaceRenderer = new SurfaceRenderer();

        this.backgroundRenderer.createOnGlThread(getContext());
        this.planeRenderer.createOnGlThread(getContext());
        this.pointRenderer.createOnGlThread(getContext());
        this.labelRenderer.createOnGlThread(getContext());
        this.lineRenderer.createOnGlThread(getContext());
        this.surfaceRenderer.createOnGlThread(getContext());
        // Once this is set, onDrawFrame stops returning early and starts rendering the AR frames.
        this.arSession = ArSessionManager.getInstance().getSession(getContext());
    }

    public void setTapHelper(TapHelper tapHelper) {
        this.tapHelper = tapHelper;
    }

    public void setArRulerCallBack(PromptCallback ruleCallback) {
        this.rulerCallback = ruleCallback;
    }

    /**
     * Shares the caller's list: anchors added or removed here are visible to the caller, and it
     * must be set before any frame draws.
     */
    public void setAnchorList(List<ARAnchor> anchorTemp) {
        this.anchors = anchorTemp;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    /**
     * Stores a point that nothing else in this class reads.
     */
    public void setPoint(Point point) {
        this.touchPoint = point;
    }
}
