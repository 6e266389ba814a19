/*
 * Renders an ARCore measuring view on a GL surface. Each frame draws the camera image, hit-tests
 * the stored touch against detected planes for a candidate anchor, and commits that anchor to the
 * shared anchor list when the tap helper reports a tap. It then draws segments with centimetre
 * labels between consecutive anchors. A tap near the first anchor, compared after projection onto
 * a fitted plane, closes the ring and starts the orientation sensor, whose pitch change raises a
 * prism whose footprint area and height give a volume. Sensor callbacks run on the main looper
 * while drawing runs on the GL thread.
 */
package com.gp.arruler;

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

import app.ar.ruler.renderer.ArrowRenderer;
import app.ar.ruler.renderer.LabelRenderer;
import app.ar.ruler.renderer.LineRenderer;
import app.ar.ruler.renderer.MarkerRenderer;
import app.measure.ar.render.GeometryMath;
import app.ar.ruler.scene.BackgroundRenderer;
import app.ar.ruler.scene.ObjectRenderer;
import app.ar.ruler.session.ArMeasureRecorder;
import app.ar.ruler.session.ArSessionManager;
import app.ar.ruler.session.DisplayRotationHelper;
import app.ar.view.HintView;
import app.util.Util;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.dortevel.opencv.GeometryUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * <p>
 * AR 体积测量视图：渲染相机画面、锚点、测量线段以及体积。
 *
 */
// Renderer:定义一个绘图的接口。
public class ArVolumeSurface extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {
	private static final String TAG = ArVolumeSurface.class.getSimpleName();

	/**
	 * Kept for the sensor service lookup in registerSensor.
	 */
	private Context context;

	/**
	 * Owns the camera texture that the session writes into and draws it as the frame background.
	 */
	private BackgroundRenderer frameHelper;
	// 屏幕点击触点识别
	// 起到了一个处理点击后生成的锚点的作用
	private ArMeasureRecorder tapHelper;
	// 屏幕旋转帮助类
	private DisplayRotationHelper displayRotationHelper;
	/**
	 * AR 上下文会话
	 */
	private Session session;
	// 对象渲染类
	private ObjectRenderer measureHelper;

	/**
	 * Draws a marker at the last committed anchor.
	 */
	private MarkerRenderer pointHelper;
	// 绘制线段（两点之间的连线）
	private LineRenderer segmentHelper;
	// 绘制体积的边和面
	private ArrowRenderer volumeHelper;
	// 绘制文字
	private LabelRenderer labelHelper;
	// 屏幕点击信息
	private MotionEvent motionEvent;

	private Point point;
	/**
	 * Receives prompts and results; onDrawFrame calls it without a null check, so it must be set
	 * before tracking frames arrive.
	 */
	private HintView rulerCallBack;

	// 锚点的位置
	private List<Anchor> anchors;
	/**
	 * 当前的锚点的位置:Anchor
	 */
	private Anchor currentAnchor;

	/**
	 * Volatile because it is written on the GL thread and may be read from other threads through
	 * getTrackingState.
	 */
	private volatile TrackingState tracking;
	private volatile boolean anchorFound = false;
	/**
	 * Set when the ring is closed; once true, onDrawFrame stops placing anchors and only draws the
	 * measurement and volume.
	 */
	private boolean isClose = false;
	private SensorManager sensorManager;

	/**
	 * Pitch baseline; 0 means no baseline yet, and the first sensor reading after registration
	 * fills it.
	 */
	private volatile float startY = 0;
	private volatile float currentY = 0;
	/**
	 * Height in world units, added to each anchor's Y to get the top face.
	 */
	private float volumeHeight = 0;//体积高度

	public boolean sensing = false;//是否正在测量
	/**
	 * Public so callers can switch it on; code here only clears it, in updateClosedState.
	 */
	public boolean volumeMode = false;//是否为体积模式

	public ArVolumeSurface(Context context) {
		this(context, null);
	}

