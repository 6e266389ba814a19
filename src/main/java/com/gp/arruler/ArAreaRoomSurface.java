/*
 * An ARCore room-measuring view that draws the camera feed, lets the user tap floor corners on
 * detected planes and outlines a room with floor edges, raised top edges and vertical edges. It
 * takes taps from tapHelper once per frame, turns the current plane hit into a corner, and closes
 * the outline when a new point lands near the first one or when closeRoom is called. On closing,
 * the corners are projected onto a fitted plane and the shoelace formula gives the area, which is
 * reported through rulerCallback. After closing, finger drags draw extra wall quads, clamped to
 * the bounds of the wall segment chosen by clickPlane. anchorList and anchorTopList come from
 * setters and are kept index-aligned, one top point per floor corner. onDrawFrame also reads
 * rulerCallback, tapHelper and motionEvent, so all of them must be set before a tracking frame is
 * drawn.
 */
package com.gp.arruler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import app.util.MyEvent;
import app.util.Util;
import app.ar.model.AnchorHit;
import app.ar.model.Translation;
import app.ar.model.TouchEvent;
import app.ar.ruler.render.ArrowRenderer;
import app.ar.ruler.render.LabelRenderer;
import app.ar.ruler.render.LineRenderer;
import app.ar.ruler.render.MarkerRenderer;
import app.measure.ar.render.annotation.DrawMode;
import app.measure.ar.render.GeometryMath;
import app.ar.ruler.render.WallRenderer;
import app.ar.ruler.scene.BackgroundRenderer;
import app.ar.ruler.scene.PlaneRenderer;
import app.ar.ruler.session.ArMeasureRecorder;
import app.ar.ruler.session.ArSessionManager;
import app.ar.ruler.session.DisplayRotationHelper;
import app.ar.view.HintView;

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
 * Implements its own Renderer, so onDrawFrame and the surface callbacks run on the GL thread while
 * onTouchEvent runs on the UI thread; the touch fields and flags below are how the two threads
 * hand data to each other.
 */
public class ArAreaRoomSurface extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {
    private static final String TAG = ArAreaRoomSurface.class.getSimpleName();
    /**
     * The smallest height added to a floor corner's y to get its top corner; heightOffset starts
     * here and updateOffsetAndTops never lets it go lower.
     */
    private final float defaultOffset = 0.4f;
    /**
     * Vertical distance, in ARCore world units (meters), between each floor corner and its top
     * point; it is also passed as the arrow offset for floor edges.
     */
    private float heightOffset = defaultOffset;
    /**
     * Clamp box for drag-drawn walls, filled by updateBounds from one wall segment, read by
     * drawTouch, and zeroed when a drag ends.
     */
    private float minX, maxX, minY, maxY, minZ, maxZ;
    /**
     * Copies of the drag's down and latest move positions, made in onTouchEvent and hit-tested
     * each frame by drawTouch.
     */
    private MotionEvent touchDown, touchMove;
    /**
     * Whether the latest updateHitAnchor call found a plane; volatile so isAnchored sees the GL
     * thread's value.
     */
    private volatile boolean anchored = false;
    /**
     * True once the outline is closed; switches onDrawFrame to static drawing and enables drag
     * handling in onTouchEvent.
     */
    private boolean isClose = false;
    private SensorManager sensorManager;
    private Session session;
    private ArMeasureRecorder tapHelper;
    private DisplayRotationHelper displayRotationHelper;
    private HintView rulerCallback;
    private BackgroundRenderer backgroundRenderer;
    private PlaneRenderer planeRenderer;
    private MarkerRenderer markerRenderer;
    private LineRenderer lineRenderer;
    private ArrowRenderer arrowRenderer;
    private WallRenderer wallRenderer;
    private LabelRenderer labelRenderer;
    /**
     * Latest camera tracking state, written each frame; it stays null until the first frame has
     * been processed.
     */
    private volatile TrackingState trackingState;
    /**
     * Floor corners in tap order; after closing, the last entry is the same object as the first.
     */
    private List<AnchorHit> anchorList;
    /**
     * Top points, one per floor corner at the same index, with y raised by heightOffset.
     */
    private List<Translation> anchorTopList;
    /**
     * Endpoint pairs of walls added by drags; drawTouch always appends two entries at a time, so
     * drawAddedWalls can read them in pairs.
     */
    private List<Translation> mAddSomeThingList;
    private Point tapPoint;
    /**
     * Screen event that updateHitAnchor hit-tests every frame to find the plane under it.
     */
    private MotionEvent motionEvent;
    /**
     * Anchor at the current plane hit; a polled tap turns it into the next floor corner.
     */
    private Anchor hitAnchor;
    /**
     * Set on a finger-down after closing, so the next frame recomputes the drag bounds once.
     */
    private boolean needsBounds = false;
    /**
     * Set on finger-up and consumed by drawTouch, which then stores the wall and ends the drag.
     */
    private boolean upEvent = false;
    /**
     * prev and curr feed the extra height in updateOffsetAndTops; only their absolute difference
     * matters.
     */
    private float prev = 0;
    private float curr = 0;
    private Context context;

    public ArAreaRoomSurface(Context context) {
        this(context, null);
    }

