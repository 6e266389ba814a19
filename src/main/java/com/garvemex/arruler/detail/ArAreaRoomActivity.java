/*
 * Drives the AR room-area measuring screen: the presenter records anchors from taps, and the
 * surface is handed the presenter's records, translations, recorder and touch event, draws them
 * and reports whether the outline is closed. Each button handler asks the presenter or surface to
 * change the records and then calls check() to restyle the buttons and the top tip. Plane-tracking
 * state arrives through showPrompt, which gates point adding. Once the surface reports a closed
 * outline there, drawResultBitmap renders a top-down plan to a cached JPEG and hands the area
 * texts received through showResult to RoomResultActivity. Nothing but the content view is set up
 * until camera permission is granted.
 */
package com.garvemex.arruler.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.ar.ruler.AppResource;
import app.ar.callback.PromptCallback;
import app.ar.data.AnchorRecord;
import app.ar.presenter2.AreaRoomPresenter;
import app.ar.presenter2.ArContract;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;
import app.common.Common;
import app.store.AppConfig;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.huawei.hiar.ARPose;
import com.garvemex.arruler.ArAreaRoomSurface;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间面积测量页
 */
public class ArAreaRoomActivity extends ArBaseActivity implements ArContract.View, PromptCallback {
    /**
     * This and the presenter are set only in init(), after camera permission is granted, and stay
     * null before that; the lifecycle methods check for that.
     */
    private ArAreaRoomSurface mShowArRulerSurface;
    private LottieAnimationView lott;
    private AreaRoomPresenter mArRulerPresenter;
    private TextView tvPre;
    private TextView tvDeleteAll;
    private TextView tvTipBottom;
    private TextView tvAutoClose;
    private TextView tvCut;
    private ImageView ivCutTip;
    private LinearLayout llPre;
    private ImageView ivPre;
    private ImageView ivDeleteAll;
    private LinearLayout llDeleteAll;
    private ImageView ivAdd;
    private LinearLayout llNoPlane;
    private ImageView ivClose;
    private ImageView ivTip;
    private LinearLayout llCut;
    private ImageView ivCut;
    private LinearLayout llAutoClose;
    private ImageView ivAutoClose;
    /**
     * Turns true at the first accepted point add or the first time the plane prompt is hidden, and
     * never goes back; after that showPrompt keeps the no-plane hint hidden and uses the bottom
     * text instead.
     */
    private boolean isHide = false;
    /**
     * Mirrors the last showPrompt: true while the no-plane prompt is hidden, forced false once the
     * outline is closed; adding and cutting only act while it is true.
     */
    private boolean isCanClick = false;
    /**
     * Lets the func_enable event be logged once per screen instance.
     */
    private boolean upEvent = true;

    private void showQuestionDialog(View view) {
        new QuestionAreaDialog().show(getSupportFragmentManager(), "");
    }

