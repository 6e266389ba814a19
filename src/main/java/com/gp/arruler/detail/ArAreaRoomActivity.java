/*
 * Runs an AR room-area measuring screen: once camera permission is granted, init hands the
 * presenter's anchor list, screen size, tap recorder and touch event to the AR surface, and each
 * button tap is forwarded to the presenter or the surface. After every change, check() updates the
 * buttons' enabled look from the anchor count and posts a tip-icon update. The presenter and
 * surface report back through showPrompt and showResult. showResult stores the area text. Once the
 * surface reports the room closed, showPrompt draws a top-down plan into a cached JPEG, opens
 * RoomResultActivity with the stored area and finishes. The flags isHide and isCanClick are set in
 * showPrompt and read by the click handlers.
 */
package com.gp.arruler.detail;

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

import app.common.Common;
import app.store.AppConfig;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import app.res.AppResources;
import app.ar.model.AnchorHit;
import app.ar.view.HintView;
import app.ar.presenter.ArAreaRoomPresenter;
import app.ar.presenter.ArContract;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.ar.core.Pose;
import com.gp.arruler.ArAreaRoomSurface;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 测量
 *
 */
public class ArAreaRoomActivity extends ArBaseActivity implements ArContract.ArView, HintView {
    /**
     * Both are assigned only in init, which runs only with camera permission; the lifecycle
     * callbacks null-check them because they stay null until permission is granted, and for good
     * if it is refused.
     */
    private ArAreaRoomSurface mShowArRulerSurface;
    private ArAreaRoomPresenter mArRulerPresenter;

    //提示文字 动画
    private LottieAnimationView lott;
    //隐藏提示；更新底部文字
    private boolean isHide = false;

    //底部文字
    private TextView tvTipBottom;
    //提示图标
    private ImageView ivTip;
    //是否能够点击
    private boolean isCanClick = false;

    //无法检测
    private LinearLayout llNoPlane;
    //撤回
    private ImageView ivPre;
    private TextView tvPre;

    //删除
    private ImageView ivDeleteAll;
    private TextView tvDeleteAll;

    //添加
    private ImageView ivAdd;

    //提示图标
    private ImageView ivCutTip;

    //剪断测量线段
    private ImageView ivCut;
    private TextView tvCut;

    //自动闭合
    private ImageView ivAutoClose;
    private TextView tvAutoClose;

    //关闭
    private ImageView ivClose;

    /**
     * The click listeners go on these containers, while their icon and text children only show the
     * enabled or disabled state.
     */
    private LinearLayout llPre;
    private LinearLayout llDeleteAll;
    private LinearLayout llCut;
    private LinearLayout llAutoClose;

    /**
     * Cleared on the first showPrompt pass that finds the isHide field set, so
     * "room_measure_func_enable" is logged at most once per activity instance.
     */
    private boolean upEvent = true;

    //底部显示结果
    private String areaResultString = "";
    /**
     * Filled by showResult and cleared on undo or delete-all, so the result screen never receives
     * an area from a polygon that has since changed.
     */
    private String areaUnitString = "";

    /**
     * Its existence doubles as a guard: drawResultBitmap does nothing while the file exists, and
     * onResume deletes it so the next closed room can be drawn.
     */
    private final File room2dFile = new File(Common.context.getExternalCacheDir(), "room_2d.jpeg");

    private void showQuestionDialog(View view) {
        QuestionAreaDialog questionRulerDialog = new QuestionAreaDialog();
        questionRulerDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * A count of 0 disables undo, delete-all and cut, using the disabled icons and
     * half-transparent white text; auto-close needs at least 3 anchors, the same threshold
     * onAutoCloseClick checks.
     */
    private void check() {
        int anchorHitListSize = mArRulerPresenter.getAnchorHits().size();
        if (anchorHitListSize == 0) {
            //撤回
            ivPre.setImageResource(AppResources.drawable.preDisabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));

            //删除
            ivDeleteAll.setImageResource(AppResources.drawable.deleteAllDisabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));

            //剪断
            ivCut.setImageResource(AppResources.drawable.cutDisabled);
            tvCut.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            //撤回
            ivPre.setImageResource(AppResources.drawable.preEnabled);
            tvPre.setTextColor(Color.WHITE);

            //删除
            ivDeleteAll.setImageResource(AppResources.drawable.deleteAllEnabled);
            tvDeleteAll.setTextColor(Color.WHITE);

            //剪断
            ivCut.setImageResource(AppResources.drawable.cutEnabled);
            tvCut.setTextColor(Color.WHITE);
        }

