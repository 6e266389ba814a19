/*
 * Renders the camera feed and lets the user outline a room floor by tapping points on detected AR
 * planes, then reports the floor area. Each frame, onDrawFrame hit-tests the current touch and
 * takes at most one queued tap from the tap helper. It appends the tapped plane anchor to
 * anchorPoints and a raised copy of it to anchorTops, and draws floor edges, walls, top edges and
 * length labels. When a new point projects within 0.05 of the first point, the outline closes and
 * the area goes to the callback. After closing, drags from onTouchEvent on the UI thread set flags
 * and events that the GL thread consumes to draw extra segments. The caller must supply
 * anchorPoints, anchorTops, the tap helper, the hit-test event and the callback before frames are
 * drawn.
 */
package com.garvemex.arruler;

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
import app.ar.callback.PromptCallback;
import app.measure.ar.render.annotation.DrawMode;
import app.measure.ar.render.GeometryMath;
import app.ruler.core.drawing.LabelRenderer;
import app.ruler.core.drawing.LineRenderer;
import app.ruler.core.drawing.PointRenderer;
import app.ruler.core.drawing.PolygonRenderer;
import app.ruler.core.drawing.SurfaceRenderer;
import app.ar.data.AnchorRecord;
import app.ar.data.TouchRecord;
import app.ar.data.Translation;
import app.ruler.core.render.AnchorRenderer;
import app.ruler.core.render.BackgroundRenderer;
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
import com.huawei.hiar.exceptions.ARCameraNotAvailableException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * GL surface that renders the AR room-area measurement.
 */
public class ArAreaRoomSurface extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {
  private static final String TAG = ArAreaRoomSurface.class.getSimpleName();

  // AR components.
  private ARSession session;

  // Render for camera
  private BackgroundRenderer backgroundRenderer;
  private DisplayHelper displayHelper;
  private TapHelper tapHelper;
  private AnchorRenderer anchorRenderer;
  private PointRenderer pointRenderer;
  private LabelRenderer labelRenderer;
  private LineRenderer lineRenderer;
  private PolygonRenderer polygonRenderer;

  /**
   * 测量维度,表面渲染
   */
  private SurfaceRenderer dimensionRenderer;

  private Context context;


  private PromptCallback rulerCallback;
  /**
   * Height in pose units that is added to each floor anchor's y to place its top point;
   * heightOffset starts here and is never set lower.
   */
  private final float baseHeightOffset = 0.40f;
  private float heightOffset = baseHeightOffset;
  /**
   * Event passed to frame.hitTest on every non-closed frame; it is supplied from outside through
   * setMotionEvent.
   */
  private MotionEvent hitTestEvent;
  private SensorManager sensorManager;

  /**
   * Bounding box of the segment picked by selectClosestSegment. drawTouchSegment clamps dragged x
   * and y into it and uses maxZ as the depth of the segment. All six values are reset to zero once
   * a drag is committed.
   */
  private float minX;
  private float maxX;
  private float minY;
  private float maxY;
  private float minZ;
  private float maxZ;
  /**
   * Latest anchor created on a plane hit; a tap stores this anchor, and it is detached when
   * replaced unless anchorPoints already holds it.
   */
  private ARAnchor planeAnchor;
  private Point screenPoint;
  private MotionEvent touchDownEvent;
  private MotionEvent touchMoveEvent;
  /**
   * Floor corners in tap order; once closed, the last entry is the same record as the first.
   * anchorTops is read at the same index, so the two lists must stay the same length.
   */
  private List<AnchorRecord> anchorPoints;
  private List<Translation> anchorTops;
  /**
   * Flat list of committed drag segments stored as pairs, start at even index and end at the
   * following odd index.
   */
  private List<Translation> extraPoints;
  /**
   * Written on the GL thread in onDrawFrame and read through getters, hence volatile.
   */
  private volatile ARTrackable.TrackingState trackingState;
  /**
   * 当前帧是否检测到锚点
   */
  private volatile boolean anchorFound = false;
  /**
   * Set by the automatic closure check, finishMeasure or updateClosedFlag; while true,
   * onTouchEvent accepts drags and onDrawFrame stops taking taps.
   */
  private boolean isClose = false;


  /**
   * Set on ACTION_DOWN and consumed once by the next frame, so the bounds are computed from that
   * frame's camera pose.
   */
  private boolean needsBoundsUpdate = false;
  /**
   * Set on ACTION_UP; drawTouchSegment clears it when it commits the dragged segment into
   * extraPoints.
   */
  private boolean touchUpPending = false;

  /**
   * 获取锚点的个数
   *
   * @return 锚点个数
   */
  public int getAnchorListSize() {
    return anchorPoints.size();
  }

  /**
   * 获取锚点集合
   *
   * @return 锚点集合
   */
  public List<AnchorRecord> getAnchorList() {
    // Returns the live list that rendering reads and onDrawFrame locks on, so changes made by the
    // caller appear in the next frame.
    return anchorPoints;
  }


