/*
 * Runs a camera screen where the user places points on a detected surface to outline a shape and
 * then read its volume. Camera permission gates setup. Setup builds a VolumePresenter and passes
 * its screen size, recorder, anchor list and touch event to the surface view, so both work on the
 * same objects. Prompt and result callbacks post their UI changes to the main thread. After each
 * change, check() redraws the undo and delete controls and the tip icon from the anchor count and
 * the closed state.
 */
package com.garvemex.arruler.detail;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.util.MyEvent;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;
import com.lormeria.scanner.R;
import app.ar.callback.PromptCallback;
import app.ar.presenter2.ArContract;
import app.ar.presenter2.VolumePresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garvemex.arruler.ArVolumeSurface;

public class ArVolumeActivity extends ArBaseActivity implements ArContract.View, PromptCallback {

    private LinearLayout llNoPlane, llPre, llDeleteAll;
    private ImageView ivPre, ivTip, ivDeleteAll, ivAdd, ivClose;
    private TextView tvPre, tvDeleteAll, tvTipBottom, tvResult;
    private ArVolumeSurface mShowArRulerSurface;
    private RelativeLayout rlResult;
    /**
     * Once set to true, nothing in this class sets it back to false. After that, the no-plane
     * panel and the intro animation stay hidden even when a later prompt reports that no plane is
     * found.
     */
    private boolean isHide = false;
    /**
     * Gates onAddClick. It is true only while the no-plane prompt is off, and it becomes false
     * again once a volume result is shown.
     */
    private boolean isCanClick = false;
    /**
     * Makes sure the enable event is logged at most once for each activity instance.
     */
    private boolean upEvent = true;
    private LottieAnimationView lott;
    private VolumePresenter mArRulerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_volume);
        initPermission();
        MyEvent.logEvent("volume_measure_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null when permission was never granted and init never ran, so each
        // release step checks for null first.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.release();
            mArRulerPresenter.clearView();
        }
        if (mShowArRulerSurface != null) mShowArRulerSurface.stopSensorListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the surface stops before the session. onResume does the reverse and resumes the
        // session before the surface.
        if (mShowArRulerSurface != null) mShowArRulerSurface.onPause();
        if (mArRulerPresenter != null) mArRulerPresenter.pauseSession();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. A denial closes the screen, so
        // init runs only once access is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init();
        else finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mArRulerPresenter != null) mArRulerPresenter.resumeSession();
        if (mShowArRulerSurface != null) mShowArRulerSurface.onResume();
    }

    private void initPermission() {
        // Without permission, setup waits for onRequestPermissionsResult. With permission already
        // granted, setup runs right away.
        if (!CameraPermissionHelper.hasCameraPermission(this)) CameraPermissionHelper.requestCameraPermission(this);
        else init();
    }

    private void init() {
        mArRulerPresenter = new VolumePresenter(this);
        mShowArRulerSurface = findViewById(R.id.ar_volume_surface);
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
        // The intro animation loops until it is cancelled, either when the first point is added or
        // when the no-plane prompt is latched away.
        lott.setRepeatMode(LottieDrawable.RESTART);
        lott.setRepeatCount(LottieDrawable.INFINITE);
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();
        findViewById(R.id.iv_question).setOnClickListener(this::showQuestionDialog);
        // The surface and the presenter share these objects, so an anchor that one of them adds is
        // seen by the other without any copying.
        mShowArRulerSurface.setPoint(mArRulerPresenter.getScreenSize());
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getAnchors());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        mShowArRulerSurface.setArRulerCallBack(this);
        ivClose.setOnClickListener(this::onCloseClick);
        llPre.setOnClickListener(this::onUndoClick);
        ivAdd.setOnClickListener(this::onAddClick);
        llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        // Draws the initial state. With no anchors, undo and delete-all start dimmed and the tip
        // shows the start icon.
        check();
    }

    private void onDeleteAllClick(View view) {
        MyEvent.logEvent("volume_measure_user_delete");
        mArRulerPresenter.clearAnchors();
        check();
    }

    private void showQuestionDialog(View view) {
        QuestionAreaDialog dialog = new QuestionAreaDialog();
        dialog.show(getSupportFragmentManager(), "");
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onUndoClick(View view) {
        MyEvent.logEvent("volume_measure_user_cancel");
        mArRulerPresenter.undo();
        check();
    }

    private void onAddClick(View view) {
        // Once the outline is closed, a press adds no point. If the surface is still in loop mode,
        // the press switches it to volume mode.
        if (mShowArRulerSurface.getIsClose()) {
            // A closed outline switches from loop mode to volume mode
            if (mShowArRulerSurface.isLoopMode) {
                mShowArRulerSurface.isLoopMode = false;
                mShowArRulerSurface.isVolumeMode = true;
            }
            return;
        }

        // A point is recorded only when a plane is available (isCanClick) and the surface reports
        // an anchor placed.
        if (isCanClick && mShowArRulerSurface.isAnchorPlaced() && !mShowArRulerSurface.getIsClose()) {
            MyEvent.logEvent("volume_measure_user_start");
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            mArRulerPresenter.recordTouch();
        }
        check();
    }

    private void check() {
        // With zero anchors, undo and delete-all are drawn dimmed at half-alpha white. The buttons
        // still respond, and the presenter handles an empty list.
        if (mArRulerPresenter.getAnchors().size() == 0) {
            ivPre.setImageResource(R.drawable.ic_pre_disabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all_disabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            ivPre.setImageResource(R.drawable.ic_pre);
            tvPre.setTextColor(Color.parseColor("#ffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all);
            tvDeleteAll.setTextColor(Color.parseColor("#ffffff"));
        }
        // The closed state is refreshed before it is read, so the tip reflects the anchor list as
        // it stands after this change.
        mShowArRulerSurface.updateClosedState();
        showTip(mShowArRulerSurface.getIsClose(), mShowArRulerSurface.getAnchorListSize());
    }

    @Override
    public void showPrompt(boolean isShow) {
        showPrompt(isShow, "");
    }

    @Override
    public void showPrompt(boolean isShow, String msg) {
        System.out.println("qglog showTip showPrompt isShow=" + isShow + " msg=" + msg);
        // The work is posted to the UI thread because the callback may come from outside it. Every
        // view touched below needs the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCanClick = !isShow;
                llNoPlane.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // The first time a plane is reported, the latch is set. From then on, the bottom
                // text replaces the no-plane panel.
                if (!isShow) isHide = true;
                ivAdd.setImageResource(isShow ? R.drawable.ic_add_disabled : R.drawable.ic_add);

                if (isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    tvTipBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    // The "close" message hides the bottom text even while the prompt is shown.
                    if (msg.equals("close")) {
                        tvTipBottom.setVisibility(View.GONE);
                    }
                    if (isShow) ivTip.setVisibility(View.GONE);
                    if (upEvent) {
                        upEvent = false;
                        MyEvent.logEvent("volume_measure_func_enable");
                    }
                }

                // check() runs first, so the volume-mode branch below has the final word on the
                // tip icon and the add button.
                check();

                // In volume mode the result panel stays visible and adding stays disabled,
                // whatever the prompt state is.
                if (mShowArRulerSurface.isVolumeMode) {
                    rlResult.setVisibility(View.VISIBLE);
                    isCanClick = false;
                    ivAdd.setImageResource(R.drawable.ic_add_disabled);
                    ivTip.setImageResource(R.drawable.ic_tip_result);
                } else {
                    rlResult.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    @MainThread
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackBar(String msg) {
        SnackbarHelper.getInstance().showMessage(this, msg);
    }

    @Override
    public void showResult(String result) {
        // The result text is posted to the UI thread, because showResultText writes views and
        // flips isCanClick.
        runOnUiThread(() -> showResultText(result));
    }

    @Override
    public void showResult(String result, String result2) {

    }

    private void showResultText(String result) {
        MyEvent.logEvent("volume_measure_result_show");
        tvResult.setText(result);
        rlResult.setVisibility(View.VISIBLE);
        // Once a result is on screen, the add button is disabled until a later prompt with a plane
        // found turns it back on.
        isCanClick = false;
        ivAdd.setImageResource(R.drawable.ic_add_disabled);
        ivTip.setImageResource(R.drawable.ic_tip_result);
    }

    private void showTip(boolean isClose, int size) {
        System.out.println("qglog showTip showTip  isClose=" + isClose);
        // The icon update is posted to the UI thread. When showTip is already called on that
        // thread, for example from check(), the update runs at once.
        runOnUiThread(() -> updateTipIcon(isClose, size));

    }

    private void updateTipIcon(boolean isClose, int size) {
        if (isClose) {
            ivTip.setImageResource(R.drawable.ic_tip_close);
            System.out.println("qglog showTip 4 ");
            // A closed outline in volume mode shows the result icon in place of the close icon.
            if (mShowArRulerSurface.isVolumeMode) {
                ivTip.setImageResource(R.drawable.ic_tip_result);
                System.out.println("qglog showTip 3 ");
            }
        } else {
            // For an open outline, the start icon shows with no anchors and the next icon shows
            // once at least one anchor exists.
            if (size == 0) ivTip.setImageResource(R.drawable.ic_tip_start);
            else ivTip.setImageResource(R.drawable.ic_tip_next);
        }
        // The tip icon is hidden while the bottom text or the animation is showing, so only one
        // hint is on screen at a time.
        if (tvTipBottom.getVisibility() == View.VISIBLE || lott.isAnimating()) ivTip.setVisibility(View.GONE);
        else ivTip.setVisibility(View.VISIBLE);
    }
}