	/**
	 * configureGl runs here because the renderer has to be set up before the view is attached and
	 * its GL thread starts.
	 */
	public ArVolumeSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		displayRotationHelper = new DisplayRotationHelper(getContext());
		// 配置GL渲染的属性和渲染模式
		configureGl();
	}

	/**
	 * True when the vector from the camera to the segment midpoint points along the camera's
	 * viewing direction. w is 0, so the pose matrix applies only its rotation.
	 */
	private boolean isFacingCamera(float[] p0, float[] p1, Pose cameraPose) {
		//计算线段中心点
		float[] centerPoint = new float[]{
				(p1[0] + p0[0]) / 2,
				(p1[1] + p0[1]) / 2,
				(p1[2] + p0[2]) / 2
		};

		//观察向量
		float[] cameraVector = new float[]{0.0f, 0.0f, -1.0f, 0.0f};
		//相机位姿矩阵
		float[] inverseMatrix = new float[16];
		cameraPose.toMatrix(inverseMatrix, 0);
		//计算世界坐标系下的观察向量
		float[] worldVector = new float[4];
		// The pose matrix is column-major; with w = 0 only its rotation acts, turning the camera's
		// -Z view direction into world space.
		Matrix.multiplyMV(worldVector, 0, inverseMatrix, 0, cameraVector, 0);
		//相机到中心点的向量与观察向量的点积
		float result = (centerPoint[0] - cameraPose.tx()) * worldVector[0]
				+ (centerPoint[1] - cameraPose.ty()) * worldVector[1]
				+ (centerPoint[2] - cameraPose.tz()) * worldVector[2];

		// Example: camera at the origin looking down world -Z, midpoint at (0,0,-1) gives 1 and
		// counts as facing; a midpoint at (0,0,1) gives -1 and does not.
		return result > 0;
	}

	/**
	 * Reads the camera pose once per call so every label in drawMeasurements uses the same pose.
	 */
	private void renderMeasurement(float[] viewMatrix, float[] projMatrix, com.google.ar.core.Camera camera) {
		Pose cameraPose = camera.getPose();
		drawMeasurements(viewMatrix, projMatrix, cameraPose);
	}


	/**
	 * Returns one 2D point per anchor, plus one for currPose when it is given, in anchor order
	 * with currPose last. All points are fitted to a plane, projected onto it, and rotated about
	 * their centre so that the `from` vector lies along Y.
	 */
	private List<PointF> projectAnchors(Pose currPose) {
		int size = anchors.size();
		// Adds a row for the candidate so it is fitted together with the committed anchors.
		if (currPose != null) { //加入当前正在绘制的锚点
			size += 1;
		}

		//将锚点位置变换到Mat
		Mat points = Mat.zeros(size, 3, CvType.CV_32FC1);
		for (int i = 0; i < anchors.size(); i++) {
			Anchor anchor = anchors.get(i);
			Pose pose = anchor.getPose();
			points.put(i, 0, new float[]{
					pose.tx(),
					pose.ty(),
					pose.tz()
			});
		}

		if (currPose != null) {
			points.put(size - 1, 0, new float[]{
					currPose.tx(),
					currPose.ty(),
					currPose.tz()
			});
		}
		logMat("points", points);
		//计算锚点的中心位置
		Mat center = new Mat();
		GeometryUtil.computeCenter(points, center);
		logMat("center", center);
		// 拟合平面
		Mat plane = new Mat();
		GeometryUtil.computeFitPlane(points, plane);
		logMat("plane", plane);
		// 投影点
		Mat projections = new Mat();
		GeometryUtil.projectOntoPlane(points, plane, projections);
		logMat("projections", projections);
		// 计算Rotation矩阵
		Mat from = (plane.col(0).t()).colRange(0, 3);
		logMat("from", from);
		//目标方向为Y轴
		Mat to = new Mat(1, 3, CvType.CV_32FC1);
		to.put(0, 0, new float[]{
				0, 1, 0
		});
		logMat("to", to);
		//计算矩阵
		Mat matrix = new Mat();
		GeometryUtil.applyRotationMatrix(from, to, matrix);
		logMat("matrix", matrix);
		//旋转到Y轴上
		Mat results = new Mat();
		GeometryUtil.applyRotation(projections, center, matrix, results);
		logMat("results", results);
		//返回
		List<PointF> ret = new ArrayList<>();
		// Keeps columns 0 and 2 (x and z) and drops column 1, the Y axis that `from` is turned
		// onto.
		for (int i = 0; i < results.rows(); i++) {
			PointF rt = new PointF();
			float[] pt = new float[1];
			results.get(i, 0, pt);
			rt.x = pt[0];

			float[] py = new float[1];
			results.get(i, 2, py);
			rt.y = py[0];

			ret.add(rt);
		}

		return ret;
	}

	/**
	 * 绘制两个点之间的连接线段
	 * @param start 起点
	 * @param end 终点
	 * @param viewMatrix 视图矩阵
	 * @param projMatrix 投影矩阵
	 * @param lineColor 是否绘制长度文字
	 * @param cameraPose 相机位姿
	 * @param showText 是否绘制体积的边
	 * @param offset 体积的边的高度偏移
	 */
	private void drawSegment(float[] start, float[] end, float[] viewMatrix, float[] projMatrix, boolean lineColor, Pose cameraPose, boolean showText, float offset) {
		segmentHelper.setVertices(viewMatrix, projMatrix, start, end); // 修改此处的顶点
		// The line is always drawn. The flags only decide whether a volume edge and a length label
		// are added.
		segmentHelper.draw(-1, 10);
		if (showText) {
			volumeHelper.setEdge(viewMatrix, projMatrix, start, end, offset);
			volumeHelper.drawEdge();
		}

		if (lineColor) {
			double dx = start[0] - end[0];
			double dy = start[1] - end[1];
			double dz = start[2] - end[2];
			double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Pose units are metres, so ×100 gives centimetres. Example: (0,0,0) to (0.3,0,0.4) is
			// 0.5 m, shown as "50.00cm".
			double centimeterLength = len * 100;

			//精度X.XX
			DecimalFormat df = new DecimalFormat("0.00");
			String distanceInCm = df.format(centimeterLength) + "cm";
			// When the segment faces away, no label is drawn.
			if (isFacingCamera(start, end, cameraPose)) {
				labelHelper.setLabel(start, end, viewMatrix, projMatrix, distanceInCm, 1);
				labelHelper.draw();
			}
		}
	}

	/**
	 * 显示点之间的连线和文字
	 */
	private void drawMeasurements(float[] viewMatrix, float[] projMatrix, Pose cameraPose) {
		// Pairs each anchor with its predecessor. After closing, the last entry is the first
		// anchor again, so the ring's final edge is included.
		for (int i = 1; i < anchors.size(); i++) {
			Pose pose0 = anchors.get(i - 1).getPose();
			Pose pose1 = anchors.get(i).getPose();
			float[] p0 = new float[3];
			pose0.getTranslation(p0, 0);
			float[] p1 = new float[3];
			pose1.getTranslation(p1, 0);

			if (volumeMode) {
				drawSegment(p0, p1, viewMatrix, projMatrix, false, cameraPose, true, volumeHeight);
			} else {
				// While sensing, labels are off on the base edges and volume edges are drawn
				// instead. Before closing, the reverse applies.
				drawSegment(p0, p1, viewMatrix, projMatrix, !sensing, cameraPose, sensing, volumeHeight);
			}
		}

		//面
		if (sensing || volumeMode) {
			//绘制顶部的边
			for (int i = 1; i < anchors.size(); i++) {
				Anchor a0 = anchors.get(i - 1);
				Anchor a1 = anchors.get(i);

				float[] p0 = new float[3];
				a0.getPose().getTranslation(p0, 0);
				// Lifts the base ring by the current height to form the top outline.
				p0[1] += volumeHeight;

				float[] p1 = new float[3];
				a1.getPose().getTranslation(p1, 0);
				p1[1] += volumeHeight;

				drawSegment(p0, p1, viewMatrix, projMatrix, true, cameraPose, false, 0);
			}

			//绘制竖直的边
			for (int i = 0; i < anchors.size(); i++) {
				Anchor a0 = anchors.get(i);

				float[] p0 = new float[3];
				a0.getPose().getTranslation(p0, 0);
				// A vertical edge from each anchor up to the top face. Its label shows
				// volumeHeight in cm.
				drawSegment(p0, new float[]{p0[0], p0[1] + volumeHeight, p0[2]}, viewMatrix, projMatrix, true, cameraPose, false, 0);
			}

			//绘制体积
			List<float[]> allPoints = new ArrayList<>();
			for (int i = 0; i < anchors.size(); i++) {
				Anchor a0 = anchors.get(i);

				float[] p0 = new float[3];
				a0.getPose().getTranslation(p0, 0);
				p0[1] += volumeHeight;

				allPoints.add(p0);
			}
			// The top face uses every anchor lifted by volumeHeight, including the repeated first
			// anchor when the ring is closed.
			volumeHelper.setFace(viewMatrix, projMatrix, allPoints);
			volumeHelper.drawFace();
		}
	}

	/**
	 * setEGLContextClientVersion and the config chooser have to come before setRenderer;
	 * GLSurfaceView rejects them afterwards.
	 */
	private void configureGl() {
		// Set up renderer.
		// 设置 GLES版本为2.0
		setEGLContextClientVersion(2);
		// 当onPause()时，保持EGL上下文。
		setPreserveEGLContextOnPause(true);
		// RGBA颜色为每个颜色 8 位，深度 16 位
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		// 定义绘制每一帧的接口：Renderer
		setRenderer(this);
		//此处控制绘图的方式，RENDERMODE_CONTINUOUSLY为主动渲染，持续刷新屏幕
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	private void registerSensor() {
		// Stored in the field so unregisterSensor can remove this listener later.
		SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorManager = mSensorManager;
		//方向传感器
		Sensor gyroscope = mSensorManager.getDefaultSensor(
				Sensor.TYPE_ORIENTATION);
		// Callbacks go to the main thread through this Handler, not the GL thread.
		sensorManager.registerListener(this
				, gyroscope
				, SensorManager.SENSOR_DELAY_GAME
				, new Handler(Looper.getMainLooper())
		);
	}

	/**
	 * Writes a Mat to the debug log as nested lists. Single-channel cells print as plain numbers
	 * and multi-channel cells as tuples. Example: a 2×3 single-channel Mat prints as [[a, b, c],
	 * [d, e, f]].
	 */
	private static void logMat(String name, Mat mat) {
		StringBuilder s = new StringBuilder();
		s.append("[");
		for (int i = 0; i < mat.rows(); i++) {
			s.append("[");
			for (int j = 0; j < mat.cols(); j++) {
				double[] values = mat.get(i, j);
				if (values.length <= 1) {
					s.append(values[0]);
				} else {
					s.append("(");
					for (int k = 0; k < values.length; k++) {
						s.append(values[k]);
						if (k < values.length - 1) {
							s.append(",");
						}
					}
					s.append(")");
				}
				if (j < mat.cols() - 1) {
					s.append(", ");
				}
			}

			s.append("]");
			if (i < mat.rows() - 1) {
				s.append(", ");
			}
		}
		s.append("]");


		Log.d(TAG + "xxx", name + ": " + s.toString());
	}

	private void unregisterSensor() {
		try {
			// Clearing the baseline makes the next sensing session take a fresh starting pitch.
			startY = 0;
			// If registerSensor never ran, sensorManager is null and the resulting exception is
			// swallowed here.
			sensorManager.unregisterListener(this);
		} catch (Throwable ex) {

		}
	}

	/**
	 * 计算面积
	 */
	public double polygonArea(List<PointF> xPoly) {
		// Shoelace formula over the polygon, wrapping the last vertex to the first. Example: unit
		// square (0,0),(1,0),(1,1),(0,1) gives terms 0,1,1,0, so 2/2 = 1 m², returned as 10000. A
		// repeated closing vertex adds a zero term. Fewer than three points give 0.
		double area = 0;
		for (int i = 0; i < xPoly.size(); i++) {
			area += xPoly.get(i).x * xPoly.get((i + 1) % xPoly.size()).y - xPoly.get((i + 1) % xPoly.size()).x * xPoly.get(i).y;
		}
		area /= 2.0;
		// ×10000 converts square metres to square centimetres when the points are in metres.
		return Math.abs(area * 10000);
	}

	public List<PointF> getProjectedPoints() {
		return this.projectAnchors(null);
	}

	public void updateHeightOffset(Frame frame) {
		// Every 50 degrees of pitch change becomes one unit of height. Example: startY -30 and
		// currentY -80 give 1.0, drawn as 100 cm edges.
		volumeHeight = Math.abs(startY - currentY) / 50;
		if (volumeHeight < 0) {
			volumeHeight = 0;
		}
	}

	public List<Anchor> getAnchorList() {
		// Returns the caller-supplied list itself. onDrawFrame appends to it while holding its
		// lock.
		return this.anchors;
	}

	public int getAnchorListSize() {
		return anchors.size();
	}

	public boolean getIsClose() {
		return isClose;
	}

	public TrackingState getTrackingState() {
		return this.tracking;
	}

	public void updateAnchor(Frame frame, float[] viewMatrix, float[] projMatrix) {
		// Hit-tests the last stored touch on every frame, so a new candidate anchor can be created
		// each frame.
		List<HitResult> xList = frame.hitTest(this.motionEvent);
		Anchor anchor = null;
		for (HitResult hit : xList) {
			Trackable trackable = hit.getTrackable();
			// Takes the first hit on a plane whose pose falls inside that plane's detected
			// polygon. Hits on other trackables are skipped.
			if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
				anchor = hit.createAnchor();
				if (currentAnchor != null) {
					boolean detach = true;
					for (Anchor anchor1 : anchors) {
						if (anchor1.equals(currentAnchor)) {
							detach = false;
						}
					}

					// The previous candidate is detached only if no committed anchor equals it.
					// Anchors already in the list keep tracking.
					if (detach) {
						currentAnchor.detach();
					}
				}
				this.currentAnchor = anchor;
				break;
			}
		}

		// The candidate object is drawn only while the ring is still open.
		if (anchor != null && !isClose) {
			float[] modelMatrix = new float[16];
			anchor.getPose().toMatrix(modelMatrix, 0);
			measureHelper.updateMatrices(modelMatrix, viewMatrix, projMatrix);
			measureHelper.draw();
			//获取锚点的位置
			float[] translation = new float[3];
			anchor.getPose().getTranslation(translation, 0);
		}
		this.anchorFound = anchor != null;
		// 检测平面，锚点失败
		rulerCallBack.showPrompt(anchor == null, "\u68c0\u6d4b\u5e73\u9762\uff0c\u951a\u70b9\u5931\u8d25");
	}

	public boolean isAnchorFound() {
		return this.anchorFound;
	}

	public void stopSensing() {
		unregisterSensor();
	}

	/**
	 * 闭环检测
	 */
	public void updateClosedState() {
		// A closed ring needs at least three corners plus the repeated first anchor, so four
		// entries.
		if (anchors.size() < 4) {
			isClose = false;
			volumeMode = false;
		} else {
			Anchor anchor0 = anchors.get(0);
			Pose pose0 = anchor0.getPose();
			Anchor anchor1 = anchors.get(anchors.size() - 1);
			Pose pose1 = anchor1.getPose();

			// Exact equality holds when the first anchor was re-added to close the ring, because
			// both entries are the same anchor. Y is not compared.
			if (pose0.tx() == pose1.tx() && pose0.tz() == pose1.tz()) {
				isClose = true;
			} else {
				isClose = false;
				volumeMode = false;
			}
		}
	}

	/**
	 * 绘图方法
	 * 每次界面刷新都会调用里面的方法去进行绘图
	 */
	@Override
	public void onDrawFrame(GL10 unused) {
		//清除屏幕缓存
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// The screen is cleared before this check, so frames before the session exists are blank.
		if (session == null) {
			return;
		}

		// 通知 ARCore 会话，显示大小和角度发生了变化
		displayRotationHelper.updateSessionIfNeeded(session);

		try {
			// The texture is set before update so ARCore writes this frame's camera image into it.
			session.setCameraTextureName(frameHelper.getTextureId());
			/**
			 * 更新session
			 */
			// 更新摄像机状态
			Frame frame = session.update();

			// 开始绘制摄像机的图像数据
			frameHelper.draw(frame);

			// 获取摄像机Camera
			Camera camera = frame.getCamera();
			// 正在渲染的视图矩阵和投影矩阵
			float[] viewMatrix = new float[16];
			float[] projectionMatrix = new float[16];
			//获取相机投影矩阵，朝向
			camera.getViewMatrix(viewMatrix, 0);
			// Near and far clip planes are 0.1 and 10 world units.
			camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 10.0f);

			//更新当前相机跟踪的状态
			tracking = camera.getTrackingState();
			// Without tracking, poses are unreliable, so measurements are skipped for this frame.
			if (tracking != TrackingState.TRACKING) {
				rulerCallBack.showPrompt(true, "\u72b6\u6001\u4e22\u5931");
				return;
			}

			if (isClose) {
				//体积模式
				if (sensing) {
					updateHeightOffset(frame);
				}
				renderMeasurement(viewMatrix, projectionMatrix, camera);

				if (volumeMode) {
					// The footprint comes from the committed anchors only. Example: 0.5 m² gives
					// 5000 cm²; a 0.2 m height gives 20 cm, so 100000 cm³, shown in cm³.
					double area = polygonArea(getProjectedPoints());
					// 获取第一个锚点的位置
					float[] p0 = new float[3];
					this.anchors.get(0).getPose().getTranslation(p0, 0);
					float[] p1 = new float[]{p0[0], p0[1] + volumeHeight, p0[2]};

					double dx = p0[0] - p1[0];
					double dy = p0[1] - p1[1];
					double dz = p0[2] - p1[2];
					// p1 differs from p0 only in Y, so this distance equals |volumeHeight|.
					double distanceInMeters = Math.sqrt(dx * dx + dy * dy + dz * dz);
					double volume = area * (distanceInMeters * 100);

					// From 1,000,000 cm³ (1 m³) upward, the value is shown in cubic metres.
					if (volume < 1000000) {
						this.rulerCallBack.showResult(Util.formatTwoDecimals(volume) + "cm\u00b3");
					} else {
						this.rulerCallBack.showResult(Util.formatTwoDecimals(volume / 1000000) + "m\u00b3");
					}
				}

				this.rulerCallBack.showPrompt(true, "close");
				return;
			}

			//更新锚点的信息，是否找到
			updateAnchor(frame, viewMatrix, projectionMatrix);

			// With no plane hit there is no candidate, so only the committed measurements are
			// drawn.
			if (!this.anchorFound) {
				renderMeasurement(viewMatrix, projectionMatrix, camera);
				return;
			}

			// Locks the shared list while a tap may append to it, because callers hold the same
			// list object.
			synchronized (this.anchors) {
				// 点击一次后
				if (tapHelper.poll() != null) {
					// Dropping the two oldest entries at 100 keeps the list at no more than 100
					// entries.
					if (this.anchors.size() >= 100) {
						this.anchors.remove(0);
						this.anchors.remove(0);
					}

					if (this.currentAnchor != null) {
						if (anchors.size() > 0) {
							boolean isXEqual = false;
							boolean isYEqual = false;
							// The closing test needs at least three committed anchors. It compares
							// the first projected point with the candidate, which is projected
							// last.
							if (anchors.size() > 2) {
								List<PointF> ps = projectAnchors(this.currentAnchor.getPose());
								PointF first = ps.get(0);
								PointF current = ps.get(ps.size() - 1);
								System.out.println("qglog first=" + first + " curr=" + current);
								// Both axes must be within 0.05. Example: first (0.10, 0.20) and
								// candidate (0.13, 0.24) differ by 0.03 and 0.04, so the ring
								// closes.
								isXEqual = (Math.abs(first.x - current.x)) < 0.05;
								isYEqual = (Math.abs(first.y - current.y)) < 0.05;
							}

							if (isXEqual && isYEqual) {
								// Re-adds the first anchor instead of the candidate so the ring
								// ends exactly on it. updateClosedState relies on this.
								anchors.add(anchors.get(0));
								this.isClose = true;
								this.sensing = true;
								// From here on, pitch changes drive volumeHeight in the closed
								// branch.
								registerSensor();
							} else {
								anchors.add(this.currentAnchor);
							}
						} else {
							anchors.add(this.currentAnchor);
						}
					}
				}
				//绘制锚点之间的信息，测量长度等信息
				renderMeasurement(viewMatrix, projectionMatrix, camera);

				if (anchors.isEmpty()) {
					return;
				}

				//最后一个正在测量的锚点
				Anchor lastAnchor = anchors.get(anchors.size() - 1);
				float[] lastTranslation = new float[3];
				lastAnchor.getPose().getTranslation(lastTranslation, 0);
				pointHelper.updateMatrices(lastTranslation, viewMatrix, projectionMatrix);
				pointHelper.draw(0);

				// 绘制最后一个锚点到当前点击点连接的线段
				if (!this.isClose) {
					boolean isXConnect = false;
					boolean isYConnect = false;
					// 当前绘制点的位置
					float[] currentTranslation = new float[3];
					if (anchors.size() > 2) {
						// currentAnchor is non-null here because anchorFound was checked above.
						List<PointF> ps = projectAnchors(this.currentAnchor.getPose());
						PointF first = ps.get(0);
						PointF current = ps.get(ps.size() - 1);
						isXConnect = (Math.abs(first.x - current.x)) < 0.05;
						isYConnect = (Math.abs(first.y - current.y)) < 0.05;
					}
					// Uses the same tolerance as the tap test, so the preview line snaps to the
					// first anchor exactly where a tap would close the ring.
					if (isXConnect && isYConnect) {
						Anchor firstAnchor = anchors.get(0);
						firstAnchor.getPose().getTranslation(currentTranslation, 0);
					} else {
						this.currentAnchor.getPose().getTranslation(currentTranslation, 0);
					}
					this.drawSegment(lastTranslation, currentTranslation, viewMatrix, projectionMatrix, true, camera.getPose(), false, 0);
				}
			}

		} catch (Exception ex) {
			// Exceptions are logged and the frame is abandoned; the next frame tries again.
			ex.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		// Pauses the GL thread; the rotation helper stops listening for display changes.
		super.onPause();
		if (displayRotationHelper != null) {
			this.displayRotationHelper.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (displayRotationHelper != null) {
			this.displayRotationHelper.onResume();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {//SensorEvent传感器事件
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// For TYPE_ORIENTATION, values[1] is the pitch in degrees.
			float y = event.values[1];
			System.out.println("qglog onSensorChanged sensorY=" + y);
			if (this.isClose && sensing) {
				if (startY == 0) {
					startY = y;
				}
				//变化中的方向传感器数据
				currentY = y;
			} else {
				// Once the ring is open again or sensing is off, the listener removes itself and
				// resets the baseline.
				unregisterSensor();
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The helper stores the new size; the session is updated on the next updateSessionIfNeeded
		// call in onDrawFrame.
		displayRotationHelper.onSurfaceChanged(width, height);
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
		// The renderers are created and initialised here because they need a live GL context,
		// which exists only on the GL thread.
		frameHelper = new BackgroundRenderer();
		measureHelper = new ObjectRenderer();
		pointHelper = new MarkerRenderer();
		labelHelper = new LabelRenderer();
		segmentHelper = new LineRenderer();
		volumeHelper = new ArrowRenderer();
		//初始化摄像机画面
		frameHelper.init(getContext());
		measureHelper.init(getContext());
		pointHelper.init(getContext());
		labelHelper.init(getContext());
		segmentHelper.init(getContext());
		volumeHelper.init(getContext());
		// If this returns null, onDrawFrame only clears the screen.
		session = ArSessionManager.getInstance().getSession(getContext());
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void setAnchorList(List<Anchor> points) {
		this.anchors = points;
	}

	public void setArRulerCallBack(HintView rulerCallBack) {
		this.rulerCallBack = rulerCallBack;
	}

	/**
	 * updateAnchor hit-tests this event on every frame until it is replaced.
	 */
	public void setMotionEvent(MotionEvent motionEvent) {
		this.motionEvent = motionEvent;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	/**
	 * A non-null poll() result in onDrawFrame means a tap and commits the current candidate.
	 */
	public void setTapHelper(ArMeasureRecorder tapHelper) {
		this.tapHelper = tapHelper;
	}
}