  /**
   * The list must line up index by index with anchorPoints, because updateAnchorTops and the draw
   * loops index both lists with one counter.
   */
  public void setAnchorListTop(List<Translation> anchorList) {
    this.anchorTops = anchorList;
  }

  public void setArRulerCallBack(PromptCallback promptCallback) {
    rulerCallback = promptCallback;
  }

  /**
   * This list object also serves as the lock taken in onDrawFrame while taps are added.
   */
  public void setAnchorList(List<AnchorRecord> anchorList) {
    this.anchorPoints = anchorList;
  }

  /**
   * 是否有锚点
   *
   * @return true：有，false：无
   */
  public boolean hasAnchor() {
    // Reflects the most recent updateFromHitTest, meaning whether the last frame's touch hit a
    // plane.
    return anchorFound;
  }

  /**
   * 是否闭合。
   *
   * @return true：闭合，false：不闭合
   */
  public boolean getIsClose() {
    return isClose;
  }

  /**
   * 获取追踪状态
   *
   * @return 追踪状态
   */
  public ARTrackable.TrackingState getTrackingState() {
    return trackingState;
  }

  public void setTapHelper(TapHelper tapHelper) {
    this.tapHelper = tapHelper;
  }

  public void setMotionEvent(MotionEvent motionEvent) {
    hitTestEvent = motionEvent;
  }

  public void setPoint(Point point) {
    screenPoint = point;
  }

  public void reset() {
    clearState();
  }

  private void clearState() {

  }

  private void checkTrackable(ARTrackable hitTrackable) {

  }

  /**
   * The local forward vector (0, 0, -1) with w = 0 goes through the pose matrix, which turns it
   * into the camera's viewing direction. The result is true when the vector from the camera to the
   * segment midpoint has a positive dot product with that direction. Labels are only updated when
   * this holds.
   */
  private boolean isPointFacing(float[] p1, float[] p2, ARPose samplePose) {
    // 取两点的中点
    float mx = (p1[0] + p2[0]) / 2 - samplePose.tx();
    // Subtracting the camera translation makes the midpoint relative to the camera; for example, a
    // camera at the origin facing -z and a midpoint at (0,0,-2) give a dot product of 2, so the
    // midpoint counts as facing, while a midpoint at (0,0,2) gives -2.
    float my = (p1[1] + p2[1]) / 2 - samplePose.ty();
    float mz = (p1[2] + p2[2]) / 2 - samplePose.tz();
    float[] m = new float[]{mx, my, mz};
    // w = 0 makes multiplyMV apply only the rotation part of the pose matrix, so the camera
    // translation does not shift the direction.
    float[] forward = new float[]{0, 0, -1, 0};
    float[] c = new float[16];
    samplePose.toMatrix(c, 0);
    float[] normal = new float[4];
    Matrix.multiplyMV(normal, 0, c, 0, forward, 0);
    // 方向
    float factor = GeometryMath.dot(m, normal);
    return factor > 0;
  }

  private void drawSegmentsForCamera(float[] viewmtx, float[] prjmtx, ARCamera camera) {
    drawSegments(viewmtx, prjmtx, camera.getPose());
  }

  /**
   * Converts a float array to a string.
   *
   * @param arr input float array.
   * @return formatted string.
   */
  private static String toArrayString(float[] arr) {
    // Elements are joined with commas and no spaces, for example {1, 2.5} becomes "[1.0,2.5]".
    StringBuilder ret = new StringBuilder();
    ret.append("[");

    for (int i = 0; i < arr.length; i++) {
      ret.append(arr[i]);

      if (i != arr.length - 1) {
        ret.append(",");
      }
    }

    ret.append("]");
    return ret.toString();
  }

  private List<PointF> computeFloorPolygon(ARPose extPose) {
    // Builds an N×3 float matrix with one row per stored anchor translation; when extPose is given
    // it becomes one extra, last row, so its projected point is the last polygon entry.
    int num = anchorPoints.size();
    if (extPose != null) {
      num++;
    }
    Mat points = Mat.zeros(num, 3, CvType.CV_32FC1);

    for (int i = 0; i < anchorPoints.size(); i++) {
      ARPose anchorPose = anchorPoints.get(i).anchor.getPose();

      float[] row = new float[]{anchorPose.tx(), anchorPose.ty(), anchorPose.tz()};
      points.put(i, 0, row);
    }
    if (extPose != null) {
      points.put(num - 1, 0, new float[]{extPose.tx(), extPose.ty(), extPose.tz()});
    }

    logMat("points", points);

    Mat center = new Mat();
    com.dortevel.opencv.GeometryUtil.computeCenter(points, center);
    logMat("center", center);

    Mat plane = new Mat();
    com.dortevel.opencv.GeometryUtil.computeFitPlane(points, plane);
    logMat("plane", plane);

    Mat projections = new Mat();
    com.dortevel.opencv.GeometryUtil.projectOntoPlane(points, plane, projections);
    logMat("projections", projections);

    // notice: 这里需要转置
    Mat from = plane.col(0).t().colRange(0, 3);
    logMat("from", from);
    Mat to = new Mat(1, 3, CvType.CV_32FC1);
    // The rotation target is the unit Y axis, so after rotation the outline is read from columns 0
    // and 2, and column 1 is dropped.
    to.put(0, 0, 0.0f, 1.0f, 0.0f);
    logMat("to", to);
    Mat matrix = new Mat();
    com.dortevel.opencv.GeometryUtil.applyRotationMatrix(from, to, matrix);
    logMat("matrix", matrix);

    Mat results = new Mat();
    com.dortevel.opencv.GeometryUtil.applyRotation(projections, center, matrix, results);
    logMat("results", results);

    List<PointF> polygon = new ArrayList<>();
    // Each rotated row gives one PointF, with column 0 as x and column 2 as y, in the same order
    // as the input rows.
    for (int i = 0; i < results.rows(); i++) {
      PointF pointF = new PointF();
      float[] to_x = new float[1];
      results.get(i, 0, to_x);
      pointF.x = to_x[0];
      float[] to_y = new float[1];
      results.get(i, 2, to_y);
      pointF.y = to_y[0];
      polygon.add(pointF);
    }

    return polygon;
  }

