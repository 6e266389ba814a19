/*
 * Renders an ARCore camera view on a GL surface and lets the user tap out a polygon on a detected
 * plane. It shows each edge's length and, once the polygon closes, its area. Every frame,
 * onDrawFrame updates the session and hit-tests the stored MotionEvent to move currentAnchor to a
 * plane hit. When the ArMeasureRecorder yields a tap, that anchor is appended to the shared anchor
 * list while holding its lock. Closing is decided by projecting the anchors onto a plane fitted by
 * GeometryUtil and comparing the first point with the candidate; on close the first anchor is
 * appended again and the shoelace area goes to the HintView. The tap helper, hint view, anchor
 * list and MotionEvent must be set through their setters before frames run with a live session.
 */
package com.gp.arruler;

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
import app.ar.ruler.session.DisplayRotationHelper;
import app.ar.ruler.session.ArSessionManager;
import app.ar.core.rendering.LineRenderer;
import app.measure.ar.render.GeometryMath;
import app.ar.core.rendering.LabelRenderer;
import app.ar.core.rendering.MarkerRenderer;
import app.measure.ar.render.annotation.DrawMode;
import app.ar.core.scene.PlaneRenderer;
import app.ar.view.HintView;
import app.ar.ruler.session.ArMeasureRecorder;
import app.ar.core.scene.BackgroundRenderer;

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
import com.dortevel.opencv.GeometryUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Acts as its own renderer, so the GL callbacks below run on the GLSurfaceView render thread,
 * while the setters and getters may be called from other threads.
 */