        //自动闭合
        if (anchorHitListSize <= 2) {
            ivAutoClose.setImageResource(AppResources.drawable.autoCloseDisabled);
            tvAutoClose.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            ivAutoClose.setImageResource(AppResources.drawable.autoCloseEnabled);
            tvAutoClose.setTextColor(Color.WHITE);
        }

        // Goes through showTip so the icon update runs on the UI thread whichever thread calls
        // check().
        showTip(mShowArRulerSurface.getIsClose(), mShowArRulerSurface.getAnchorListSize());
    }

    /**
     * 关闭测量
     *
     * @param view v
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Projects the anchors onto the horizontal x-z plane and ignores ty, so the plan is a
     * bounding-box-normalised floor outline with edge lengths as labels.
     */
    private void drawResultBitmap() {
        if (room2dFile.exists()) {
            return;
        }
        List<AnchorHit> anchorHitList = mShowArRulerSurface.getAnchorList();
        float x1 = Float.MAX_VALUE;
        float z1 = Float.MAX_VALUE;
        float x2 = -Float.MAX_VALUE;
        float z2 = -Float.MAX_VALUE;
        for (int i = 0; i < anchorHitList.size(); i++) {
            AnchorHit anchorHit = anchorHitList.get(i);
            Pose pose = anchorHit.anchor.getPose();
            x1 = Math.min(x1, pose.tx());
            z1 = Math.min(z1, pose.tz());
            x2 = Math.max(x2, pose.tx());
            z2 = Math.max(z2, pose.tz());
        }

        float sx = x2 - x1;
        float sz = z2 - z1;

        // Keeps the plan's aspect ratio with the z span horizontal and its longer side at 2000 px,
        // at least 1 px each. For example, sz = 4 and sx = 2 gives 2000 x 1000, and sz = 1 and
        // sx = 2 gives 1000 x 2000.
        int initialDrawWidth = Math.max(1, (int) Math.min(2000, 2000 * sz / sx));
        int initialDrawHeight = Math.max(1, (int) Math.min(2000, 2000 * sx / sz));

        // The outline fills the middle 80% of the bitmap with a 10% margin on each side; for a
        // width of 2000 it spans x = 200 to 1800.
        int realDrawWidth = (int) (initialDrawWidth * 0.8f);
        int realDrawHeight = (int) (initialDrawHeight * 0.8f);

        Bitmap bitmap = Bitmap.createBitmap(initialDrawWidth, initialDrawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#F9F9FA"));
        List<PointF> poseList = new ArrayList<>();
        for (int i = 0; i < anchorHitList.size(); i++) {
            AnchorHit anchorHit = anchorHitList.get(i);
            Pose pose = anchorHit.anchor.getPose();
            // Normalises to 0..1, with z across and x downward flipped, so a larger tx sits
            // higher; for example x1 = 0, sx = 2 and tx = 0.5 give originY = 1 - 0.25 = 0.75.
            float originX = pose.tz() - z1;
            float originY = pose.tx() - x1;
            originX /= sz;
            originY /= sx;
            originY = 1 - originY;
            PointF point = new PointF(originX, originY);
            poseList.add(point);
        }

        Paint lineStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineStrokePaint.setColor(Color.parseColor("#565656"));
        lineStrokePaint.setStrokeWidth(Util.intDpToPx(4));
        lineStrokePaint.setStyle(Paint.Style.STROKE);

        // Stroked runs: a run starts at the first point or just after a placed anchor, and each
        // placed anchor strokes the run so far and forces the next point to start a new one, so no
        // edge is drawn out of a placed anchor.
        Path path = new Path();
        List<PointF> lastPoseList = new ArrayList<>();
        boolean newPath = true;
        for (int i = 0; i < anchorHitList.size(); i++) {
            AnchorHit anchorHit = anchorHitList.get(i);
            boolean isPlaced = anchorHit.isPlaced;
            PointF point = poseList.get(i);
            PointF lastPoint = new PointF(
                    initialDrawWidth * 0.1f + realDrawWidth * point.x,
                    initialDrawHeight * 0.1f + realDrawHeight * point.y
            );
            if (newPath) {
                path.reset();
                path.moveTo(lastPoint.x, lastPoint.y);
                newPath = false;
            } else {
                path.lineTo(lastPoint.x, lastPoint.y);
            }

            if (isPlaced) {
                canvas.drawPath(path, lineStrokePaint);
                newPath = true;
            }

            // The pixel positions are kept so the labels below lie exactly on the drawn edges.
            lastPoseList.add(lastPoint);
        }

        // The translucent fill is composited after the runs stroked in the loop, so it lies over
        // them.
        Bitmap drawBitmap = getInnerBitmap(
                initialDrawWidth,
                initialDrawHeight,
                anchorHitList, poseList, realDrawWidth, realDrawHeight
        );
        canvas.drawBitmap(drawBitmap, 0, 0, null);

        // Strokes whatever the loop left in path: the run after the last placed anchor, or that
        // last run again. This must happen before the label loop, which resets path for each
        // label.
        canvas.drawPath(path, lineStrokePaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#2f2f2f"));
        float textSizePx = Util.intDpToPx(15);
        textPaint.setTextSize(textSizePx);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Labels only edges that were drawn, skipping pairs whose first anchor is placed; the
        // length is the full 3D distance in metres times 100, so 0.5 m shows "50.00cm" and 1.234 m
        // shows "1.23m".
        for (int i = 1; i < anchorHitList.size(); i++) {
            AnchorHit lastAnchorHit = anchorHitList.get(i - 1);
            Pose lastPose = lastAnchorHit.anchor.getPose();
            Pose pose = anchorHitList.get(i).anchor.getPose();
            if (lastAnchorHit.isPlaced) {
                continue;
            }

            //距离
            double lineLength =
                    Math.sqrt(
                            Math.pow(lastPose.tx() - pose.tx(), 2) + Math.pow(lastPose.ty() - pose.ty(), 2) + Math.pow(lastPose.tz() - pose.tz(), 2)
                    ) * 100;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String formatString = "cm";
            String formatLineLength = decimalFormat.format(lineLength) + formatString;
            if (lineLength > 100) {
                formatString = "m";
                formatLineLength = decimalFormat.format(lineLength / 100) + formatString;
            }

            try {
                PointF lastPoint = lastPoseList.get(i - 1);
                PointF point = lastPoseList.get(i);
                // Centres the text along the pixel edge: for an edge of 300 px and text 100 px
                // wide, left = 100. The negative vertical offset of half the text size lifts the
                // text above the line.
                float lineTextPxLength = getDistance(lastPoint.x, lastPoint.y, point.x, point.y);
                path.reset();
                path.moveTo(lastPoint.x, lastPoint.y);
                path.lineTo(point.x, point.y);
                float left = (lineTextPxLength - textPaint.measureText(formatLineLength)) / 2;
                float verticalOffset = -(textSizePx / 2);
                // A failure here drops only that one label; the rest of the image is still saved.
                try {
                    canvas.drawTextOnPath(formatLineLength, path, left, verticalOffset, textPaint);
                } catch (Throwable ignore) {
                }
            } catch (Throwable ignore) {
            }
        }

        // The JPEG is written before the result screen starts, and the file's presence blocks any
        // further draw until onResume deletes it.
        ImageUtils.saveJpeg(bitmap, room2dFile.getAbsolutePath());

        //结果界面
        Intent intent = new Intent(this, RoomResultActivity.class);
        intent.putExtra("areaResultString", areaResultString);
        intent.putExtra("areaUnitString", areaUnitString);
        startActivity(intent);
        finish();
    }

    /**
     * 撤回
     *
     * @param view v
     */
    private void onCancelClick(View view) {
        MyEvent.logEvent("room_measure_user_cancel");
        mArRulerPresenter.undo();

        mShowArRulerSurface.checkClosed();

        // Drops the stored area so a stale value cannot reach the result screen.
        areaUnitString = areaResultString = "";
        check();
    }

    /**
     * Plain Euclidean distance between (left, top) and (right, bottom) despite the names; (0, 0)
     * to (3, 4) gives 5.
     */
    private float getDistance(float left, float top, float right, float bottom) {
        float w = left - right;
        float h = top - bottom;
        return (float) Math.sqrt(w * w + h * h);
    }

    /**
     * Builds one path through every point in list order, ignoring placed breaks; a fill closes the
     * path implicitly. Its point mapping must match drawResultBitmap's or the fill will not line
     * up with the edges.
     */
    private Bitmap getInnerBitmap(
            int bitmapWidth,
            int bitmapHeight,
            List<AnchorHit> anchorHitList,
            List<PointF> poseList,
            int realDrawWidth,
            int realDrawHeight
    ) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        insidePaint.setColor(Color.parseColor("#7dDEDADB"));
        insidePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path = new Path();
        for (int i = 0; i < anchorHitList.size(); i++) {
            PointF point = poseList.get(i);
            PointF lastPoint = new PointF(
                    bitmapWidth * 0.1f + realDrawWidth * point.x,
                    bitmapHeight * 0.1f + realDrawHeight * point.y
            );

            if (i == 0) {
                path.moveTo(lastPoint.x, lastPoint.y);
            } else {
                path.lineTo(lastPoint.x, lastPoint.y);
            }
        }

        canvas.drawPath(path, insidePaint);
        return bitmap;
    }

    /**
     * 添加
     *
     * @param view v
     */
    private void onStartClick(View view) {
        // A closed room accepts no more points; the toast asks the user to reset instead.
        if (mShowArRulerSurface.getIsClose()) {
            ToastUtil.showShortToast("请点击重置按钮");
            return;
        }

        // Adding needs isCanClick, which showPrompt sets when its isHide argument is false, and an
        // anchored surface; it also hides the no-plane hint and stops the animation before
        // forwarding the tap via sendTouch.
        if (isCanClick && mShowArRulerSurface.isAnchored() && !mShowArRulerSurface.getIsClose()) {
            MyEvent.logEvent("room_measure_user_start");
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            mArRulerPresenter.sendTouch();
        }
        // Runs even when the tap was ignored, so the buttons still reflect the current count.
        check();
    }

    /**
     * The presenter must exist before the surface wiring below, which hands the surface the
     * presenter's own objects; check() runs last because it touches every view bound here.
     */
    private void init() {
        mArRulerPresenter = new ArAreaRoomPresenter(this);
        mShowArRulerSurface = findViewById(AppResources.id.arRulerSurface);

        llPre = findViewById(AppResources.id.llPre);
        ivPre = findViewById(AppResources.id.ivPre);
        tvPre = findViewById(AppResources.id.tvPre);

        llDeleteAll = findViewById(AppResources.id.llDeleteAll);
        ivDeleteAll = findViewById(AppResources.id.ivDeleteAll);
        tvDeleteAll = findViewById(AppResources.id.tvDeleteAll);
        ivAdd = findViewById(AppResources.id.ivAdd);

        llNoPlane = findViewById(AppResources.id.llNoPlane);
        ivClose = findViewById(AppResources.id.ivClose);
        ivTip = findViewById(AppResources.id.ivTip);
        tvTipBottom = findViewById(AppResources.id.tvTipBottom);

        llCut = findViewById(AppResources.id.llCut);
        ivCut = findViewById(AppResources.id.ivCut);
        ivCutTip = findViewById(AppResources.id.ivCutTip);

        tvCut = findViewById(AppResources.id.tvCut);

        llAutoClose = findViewById(AppResources.id.llAutoClose);
        ivAutoClose = findViewById(AppResources.id.ivAutoClose);
        tvAutoClose = findViewById(AppResources.id.tvAutoClose);

        lott = findViewById(AppResources.id.lottieView);

        // A repeat count of -1 loops the hint animation until onStartClick or showPrompt cancels
        // it.
        lott.setRepeatMode(LottieDrawable.RESTART);
        lott.setRepeatCount(-1);
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();

        findViewById(AppResources.id.btnQuestion).setOnClickListener(this::showQuestionDialog);

        mShowArRulerSurface.setPoint(mArRulerPresenter.getScreenSize());
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getAnchorHits());
        mShowArRulerSurface.setAnchorListTop(mArRulerPresenter.getTranslations());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        mShowArRulerSurface.setArRulerCallBack(this);

        ivClose.setOnClickListener(this::onCloseClick);
        llPre.setOnClickListener(this::onCancelClick);
        ivAdd.setOnClickListener(this::onStartClick);
        llCut.setOnClickListener(this::onCutClick);
        llAutoClose.setOnClickListener(this::onAutoCloseClick);
        llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        check();
        // The shown flag is recorded inside showCutTip's layout listener, so the hint appears at
        // most once until that flag changes.
        if (AppConfig.INSTANCE.shouldShowCutTip()) {
            showCutTip();
        }
    }

    /**
     * Without permission, init is deferred to onRequestPermissionsResult.
     */
    private void initPermission() {
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else {
            init();
        }
    }

    /**
     * Ignored once the room is closed, and it has the same preconditions as adding a point.
     */
    private void onCutClick(View view) {
        if (mShowArRulerSurface.getIsClose()) {
            return;
        }

        if (isCanClick && mShowArRulerSurface.isAnchored()) {
            MyEvent.logEvent("room_measure_user_stop");
            mArRulerPresenter.sendDrag();
        }
        check();
    }

    /**
     * The closed state is acted on later: showPrompt draws the result once getIsClose is true.
     */
    private void onAutoCloseClick(View view) {
        if (mShowArRulerSurface.getIsClose()) {
            return;
        }

        if (mArRulerPresenter.getAnchorHits().size() > 2) {
            MyEvent.logEvent("room_measure_user_autoclose");
            MyEvent.logEvent("room_measure_user_finish");
            mShowArRulerSurface.closeRoom();
        }
        check();
    }

    /**
     * Unlike the other actions it runs even when the room is closed.
     */
    private void onDeleteAllClick(View view) {
        MyEvent.logEvent("room_measure_user_refresh");
        mArRulerPresenter.clearMeasures();
        mShowArRulerSurface.checkClosed();
        areaUnitString = areaResultString = "";
        check();
    }

    /**
     * Icon priority: closed first, then no anchors, then anchors present. It is shown only while
     * the bottom text is hidden and the animation has stopped, so it never appears together with
     * either.
     */
    private void updateTipIcon(boolean closed, int anchorHitListSize) {
        if (closed) {
            ivTip.setImageResource(AppResources.drawable.tipAnchored);
        } else if (anchorHitListSize == 0) {
            ivTip.setImageResource(AppResources.drawable.tipIdle);
        } else {
            ivTip.setImageResource(AppResources.drawable.tipHit);
        }

        if (tvTipBottom.getVisibility() != View.VISIBLE && !lott.isAnimating()) {
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.GONE);
        }
    }

    /**
     * Waits for a layout pass that gives the button a non-zero size, then removes itself so it
     * runs only once.
     */
    private void showCutTip() {
        llCut.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = llCut.getWidth();
                int height = llCut.getHeight();
                if (!(width > 0 && height > 0)) {
                    return;
                }

                llCut.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] btnLocation = new int[2];
                llCut.getLocationOnScreen(btnLocation);

                int llCutLeft = btnLocation[0];
                int llCutTop = btnLocation[1];
                // Shifts the tip left by 38% of its width, clamped at 0, and raises it 1.2 tip
                // heights above the button. For a button at x = 300 and a tip 200 px wide, the
                // left margin is 224.
                int leftMargin = (int) (0.38 * ivCutTip.getWidth());
                if (llCutLeft > leftMargin) {
                    llCutLeft -= leftMargin;
                } else {
                    llCutLeft = 0;
                }

                //修改tipView的位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCutTip.getLayoutParams();
                layoutParams.topMargin = (int) (llCutTop - 1.2f * ivCutTip.getHeight());
                layoutParams.leftMargin = llCutLeft;
                ivCutTip.setLayoutParams(layoutParams);
                ivCutTip.setVisibility(View.VISIBLE);
                AppConfig.INSTANCE.markCutTipShown();

                // The hint disappears 3000 ms after it is shown.
                Util.INSTANCE.getMainHandler().postDelayed(() -> hideCutTip(), 3000);
            }

            private void hideCutTip() {
                ivCutTip.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showTip(boolean closed, int anchorHitListSize) {
        runOnUiThread(() -> updateTipIcon(closed, anchorHitListSize));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initPermission, because init may run at once and looks up
        // views.
        setContentView(AppResources.layout.activityArRoom);
        initPermission();
        MyEvent.logEvent("room_measure_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where init never ran because permission was refused or is
        // still pending.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.stop();
            mArRulerPresenter.clearView();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the surface before the presenter; onResume resumes them in the reverse order.
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onPause();
        }
        if (mArRulerPresenter != null) {
            mArRulerPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result other than granted, or the empty result of a cancelled request, closes the
        // screen.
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
            mArRulerPresenter.resume();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onResume();
        }

        // Removes any leftover plan so the exists check in drawResultBitmap does not skip the next
        // closed room.
        if (room2dFile.exists()) {
            room2dFile.delete();
        }
    }

    @Override
    public void showPrompt(boolean isHide) {
        showPrompt(isHide, "");
    }

    @Override
    public void showResult(String result) {
    }

    /**
     * Only stored here; the values are sent on when drawResultBitmap starts the result screen.
     */
    @Override
    public void showResult(String area, String unit) {
        areaResultString = area;
        areaUnitString = unit;
    }

    @Override
    public void showSnackBar(String message) {
        SnackbarHelper.getInstance().showMessage(this, message);
    }

    @Override
    @MainThread
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The isHide parameter shadows the field, which is always reached as
     * ArAreaRoomActivity.this.isHide. Trace: true with the field false shows the no-plane panel
     * and disables adding. Then false enables adding, sets the field and stops the animation. Then
     * true again hides the panel anyway but shows the bottom text.
     */
    @Override
    public void showPrompt(boolean isHide, String unit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCanClick = !isHide;
                llNoPlane.setVisibility(isHide ? View.VISIBLE : View.GONE);
                if (!isHide) {
                    ArAreaRoomActivity.this.isHide = true;
                }

                ivAdd.setImageResource(isHide ? AppResources.drawable.addDisabled : AppResources.drawable.addEnabled);
                if (ArAreaRoomActivity.this.isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    tvTipBottom.setVisibility(isHide ? View.VISIBLE : View.GONE);
                    if (isHide) {
                        ivTip.setVisibility(View.GONE);
                    }
                    if (ArAreaRoomActivity.this.upEvent) {
                        ArAreaRoomActivity.this.upEvent = false;
                        MyEvent.logEvent("room_measure_func_enable");
                    }
                }

                check();
                // Once the room is closed, adding is locked and the plan is drawn; repeated calls
                // save and launch only once, because the saved file blocks a second draw.
                if (mShowArRulerSurface.getIsClose()) {
                    isCanClick = false;
                    ivAdd.setImageResource(AppResources.drawable.addDisabled);
                    //绘制结果图片
                    drawResultBitmap();
                }
            }
        });
    }
}