  /**
   * Shoelace area of the polygon, scaled by 10000.
   */
  public double computeArea(List<PointF> polygon) {
    // The products are computed in float before widening. For the unit square
    // (0,0),(1,0),(1,1),(0,1), the terms are 0, 1, 1 and 0, giving 2; halved that is 1, and scaled
    // by 10000 the result is 10000. An empty list returns 0.
    double area = 0.0;
    for (int i = 0; i < polygon.size(); i++) {
      int next = (i + 1) % polygon.size();
      area += (double) (polygon.get(i).x * polygon.get(next).y - polygon.get(next).x * polygon.get(i).y);
    }
    return Math.abs(area / 2.0 * 10000.0);
  }

  /**
   * Holds a consecutive anchor pair, where endIndex is startIndex + 1, scored by the sum of their
   * z values.
   */
  public static class SegmentCandidate {
    public float score;
    public int startIndex;
    public int endIndex;

    public SegmentCandidate(float score, int startIndex, int endIndex) {
      this.score = score;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
    }
  }

  public List<PointF> getPolygonPoints() {
    // Uses only stored anchors; when the outline is closed, the repeated first anchor forms an
    // edge of zero length, which adds nothing to the shoelace sum.
    return computeFloorPolygon(null);
  }

  /**
   * Keeps only the segments whose two endpoints both have z below the camera's z. These are ranked
   * by the sum of the two z values, largest first, and the first is returned; null when none
   * qualifies.
   */
  private SegmentCandidate selectClosestSegment(ARCamera camera) {
    ARPose p1 = camera.getPose();
    ARPose p2 = camera.getDisplayOrientedPose();
    System.out.println("qglog clickPlane p1=" + p1.toString());
    System.out.println("qglog clickPlane p2=" + p2.toString());

    // Only the world z of the camera position is compared; orientation is not used.
    float deep = p1.tz();

    List<SegmentCandidate> cadList = new ArrayList<>();
    for (int i = 0; i < anchorPoints.size() - 1; i++) {
      float dp1 = anchorPoints.get(i).anchor.getPose().tz();
      float dp2 = anchorPoints.get(i + 1).anchor.getPose().tz();
      if (deep > dp1 && deep > dp2) {
        System.out.println("qglog clickPlane " + i + " " + (i + 1));
        // For example, with camera z = 1 and anchor z values 0.5, 0.2 and -1, the pairs (0,1) with
        // score 0.7 and (1,2) with score -0.8 both qualify, and the descending sort picks (0,1).
        cadList.add(new SegmentCandidate(dp1 + dp2, i, i + 1));
      }
    }

    cadList.sort((o1, o2) -> {
      if (o1.score > o2.score) {
        return -1;
      } else if (o1.score < o2.score) {
        return 1;
      } else {
        return 0;
      }
    });
    for (int i = 0; i < cadList.size(); i++) {
      System.out.println("qglog clickPlane select startIndex=" + cadList.get(i).startIndex + " endIndex=" + cadList.get(i).endIndex);
    }
    return cadList.isEmpty() ? null : cadList.get(0);
  }

  /**
   * Updates the touch bounds from the segment selected by the camera.
   */
  private void updateBounds(ARCamera camera) {
    SegmentCandidate s = selectClosestSegment(camera);
    // When no pair qualifies, the bounds keep their previous values, which are zero after a
    // committed drag.
    if (s == null) {
      return;
    }
    ARAnchor a1 = anchorPoints.get(s.startIndex).anchor;
    ARAnchor a2 = anchorPoints.get(s.endIndex).anchor;
    ARPose p1 = a1.getPose();
    ARPose p2 = a2.getPose();
    minX = Math.min(p1.tx(), p2.tx());
    maxX = Math.max(p1.tx(), p2.tx());
    minY = Math.min(p1.ty(), p2.ty());
    // The upper y bound comes from the end anchor's top point, so a drag can reach the wall top
    // rather than only the floor height.
    maxY = Math.max(p1.ty(), anchorTops.get(s.endIndex).ty);
    minZ = Math.min(p1.tz(), p2.tz());
    maxZ = Math.max(p1.tz(), p2.tz());

  }