public class ArAreaSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = ArAreaSurface.class.getSimpleName();

    private Session arSession;
    private BackgroundRenderer backgroundRenderer;
    private PlaneRenderer planeRenderer;
    private LineRenderer lineRenderer;
    private MarkerRenderer pointRenderer;
    private LabelRenderer labelRenderer;
    private DisplayRotationHelper displayRotationHelper;

    /**
     * Shared with the owner through setAnchorList; onDrawFrame and the detach check in
     * updateAnchorFromHit read and change it only while holding its lock. A closed polygon holds
     * its first anchor twice, at both ends.
     */
    private List<Anchor> anchorList;
    private ArMeasureRecorder tapHelper;
    private HintView arRulerCallBack;
    /**
     * Preview anchor at the latest hit. It is replaced on every frame that finds a hit, and the
     * old one is detached unless the list already holds it.
     */
    private Anchor currentAnchor;
    private Point point;
    private MotionEvent motionEvent;

    /**
     * Volatile because the render thread writes these while other threads read them through
     * getTrackingState and isAnchorFound.
     */
    private volatile TrackingState trackingState;
    private volatile boolean anchorFound = false;
    /**
     * While set, taps are ignored and neither the plane grid nor the rubber-band segment is drawn;
     * checkIsClose can recompute it from the list.
     */
    private boolean isClose = false;

    public ArAreaSurface(Context context) {
        this(context, null);
    }

    public ArAreaSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayRotationHelper = new DisplayRotationHelper(getContext());
        configureGl();
    }

    private void configureGl() {
        // Requests an OpenGL ES 2.0 context with 8-bit RGBA, a 16-bit depth buffer and no stencil,
        // and asks to keep the context across pause. Continuous rendering makes hit testing and
        // drawing run every frame.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        backgroundRenderer = new BackgroundRenderer();
        planeRenderer = new PlaneRenderer();
        pointRenderer = new MarkerRenderer();
        labelRenderer = new LabelRenderer();
        lineRenderer = new LineRenderer();
        // Each renderer builds its GL resources here because this callback runs on the render
        // thread with a current context.
        backgroundRenderer.createOnGlThread(getContext());
        planeRenderer.createOnGlThread(getContext());
        pointRenderer.createOnGlThread(getContext());
        labelRenderer.createOnGlThread(getContext());
        lineRenderer.createOnGlThread(getContext());
        // When this yields null, onDrawFrame only clears the screen.
        arSession = ArSessionManager.getInstance().getSession(getContext());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (arSession == null) {
            return;
        }
        displayRotationHelper.updateSessionIfNeeded(arSession);

        try {
            // The camera image is streamed into the background renderer's texture, so its name
            // must be set before update() produces the frame.
            arSession.setCameraTextureName(backgroundRenderer.getTextureId());
            Frame frame = arSession.update();
            backgroundRenderer.draw(frame);
            Camera camera = frame.getCamera();
            float[] projectMatrix = new float[16];
            float[] viewMatrix = new float[16];
            camera.getViewMatrix(viewMatrix, 0);
            // Near and far clip planes of 0.1 and 10.0 in ARCore world units, which are metres.
            camera.getProjectionMatrix(projectMatrix, 0, 0.1f, 10.0f);

            trackingState = camera.getTrackingState();
            // Without tracking, only the camera background is drawn and the prompt is shown;
            // placed segments are not redrawn this frame.
            if (trackingState != TrackingState.TRACKING) {
                arRulerCallBack.showPrompt(true, "状态丢失");
                return;
            }

            // Besides moving currentAnchor, this draws the plane grid at the new hit and sets
            // anchorFound and the prompt.
            updateAnchorFromHit(frame, viewMatrix, projectMatrix);

            if (!anchorFound) {
                //still draw existing lines
                drawLines(viewMatrix, projectMatrix, camera);
                return;
            }

            synchronized (anchorList) {
                //add the current anchor to the polygon and report the area once it is closed
                if (tapHelper.poll() != null && !isClose) {
                    // At 100 entries the two oldest anchors are dropped before the append, so a
                    // tap takes 100 to 99 and the list never exceeds 100.
                    if (anchorList.size() >= 100) {
                        anchorList.remove(0);
                        anchorList.remove(0);
                    }
                    if (currentAnchor != null) {
                        if (anchorList.size() > 0) {
                            boolean baseIsClose = false;
                            boolean baseIsCloseY = false;
                            // Closing needs at least three placed anchors. The candidate is
                            // appended as the last projected point, so first and curr compare the
                            // first anchor with currentAnchor in plane coordinates. Both
                            // differences must be under 0.05: first (0.10, 0.20) and curr (0.13,
                            // 0.24) close, while curr (0.16, 0.24) does not.
                            if (anchorList.size() > 2) {
                                List<PointF> ppList = getProjectedPoints(currentAnchor.getPose());
                                PointF first = ppList.get(0);
                                PointF curr = ppList.get(ppList.size() - 1);
                                System.out.println("qglog first=" + first + " curr=" + curr);
                                baseIsClose = (Math.abs(first.x - curr.x) < 0.05);
                                baseIsCloseY = (Math.abs(first.y - curr.y) < 0.05);
                            }
                            if (baseIsClose && baseIsCloseY) {
                                // The first anchor itself is appended rather than currentAnchor,
                                // so the last entry equals the first, which is what checkIsClose
                                // tests for.
                                anchorList.add(anchorList.get(0));
                                isClose = true;
                            } else {
                                anchorList.add(currentAnchor);
                            }
                        } else {
                            anchorList.add(currentAnchor);
                        }
                        System.out.println("qglog mAnchorList.size=" + anchorList.size());
                        if (isClose) {
                            // Logs the camera pose and, for each anchor, its pose and inverse
                            // before the area is computed.
                            for (int i=0; i<anchorList.size(); i++) {
                                Pose pose = anchorList.get(i).getPose();
                                float[] xAxis = pose.getXAxis();
                                float[] yAxis = pose.getYAxis();
                                float[] zAxis = pose.getZAxis();
                                Pose inverse = pose.inverse();
                                float[] xAxis1 = inverse.getXAxis();
                                float[] yAxis1 = inverse.getYAxis();
                                float[] zAxis1 = inverse.getZAxis();
                                Pose cameraPose = camera.getPose();
                                float[] cxAxis = cameraPose.getXAxis();
                                float[] cyAxis = cameraPose.getYAxis();
                                float[] czAxis = cameraPose.getZAxis();
                                System.out.println("ArPose Camera x=" + cameraPose.tx() + " y=" + cameraPose.ty() + " z=" + cameraPose.tz()
                                        + " xAxis=" + arrayToString(cxAxis) + " yAxis=" + arrayToString(cyAxis) + " zAxis=" + arrayToString(czAxis));
                                System.out.println("ArPose x=" + pose.tx() + " y=" + pose.ty() + " z=" + pose.tz()
                                        + " xAxis=" + arrayToString(xAxis) + " yAxis=" + arrayToString(yAxis) + " zAxis=" + arrayToString(zAxis));
                                System.out.println("ArPose inverse x=" + inverse.tx() + " y=" + inverse.ty() + " z=" + inverse.tz()
                                        + " xAxis=" + arrayToString(xAxis1) + " yAxis=" + arrayToString(yAxis1) + " zAxis=" + arrayToString(zAxis1));

                            }
                            System.out.println("ArCamera viewMatrix=" + arrayToString(viewMatrix) + " projectMatrix=" + arrayToString(projectMatrix));
                            // Projects all entries, including the repeated first one, and takes
                            // the area from calculateArea. Below 10000 it is shown in cm²;
                            // otherwise it is divided by 10000 and shown in m², so 25000 becomes
                            // 2.5 before Util.formatTwoDecimals formats it.
                            double area = calculateArea(getProjectedPoints());
                            if(area<10000){
                                String tx = Util.formatTwoDecimals(area);
                                arRulerCallBack.showResult(tx+"cm\u00B2");
                            }
                            else{
                                String tx = Util.formatTwoDecimals(area/10000);
                                arRulerCallBack.showResult(tx+"m\u00B2");
                            }
                        }
                    }
                }
                // Taken after any append, so the marker below sits on the newest entry.
                int length = anchorList.size();

                //draw existing lines
                drawLines(viewMatrix, projectMatrix, camera);

                //draw the current line of the polygon
                if (anchorList.size() > 0) {
                    // Marker on the last entry, which after closing is the first anchor again.
                    Anchor lastAnchor = anchorList.get(length-1);
                    float[] startpoint = new float[3];
                    lastAnchor.getPose().getTranslation(startpoint, 0);
                    pointRenderer.update(startpoint, viewMatrix, projectMatrix);
                    pointRenderer.draw(0);
                    // Rubber-band segment from the last entry to the preview. currentAnchor is
                    // non-null here because anchorFound was true this frame. It snaps to the first
                    // anchor under the same 0.05 test used for closing, so the user sees where a
                    // tap would close the polygon.
                    if (!isClose) {
                        float[] endpoint = new float[3];
                        boolean baseIsChose = false;
                        boolean baseIsChoseY = false;
                        if (anchorList.size() > 2) {
                            List<PointF> ppList = getProjectedPoints(currentAnchor.getPose());
                            PointF first = ppList.get(0);
                            PointF curr = ppList.get(ppList.size() - 1);
                            baseIsChose = (Math.abs(first.x - curr.x) < 0.05);
                            baseIsChoseY = (Math.abs(first.y - curr.y) < 0.05);
                        }
                        if (baseIsChose && baseIsChoseY) {
                            anchorList.get(0).getPose().getTranslation(endpoint, 0);
                        } else {
                            currentAnchor.getPose().getTranslation(endpoint, 0);
                        }
                        // Type 0 marks the live segment; drawAllSegments passes 1 for placed ones.
                        drawSegment(0,startpoint, endpoint, viewMatrix, projectMatrix, true, camera.getPose());
                    }
                }
            }
        } catch (CameraNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hit-tests the stored MotionEvent against this frame, so setMotionEvent must be called before
     * drawing. Both matrices are forwarded to the plane renderer in the order received.
     */
    public void updateAnchorFromHit(Frame frame, float[] projectMatrix, float[] viewMatrix) {
        Anchor anchor = null;
        List<HitResult> hits = frame.hitTest(motionEvent);
        // The first in-polygon plane hit, the nearest, creates an anchor that becomes
        // currentAnchor.
        for (HitResult result : hits) {
            Trackable trackable = result.getTrackable();
            if (trackable instanceof Plane) {
                if (((Plane) trackable).isPoseInPolygon(result.getHitPose())) {
                    if (currentAnchor != null) {
                        synchronized (anchorList) {
                            // An anchor already in the list belongs to the polygon and must stay
                            // attached; only a preview that was never placed is detached.
                            if (!anchorList.contains(currentAnchor)) {
                                currentAnchor.detach();
                            }
                        }
                    }
                    anchor = result.createAnchor();
                    currentAnchor = anchor;
                    break;
                }
            }
        }
        // The plane grid is drawn at the new anchor's pose only while the polygon is open.
        if(anchor!=null&&!isClose){
            float[] transform = new float[16];
            anchor.getPose().toMatrix(transform, 0);
            planeRenderer.updateMatrices(transform, projectMatrix, viewMatrix);
            planeRenderer.draw();
        }
        // A frame without a hit clears anchorFound and shows the prompt; a hit hides it.
        anchorFound = (anchor != null);
        arRulerCallBack.showPrompt(anchor == null, "检测平面，锚点失败");
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public int getAnchorListSize() {
        return anchorList.size();
    }

    public boolean getIsClose() {
        return isClose;
    }

    public boolean isAnchorFound() {
        return anchorFound;
    }

    // the polygon counts as closed when its last anchor lies on its first one
    public void checkIsClose() {
        // Fewer than four entries cannot be closed, since closing takes three anchors plus the
        // repeated first. Otherwise exact equality of x and z holds when the last entry is the
        // first anchor itself; y is not compared.
        if (anchorList.size() < 4) {
            isClose = false;
        } else {
            Pose firstPose = anchorList.get(0).getPose();
            Pose lastPose = anchorList.get(anchorList.size() - 1).getPose();
            if (firstPose.tx() == lastPose.tx() && firstPose.tz() == lastPose.tz()) {
                isClose = true;
            } else {
                isClose = false;
            }
        }
    }

    /**
     * Passes the matrices on in the order received, with the camera pose that decides which labels
     * are drawn.
     */
    private void drawLines(float[] projectMatrix, float[] viewMatrix, Camera camera) {
        Pose camerapose = camera.getPose();
        drawAllSegments(projectMatrix, viewMatrix, camerapose);
    }

    private void drawSegment(@DrawMode int segmentType,float[] startpoint, float[] endpoint, float[] projectMatrix, float[] viewMatrix,
                             boolean isShowLabel, Pose pose) {
        lineRenderer.update(projectMatrix, viewMatrix, startpoint, endpoint);
        lineRenderer.draw(-1, 10);
        if (isShowLabel) {
            // The label is the straight 3D distance times 100, to two decimals. Endpoints
            // differing by 0.3 in x and 0.4 in z give 0.5, labelled as 50 cm.
            double a = startpoint[1] - endpoint[1];
            double b = startpoint[0] - endpoint[0];
            double d = startpoint[2] - endpoint[2];
            double c = Math.sqrt(a * a + b * b + d * d);
            DecimalFormat df = new DecimalFormat("0.00");
            String distance = df.format(c * 100) + "cm";
            boolean inFront = isPointInFrontOfCamera(startpoint, endpoint, pose);
            // The label is placed and drawn only for segments judged in front.
            if (inFront) {
                labelRenderer.update(startpoint, endpoint, projectMatrix, viewMatrix, distance, segmentType);
                labelRenderer.draw();
            }
        }
    }

    private void drawAllSegments(float[] projectMatrix, float[] viewMatrix, Pose pose) {
        // Draws one labelled segment per consecutive pair, so n entries give n-1 segments. In a
        // closed polygon, the repeated first anchor supplies the closing edge.
        for (int i=1; i< anchorList.size(); i++) {
            Pose pose1 = anchorList.get(i-1).getPose();
            Pose pose2 = anchorList.get(i).getPose();
            float[] startpoint = pose1.getTranslation();
            float[] endpoint = pose2.getTranslation();
            drawSegment(1,startpoint, endpoint, projectMatrix, viewMatrix, true, pose);
        }
    }

    private boolean isPointInFrontOfCamera(float[] startpoint, float[] endpoint, Pose pose) {
        // Only the segment's midpoint is tested, so a segment whose midpoint is behind the camera
        // gets no label even if one end is in view.
        float[] symbolPoint = new float[3];
        symbolPoint[0] = (endpoint[0] + startpoint[0]) / 2;
        symbolPoint[1] = (endpoint[1] + startpoint[1]) / 2;
        symbolPoint[2] = (endpoint[2] + startpoint[2]) / 2;
        float[] front = new float[]{0f, 0f, -1f, 0f};
        float[] rotationMat = new float[16];
        pose.toMatrix(rotationMat, 0);
        // The w component of 0 leaves out the translation, so the result is the pose's -Z axis in
        // world space. The midpoint counts as in front when its offset from the camera has a
        // positive dot product with that direction.
        float[] forward = new float[4];
        Matrix.multiplyMV(forward, 0, rotationMat, 0, front, 0);
        float[] toPoint = new float[]{symbolPoint[0] - pose.tx(), symbolPoint[1] - pose.ty(), symbolPoint[2] - pose.tz()};
        return GeometryMath.dot(toPoint, forward)>0;
    }

    /**
     * A non-null result from its poll() is how a tap reaches onDrawFrame.
     */
    public void setTapHelper(ArMeasureRecorder tapHelper) {
        this.tapHelper = tapHelper;
    }

    public void setArRulerCallBack(HintView arRulerCallBack) {
        this.arRulerCallBack = arRulerCallBack;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setPoint(Point pt) {
        point = pt;
    }

    /**
     * The stored event is hit-tested on every frame until it is replaced.
     */
    public void setMotionEvent(MotionEvent event) {
        motionEvent = event;
    }

    @Override
    public void onResume() {
        // super pauses and resumes the GLSurfaceView render thread; the rotation helper is
        // switched along with it.
        super.onResume();
        if (displayRotationHelper != null) {
            displayRotationHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (displayRotationHelper != null) {
            displayRotationHelper.onPause();
        }
    }

    /**
     * Joins the values with commas and no spaces inside brackets, such as [1.0,2.0].
     */
    private static String arrayToString(float[] array) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if (i != array.length - 1) sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Form with no candidate point: one 2D point per list entry, in list order.
     */
    public List<PointF> getProjectedPoints() {
        return getProjectedPoints(null);
    }

    /**
     * When pose is given, it becomes the last row after all anchors, so callers read it at the
     * last index. Rows are 32-bit float x, y, z translations.
     */
    private List<PointF> getProjectedPoints(Pose pose) {
        int cnt = anchorList.size();
        if (pose!=null) {
            cnt++;
        }
        Mat pointsMat = Mat.zeros(cnt, 3, CvType.CV_32FC1);
        for (int i=0; i< anchorList.size(); i++) {
            Pose pose1 = anchorList.get(i).getPose();
            pointsMat.put(i, 0, new float[] {pose1.tx(), pose1.ty(), pose1.tz()});
        }
        if (pose!=null) {
            pointsMat.put(cnt-1, 0, new float[]{pose.tx(), pose.ty(), pose.tz()});
        }
        logMat("points", pointsMat);

        // get center
        Mat center = new Mat();
        GeometryUtil.computeCenter(pointsMat, center);
        logMat("center", center);

        // get plane
        Mat plane = new Mat();
        GeometryUtil.computeFitPlane(pointsMat, plane);
        logMat("plane", plane);
        // project points
        Mat prjPointsMat = new Mat();
        GeometryUtil.projectOntoPlane(pointsMat, plane, prjPointsMat);
        logMat("projections", prjPointsMat);
        // The first three values of the plane's first column, taken as a row, form the from
        // vector. The rotation below turns it onto (0,1,0), the y axis.
        Mat fromMat = plane.col(0);
        fromMat = fromMat.t();
        fromMat = fromMat.colRange(0, 3);
        logMat("from", fromMat);
        Mat toMat = new Mat(1, 3, CvType.CV_32FC1);
        toMat.put(0, 0, new float[] {0,1,0});
        logMat("to", toMat);
        Mat matrixMat = new Mat();
        GeometryUtil.applyRotationMatrix(fromMat, toMat, matrixMat);
        logMat("matrix", matrixMat);

        Mat resultsMat = new Mat();
        GeometryUtil.applyRotation(prjPointsMat, center, matrixMat, resultsMat);
        logMat("results", resultsMat);
        List<PointF> result = new ArrayList<>();
        // Column 1 is dropped and columns 0 and 2 become x and y, so each result is a 2D point in
        // the rotated plane.
        for (int i=0; i<resultsMat.rows(); i++) {
            PointF ppt = new PointF();
            float[] ptF = new float[1];
            resultsMat.get(i, 0, ptF);
            ppt.x = ptF[0];
            ptF = new float[1];
            resultsMat.get(i, 2, ptF);
            ppt.y = ptF[0];
            result.add(ppt);
        }
        return result;
    }

    /**
     * Writes a Mat as nested brackets to the debug log. Single-channel cells print a bare value
     * and multi-channel cells print a parenthesised tuple.
     */
    private static void logMat(String tag, Mat mat) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i=0; i<mat.rows(); i++) {
            sb.append("[");
            for (int j=0; j<mat.cols(); j++) {
                double[] val = mat.get(i, j);
                if (val.length<=1) {
                    sb.append(val[0]);
                } else {
                    sb.append("(");
                    for (int k=0; k<val.length; k++) {
                        sb.append(val[k]);
                        if (k<val.length-1) {
                            sb.append(",");
                        }
                    }
                    sb.append(")");
                }
                if (j<mat.cols()-1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            if (i<mat.rows()-1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        Log.d(TAG+"xxx", tag+": "+sb.toString());
    }

    /**
     * Shoelace formula over the points in order. Its sign depends on winding, so the absolute
     * value is taken. The unit square (0,0),(1,0),(1,1),(0,1) sums to 2, which gives 1 and is
     * returned as 10000; that factor turns square metres into square centimetres when the points
     * are in metres.
     */
    public double calculateArea(List<PointF> points) {
        double area = 0.0;
        for (int i=0; i<points.size(); i++) {
            // The modulo pairs the last point with the first. A repeated closing point equal to
            // the first adds a zero term, so it leaves the area unchanged.
            int nextIndex = (i + 1) % points.size();
            area += points.get(i).x * points.get(nextIndex).y - points.get(nextIndex).x * points.get(i).y;
        }

        area = Math.abs(area / 2.0);
        return area*10000;
    }
}
