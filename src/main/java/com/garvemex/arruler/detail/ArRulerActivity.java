/*
 * Hosts the ruler screen. After camera permission, init hands the presenter's tap queue, anchor
 * list and touch event to the AR surface and makes this activity its prompt callback. Buttons act
 * on the presenter (record a tap, undo, clear) and then call check, which redraws the buttons, tip
 * and result bar from the anchor list. The surface calls showPrompt every frame and showResult
 * when a pair closes, both from its GL thread, so both move to the UI thread. Until init runs, the
 * presenter and surface are null, which the lifecycle methods check.
 */
package com.garvemex.arruler.detail;

import android.animation.ValueAnimator;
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

import app.ar.callback.PromptCallback;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;
import app.ar.presenter2.ArContract;
import app.ar.presenter2.RulerPresenter;
import com.lormeria.scanner.R;

import com.airbnb.lottie.LottieAnimationView;
import com.garvemex.arruler.ArRulerSurface;

/**
 * Ruler screen: each pair of points placed with the add button is one distance; the last one
 * shows in the result bar.
 */
public class ArRulerActivity extends ArBaseActivity implements ArContract.View, PromptCallback {

    private LottieAnimationView lott;
    private TextView tvTipBottom;
    /**
     * Set true here on the first plane hit or added point and never set back to false, so the
     * no-plane panel does not show again afterwards.
     */
    private boolean isHide = false;
    private LinearLayout llNoPlane, llPre, llDeleteAll;
    private RelativeLayout rlResult;
    private TextView tvResult, tvPre, tvDeleteAll;
    private ImageView ivPre, ivDeleteAll, ivAdd, ivTip;
    /**
     * Follows the latest frame: true when its hit test found a plane.
     */
    private boolean isCanClick = false;
    private RulerPresenter mArRulerPresenter;
    private ArRulerSurface mShowArRulerSurface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_ruler);
        initPermission();
    }

    private void initPermission() {
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; a denial or an empty result closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            finish();
        }
    }

    private void init() {
        mArRulerPresenter = new RulerPresenter(this);
        mShowArRulerSurface = findViewById(R.id.ar_ruler_surface);
        llPre = findViewById(R.id.ll_pre);
        ivPre = findViewById(R.id.iv_pre);
        tvPre = findViewById(R.id.tv_pre);
        llDeleteAll = findViewById(R.id.ll_delete_all);
        ivDeleteAll = findViewById(R.id.iv_delete_all);
        tvDeleteAll = findViewById(R.id.tv_delete_all);
        ivAdd = findViewById(R.id.iv_add);
        llNoPlane = findViewById(R.id.ll_no_plane);
        rlResult = findViewById(R.id.rl_result);
        tvResult = findViewById(R.id.tv_result);
        ivTip = findViewById(R.id.iv_tip);
        tvTipBottom = findViewById(R.id.tv_tip_bottom);
        lott = findViewById(R.id.lott);
        // The guide animation loops until the first plane hit or add cancels it.
        lott.setRepeatMode(ValueAnimator.RESTART);
        lott.setRepeatCount(ValueAnimator.INFINITE);
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();
        findViewById(R.id.iv_question).setOnClickListener(v -> new QuestionAreaDialog().show(getSupportFragmentManager(), ""));
        // The surface works on the presenter's tap queue, anchor list and touch event.
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getAnchors());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        mShowArRulerSurface.setArRulerCallBack(this);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        llPre.setOnClickListener(this::onPreClick);
        ivAdd.setOnClickListener(this::onAddClick);
        llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        // With an empty list this gives disabled icons, the empty tip and no result bar.
        check();
    }

    private void onAddClick(View view) {
        // A point is recorded only while a plane is tracked and the aim hits it.
        if (isCanClick && mShowArRulerSurface.isAnchorPlaced()) {
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            // Any anchor from this tap is added later on the GL thread when the surface takes a
            // tap from this recorder, so the check() below still sees the list without it; the bar
            // is updated through showResult when a pair closes.
            mArRulerPresenter.recordTouch();
        }
        check();
    }

    private void onPreClick(View view) {
        // check recomputes the result from the surface: undoing from 4 anchors to 3 shows the
        // length of pair 0-1.
        mArRulerPresenter.undo();
        check();
    }

    private void onDeleteAllClick(View view) {
        mArRulerPresenter.clearAnchors();
        check();
    }

    // Dims undo and delete-all while there are no points; the result bar shows the last distance.
    private void check() {
        boolean empty = mArRulerPresenter.getAnchors().isEmpty();
        ivPre.setImageResource(empty ? R.drawable.ic_pre_disabled : R.drawable.ic_pre);
        tvPre.setTextColor(Color.parseColor(empty ? "#80ffffff" : "#ffffff"));
        ivDeleteAll.setImageResource(empty ? R.drawable.ic_delete_all_disabled : R.drawable.ic_delete_all);
        tvDeleteAll.setTextColor(Color.parseColor(empty ? "#80ffffff" : "#ffffff"));
        ivTip.setImageResource(empty ? R.drawable.ic_tip_empty : R.drawable.ic_tip_drawing);
        // The tip icon hides while the bottom tip or the guide animation is showing.
        boolean guiding = tvTipBottom.getVisibility() == View.VISIBLE || lott.isAnimating();
        ivTip.setVisibility(guiding ? View.GONE : View.VISIBLE);
        setResultText(mShowArRulerSurface.getResult());
    }

    private void setResultText(String text) {
        tvResult.setText(text);
        // The bar is hidden while fewer than two anchors exist, since getResult then returns "".
        rlResult.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mArRulerPresenter != null) {
            // The presenter is released before its view is cleared.
            mArRulerPresenter.release();
            mArRulerPresenter.clearView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShowArRulerSurface != null) {
            // The surface is paused before the session; onResume resumes them in the reverse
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
    public void showPrompt(boolean isMove) {
        showPrompt(isMove, "");
    }

    // Comes from the GL thread: true while no plane is hit.
    @Override
    public void showPrompt(final boolean isMove, final String message) {
        // The surface calls this every frame, so check also runs once per frame.
        runOnUiThread(() -> {
            // The add button is enabled only while the latest frame hit a plane.
            isCanClick = !isMove;
            if (!isMove) {
                isHide = true;
            }
            llNoPlane.setVisibility(isMove && !isHide ? View.VISIBLE : View.GONE);
            ivAdd.setImageResource(isMove ? R.drawable.ic_add_disabled : R.drawable.ic_add);
            // Once the guide is hidden, the bottom tip shows whenever no plane is hit.
            if (isHide) {
                lott.cancelAnimation();
                tvTipBottom.setVisibility(isMove ? View.VISIBLE : View.GONE);
            }
            check();
        });
    }

    @Override
    public void showResult(String result) {
        // The text comes from getResult on the GL thread, already formatted in centimetres.
        runOnUiThread(() -> setResultText(result));
    }

    @Override
    public void showResult(String result, String unit) {
    }
}