  private void drawExtraSegments(float[] viewMatrix, float[] projectionMatrix) {
    if (extraPoints != null && extraPoints.size() != 0) {
      // Steps by two and reads i + 1, relying on drawTouchSegment always appending in pairs.
      for (int i = 0; i < extraPoints.size(); i += 2) {
        Translation a1 = extraPoints.get(i);
        Translation a2 = extraPoints.get(i + 1);
        float[] p1 = new float[]{a1.tx, a1.ty, a1.tz};
        float[] p2 = new float[]{a2.tx, a2.ty, a2.tz};
        polygonRenderer.update(viewMatrix, projectionMatrix, p1, p2);
        polygonRenderer.draw();
      }
    }
  }

  /**
   * drawMode is 0 for the live segment to the current hit and 1 for stored segments; height is
   * passed to the wall renderer only when drawWall is set.
   */
  private void drawMeasuredSegment(@DrawMode int drawMode, float[] p1, float[] p2, float[] viewMatrix, float[] projectionMatrix, boolean showTxt, ARPose camP, boolean drawWall, float height) {
    lineRenderer.update(viewMatrix, projectionMatrix, p1, p2);
    lineRenderer.draw(Color.WHITE, 20);
    if (drawWall) {
      dimensionRenderer.update(viewMatrix, projectionMatrix, p1, p2, height);
      dimensionRenderer.draw();
    }

    if (showTxt) {
      double dHeight = p1[1] - p2[1];
      double dWidth = p1[0] - p2[0];
      double dLength = p1[2] - p2[2];
      // The distance is converted to centimetres; for example, (0,0,0) to (1.2,0,0.5) gives
      // sqrt(1.69) = 1.3, that is 130, which is shown as "1.30m", while 0.45 gives 45, shown as
      // "45.00cm".
      double d = Math.sqrt(dWidth * dWidth + dHeight * dHeight + dLength * dLength) * 100;
      DecimalFormat df = new DecimalFormat("0.00");
      String txt;
      if (d < 100) {
        txt = df.format(d) + "cm";
      } else {
        txt = df.format(d / 100f) + "m";
      }
      // Labels are only drawn for segments whose midpoint is in front of the camera.
      if (isPointFacing(p1, p2, camP)) {
        labelRenderer.update(p1, p2, viewMatrix, projectionMatrix, txt, drawMode);
        labelRenderer.draw();
      }
    }
  }

  private void drawSegments(float[] viewMatrix, float[] projectionMatrix, ARPose camP) {
    // The first of three passes draws floor edges with walls of height heightOffset and no labels.
    for (int i = 1; i < anchorPoints.size(); i++) {
      ARAnchor a1 = anchorPoints.get(i - 1).anchor;
      ARAnchor a2 = anchorPoints.get(i).anchor;
      ARPose p1 = a1.getPose();
      ARPose p2 = a2.getPose();
      float[] line1 = new float[3];
      p1.getTranslation(line1, 0);
      float[] line2 = new float[3];
      p2.getTranslation(line2, 0);
      boolean showTxt = false;
      boolean drawWall = true;
      drawMeasuredSegment(1, line1, line2, viewMatrix, projectionMatrix, showTxt, camP, drawWall, heightOffset);

      // A selected record at i advances i once more, so the edge from i to i + 1 is skipped; for
      // example, with index 2 selected, the edges 1→2 and then 3→4 are drawn.
      if (anchorPoints.get(i).selected) {
        i++;
      }
    }

    // Tops are recomputed from the current anchor poses each frame, so they follow anchors that
    // tracking has moved.
    updateAnchorTops();

    for (int i = 1; i < anchorTops.size(); i++) {
      Translation a1 = anchorTops.get(i - 1);
      // Only the translation is used here; the rotation quaternion is filled with zeros just to
      // build a pose.
      ARPose p1 = new ARPose(new float[]{a1.tx, a1.ty, a1.tz}, new float[]{0, 0, 0, 0});
      Translation a2 = anchorTops.get(i);
      ARPose p2 = new ARPose(new float[]{a2.tx, a2.ty, a2.tz}, new float[]{0, 0, 0, 0});
      float[] line1 = new float[3];
      p1.getTranslation(line1, 0);
      float[] line2 = new float[3];
      p2.getTranslation(line2, 0);
      boolean showTxt = true;
      boolean drawWall = false;
      drawMeasuredSegment(1, line1, line2, viewMatrix, projectionMatrix, showTxt, camP, drawWall, 0);

      // Same skip as the floor pass, read from anchorPoints at the matching index.
      if (anchorPoints.get(i).selected) {
        i++;
      }
    }

    // Third pass draws the vertical edge from each floor anchor up to its top point.
    for (int i = 0; i < anchorTops.size(); i++) {
      AnchorRecord a1 = anchorPoints.get(i);
      Translation a2 = anchorTops.get(i);
      ARPose p1 = a1.anchor.getPose();
      ARPose p2 = new ARPose(new float[]{a2.tx, a2.ty, a2.tz}, new float[]{0, 0, 0, 0});
      float[] line1 = new float[3];
      p1.getTranslation(line1, 0);
      float[] line2 = new float[3];
      p2.getTranslation(line2, 0);
      boolean showTxt = false;
      boolean drawWall = false;
      drawMeasuredSegment(1, line1, line2, viewMatrix, projectionMatrix, showTxt, camP, drawWall, 0);
      if (anchorPoints.get(i).selected) {
        i++;
      }
    }

  }

