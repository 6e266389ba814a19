/*
 * Runs the AR area-measuring screen. Once the camera permission is granted, init builds an
 * AreaPresenter and hands its anchors, tap recorder, touch event and screen size to the
 * ArAreaSurface, which calls back into this activity. Button taps change the presenter's anchors
 * and then call check(), which redraws the undo and clear-all buttons and the tip icon. Presenter
 * callbacks (showPrompt, showResult) are posted to the UI thread before they touch views. Pause
 * and resume are passed on to both the surface and the session, and the null checks cover the case
 * where init never ran.
 */
package com.garvemex.arruler.detail;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;
import com.lormeria.scanner.R;
import app.ar.callback.PromptCallback;
import app.ar.presenter2.AreaPresenter;
import app.ar.presenter2.ArContract;
import app.common.Common;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.garvemex.arruler.ArAreaSurface;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ArAreaActivity extends ArBaseActivity implements ArContract.View, PromptCallback {

    private LottieAnimationView lott;
    private TextView tvTipBottom;
    /**
     * Set to true once a plane is found or a point is added, and never reset. After that, the
     * no-plane hint and its animation stay hidden.
     */
    private boolean isHide = false;
    private LinearLayout llNoPlane, llPre, llDeleteAll;
    private RelativeLayout rlResult;
    private TextView tvResult, tvPre, tvDeleteAll;
    private ImageView ivPre, ivDeleteAll, ivClose, ivAdd, ivTip;
    /**
     * True only while the last prompt reported no movement and the shape is not closed. onAddClick
     * ignores taps while it is false.
     */
    private boolean isCanClick = false;
    private AreaPresenter mArRulerPresenter;
    private ArAreaSurface mShowArRulerSurface;
    /**
     * Makes sure the "function enabled" analytics event is logged at most once per activity
     * instance.
     */
    private boolean upEvent = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_area);
        initPermission();
        MyEvent.logEvent("ar_measure_area_detail_page_show");

    }

    private void showQuestionDialog(View view){
      new QuestionAreaDialog().show(getSupportFragmentManager(),"");
    }

    /**
     * Reads the presenter, so it must run after init. With no anchors, undo and clear-all get
     * their disabled icons and half-transparent white text.
     */
    private void check(){
        if(mArRulerPresenter.getAnchors().size()==0){
            ivPre.setImageResource(R.drawable.ic_pre_disabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all_disabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));
        }else {
            ivPre.setImageResource(R.drawable.ic_pre);
            tvPre.setTextColor(Color.parseColor("#ffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all);
            tvDeleteAll.setTextColor(Color.parseColor("#ffffff"));
        }

        // After the buttons, the tip icon is refreshed from the surface's closed flag and point
        // count.
        showTip(mShowArRulerSurface.getIsClose(),mShowArRulerSurface.getAnchorListSize());
    }

    private void onCloseClick(View view){
        finish();
    }

/**
 * Draws the current outline into a 1080-pixel-wide white JPEG in the external cache. If that file
 * already exists, the method returns at once, so the image is made only once.
 */
private void drawResultBitmap() {
    File getFile = new File(Common.context.getExternalCacheDir(), "111.jpeg");
    if (getFile.exists()) return;
    List<PointF> list = mShowArRulerSurface.getCurrentPoints();
    for (PointF pointF : list) {
        System.out.println("qglog drawResultBitmap " + pointF.toString());
    }
    // Finds the bounding box of the points. The box size is used to scale the points to 0..1 and
    // to pick the image height.
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (int i = 0; i < list.size(); i++) {
        PointF pointF = list.get(i);
        minX = Math.min(minX, pointF.x);
        minY = Math.min(minY, pointF.y);
        maxX = Math.max(maxX, pointF.x);
        maxY = Math.max(maxY, pointF.y);
    }
    float rectWidth = maxX - minX, rectHeight = maxY - minY;
    int imgWidth = 1080;
    float radio = rectHeight / rectWidth;// height-to-width ratio of the bounding box
    // Works out to imgWidth * rectWidth / rectHeight. For example, a box 2 wide and 1 tall gives
    // radio 0.5 and a height of 2160.
    int imgHeight = (int) (imgWidth / radio);
    int rectDefWidth = (int) (0.8f * imgWidth);
    int rectDefHeight = (int) (0.8f * imgHeight);
    Bitmap newbmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(newbmp);
    canvas.drawColor(Color.WHITE);

    List<PointF> newlist = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
        PointF pointF = list.get(i);
        // Swaps the axes while normalising. The new x comes from the scaled y, and the new y is 1
        // minus the scaled x.
        float x = (pointF.y - minY) / rectHeight, y = 1 - (pointF.x - minX) / rectWidth;
        newlist.add(new PointF(x, y));
    }

    // Leaves a 10% margin on each side, because the points fill only the inner 80% of the image.
    // For example, new x = 108 + nx * 864.
    float diwValue = 0.1f * imgWidth;
    float divHeight = 0.1f * imgHeight;
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setColor(Color.RED);
    linePaint.setStrokeWidth(Util.dp2px(2));
    linePaint.setStyle(Paint.Style.STROKE);
    Path path = new Path();
    List<PointF> lastlist = new ArrayList<>();
    for (int i = 0; i < newlist.size(); i++) {
        PointF pointF = newlist.get(i);
        System.out.println("qglog pointF=" + pointF.toString());
        PointF newPointF = new PointF(diwValue + pointF.x * rectDefWidth, divHeight + pointF.y * rectDefHeight);
        if (i == 0) {
            path.moveTo(newPointF.x, newPointF.y);
        } else {
            path.lineTo(newPointF.x, newPointF.y);
        }
        lastlist.add(newPointF);
    }
    canvas.drawPath(path, linePaint);

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.BLACK);
    float staticWidth = Util.dp2px(5);
    textPaint.setTextSize(staticWidth);
    textPaint.setStyle(Paint.Style.STROKE);
    // Labels each segment between neighbouring points with its length, measured in the source
    // coordinates, times 100 and shown to two decimals. For example, (0,0) to (0.3,0.4) gives 0.5,
    // which is shown as "50.00cm".
    for (int i = 1; i < list.size(); i++) {
        PointF pointFStore = list.get(i - 1), pointF = list.get(i);
        double xSub = pointFStore.x - pointF.x, ySub = pointFStore.y - pointF.y;
        double distance = Math.sqrt(xSub * xSub + ySub * ySub);
        String indexTitle = new DecimalFormat("0.00").format(distance * 100) + "cm";
        PointF newpointFStore = lastlist.get(i - 1), newpointF = lastlist.get(i);
        float pathWidth = getDistance(newpointFStore.x, newpointFStore.y, newpointF.x, newpointF.y);
        // The outline path has already been drawn, so the same Path object can be reused for each
        // label's baseline segment.
        path.reset();
        path.moveTo(newpointFStore.x, newpointFStore.y);
        path.lineTo(newpointF.x, newpointF.y);
        // Centres the text along the segment and moves it half the text size off the line.
        float xStart = (pathWidth - textPaint.measureText(indexTitle)) / 2F;
        canvas.drawTextOnPath(indexTitle, path, xStart, -staticWidth / 2F, textPaint);
    }
    Matrix matrix = new Matrix();
    // Mirrors the image vertically before it is saved.
    matrix.postScale(1f, -1f);
    newbmp = Bitmap.createBitmap(newbmp, 0, 0, newbmp.getWidth(), newbmp.getHeight(), matrix, true);
    ImageUtils.saveJpeg(newbmp, getFile.getAbsolutePath());
}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial closes the screen, so init runs only after a grant.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            finish();
        }
    }

    private void onPreClick(View view){
        MyEvent.logEvent("ar_measure_area_user_cancel");

        // updateClosed runs after the undo so the surface recomputes its closed state before check
        // reads getIsClose.
        mArRulerPresenter.undo();
        mShowArRulerSurface.updateClosed();
        check();
    }

    private float getDistance(float x1, float y1, float x2, float y2) {
        float disX = x1 - x2, disY = y1 - y2;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    private void onAddClick(View view){
        // Once the shape is closed, no more points can be added until it is reset. A toast is
        // shown instead.
        if (mShowArRulerSurface.getIsClose()) {
            ToastUtil.show("请点击重置按钮");
            return;
        }
        // A point is recorded only when the prompt allows taps and the surface has an anchor
        // placed. The first success hides the no-plane hint for good.
        if (isCanClick && mShowArRulerSurface.isAnchorPlaced() && !mShowArRulerSurface.getIsClose()) {
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            mArRulerPresenter.recordTouch();
        }
        // Runs whether or not a point was added, so the button states always follow the presenter.
        check();
    }
    private void init() {
        // The presenter must exist before the surface is given the presenter's shared recorder,
        // anchors and touch event further down.
        mArRulerPresenter = new AreaPresenter(this);
        mShowArRulerSurface = findViewById(R.id.ar_area_surface);
        llPre = findViewById(R.id.ll_pre);
        ivPre = findViewById(R.id.iv_pre);
        tvPre = findViewById(R.id.tv_pre);
       
        llDeleteAll = findViewById(R.id.ll_delete_all);
        ivDeleteAll = findViewById(R.id.iv_delete_all);
        tvDeleteAll = findViewById(R.id.tv_delete_all);
        
        ivAdd = findViewById(R.id.iv_add);
        llNoPlane = findViewById(R.id.ll_no_plane);
        ivClose = findViewById(R.id.iv_close);
        rlResult = findViewById(R.id.rl_result);
        tvResult = findViewById(R.id.tv_result);
        ivTip = findViewById(R.id.iv_tip);
        tvTipBottom = findViewById(R.id.tv_tip_bottom);
        lott = findViewById(R.id.lott);
        // The "no plane" animation loops until a prompt or an added point cancels it.
        lott.setRepeatMode(ValueAnimator.RESTART);
        lott.setRepeatCount(ValueAnimator.INFINITE);
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();
        findViewById(R.id.iv_question).setOnClickListener(this::showQuestionDialog);
        mShowArRulerSurface.setPoint(mArRulerPresenter.getScreenSize());
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getAnchors());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        mShowArRulerSurface.setArRulerCallBack(this);
        ivClose.setOnClickListener(this::onCloseClick);
        llPre.setOnClickListener(this::onPreClick);
        ivAdd.setOnClickListener(this::onAddClick);

        llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        
        check();

    }

    /**
     * When permission is already held, init runs now. Otherwise it waits for
     * onRequestPermissionsResult.
     */
    private void initPermission() {
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else {
            init();

        }
    }
    private void onDeleteAllClick(View view){
        MyEvent.logEvent("ar_measure_area_user_delete");
        mArRulerPresenter.clearAnchors();
        // As with undo, the surface's closed state is refreshed before check reads it.
        mShowArRulerSurface.updateClosed();
        check();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is released before the presenter lets go of this view.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.release();
            mArRulerPresenter.clearView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fields are null when init has not run, for example while the permission request is
        // pending. Hence the checks here and in onResume.
        if (mShowArRulerSurface != null) {
            // The surface pauses before the session, and onResume resumes them in the opposite
            // order.
            mShowArRulerSurface.onPause();
        }
        if (mArRulerPresenter != null) {
            mArRulerPresenter.pauseSession();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mArRulerPresenter != null) {
            // The session resumes before the surface starts drawing again.
            mArRulerPresenter.resumeSession();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onResume();
        }
    }

    @Override
    public void showSnackBar(String message) {
        SnackbarHelper.getInstance().showMessage(this, message);
    }

    @MainThread
    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrompt(final boolean isMove, final String message) {

        // Called from outside the UI thread, so every view change is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                isCanClick = !isMove;

                llNoPlane.setVisibility(isMove ? View.VISIBLE : View.GONE);

                if (!isMove) isHide = true;
                ivAdd.setImageResource(isMove ? R.drawable.ic_add_disabled : R.drawable.ic_add);
                // Once isHide is set, the no-plane hint stays hidden. The bottom text then follows
                // isMove, and the tip icon is hidden while moving.
                if (isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    tvTipBottom.setVisibility(isMove ? View.VISIBLE : View.GONE);
                    if (isMove) ivTip.setVisibility(View.GONE);

                    if(upEvent){
                        upEvent = false;
                        MyEvent.logEvent("ar_area_measure_func_enable");
                    }
                }



                check();
                // A closed shape overrides the earlier settings: it shows the result panel, blocks
                // taps and disables the add icon whatever isMove was.
                if (mShowArRulerSurface.getIsClose()) {
                    rlResult.setVisibility(View.VISIBLE);
                    isCanClick = false;
                    ivAdd.setImageResource(R.drawable.ic_add_disabled);
                } else {
                    rlResult.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void showPrompt(boolean isShow) {
        showPrompt(isShow, "");
    }

    @Override
    public void showResult(String result) {
        // The result comes through a presenter callback, so the text is set on the UI thread.
        runOnUiThread(() -> setResultText(result));
    }

    private void setResultText(String text) {
        tvResult.setText(text);
    }

    @Override
    public void showResult(String result, String map) {

    }


    /**
     * The closed icon takes priority. Otherwise zero points gives the empty icon and any other
     * count gives the drawing icon.
     */
    private void updateTipIcon(boolean isClose, int count) {
        if (isClose) {
            ivTip.setImageResource(R.drawable.ic_tip_closed);
        } else {
            if (count == 0) {
                ivTip.setImageResource(R.drawable.ic_tip_empty);
            } else {
                ivTip.setImageResource(R.drawable.ic_tip_drawing);
            }
        }

        // The icon is hidden while the bottom tip text is visible or the animation is playing. For
        // example, during the first plane search the animation runs, so the icon stays gone.
        boolean show = tvTipBottom.getVisibility() == View.VISIBLE || lott.isAnimating();

        ivTip.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showTip(boolean isClose, int count) {
        // runOnUiThread runs the update right away when already on the UI thread, and otherwise
        // queues it.
        runOnUiThread(() ->
                updateTipIcon(isClose,count)
        );
    }
}
