/*
 * Hosts the ruler screen. Once camera permission is held, it builds the presenter and gives the
 * presenter's recorder, anchor list and touch event to the GL surface. It also wires the add,
 * undo, delete-all and close controls. The surface reports plane-hit state and finished distances
 * back through the HintView callbacks, which move to the UI thread. check() rebuilds the button
 * states, tip icon and result bar from the anchor list after each user action and each prompt.
 */
package com.gp.arruler.detail;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;
import app.ar.presenter.ArContract;
import app.ar.presenter.ArRulerPresenter;
import app.ar.view.HintView;
import com.lormeria.scanner.R;

import com.airbnb.lottie.LottieDrawable;
import com.google.databinding.ActivityArRulerGpBinding;

/**
 * Ruler screen: each pair of points placed with the add button is one distance; the last one
 * shows in the result bar. Undo takes back a whole finished pair.
 */
public class ArRulerActivity extends ArBaseActivity implements ArContract.ArView, HintView {

    private ActivityArRulerGpBinding binding;
    private ArRulerPresenter mArRulerPresenter;
    /**
     * Set on the first plane hit or added point and never cleared, so the no-plane panel and guide
     * animation do not return.
     */
    private boolean isHide = false;
    /**
     * Mirrors the latest prompt from the GL thread: true while a plane is hit.
     */
    private boolean isCanClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArRulerGpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init runs now if permission is already held; otherwise it runs from
        // onRequestPermissionsResult.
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
        // Only the first grant result is checked; a denial closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            finish();
        }
    }

    private void init() {
        // The presenter exists only after this point, so it is null while permission is pending.
        // The lifecycle methods check for that.
        mArRulerPresenter = new ArRulerPresenter(this);
        // The guide animation loops until the first plane hit or added point cancels it.
        binding.lott.setRepeatMode(LottieDrawable.RESTART);
        binding.lott.setRepeatCount(LottieDrawable.INFINITE);
        binding.lott.setImageAssetsFolder("anim/images");
        binding.lott.setAnimation("anim/data.json");
        binding.lott.playAnimation();
        // The surface works on the presenter's recorder, anchor list and touch event.
        binding.glRulerShow.setTapHelper(mArRulerPresenter.getRecorder());
        binding.glRulerShow.setAnchorList(mArRulerPresenter.getAnchors());
        binding.glRulerShow.setMotionEvent(mArRulerPresenter.getTouchEvent());
        binding.glRulerShow.setArRulerCallBack(this);
        binding.ivClose.setOnClickListener(v -> finish());
        binding.llPre.setOnClickListener(this::onUndoClick);
        binding.ivAdd.setOnClickListener(this::onAddClick);
        binding.llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        check();
    }

    private void onAddClick(View view) {
        // A point is sent only while a plane is tracked and the aim hits it.
        if (isCanClick && binding.glRulerShow.isAnchorPlaced()) {
            isHide = true;
            binding.llNoPlane.setVisibility(View.GONE);
            binding.lott.cancelAnimation();
            mArRulerPresenter.sendTouch();
        }
        check();
    }

    private void onUndoClick(View view) {
        mArRulerPresenter.undo();
        check();
    }

    private void onDeleteAllClick(View view) {
        mArRulerPresenter.clearAnchors();
        check();
    }

    // Dims undo and delete-all while there are no points; the result bar shows the last distance.
    private void check() {
        // Reads the presenter's list directly, while getResult below takes the list's lock.
        boolean empty = mArRulerPresenter.getAnchors().isEmpty();
        binding.ivPre.setImageResource(empty ? R.drawable.ic_pre_disabled : R.drawable.ic_pre);
        binding.tvPre.setTextColor(Color.parseColor(empty ? "#80ffffff" : "#ffffff"));
        binding.ivDeleteAll.setImageResource(empty ? R.drawable.ic_delete_all_disabled : R.drawable.ic_delete_all);
        binding.tvDeleteAll.setTextColor(Color.parseColor(empty ? "#80ffffff" : "#ffffff"));
        binding.ivTip.setImageResource(empty ? R.drawable.ic_tip_start : R.drawable.ic_tip_continue);
        // The tip icon hides while the bottom hint or the guide animation is showing, so only one
        // guidance element is visible.
        boolean guiding = binding.tvTipBottom.getVisibility() == View.VISIBLE || binding.lott.isAnimating();
        binding.ivTip.setVisibility(guiding ? View.GONE : View.VISIBLE);
        setResultText(binding.glRulerShow.getResult());
    }

    private void setResultText(String text) {
        binding.tvResult.setText(text);
        // Empty text, which getResult returns before the first finished pair, hides the whole
        // result bar.
        binding.rlResult.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mArRulerPresenter != null) {
            // Skipped when permission was never granted, since no presenter was built then.
            mArRulerPresenter.stop();
            mArRulerPresenter.clearView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.glRulerShow.onPause();
        if (mArRulerPresenter != null) {
            mArRulerPresenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes before the surface restarts its GL thread; onPause uses the
        // reverse order.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.resume();
        }
        binding.glRulerShow.onResume();
    }

    @Override
    public void showSnackBar(String msg) {
        SnackbarHelper.getInstance().showMessage(this, msg);
    }

    @MainThread
    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrompt(boolean isPrompt) {
        showPrompt(isPrompt, "");
    }

    // Comes from the GL thread: true while no plane is hit.
    @Override
    public void showPrompt(final boolean isPrompt, String text) {
        // Arrives once per tracked frame, so this block and check() run on every frame.
        runOnUiThread(() -> {
            isCanClick = !isPrompt;
            if (!isPrompt) {
                isHide = true;
            }
            // The no-plane panel shows only before the first hit or added point.
            binding.llNoPlane.setVisibility(isPrompt && !isHide ? View.VISIBLE : View.GONE);
            binding.ivAdd.setImageResource(isPrompt ? R.drawable.ic_add_disabled : R.drawable.ic_add);
            if (isHide) {
                binding.lott.cancelAnimation();
                // After that, a lost plane shows the bottom hint instead.
                binding.tvTipBottom.setVisibility(isPrompt ? View.VISIBLE : View.GONE);
            }
            check();
        });
    }

    @Override
    public void showResult(String result) {
        // Called from the GL thread when a pair closes.
        runOnUiThread(() -> setResultText(result));
    }

    @Override
    public void showResult(String result, String unit) {
    }
}