  /**
   * Draws the touched segment, clamped to the current bounds.
   */
  private void drawTouchSegment(ARFrame frame, float[] viewMatrix, float[] projectionMatrix) {
    if (touchDownEvent == null || touchMoveEvent == null) {
      return;
    }
    System.out.println("qglog drawTouch minX=" + minX + " maxX=" + maxX + " minY=" + minY + " maxY=" + maxY + " minZ=" + minZ + " maxZ=" + maxZ);
    // Both stored events are hit-tested again every frame, and an anchor is created from the first
    // hit to read its translation.
    List<ARHitResult> hitResultList = frame.hitTest(touchDownEvent);

    float[] down = new float[3];
    if (hitResultList.size() > 0) {
      ARAnchor anchor = hitResultList.get(0).createAnchor();
      ARPose pose = anchor.getPose();
      pose.getTranslation(down, 0);
    }
    // When there is no hit, down keeps x and y at zero, and those are then clamped into the
    // bounds; depth is always forced to maxZ.
    down[2] = maxZ;

    float[] move = new float[3];
    hitResultList = frame.hitTest(touchMoveEvent);
    if (hitResultList.size() > 0) {
      ARAnchor anchor = hitResultList.get(0).createAnchor();
      ARPose pose = anchor.getPose();
      pose.getTranslation(move, 0);
    }

    if (touchMoveEvent != null) {
      if (down[0] > maxX) {
        down[0] = maxX;
      }
      if (down[0] < minX) {
        down[0] = minX;
      }
      if (down[1] > maxY) {
        down[1] = maxY;
      }
      if (down[1] < minY) {
        down[1] = minY;
      }

      if (move[0] > maxX) {
        move[0] = maxX;
      }
      if (move[0] < minX) {
        move[0] = minX;
      }
      if (move[1] > maxY) {
        move[1] = maxY;
      }
      if (move[1] < minY) {
        move[1] = minY;
      }
      // The moved end takes the down end's depth, so the dragged segment lies in a plane of
      // constant z.
      move[2] = down[2];

      polygonRenderer.update(viewMatrix, projectionMatrix, down, move);
      polygonRenderer.draw();

      // On release, the drag is committed as a pair in extraPoints and all drag state and bounds
      // are reset for the next touch.
      if (touchUpPending) {
        touchUpPending = false;
        needsBoundsUpdate = false;
        touchDownEvent = null;
        touchMoveEvent = null;
        maxX = maxY = maxZ = 0.0f;
        minX = minY = minZ = 0.0f;

        if (extraPoints == null) {
          extraPoints = new ArrayList<>();
        }
        extraPoints.add(new Translation(down[0], down[1], down[2]));
        extraPoints.add(new Translation(move[0], move[1], move[2]));

        System.out.println("qglog mAddSomeThingList add down.x=" + down[0] + " down.y=" + down[1] + " down.z=" + down[2]);
        System.out.println("qglog mAddSomeThingList add move.x=" + move[0] + " move.y=" + move[1] + " move.z=" + move[2]);
      }
    }
  }

  private float lastValue = 0.0f;
  private float curValue = 0.0f;

  public void updateHeightOffset(ARFrame lastFrame) {
    // For example, lastValue 10 and curValue 0 give an offset of 0.2, so heightOffset becomes 0.6.
    float offset = Math.abs(lastValue - curValue) / 50.0f;
    heightOffset = baseHeightOffset + offset;
    if (heightOffset < baseHeightOffset) {
      heightOffset = baseHeightOffset;
    }
    // Rewrites every top point from its floor anchor with the new offset, indexing by anchorTops'
    // size.
    for (int i = 0; i < anchorTops.size(); i++) {
      anchorTops.get(i).tx = anchorPoints.get(i).anchor.getPose().tx();
      anchorTops.get(i).ty = anchorPoints.get(i).anchor.getPose().ty() + heightOffset;
      anchorTops.get(i).tz = anchorPoints.get(i).anchor.getPose().tz();
    }
  }