    /**
     * Restyles the buttons from the presenter's record count, then refreshes the top tip from the
     * surface's closed flag and anchor count. With no records, undo, delete-all and cut are dimmed
     * to white at about 50% alpha. Only icons and colors change; the click handlers do their own
     * checks.
     */
    private void check() {
        int recordSize = mArRulerPresenter.getRecords().size();
        if (recordSize == 0) {
            ivPre.setImageResource(AppResource.Drawable2.ic_pre_disabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));
            ivDeleteAll.setImageResource(AppResource.Drawable2.ic_delete_all_disabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));
            ivCut.setImageResource(AppResource.Drawable2.ic_cut_disabled);
            tvCut.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            ivPre.setImageResource(AppResource.Drawable2.ic_pre);
            tvPre.setTextColor(Color.parseColor("#ffffff"));
            ivDeleteAll.setImageResource(AppResource.Drawable2.ic_delete_all);
            tvDeleteAll.setTextColor(Color.parseColor("#ffffff"));
            ivCut.setImageResource(AppResource.Drawable2.ic_cut);
            tvCut.setTextColor(Color.parseColor("#ffffff"));
        }

        // Three points are the fewest that can enclose an area, matching the size > 2 test in
        // onAutoCloseClick.
        if (recordSize <= 2) {
            ivAutoClose.setImageResource(AppResource.Drawable2.ic_auto_close_disabled);
            tvAutoClose.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            ivAutoClose.setImageResource(AppResource.Drawable2.ic_auto_close);
            tvAutoClose.setTextColor(Color.parseColor("#ffffff"));
        }

        // 显示上方提示图信息
        showTip(mShowArRulerSurface.getIsClose(), mShowArRulerSurface.getAnchorListSize());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Area texts from showResult, passed on to RoomResultActivity and cleared on undo and reset.
     */
    private String areaResultString = "";
    private String areaUnitString = "";
    /**
     * Built at construction from the app-wide context. Its existence is a once-only guard for
     * drawResultBitmap.
     */
    private final File room2dFile = new File(Common.context.getExternalCacheDir(), "room_2d.jpeg");

    /**
     * Renders the anchors as a plan from pose x and z, ignoring pose y. The bounding box is scaled
     * into a bitmap with a 10% margin, outline pieces are stroked over a filled polygon, and each
     * edge gets its length. The JPEG is saved, then RoomResultActivity starts and this screen
     * finishes.
     */
    private void drawResultBitmap() {
        // showPrompt calls this on every update once the outline is closed; returning while the
        // file exists keeps repeated calls from drawing and launching again.
        if (room2dFile.exists()) {
            return;
        }

        List<AnchorRecord> anchorList = mShowArRulerSurface.getAnchorList();

        // Bounding box of the anchors on pose x and z only, so the plan is a projection onto those
        // two axes.
        float maxx = -Float.MAX_VALUE;
        float minx = Float.MAX_VALUE;
        float maxz = -Float.MAX_VALUE;
        float minz = Float.MAX_VALUE;
        for (int i = 0; i < anchorList.size(); i++) {
            AnchorRecord arRulerRecord = anchorList.get(i);
            ARPose pose = arRulerRecord.anchor.getPose();
            minx = Math.min(minx, pose.tx());
            minz = Math.min(minz, pose.tz());
            maxx = Math.max(maxx, pose.tx());
            maxz = Math.max(maxz, pose.tz());
        }
        float w = maxx - minx;
        float h = maxz - minz;
        // 默认宽占满屏幕,即最大宽为2000
        // The longer side is 2000 and the other keeps the aspect, at least 1 px. With w = 3 m and
        // h = 4 m that is a 2000x1500 bitmap; with w = 4 m and h = 3 m, 1500x2000.
        float w2 = Math.max(1, (int) Math.min(2000, 2000 * h / w));
        float h2 = Math.max(1, (int) Math.min(2000, 2000 * w / h));

        // The outline fills the middle 80%, leaving a 10% margin on each side, e.g. 1600x1200
        // inside a 2000x1500 bitmap.
        float myw = (int) (w2 * 0.8f);
        float myh = (int) (h2 * 0.8f);

        // 默认宽占满屏幕,即最大宽为2000
        Bitmap bt = Bitmap.createBitmap((int) w2, (int) h2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        canvas.drawColor(Color.parseColor("#F9F9FA"));

        List<PointF> points = new ArrayList<>();
        // y轴翻转 坐标轴转屏幕的一个过程
        for (int i = 0; i < anchorList.size(); i++) {
            AnchorRecord pair = anchorList.get(i);
            ARPose pose = pair.anchor.getPose();
            // 平移变换
            float x = pose.tz() - minz;
            float y = pose.tx() - minx;
            // Pose z maps to the horizontal bitmap axis and pose x to the vertical one, both
            // normalised to 0..1, with x flipped so larger x lies higher. E.g. with minz = 0, h =
            // 4, minx = 0 and w = 3, a pose at z = 2, x = 2.25 gives (0.5, 0.25).
            points.add(new PointF(x / h, 1 - (y / w)));
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#565656"));
        paint.setStrokeWidth(Util.intDpToPx(4));
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();

        // 是否为封闭图形
        boolean isClosed;
        // A selected record ends a piece of the outline: that piece is stroked, and the next point
        // starts a new path with moveTo, so cut pieces are not joined.
        boolean isMove = true;
        List<PointF> myPoints = new ArrayList<>();
        for (int i = 0; i < anchorList.size(); i++) {
            AnchorRecord pair = anchorList.get(i);
            isClosed = pair.selected;
            // 构建path
            PointF origin = points.get(i);
            // Normalised point to pixels; continuing the example in a 2000x1500 bitmap, (0.5,
            // 0.25) becomes (200 + 1600*0.5, 150 + 1200*0.25) = (1000, 450).
            PointF locationF = new PointF(w2 * 0.1f + myw * origin.x, h2 * 0.1f + myh * origin.y);
            if (isMove) {
                path.reset();
                path.moveTo(locationF.x, locationF.y);
                isMove = false;
            } else {
                path.lineTo(locationF.x, locationF.y);
            }

            if (isClosed) {
                // 封闭图形
                isMove = true;
                canvas.drawPath(path, paint);
            }

            myPoints.add(locationF);

        }

        // 底部画面积背景
        Bitmap innerBt = getInnerBitmap((int) w2, (int) h2, anchorList, points, (int) myw, (int) myh);

        // The fill goes over the pieces already stroked. The stroke that follows redraws the
        // current path, and it is the only stroke of a trailing piece that no selected record
        // ended.
        canvas.drawBitmap(innerBt, 0, 0, null);

        // 再画一次路径
        canvas.drawPath(path, paint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#2f2f2f"));
        float tp = Util.intDpToPx(15);
        textPaint.setTextSize(tp);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Labels each edge between consecutive records; an edge that starts at a selected record
        // crosses a cut and is skipped.
        for (int i = 1; i < anchorList.size(); i++) {
            AnchorRecord pair = anchorList.get(i - 1);
            AnchorRecord pair2 = anchorList.get(i);

            ARPose pose1 = pair.anchor.getPose();
            ARPose pose2 = pair2.anchor.getPose();

            if (pair.selected) {
                continue;
            }

            double dx = pose1.tx() - pose2.tx();
            double dy = pose1.ty() - pose2.ty();
            double dz = pose1.tz() - pose2.tz();
            // Straight 3D distance, including y, in centimetres, although the plan shows only x
            // and z; e.g. an offset of 0.6, 0, 0.8 m gives 100 cm.
            double distance = Math.sqrt((dx * dx + dy * dy + dz * dz)) * 100;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String value = decimalFormat.format(distance) + "cm";
            // Only above 100 cm does the value switch to metres: 250 gives 2.50m, while exactly
            // 100 stays 100.00cm.
            if (distance > 100) {
                value = decimalFormat.format(distance / 100) + "m";
            }

            try {
                PointF locationF1 = myPoints.get(i - 1);
                PointF locationF2 = myPoints.get(i);

                float distancePx = getDistance(locationF1.x, locationF1.y, locationF2.x, locationF2.y);

                // 计算头偏移量
                float startPointLen = (distancePx - textPaint.measureText(value)) / 2;

                // The outline path is reused as a baseline from one point to the next, so the text
                // reads in drawing order and follows the slope of the edge.
                path.reset();

                path.moveTo(locationF1.x, locationF1.y);
                path.lineTo(locationF2.x, locationF2.y);

                // Centres the text by starting it half the leftover length along the edge and
                // lifts it half the text size off the line; a throw here drops only this label.
                canvas.drawTextOnPath(value, path, startPointLen, -(tp / 2), textPaint);
            } catch (Throwable throwable) {
            }

        }

        // Saved to the room2dFile path, the file that the guard at the top checks.
        ImageUtils.saveJpeg(bt, room2dFile.getAbsolutePath());

        Intent intent = new Intent(this, RoomResultActivity.class);
        intent.putExtra("areaResultString", areaResultString);
        intent.putExtra("areaUnitString", areaUnitString);
        startActivity(intent);
        finish();
    }

    /**
     * Removes the last record through the presenter and lets the surface recompute whether the
     * outline is still closed. It also clears the area texts, so a stale area is not passed on.
     */
    private void onCancelClick(View view) {
        MyEvent.logEvent("room_measure_user_cancel");
        mArRulerPresenter.undo();
        mShowArRulerSurface.updateClosedFlag();
        areaUnitString = "";
        areaResultString = "";
        check();
    }

    private float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Fills the polygon through every point with translucent grey, ignoring cut breaks, using the
     * same margin mapping as drawResultBitmap. Path filling closes the shape from the last point
     * back to the first.
     */
    private Bitmap getInnerBitmap(int width, int height, List<AnchorRecord> anchorList, List<PointF> points, int myw, int myh) {
        Bitmap bt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bt);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#7dDEDADB"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();

        // 平移缩放计算
        for (int i = 0; i < anchorList.size(); i++) {
            // 构建path
            PointF origin = points.get(i);
            PointF pf = new PointF(width * 0.1f + myw * origin.x, height * 0.1f + myh * origin.y);
            if (i == 0) {
                path.moveTo(pf.x, pf.y);
            } else {
                path.lineTo(pf.x, pf.y);
            }
        }

        canvas.drawPath(path, paint);

        return bt;
    }

    /**
     * Shows a toast instead of adding when the outline is closed. Otherwise a point is recorded
     * only while the plane is ready and the surface has an anchor, and the buttons are restyled in
     * either case.
     */
    private void onAddPointClick(View view) {
        if (mShowArRulerSurface.getIsClose()) {
            // 请先点击重置按钮
            ToastUtil.showShortToast("请点击重置按钮");
            return;
        }
        if (isCanClick && mShowArRulerSurface.hasAnchor() && !mShowArRulerSurface.getIsClose()) {
            MyEvent.logEvent("room_measure_user_start");
            // From here on showPrompt keeps the no-plane hint and animation hidden.
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            mArRulerPresenter.recordTouch();
        }

        // 检查图标按钮
        check();
    }

    /**
     * Binds the views, starts the looping scan animation, hands the surface the presenter's
     * objects and wires the buttons. It must run after setContentView and only with camera
     * permission, which initPermission and onRequestPermissionsResult see to.
     */
    private void init() {
        mArRulerPresenter = new AreaRoomPresenter(this);
        mShowArRulerSurface = findViewById(AppResource.Id.ar_area_room_surface);
        llPre = findViewById(AppResource.Id.ll_pre);
        ivPre = findViewById(AppResource.Id.iv_pre);
        tvPre = findViewById(AppResource.Id.tv_pre);
        llDeleteAll = findViewById(AppResource.Id.ll_delete_all);
        ivDeleteAll = findViewById(AppResource.Id.iv_delete_all);
        tvDeleteAll = findViewById(AppResource.Id.tv_delete_all);
        ivAdd = findViewById(AppResource.Id.iv_add);
        llNoPlane = findViewById(AppResource.Id.ll_no_plane);
        ivClose = findViewById(AppResource.Id.iv_close);
        ivTip = findViewById(AppResource.Id.iv_tip);
        tvTipBottom = findViewById(AppResource.Id.tv_tip_bottom);
        llCut = findViewById(AppResource.Id.ll_cut);
        ivCut = findViewById(AppResource.Id.iv_cut);
        ivCutTip = findViewById(AppResource.Id.iv_cut_tip);
        tvCut = findViewById(AppResource.Id.tv_cut);
        llAutoClose = findViewById(AppResource.Id.ll_auto_close);
        ivAutoClose = findViewById(AppResource.Id.iv_auto_close);
        tvAutoClose = findViewById(AppResource.Id.tv_auto_close);
        lott = findViewById(AppResource.Id.lott);
        // 设置循环
        lott.setRepeatMode(LottieDrawable.RESTART);
        // 设置动画重复次数
        lott.setRepeatCount(LottieDrawable.INFINITE);
        // 设置图片的文件夹名字
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();
        // 问号按钮
        findViewById(AppResource.Id.iv_question).setOnClickListener(this::showQuestionDialog);
        // The surface is given these presenter objects, so the presenter must be built first.
        mShowArRulerSurface.setPoint(mArRulerPresenter.getScreenSize());
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getRecords());
        mShowArRulerSurface.setAnchorListTop(mArRulerPresenter.getTranslations());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        // 设置回调接口
        mShowArRulerSurface.setArRulerCallBack(this);
        ivClose.setOnClickListener(this::onBackClick);
        llPre.setOnClickListener(this::onCancelClick);
        ivAdd.setOnClickListener(this::onAddPointClick);
        llCut.setOnClickListener(this::onStopClick);
        llAutoClose.setOnClickListener(this::onAutoCloseClick);
        llDeleteAll.setOnClickListener(this::onRefreshClick);
        // 检查图标按钮状态是否变化
        check();

        // The cut tip appears only while AppConfig says it should; showCutTip marks it shown.
        if (AppConfig.Companion.shouldShowCutTip()) {
            showCutTip();
        }
    }

    /**
     * Without permission, init waits for onRequestPermissionsResult.
     */
    private void initPermission() {
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else {
            init();
        }
    }

    /**
     * Ignored once the outline is closed. Otherwise, under the same readiness checks as adding, it
     * calls the presenter's recordUndo, which is logged as the stop action.
     */
    private void onStopClick(View view) {
        if (mShowArRulerSurface.getIsClose()) {
            // 已经闭合的图形 隔断按钮无效
            return;
        }

        if (isCanClick && mShowArRulerSurface.hasAnchor()) {
            MyEvent.logEvent("room_measure_user_stop");
            mArRulerPresenter.recordUndo();
        }

        // 检查图标按钮状态是否变化
        check();
    }

    private void onAutoCloseClick(View view) {
        if (mShowArRulerSurface.getIsClose()) {
            // 已经闭合的图形 再次点击无效
            return;
        }

        // Needs three or more records; finishMeasure is left to the surface, whose closed flag
        // showPrompt reads before drawing the result.
        if (mArRulerPresenter.getRecords().size() > 2) {
            MyEvent.logEvent("room_measure_user_autoclose");
            MyEvent.logEvent("room_measure_user_finish");
            mShowArRulerSurface.finishMeasure();
        }

        // 检查图标按钮状态是否变化
        check();
    }

    /**
     * Clears all records, unlike the single undo of onCancelClick, then resyncs the surface's
     * closed flag and clears the area texts.
     */
    private void onRefreshClick(View view) {
        MyEvent.logEvent("room_measure_user_refresh");
        mArRulerPresenter.clearAll();
        mShowArRulerSurface.updateClosedFlag();
        areaUnitString = "";
        areaResultString = "";
        // 检查图标按钮状态是否变化
        check();
    }

    /**
     * Picks the top tip icon for three states: closed, no points yet, or next point. It is hidden
     * while the bottom text shows or the scan animation still plays, so one hint shows at a time.
     */
    private void updateTipIcon(boolean isClose, int anchorListSize) {
        // 设置上方点的提示信息
        if (isClose) {
            ivTip.setImageResource(AppResource.Drawable2.ic_tip_closed);
        } else if (anchorListSize == 0) {
            ivTip.setImageResource(AppResource.Drawable2.ic_tip_start);
        } else {
            ivTip.setImageResource(AppResource.Drawable2.ic_tip_next);
        }

        if (tvTipBottom.getVisibility() == View.VISIBLE || lott.isAnimating()) {
            // 底部文字显示或动画播放时隐藏
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Waits for a layout pass that gives the cut button a non-zero size, then places the tip above
     * it. The tip is shifted left by 38% of its width, clamped at x = 0, and raised 1.2 tip
     * heights. E.g. a 100 px tip over a button at (500, 1800) gets margins 462 and 1680. It hides
     * after 3 s.
     */
    private void showCutTip() {
        // 绘制完一瞬间 画 隔断 提醒框

        llCut.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = llCut.getWidth();
                int height = llCut.getHeight();
                if (width > 0 && height > 0) {
                    // Removed first so the tip is placed and marked shown only once.
                    llCut.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 开始显示
                    int[] location = new int[2];
                    llCut.getLocationOnScreen(location);

                    int x = location[0];
                    int y = location[1];

                    // 除去箭头的
                    int leftMargin = (int) (ivCutTip.getWidth() * 0.38);
                    if (x > leftMargin) {
                        x -= leftMargin;
                    }else{
                        x = 0;
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCutTip.getLayoutParams();
                    int topMargin = (int) (y - ivCutTip.getHeight() * 1.2f);
                    layoutParams.topMargin = topMargin;
                    layoutParams.leftMargin = x;

                    ivCutTip.setLayoutParams(layoutParams);
                    ivCutTip.setVisibility(View.VISIBLE);

                    AppConfig.Companion.markCutTipShown();
                    Util.INSTANCE.getMainHandler().postDelayed(() -> {
                        // 隐藏
                        ivCutTip.setVisibility(View.INVISIBLE);
                    }, 3000);
                }
            }
        });
    }

    /**
     * Posts the update to the UI thread so any caller can use it; runOnUiThread runs it at once
     * when already on that thread.
     */
    private void showTip(boolean isClose, int anchorListSize) {
        runOnUiThread(() -> updateTipIcon(isClose, anchorListSize));
    }

    /**
     * The layout is set first because init, reached directly when permission is already held,
     * looks up its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResource.Layout.activity_ar_area_room);
        initPermission();
        MyEvent.logEvent("room_measure_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter and surface stay null if permission was never granted.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.release();
            mArRulerPresenter.clearView();
        }

        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onPause();
        }

        if (mArRulerPresenter != null) {
            mArRulerPresenter.pauseSession();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. A denial, or the empty result of a cancelled request,
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mArRulerPresenter != null) {
            mArRulerPresenter.resumeSession();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onResume();
        }

        // Deleting a plan file left from an earlier measurement lets drawResultBitmap run for this
        // one.
        if (room2dFile.exists()) {
            room2dFile.delete();
        }
    }

    @Override
    public void showPrompt(boolean isVisible) {
        showPrompt(isVisible, "");
    }

    /**
     * Receives true while no plane is ready; the work runs on the UI thread because it touches
     * views.
     */
    @Override
    public void showPrompt(boolean isVisible, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCanClick = !isVisible;

                llNoPlane.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if (!isVisible) {
                    isHide = true;
                }

                // 是否显示'平面没准备好'， 显示以后 添加按钮变暗
                ivAdd.setImageResource(isVisible ? AppResource.Drawable2.ic_add_disabled : AppResource.Drawable2.ic_add);

                // After the first hide, the centre hint and animation stay off and the bottom text
                // becomes the not-ready cue, hiding the top tip while it shows.
                if (isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    tvTipBottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    // tvTipBottom 出现要隐藏上方的提示
                    if (isVisible) {
                        ivTip.setVisibility(View.GONE);
                    }
                    // 检测到可以进行画图，只执行一次事件
                    if (upEvent) {
                        upEvent = false;
                        MyEvent.logEvent("room_measure_func_enable");
                    }
                }

                // 检查图标按钮状态是否变化
                check();

                // A closed outline disables adding and renders the result; the file check in
                // drawResultBitmap stops later prompts from repeating it.
                if (mShowArRulerSurface.getIsClose()) {
                    isCanClick = false;
                    ivAdd.setImageResource(AppResource.Drawable2.ic_add_disabled);
                    drawResultBitmap();
                }
            }
        });
    }

    @Override
    public void showResult(String result) {
    }

    /**
     * Only stores the area texts; they are read when the result screen is started.
     */
    @Override
    public void showResult(String cm, String m) {
        areaResultString = cm;
        areaUnitString = m;
    }

    @Override
    public void showSnackBar(String message) {
        // 显示底部条
        SnackbarHelper.getInstance().showMessage(this, message);
    }

    @MainThread
    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