    public ArAreaRoomSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before initGl registers the renderer, because onSurfaceChanged and onDrawFrame
        // on the GL thread use this helper.
        displayRotationHelper = new DisplayRotationHelper(getContext());
        initGl(context);
    }

    /**
     * cameraViewVector has w = 0, so multiplying it by the pose matrix gives the camera's -Z axis
     * in world space, without translation. It is compared with the direction from the camera to
     * the segment's midpoint.
     */
    private boolean isPlaneFacingCamera(float[] p1, float[] p2, Pose cameraPose) {
        // Vector from the camera position to the midpoint of p1 and p2.
        float[] centerPointOnPlane = new float[]{(p2[0] + p1[0]) / 2 - cameraPose.tx(), (p2[1] + p1[1]) / 2 - cameraPose.ty(), (p2[2] + p1[2]) / 2 - cameraPose.tz()};

        // 将相机坐标系转换为世界坐标系
        float[] cameraViewVector = new float[]{0, 0, -1, 0};
        // Column-major 4x4 matrix of the camera pose, used only to rotate the view vector.
        float[] worldViewVector = new float[16];
        cameraPose.toMatrix(worldViewVector, 0);
        float[] worldViewDirection = new float[4];
        Matrix.multiplyMV(worldViewDirection, 0, worldViewVector, 0, cameraViewVector, 0);

        // 计算平面中点与相机视线向量的点积
        float dotResult = GeometryMath.dot(centerPointOnPlane, worldViewDirection);

        // 如果夹角小于90度，则认为平面正对相机方向
        if (dotResult > 0) {
            // Example: with the camera at the origin looking along -Z and a midpoint at (0,0,-2),
            // the offset is (0,0,-2), the direction is (0,0,-1) and the product is 2, so the label
            // side faces the camera; a midpoint behind the camera gives a negative product.
            return true;
        }

        // 如果夹角大于或等于90度，则认为平面背对相机方向
        return false;
    }

    /**
     * Draws every stored drag wall each frame, reusing one wallRenderer, so updateWall must come
     * before each draw.
     */
    private void drawAddedWalls(float[] vpMatrix, float[] viewmtx) {
        if (mAddSomeThingList == null || mAddSomeThingList.size() == 0) {
            return;
        }
        for (int index = 0; index < mAddSomeThingList.size(); index = index + 2) {
            Translation start = mAddSomeThingList.get(index);
            Translation end = mAddSomeThingList.get(index + 1);
            float[] point1 = new float[]{start.translateX, start.translateY, start.translateZ};
            float[] point2 = new float[]{end.translateX, end.translateY, end.translateZ};
            wallRenderer.updateWall(vpMatrix, viewmtx, point1, point2);
            wallRenderer.draw();
        }
    }

    /**
     * Draws one edge from pose1 to pose2, with an arrow when drawArrow is set, and, for a top
     * line, a length label; type is passed only to the label renderer.
     */
    private void drawMeasurement(@DrawMode int type, float[] vpMatrix, float[] viewmtx, float[] pose1, float[] pose2,
                                 boolean isTopLine, Pose cameraPose, boolean drawArrow, float offset) {
        // Draw the line.
        lineRenderer.updateLine(vpMatrix, viewmtx, pose1, pose2);
        lineRenderer.draw(-1, 20);

        // offset is passed through to the arrow renderer; floor edges pass heightOffset and the
        // others pass 0.
        if (drawArrow) {
            arrowRenderer.drawArrow(vpMatrix, viewmtx, pose1, pose2, offset);
            arrowRenderer.draw();
        }

        if (isTopLine) {
            double dx = pose1[0] - pose2[0];
            double dy = pose1[1] - pose2[1];
            double dz = pose1[2] - pose2[2];

            //计算两个三维点距离
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz) * 100;
            // The distance was scaled from meters to centimeters above; example: 0.85 m gives
            // 85.00cm, while 1.234 m gives 123.4, which is at least 100, so it is divided back and
            // shown as 1.23m.
            DecimalFormat df = new DecimalFormat("0.00");
            String distanceText = "";
            if (distance < 100) {
                distanceText = df.format(distance) + "cm";
            } else {
                distance /= 100;
                distanceText = df.format(distance) + "m";
            }

            //Update and draw the distance label only when it faces the camera
            if (isPlaneFacingCamera(pose1, pose2, cameraPose)) {
                // The label is skipped whenever the edge's midpoint lies behind the camera's
                // viewing direction.
                labelRenderer.drawLabel(pose1, pose2, vpMatrix, viewmtx, distanceText, type);
                labelRenderer.draw();
            }
        }
    }

    /**
     * Draws the outline in three passes: floor edges between consecutive anchors, with arrows; top
     * edges between consecutive top points, with labels; and vertical edges from each floor corner
     * up to its top point. All three use type 1.
     */
    private void drawAllMeasurements(float[] vpMatrix, float[] viewmtx, Pose cameraPose) {
        //底部 墙面
        for (int i = 1; i < anchorList.size(); i++) {
            // Anchor poses are read fresh each frame, because ARCore can shift them as tracking
            // improves.
            Pose formerPose = anchorList.get(i - 1).anchor.getPose();
            Pose latterPose = anchorList.get(i).anchor.getPose();

            float[] pose1 = new float[3];
            formerPose.getTranslation(pose1, 0);

            float[] pose2 = new float[3];
            latterPose.getTranslation(pose2, 0);
            // 底部
            drawMeasurement(1, vpMatrix, viewmtx, pose1, pose2, false, cameraPose, true, heightOffset);

            // When the point at i is placed, i is bumped so the loop skips the segment that starts
            // at it. Example: if index 2 is placed, edge 1→2 is drawn, 2→3 is skipped and the next
            // edge drawn is 3→4.
            if (anchorList.get(i).isPlaced) {
                //跳过一个点
                i++;
            }
        }

        //更新顶部Top 数据
        syncTopPoints();

        //顶部 top 墙面
        for (int i = 1; i < anchorTopList.size(); i++) {
            // Top points were just resynced from the current anchor poses, so these edges follow
            // any anchor drift; the zero rotation is never used, because only the translation is
            // read back.
            Translation formerMarker = anchorTopList.get(i - 1);
            Pose formerPose = new Pose(new float[]{formerMarker.translateX, formerMarker.translateY, formerMarker.translateZ},
                    new float[]{0.0f, 0.0f, 0.0f, 0.0f});

            Translation latterMarker = anchorTopList.get(i);
            Pose latterPose = new Pose(new float[]{latterMarker.translateX, latterMarker.translateY, latterMarker.translateZ},
                    new float[]{0.0f, 0.0f, 0.0f, 0.0f});

            float[] pose1 = new float[3];
            formerPose.getTranslation(pose1, 0);

            float[] pose2 = new float[3];
            latterPose.getTranslation(pose2, 0);

            drawMeasurement(1, vpMatrix, viewmtx, pose1, pose2, true, cameraPose, false, 0.0f);

            // The skip flag is read from anchorList at the same index, which relies on the two
            // lists staying aligned.
            if (anchorList.get(i).isPlaced) {
                //跳过一个点
                i++;
            }
        }

        //从底部到top 墙面
        for (int i = 0; i < anchorTopList.size(); i++) {
            // Pairs floor corner i with top point i to draw the vertical edge between them.
            AnchorHit formerMarker = anchorList.get(i);

            Translation latterMarker = anchorTopList.get(i);
            Pose latterPose = new Pose(new float[]{latterMarker.translateX, latterMarker.translateY, latterMarker.translateZ},
                    new float[]{0.0f, 0.0f, 0.0f, 0.0f});

            float[] pose1 = new float[3];
            formerMarker.anchor.getPose().getTranslation(pose1, 0);

            float[] pose2 = new float[3];
            latterPose.getTranslation(pose2, 0);

            drawMeasurement(1, vpMatrix, viewmtx, pose1, pose2, false, cameraPose, false, 0.0f);

            if (anchorList.get(i).isPlaced) {
                //跳过一个点
                i++;
            }
        }
    }

    /**
     * Formats an array as "[a,b,c]" with commas only between elements; an empty array gives "[]".
     */
    private static String prettyPoint(float[] p) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < p.length; i++) {
            sb.append(p[i]);
            if (i != p.length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Previews and records a drag-drawn wall after closing. It hit-tests the down and move
     * positions, keeps each hit's x and y inside the bounds from updateBounds, and flattens both
     * points to z = maxZ. The wall is then drawn, and on finger-up it is stored.
     */
    private void drawTouch(Frame frame, float[] vpMatrix, float[] viewmtx) {
        if (touchDown == null || touchMove == null) {
            return;
        }
        System.out.println("qglog drawTouch minX=" + minX + " maxX=" + maxX + " minY=" + minY + " maxY=" + maxY + " minZ=" + minZ + " maxZ=" + maxZ);

        // Only the first, nearest hit is used; with no hit the point stays at the origin before
        // clamping.
        List<HitResult> hitResultQueue = frame.hitTest(touchDown);
        float[] point1 = new float[3];
        if (hitResultQueue.size() > 0) {
            HitResult marker = hitResultQueue.get(0);
            Pose pose = marker.createAnchor().getPose();
            pose.getTranslation(point1, 0);
        }
        // Both endpoints end up at the bounding segment's maxZ, which keeps the drawn wall in one
        // z plane.
        point1[2] = maxZ;

        float[] point2 = new float[3];

        List<HitResult> hitResultQueueMove = frame.hitTest(touchMove);
        if (hitResultQueueMove.size() > 0) {
            HitResult markerMove = hitResultQueueMove.get(0);
            Pose poseMove = markerMove.createAnchor().getPose();
            poseMove.getTranslation(point2, 0);
        }

        // Clamps x and y of both points into the segment box. Example: with minX 0.3 and maxX 1.2,
        // a hit at x = 1.5 becomes 1.2 and one at 0.1 becomes 0.3.
        if (touchMove != null) {
            //边界修复
            if (point1[0] > maxX) {
                point1[0] = maxX;
            }
            if (point1[0] < minX) {
                point1[0] = minX;
            }
            if (point1[1] > maxY) {
                point1[1] = maxY;
            }
            if (point1[1] < minY) {
                point1[1] = minY;
            }

            if (point2[0] > maxX) {
                point2[0] = maxX;
            }
            if (point2[0] < minX) {
                point2[0] = minX;
            }
            if (point2[1] > maxY) {
                point2[1] = maxY;
            }
            if (point2[1] < minY) {
                point2[1] = minY;
            }

            //与 point1 的 Z 对齐
            point2[2] = point1[2];

            wallRenderer.updateWall(vpMatrix, viewmtx, point1, point2);
            wallRenderer.draw();

            if (upEvent) {
                // Finger lifted: the bounds are zeroed and both touch copies cleared, so later
                // frames return early until a new drag starts.
                upEvent = false;

                needsBounds = false; // 不重新计算边界

                touchDown = null;
                touchMove = null;
                maxZ = 0;
                minZ = 0;
                maxY = 0;
                minY = 0;
                maxX = 0;
                minX = 0;

                if (mAddSomeThingList == null) {
                    mAddSomeThingList = new ArrayList<>();
                }
                // Stores the final endpoints of this frame as a pair, which drawAddedWalls redraws
                // on every later frame.
                mAddSomeThingList.add(new Translation(point1[0], point1[1], point1[2]));
                mAddSomeThingList.add(new Translation(point2[0], point2[1], point2[2]));
                System.out.println("qglog mAddSomeThingList add down.x=" + point1[0] + " down.y=" + point1[1] + " down.z=" + point1[2]);
                System.out.println("qglog mAddSomeThingList add move.x=" + point2[0] + " move.y=" + point2[1] + " move.z=" + point2[2]);
            }
        }
    }

    /**
     * A candidate wall segment between anchorList indices startIndex and endIndex, ranked by
     * score.
     */
    public static class ScoredSegment {
        public float score;
        public int startIndex;
        public int endIndex;

        public ScoredSegment(float score, int startIndex, int endIndex) {
            this.score = score;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

    /**
     * Keeps only segments whose two endpoints both have a lower z than the camera, scored by the
     * sum of their z values, and returns the one with the highest score. If no segment qualifies,
     * null is returned.
     */
    private ScoredSegment clickPlane(Camera camera) {

        Pose p1 = camera.getPose();
        Pose p2 = camera.getDisplayOrientedPose();
        System.out.println("qglog clickPlane p1=" + p1.toString());
        System.out.println("qglog clickPlane p2=" + p2.toString());

        // The filter compares world z coordinates only; it does not use the camera's viewing
        // direction.
        float z = p1.tz();

        List<ScoredSegment> scoredSegmentList = new ArrayList<>();
        // Each consecutive pair of corners is tested; with fewer than two corners no segment
        // qualifies.
        for (int i = 0; i < anchorList.size() - 1; i++) {
            float formerValue = anchorList.get(i).anchor.getPose().tz();
            float latterValue = anchorList.get(i + 1).anchor.getPose().tz();

            if ((z > formerValue && z > latterValue)) {
                System.out.println("qglog clickPlane " + i + " " + (i + 1));
                // Example: camera z 0.5, corners at z -1.0 and -0.2 score -1.2, while corners at
                // -0.3 and -0.1 score -0.4, so the second segment ranks first.
                ScoredSegment scoredSegment = new ScoredSegment(formerValue + latterValue, i, i + 1);
                scoredSegmentList.add(scoredSegment);
            }
        }

        // Sorts by descending score, so index 0 holds the highest.
        scoredSegmentList.sort((a, b) -> {
            if (a.score > b.score) {
                return -1;
            } else if (a.score < b.score) {
                return 1;
            } else {
                return 0;
            }
        });

        for (int i = 0; i < scoredSegmentList.size(); i++) {
            System.out.println("qglog clickPlane select startIndex=" + scoredSegmentList.get(i).startIndex + " endIndex=" + scoredSegmentList.get(i).endIndex);
        }

        //分数越大，离我越近嘛
        if (scoredSegmentList.isEmpty()) {
            return null;
        }
        return scoredSegmentList.get(0);
    }

    /**
     * Passes the camera pose, which the label-facing test needs.
     */
    private void drawSegmentsWithCamera(float[] vpMatrix, float[] viewmtx, Camera camera) {
        drawAllMeasurements(vpMatrix, viewmtx, camera.getPose());
    }

    // 初始化 openGl
    private void initGl(Context context) {
        this.context = context;
        // Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);
        // Asks GLSurfaceView to keep the GL context across onPause, so the renderers built in
        // onSurfaceCreated can stay valid.
        setPreserveEGLContextOnPause(true);
        // RGBA 8 bits per channel, a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        // Continuous rendering means onDrawFrame runs every frame, which is where queued taps and
        // touch state are consumed.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Shoelace formula over the points in order, with the last point joined back to the first.
     * Example: the unit square (0,0),(1,0),(1,1),(0,1) sums to 2, which halves to 1 and, scaled by
     * 10000, becomes 10000 (1 m² as cm²). abs makes the winding direction irrelevant, and an empty
     * list gives 0.
     */
    public double computeArea(List<PointF> points) {
        double area = 0;

        for (int i = 0; i < points.size(); i++) {
            int j = (i + 1) % points.size();
            area += (points.get(i).x * points.get(j).y - points.get(j).x * points.get(i).y);
        }

        return Math.abs(area / 2 * 10000);
    }

    private void notifyAreaComplete() {
    }

    /**
     * 更新底部锚点到顶部anchor的位置
     */
    public void updateOffsetAndTops(Frame frame) {
        // Example: a difference of 12.5 gives 0.25, so heightOffset becomes 0.65.
        float offset = Math.abs(prev - curr) / 50; //摄像机变化12.5 对应 增加0.25
        heightOffset = defaultOffset + offset;
        if (heightOffset < defaultOffset) {
            heightOffset = defaultOffset;
        }

        // Loops over the top list but reads anchorList at the same index, so anchorList must be at
        // least as long.
        for (int i = 0; i < anchorTopList.size(); i++) {
            anchorTopList.get(i).translateX = anchorList.get(i).anchor.getPose().tx();
            anchorTopList.get(i).translateY = anchorList.get(i).anchor.getPose().ty() + heightOffset;
            anchorTopList.get(i).translateZ = anchorList.get(i).anchor.getPose().tz();
        }
    }

    // 根据底部锚点更新顶部点的位置
    private void syncTopPoints() {
        for (int i = 0; i < anchorList.size(); i++) {
            anchorTopList.get(i).translateX = anchorList.get(i).anchor.getPose().tx();
            anchorTopList.get(i).translateY = anchorList.get(i).anchor.getPose().ty() + heightOffset;
            anchorTopList.get(i).translateZ = anchorList.get(i).anchor.getPose().tz();
        }
    }

    /**
     * Returns the live list, the same object that onDrawFrame locks while handling taps and
     * drawing.
     */
    public List<AnchorHit> getAnchorList() {
        return anchorList;
    }

    public int getAnchorListSize() {
        return anchorList.size();
    }

    public boolean getIsClose(){
        return isClose;
    }

    /**
     * Volatile and written on the GL thread each frame; it is null before the first frame.
     */
    public TrackingState getTrackingState() {
        return trackingState;
    }

    /**
     * Logs a Mat row by row. Single-channel elements are printed bare and multi-channel ones as
     * tuples; example: a 2x1 single-channel Mat logs "[[1.0], [2.0]]".
     */
    private static void logMat(String name, Mat m) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < m.rows(); i++) {
            sb.append("[");
            for (int j = 0; j < m.cols(); j++) {
                double[] data = m.get(i, j);
                if (data.length <= 1) {
                    sb.append(data[0]);
                } else {
                    sb.append("(");
                    for (int k = 0; k < data.length; k++) {
                        sb.append(data[k]);
                        if (k < data.length - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(")");
                }

                if (j < m.cols() - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            if (i < m.rows() - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        Log.d(TAG + "xxx", name + ": " + sb.toString());
    }

    /**
     * Maps the floor corners to 2D. It stacks their positions into an N×3 float matrix, plus one
     * extra last row for cameraPose when it is non-null, then fits a plane and projects the points
     * onto it. The points are rotated about their center, using the rotation GeometryUtil computes
     * from the plane's first three column-0 values to +Y, and their rotated x and z become the 2D
     * x and y. One PointF is returned per row.
     */
    private List<PointF> projectPolygon(Pose cameraPose) {
        int length = anchorList.size();
        if (cameraPose != null) {
            length++;
        }
        // Starts as zeros, so every row is filled by the loops below.
        Mat mat = Mat.zeros(length, 3, CvType.CV_32FC1);

        for (int i = 0; i < anchorList.size(); i++) {
            AnchorHit formerMarker = anchorList.get(i);

            Pose formerPose = formerMarker.anchor.getPose();
            float fx = formerPose.tx();
            float fy = formerPose.ty();
            float fz = formerPose.tz();
            mat.put(i, 0, new float[]{fx, fy, fz});
        }

        if (cameraPose != null) {
            float x = cameraPose.tx();
            float y = cameraPose.ty();
            float z = cameraPose.tz();
            // The extra pose always goes in the last row, so callers read it as the last returned
            // point.
            mat.put(length - 1, 0, new float[]{x, y, z});
        }

        logMat("points", mat);

        Mat center = new Mat();
        GeometryUtil.computeCenter(mat, center);
        logMat("center", center);

        Mat plane = new Mat();
        GeometryUtil.computeFitPlane(mat, plane);
        logMat("plane", plane);

        Mat projectPoints = new Mat();
        GeometryUtil.projectOntoPlane(mat, plane, projectPoints);
        logMat("projections", projectPoints);

        // A 1×3 row vector made from the first three entries of the plane's first column.
        Mat xAxis = plane.col(0).t().colRange(0, 3);
        logMat("from", xAxis);

        Mat target = new Mat(1, 3, CvType.CV_32FC1);
        target.put(0, 0, new float[]{0.0f, 1.0f, 0.0f});
        logMat("to", target);

        Mat rt = new Mat();
        GeometryUtil.applyRotationMatrix(xAxis, target, rt);
        logMat("matrix", rt);

        Mat dstPoints = new Mat();
        GeometryUtil.applyRotation(projectPoints, center, rt, dstPoints);
        logMat("results", dstPoints);

        // Keeps rotated x and z as the 2D coordinates; the rotated y is dropped.
        List<PointF> dstList = new ArrayList<>();
        for (int i = 0; i < dstPoints.rows(); i++) {
            PointF pointF = new PointF();
            float[] fx = new float[1];
            dstPoints.get(i, 0, fx);
            pointF.x = fx[0];

            float[] fz = new float[1];
            dstPoints.get(i, 2, fz);
            pointF.y = fz[0];

            dstList.add(pointF);
        }

        return dstList;
    }

    /**
     * 根据离相机最近的一段墙计算边界值
     */
    private void updateBounds(Camera camera) {
        ScoredSegment scoredSegment = clickPlane(camera);
        if (scoredSegment == null) {
            return;
        }

        // Both indices come from clickPlane's consecutive pair, so both are valid in anchorList.
        Pose pose1 = anchorList.get(scoredSegment.startIndex).anchor.getPose();
        Pose pose2 = anchorList.get(scoredSegment.endIndex).anchor.getPose();
        minX = Math.min(pose1.tx(), pose2.tx());
        maxX = Math.max(pose1.tx(), pose2.tx());

        minY = Math.min(pose1.ty(), pose2.ty());
        // maxY takes the larger of the start corner's floor y and the end corner's top y, so drags
        // can reach up to the wall top.
        maxY = Math.max(pose1.ty(), anchorTopList.get(scoredSegment.endIndex).translateY);

        minZ = Math.min(pose1.tz(), pose2.tz());
        maxZ = Math.max(pose1.tz(), pose2.tz());
    }

    public void updateHitAnchor(Frame frame, float[] vpMatrix, float[] viewmtx) {
        // Hit-tests the stored screen event against this frame; hits come back nearest first.
        List<HitResult> hitResultQueue = frame.hitTest(motionEvent);
        // 优先检测平面，根据平面创建锚点
        Anchor anchorPlane = null;
        // The first plane hit, the nearest, creates a new anchor that replaces the previous
        // hitAnchor. The anchor that was replaced is detached unless a recorded point still holds
        // it.
        for (HitResult hit : hitResultQueue) {
            Trackable trackable = hit.getTrackable();
            onTrackableHit(trackable);

            if (trackable instanceof Plane) {
                anchorPlane = hit.createAnchor();

                //旧锚点若未被使用则释放
                if (hitAnchor != null) {
                    boolean isReUse = false;
                    for (AnchorHit anchorHit : anchorList) {
                        // The old anchor is kept if any recorded corner still holds it, since
                        // detaching it would stop that corner from being tracked.
                        if (anchorHit.anchor.equals(hitAnchor)) {
                            isReUse = true;
                        }
                    }
                    if (isReUse == false) {
                        hitAnchor.detach();
                    }
                }
                hitAnchor = anchorPlane;
                break;
            }
        }

        // While the outline is open, a plane marker and a tall vertical line (100 units up along
        // y) are drawn at the hit.
        if (anchorPlane != null && isClose == false) {
            float[] tmat = new float[16];
            anchorPlane.getPose().toMatrix(tmat, 0);
            planeRenderer.updateModelMatrix(tmat, vpMatrix, viewmtx);
            planeRenderer.draw();

            float[] position1 = new float[3];
            anchorPlane.getPose().getTranslation(position1, 0);
            float[] position2 = new float[]{position1[0], position1[1] + 100, position1[2]};
            lineRenderer.updateLine(vpMatrix, viewmtx, position1, position2);
            lineRenderer.draw(Color.parseColor("#FFD937"), 40);
        }

        // Tells onDrawFrame whether a tap can be turned into a corner this frame.
        anchored = anchorPlane != null ? true : false;
        boolean showTip = false;
        if (anchorPlane != null) {
            showTip = false;
        } else {
            showTip = true;
        }

        // The prompt is shown exactly when no plane was hit.
        rulerCallback.showPrompt(showTip, "检测平面，锚点失败 " + showTip);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear screen to notify driver it should not load any pixels from previous frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Until onSurfaceCreated builds the session, frames only clear the screen.
        if (null == session) {
            return;
        }

        // Display rotation and size are applied to the session before update, so this frame uses
        // them.
        displayRotationHelper.updateSessionIfNeeded(session);
        try {
            // ARCore writes the camera image into this texture, so the name must be set before
            // session.update.
            session.setCameraTextureName(backgroundRenderer.getTextureId());

            Frame frame = session.update();
            //绘制AR背景界面
            backgroundRenderer.draw(frame);

            Camera camera = frame.getCamera();

            // The flag is cleared first so bounds are computed once per finger-down, not every
            // frame.
            if (needsBounds) {
                needsBounds = false;
                //获取 最近的两点~~~ 生成墙的边界值
                updateBounds(camera);
            }

            // vpMatrix receives the camera's view matrix and viewmtx its projection matrix (near
            // 0.1, far 10), and every renderer call takes them in that order.
            float[] vpMatrix = new float[16];
            float[] viewmtx = new float[16];

            //视图矩阵
            camera.getViewMatrix(vpMatrix, 0);

            //投影矩阵   近端0.1 远端10米
            camera.getProjectionMatrix(viewmtx, 0, 0.1f, 10.0f);

            // 获取AR 状态
            trackingState = camera.getTrackingState();

            //判断AR 的跟踪情况
            if (trackingState != TrackingState.TRACKING) {
                // Without tracking, only the camera background is drawn for this frame.
                rulerCallback.showPrompt(true, "状态丢失");
                return;
            }

            //当前已经关闭 则直接显示
            System.out.println("qglog showTip pre isClose=" + isClose);
            // When closed, no hit test or tap is processed: the outline, stored walls and any drag
            // in progress are drawn, and the frame ends.
            if (isClose) {
                drawSegmentsWithCamera(vpMatrix, viewmtx, camera);
                drawAddedWalls(vpMatrix, viewmtx);
                drawTouch(frame, vpMatrix, viewmtx);
                //描述 更新
                rulerCallback.showPrompt(true, "close");
                return;
            }

            //检测平面并绘制锚点
            updateHitAnchor(frame, vpMatrix, viewmtx);
            // With no plane under the pointer, existing edges are drawn but taps stay queued.
            if (anchored == false) {
                //未检测到平面时只绘制已有的边
                drawSegmentsWithCamera(vpMatrix, viewmtx, camera);
                return;
            }

            // Tap handling and drawing lock the list object given to setAnchorList.
            synchronized (anchorList) {
                // 看是否 touch 了
                TouchEvent imageTap = tapHelper.poll();
                // At most one queued tap is taken per frame.
                if (imageTap != null) {
                    //限制点数
                    if (anchorList.size() >= 10000) {
                        anchorList.remove(0);
                        anchorList.remove(0);

                        anchorTopList.remove(0);
                        anchorTopList.remove(0);
                    }

                    // Since anchored is true, hitAnchor was set by this frame's plane hit.
                    if (hitAnchor != null) {
                        if (anchorList.size() > 0) { //是否到次初始点了
                            boolean isFirst = false;
                            boolean isCurr = false;
                            if (anchorList.size() > 2) { //判断当前点是否接近第一个点
                                // Projects the corners plus the hit, then tests whether the hit
                                // lies within 0.05 of the first corner on both 2D axes. Example:
                                // first (0.00, 0.00) and hit (0.03, -0.04) close the outline; a
                                // hit at (0.06, 0.00) does not.
                                List<PointF> pointFList = projectPolygon(hitAnchor.getPose());
                                PointF first = pointFList.get(0);
                                PointF curr = pointFList.get(pointFList.size() - 1);

                                System.out.println("qglog first=" + first + " curr=" + curr);
                                if (Math.abs(first.x - curr.x) < 0.05) {
                                    isFirst = true;
                                }
                                if (Math.abs(first.y - curr.y) < 0.05) {
                                    isCurr = true;
                                }
                            }

                            if (isFirst && isCurr) {
                                // Closing appends the first entries again instead of the tapped
                                // anchor, so the last edge ends exactly at the first corner.
                                anchorList.add(anchorList.get(0));
                                anchorTopList.add(anchorTopList.get(0));
                                isClose = true;
                                // 记录日志
                                MyEvent.logEvent("room_measure_user_finish");
                                // 已经闭合了
                                notifyAreaComplete();
                            } else {
                                // 记录这个点击
                                anchorList.add(new AnchorHit(imageTap.isDown, hitAnchor));
                                // The top point's y is fixed at the current heightOffset until the
                                // next sync.
                                anchorTopList.add(new Translation(hitAnchor.getPose().tx(), hitAnchor.getPose().ty() + heightOffset, hitAnchor.getPose().tz()));
                            }
                        } else {
                            //记录这个点击
                            anchorList.add(new AnchorHit(imageTap.isDown, hitAnchor));
                            // The first corner is always recorded, because there is nothing yet to
                            // close against.
                            anchorTopList.add(new Translation(hitAnchor.getPose().tx(), hitAnchor.getPose().ty() + heightOffset, hitAnchor.getPose().tz()));
                        }

                        if (isClose) { //已经完成闭合了，则进入area 逻辑
                            // The area is computed once, on the closing tap, from the corners
                            // alone, with no extra pose.
                            double area = computeArea(getProjectedPoints());
                            //面积单位为平方厘米，达到 10000 时转为平方米
                            if (area < 10000) {
                                String formatTwoDecimalsResult = Util.formatTwoDecimals(area);
                                rulerCallback.showResult(formatTwoDecimalsResult, "cm²");
                            } else {
                                // Example: 25000 cm² is shown as 2.50 m².
                                String formatTwoDecimalsResult = Util.formatTwoDecimals(area / 10000);
                                rulerCallback.showResult(formatTwoDecimalsResult, "m²");
                            }
                        }
                    }
                }

                // Read after tap handling, so it includes any corner just added.
                int length = anchorList.size();

                // 绘制所有的 锚点到锚点 间的连线
                drawSegmentsWithCamera(vpMatrix, viewmtx, camera);

                //在顶点处绘制圆点
                //绘制最后一个点
                if (anchorList.size() > 0) {
                    // Only the most recent corner gets a marker.
                    Anchor lastAnchor = anchorList.get(length - 1).anchor;
                    float[] lastPosition = new float[3];
                    lastAnchor.getPose().getTranslation(lastPosition, 0);
                    markerRenderer.updatePosition(lastPosition, vpMatrix, viewmtx);
                    markerRenderer.draw(0);

                    // While open, draws the live edge from the last corner to the current hit.
                    if (isClose == false) {
                        //绘制动态连线和对应的距离label
                        float[] pose2 = new float[3];
                        boolean isFirst = false;
                        boolean isCurr = false;
                        if (anchorList.size() > 2) { //判断当前点是否接近第一个点
                            // The same 0.05 test as for taps; when it passes, the live edge snaps
                            // to the first corner.
                            List<PointF> pointFList = projectPolygon(hitAnchor.getPose());
                            PointF first = pointFList.get(0);
                            PointF curr = pointFList.get(pointFList.size() - 1);

                            if (Math.abs(first.x - curr.x) < 0.05) {
                                isFirst = true;
                            }
                            if (Math.abs(first.y - curr.y) < 0.05) {
                                isCurr = true;
                            }
                        }
                        if (isFirst && isCurr) { //接近全连
                            Anchor firstAnchor = anchorList.get(0).anchor;
                            firstAnchor.getPose().getTranslation(pose2, 0);
                        } else {
                            hitAnchor.getPose().getTranslation(pose2, 0);
                        }
                        // The live edge is skipped when the last corner is placed. It uses type 0
                        // and draws a labelled floor edge with arrow plus a matching top edge.
                        if (anchorList.get(length - 1).isPlaced == false) {
                            //底部拐角坐标 到上一个点
                            drawMeasurement(0, vpMatrix, viewmtx, lastPosition, pose2, true, camera.getPose(), true, heightOffset);

                            //顶部拐角坐标 到上一个点
                            float[] pose3 = new float[3];
                            // Top endpoints are the floor endpoints raised by heightOffset.
                            pose3[0] = lastPosition[0];
                            pose3[1] = lastPosition[1] + heightOffset;
                            pose3[2] = lastPosition[2];

                            float[] pose4 = new float[3];
                            pose4[0] = pose2[0];
                            pose4[1] = pose2[1] + heightOffset;
                            pose4[2] = pose2[2];

                            drawMeasurement(0, vpMatrix, viewmtx, pose3, pose4, false, camera.getPose(), false, 0.0f);
                        }
                    }
                }
            }
        } catch (CameraNotAvailableException e) {
            // If the camera is unavailable, the rest of the frame is skipped and only the stack
            // trace is printed.
            e.printStackTrace();
        }

    }

    // 命中可追踪对象时的回调，目前不做处理
    private void onTrackableHit(Trackable trackable) {
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != displayRotationHelper) {
            displayRotationHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != displayRotationHelper) {
            displayRotationHelper.onResume();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // Stores the new size, which updateSessionIfNeeded applies to the session on the next
        // frame.
        displayRotationHelper.onSurfaceChanged(w, h);
        GLES20.glViewport(0, 0, w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Dark grey clear color, seen wherever nothing else is drawn.
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        // Prepare the rendering objects.
        backgroundRenderer = new BackgroundRenderer();//绘制AR界面
        planeRenderer = new PlaneRenderer();
        markerRenderer = new MarkerRenderer(); //绘制圆点
        labelRenderer = new LabelRenderer();
        lineRenderer = new LineRenderer();
        arrowRenderer = new ArrowRenderer();
        wallRenderer = new WallRenderer();

        // Renderers are built here, on the GL thread, because they need a current GL context.
        backgroundRenderer.initialize(getContext());
        planeRenderer.initialize(getContext());
        markerRenderer.initialize(getContext());
        labelRenderer.initialize(getContext());
        lineRenderer.initialize(getContext());
        arrowRenderer.initialize(getContext());
        wallRenderer.initialize(getContext());

        // Created last; from here on onDrawFrame stops returning early.
        session = ArSessionManager.getInstance().createSession(getContext());
    }

    private void clearPending() {
    }

    /**
     * One point per anchorList entry, with no extra pose appended.
     */
    public List<PointF> getProjectedPoints() {
        return projectPolygon(null);
    }

    public void reset() {
        clearPending();
    }

    /**
     * The caller's list is kept as is; onDrawFrame both locks it and mutates it.
     */
    public void setAnchorList(List<AnchorHit> anchorList) {
        this.anchorList = anchorList;
    }

    /**
     * Must stay index-aligned with the list given to setAnchorList.
     */
    public void setAnchorListTop(List<Translation> anchorListTop) {
        this.anchorTopList = anchorListTop;
    }

    public void setArRulerCallBack(HintView callBack) {
        rulerCallback = callBack;
    }

    public void setTapHelper(ArMeasureRecorder tapHelper) {
        this.tapHelper = tapHelper;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    public boolean isAnchored() {
        return anchored == true ? true : false;
    }

    /**
     * Its screen coordinates are hit-tested every frame to find the current plane.
     */
    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setPoint(Point point) {
        this.tapPoint = point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before closing, every touch is consumed but ignored; corners come only from tapHelper.
        if (isClose == false) {
            return true;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            needsBounds = true; //需要重新计算边界
            // A fresh event keeps only the x and y; the down also requests new bounds on the next
            // frame.
            touchDown = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), 0);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A move with no usable down (missing, or at exactly (0,0)) starts the drag at the
            // move position.
            if (touchDown == null || (touchDown.getX() == 0 && touchDown.getY() == 0)) {
                touchDown = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, event.getX(), event.getY(), 0);
            }
            touchMove = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, event.getX(), event.getY(), 0);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only flagged here; the GL thread stores the wall on its next frame.
            upEvent = true;
        }
        return true;
    }

    //判断第一个点和最后一个点的 X、Z 坐标是否相同
    public void checkClosed() {
        // Compares exact float x and z of the first and last corners; after closing they match,
        // because the last entry is the first AnchorHit appended again.
        if (anchorList.size() < 3) { //小于3点不存在闭合
            isClose = false;
        } else {
            Pose pose = anchorList.get(0).anchor.getPose();
            Pose poseEnd = anchorList.get(anchorList.size() - 1).anchor.getPose();
            if (pose.tx() == poseEnd.tx() && pose.tz() == poseEnd.tz()) {
                isClose = true;
            } else {
                isClose = false;
            }
        }
    }

    //主动闭合
    public void closeRoom() {
        //save first
        anchorList.add(anchorList.get(0));
        anchorTopList.add(anchorTopList.get(0));
        isClose = true;
        notifyAreaComplete();

        // Same area calculation and unit switch as a closing tap in onDrawFrame.
        double area = computeArea(getProjectedPoints());
        if (area < 10000) {
            String formatTwoDecimalsResult = Util.formatTwoDecimals(area);
            rulerCallback.showResult(formatTwoDecimalsResult, "cm²");
        } else {
            String formatTwoDecimalsResult = Util.formatTwoDecimals(area / 10000);
            rulerCallback.showResult(formatTwoDecimalsResult, "m²");
        }
    }
}