  /**
   * Update states based on the current touches
   */
  public void updateFromHitTest(ARFrame frame, float[] viewMatrix, float[] projectionMatrix) {
    ARAnchor anchor = null;

    // Only the first hit on a plane is used, and the loop breaks after it; hits on other
    // trackables are passed over.
    List<ARHitResult> hitTestResultList = frame.hitTest(hitTestEvent);

    for (ARHitResult hitResult : hitTestResultList) {
      ARTrackable hitTrackable = hitResult.getTrackable();
      checkTrackable(hitTrackable);

      if (hitTrackable instanceof ARPlane) {
        anchor = hitResult.createAnchor();
        boolean hasAnchor = true;
        // The previous preview anchor is detached only when no stored record holds it, so tapped
        // corners are not detached.
        if (planeAnchor != null) {
          hasAnchor = false;
          for (AnchorRecord anchorRecord : anchorPoints) {
            if (anchorRecord.anchor.equals(planeAnchor)) {
              hasAnchor = true;
            }
          }
          if (!hasAnchor) {
            planeAnchor.detach();
          }
        }
        planeAnchor = anchor;
        break;
      }
    }

    if (anchor != null && !isClose) {
      float[] translate = new float[16];
      anchor.getPose().toMatrix(translate, 0);
      anchorRenderer.update(translate, viewMatrix, projectionMatrix);
      anchorRenderer.draw();


      float[] position = new float[3];
      anchor.getPose().getTranslation(position, 0);
      float[] cp = new float[]{position[0], position[1] + 100, position[2]};

      lineRenderer.update(viewMatrix, projectionMatrix, position,cp);
      lineRenderer.draw(Color.parseColor("#FFD937"), 40);
    }

    anchorFound = (anchor != null);

    // The first argument is true when no plane was hit; this requires the callback to be set
    // before frames are drawn.
    rulerCallback.showPrompt((anchor == null), "检测平面，锚点失败 " + (anchor == null));

  }

  /**
   * 更新每个锚点的高度
   */
  private void updateAnchorTops() {
    // Indexes by anchorPoints' size, so anchorTops must be at least as long.
    for (int i = 0; i < anchorPoints.size(); i++) {
      anchorTops.get(i).tx = anchorPoints.get(i).anchor.getPose().tx();
      anchorTops.get(i).ty = anchorPoints.get(i).anchor.getPose().ty() + heightOffset;
      anchorTops.get(i).tz = anchorPoints.get(i).anchor.getPose().tz();
    }
  }

  private static void logMat(String name, Mat mat) {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    for (int r = 0; r < mat.rows(); r++) {
      builder.append("[");
      for (int c = 0; c < mat.cols(); c++) {
        // Mat.get returns one value per channel; multi-channel elements are printed in
        // parentheses. For example, a single-channel 2×2 matrix prints as [[1.0, 2.0], [3.0,
        // 4.0]].
        double[] pixel = mat.get(r, c);
        if (pixel.length > 1) {
          builder.append("(");
          for (int i = 0; i < pixel.length; i++) {
            builder.append(pixel[i]);
            if (i < (pixel.length - 1)) {
              builder.append(",");
            }
          }
          builder.append(")");
        } else {
          builder.append(pixel[0]);
        }
        if (c < (mat.cols() - 1)) {
          builder.append(", ");
        }
      }
      builder.append("]");
      if (r < (mat.rows() - 1)) {
        builder.append(", ");
      }
    }
    builder.append("]");
    Log.d(TAG + "xxx", name + ": " + builder.toString());
  }

  public ArAreaRoomSurface(Context context) {
    this(context, null);
  }

  public ArAreaRoomSurface(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Created before initGl because the pause, resume and surface-change callbacks use it.
    displayHelper = new DisplayHelper(/* context= */ getContext());
    initGl(context);
  }

  private void initGl(Context context) {
    this.context = context;
    // Requests an OpenGL ES 2.0 context with RGBA8888, a 16-bit depth buffer and no stencil. These
    // settings must come before setRenderer, and continuous mode makes onDrawFrame run every
    // frame.
    setEGLContextClientVersion(2);
    setPreserveEGLContextOnPause(true);
    setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    setRenderer(this);
    setRenderMode(RENDERMODE_CONTINUOUSLY);
  }

  public void finishMeasure() {
    // Closes the outline by appending the first record itself, and the first top, again.
    anchorPoints.add(anchorPoints.get(0));
    anchorTops.add(anchorTops.get(0));
    isClose = true;
    notifyFinished();

    double area = computeArea(getPolygonPoints());
    // For example, 2500 is shown in cm², while 40000 is divided by 10000 and shown as 4 m².
    if ((area) < 10000) {
      String areaString = Util.formatTwoDecimals(area);
      rulerCallback.showResult(areaString, "cm\u00b2");
    } else {
      String areaString = Util.formatTwoDecimals((area) / 10000);
      rulerCallback.showResult(areaString, "m\u00b2");
    }
  }

  private void notifyFinished() {

  }

  public void updateClosedFlag() {
    // Fewer than three points cannot form a closed outline.
    if (anchorPoints.size() < 3) {
      isClose = false;
      return;
    }
    ARPose p1 = anchorPoints.get(0).anchor.getPose();
    int size = anchorPoints.size();
    ARPose p2 = anchorPoints.get(size - 1).anchor.getPose();
    // Only x and z are compared, and exactly; this holds when the last entry is the repeated first
    // anchor.
    if (p1.tx() == p2.tx() && p1.tz() == p2.tz()) {
      isClose = true;
    } else {
      isClose = false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Drags are only recorded once the outline is closed.
    if (isClose) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        needsBoundsUpdate = true;
        // Only the coordinates are copied into a new event, because the framework may reuse the
        // dispatched event after this call returns.
        touchDownEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
            event.getX(), event.getY(), 0);
      } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
        // When no down event is stored, or it sits at (0,0), the first move also serves as the
        // drag start.
        if (touchDownEvent == null || (touchDownEvent.getX() == 0 && touchDownEvent.getY() == 0)) {
          touchDownEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
              event.getX(), event.getY(), 0);
        }
        touchMoveEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
            event.getX(), event.getY(), 0);
      } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        touchUpPending = true;
      }
    }
    // Every event is consumed, so the view keeps receiving the MOVE and UP events of a gesture.
    return true;
  }

  /**
   * 暂停
   */
  @Override
  public void onPause() {
    // Pauses the GL thread first, then the display helper.
    super.onPause();
    if (displayHelper != null) {
      displayHelper.pause();
    }
  }

  /**
   * 恢复
   */
  @Override
  public void onResume() {
    super.onResume();
    if (displayHelper != null) {
      displayHelper.resume();
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // The display helper records the new size so updateSessionIfNeeded can update the session on
    // the next frame.
    displayHelper.onSurfaceChanged(width, height);
    GLES20.glViewport(0, 0, width, height);
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
    // Renderers are created here because createOnGlThread needs the GL context that is current on
    // this thread.
    backgroundRenderer = new BackgroundRenderer();
    anchorRenderer = new AnchorRenderer();
    pointRenderer = new PointRenderer();
    labelRenderer = new LabelRenderer();
    lineRenderer = new LineRenderer();
    dimensionRenderer = new SurfaceRenderer();
    polygonRenderer = new PolygonRenderer();

    // Prepare the rendering objects.
    backgroundRenderer.createOnGlThread(getContext());
    anchorRenderer.createOnGlThread(getContext());
    pointRenderer.createOnGlThread(getContext());
    labelRenderer.createOnGlThread(getContext());
    lineRenderer.createOnGlThread(getContext());
    dimensionRenderer.createOnGlThread(getContext());
    polygonRenderer.createOnGlThread(getContext());
    // The session comes from a shared manager and is resumed once the camera texture renderer
    // exists.
    session = ArSessionManager.getInstance().getSession(getContext());
    session.resume();
  }

  @Override
  public void onDrawFrame(GL10 gl) {

    // The buffers are cleared before the null check, so a frame without a session shows the clear
    // color.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    if (session == null) {
      return;
    }
    // Update the session with the current display geometry.
    displayHelper.updateSessionIfNeeded(session);

    try {

      // The camera texture must be set before update so the new camera image lands in the
      // background texture.
      session.setCameraTextureName(backgroundRenderer.getTextureId());
      // Obtain the current frame from ARSession.
      ARFrame frame = session.update();

      backgroundRenderer.draw(frame);

      ARCamera camera = frame.getCamera();

      // One-shot: bounds are computed at most once per touch-down, from this frame's camera.
      if (needsBoundsUpdate) {
        needsBoundsUpdate = false;
        updateBounds(camera);
      }

      // If not tracking, don't draw 3D objects, show tracking failure reason instead.
      float[] viewmtx = new float[16];
      float[] prjmtx = new float[16];
      camera.getViewMatrix(viewmtx, 0);
      // Near and far clip planes are 0.1 and 10 in pose units.
      camera.getProjectionMatrix(prjmtx, 0, 0.1f, 10f);
      trackingState = camera.getTrackingState();

      // Without tracking, nothing beyond the camera image is drawn this frame.
      if (trackingState != ARTrackable.TrackingState.TRACKING) {
        rulerCallback.showPrompt(true, "状态丢失");
        return;
      }

      System.out.println("qglog showTip pre isClose=" + isClose);
      // Once closed, the stored outline, the added walls and the one being dragged are drawn. No
      // new taps are taken.
      if (isClose) {
        drawSegmentsForCamera(viewmtx, prjmtx, camera);
        drawExtraSegments(viewmtx, prjmtx);
        drawTouchSegment(frame, viewmtx, prjmtx);
        rulerCallback.showPrompt(true, "close");
        return;
      }

      updateFromHitTest(frame, viewmtx, prjmtx);
      // With no plane hit, the stored outline is still drawn but no tap is taken.
      if (!anchorFound) {
        drawSegmentsForCamera(viewmtx, prjmtx, camera);
        return;
      }

      //step 1 绘制所有锚点
      synchronized (anchorPoints) {

        // At most one tap is handled per frame.
        TouchRecord tr = tapHelper.poll();

        if (tr != null) {
          // At 10000 or more points, the oldest two entries are dropped from both lists together,
          // keeping them aligned.
          if (anchorPoints.size() >= 10000) {
            anchorPoints.remove(0);
            anchorPoints.remove(0);

            anchorTops.remove(0);
            anchorTops.remove(0);
          }
          if (planeAnchor != null) {
            if (anchorPoints.size() > 0) {
              boolean isPointEqualX = false;
              boolean isPointEqualY = false;
              // The closure check needs more than two stored points; the candidate is projected
              // along with them. For example, a first point at (1.00,2.00) and a candidate at
              // (1.03,1.98) differ by 0.03 and 0.02, so the outline closes.
              if (anchorPoints.size() > 2) {
                List<PointF> polygon = computeFloorPolygon(planeAnchor.getPose());
                PointF p1 = polygon.get(0);
                PointF p2 = polygon.get(polygon.size() - 1);
                System.out.println("qglog first=" + p1 + " curr=" + p2);
                isPointEqualX = Math.abs(p1.x - p2.x) < 0.05;
                isPointEqualY = Math.abs(p1.y - p2.y) < 0.05;
              }
              if (isPointEqualX && isPointEqualY) {
                anchorPoints.add(anchorPoints.get(0));
                anchorTops.add(anchorTops.get(0));
                isClose = true;
                MyEvent.logEvent("room_measure_user_finish");
                notifyFinished();
              } else {
                // A new corner stores the tap's undo flag together with the anchor, and its top is
                // placed heightOffset above the anchor.
                anchorPoints.add(new AnchorRecord(tr.isUndo, planeAnchor));
                anchorTops.add(new Translation(planeAnchor.getPose().tx(), planeAnchor.getPose().ty() + heightOffset, planeAnchor.getPose().tz()));
              }
            } else {
              anchorPoints.add(new AnchorRecord(tr.isUndo, planeAnchor));
              anchorTops.add(new Translation(planeAnchor.getPose().tx(), planeAnchor.getPose().ty() + heightOffset, planeAnchor.getPose().tz()));
            }

            if (isClose) {
              double area = computeArea(getPolygonPoints());
              if ((area) < 10000) {
                String areaString = Util.formatTwoDecimals(area);
                rulerCallback.showResult(areaString, "cm\u00b2");
              } else {
                String areaString = Util.formatTwoDecimals((area) / 10000);
                rulerCallback.showResult(areaString, "m\u00b2");
              }
            }
          }
        }

        // The size is captured after tap handling, so it includes a point added in this frame.
        int size = anchorPoints.size();
        drawSegmentsForCamera(viewmtx, prjmtx, camera);

        //step 2 绘制锚点间距
        if (anchorPoints.size() > 0) {
          ARAnchor a2 = anchorPoints.get(size - 1).anchor;
          float[] line2 = new float[3];
          a2.getPose().getTranslation(line2, 0);
          pointRenderer.update(line2, viewmtx, prjmtx);
          pointRenderer.draw(0);

          // While open, a live segment runs from the last corner to the current hit, or to the
          // first corner when the closure condition holds.
          if (!isClose) {
            float[] line3 = new float[3];

            boolean isPointEqualX = false;
            boolean isPointEqualY = false;
            if (anchorPoints.size() > 2) {
              List<PointF> polygon = computeFloorPolygon(planeAnchor.getPose());
              PointF p1 = polygon.get(0);
              PointF p2 = polygon.get(polygon.size() - 1);
              isPointEqualX = Math.abs(p1.x - p2.x) < 0.05;
              isPointEqualY = Math.abs(p1.y - p2.y) < 0.05;
            }

            if (isPointEqualX && isPointEqualY) {
              anchorPoints.get(0).anchor.getPose().getTranslation(line3, 0);
            } else {
              planeAnchor.getPose().getTranslation(line3, 0);
            }

            if (!anchorPoints.get(size - 1).selected) {
              boolean showTxt = true;
              boolean drawWall = true;
              drawMeasuredSegment(0, line2, line3, viewmtx, prjmtx, showTxt, camera.getPose(), drawWall, heightOffset);

              // The matching top edge is drawn heightOffset above the floor segment, without a
              // label.
              float[] line2top = new float[3];
              line2top[0] = line2[0];
              line2top[1] = line2[1] + heightOffset;
              line2top[2] = line2[2];

              float[] line3top = new float[3];
              line3top[0] = line3[0];
              line3top[1] = line3[1] + heightOffset;
              line3top[2] = line3[2];

              showTxt = false;
              drawWall = false;
              drawMeasuredSegment(0, line2top, line3top, viewmtx, prjmtx, showTxt, camera.getPose(), drawWall, 0);
            }
          }
        }
      }
    } catch (ARCameraNotAvailableException e) {
      // A frame whose camera is unavailable is skipped after logging the stack trace.
      e.printStackTrace();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  @Override
  public void onSensorChanged(SensorEvent event) {

  }
}
