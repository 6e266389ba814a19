/*
 * Runs an AR volume-measuring screen. Once the camera permission is held, it builds an
 * ArVolumePresenter and gives the ArVolumeSurface the presenter's screen size, recorder, anchor
 * list and touch event. It also wires the toolbar buttons to presenter actions. The surface and
 * presenter report back through the ArView and HintView callbacks, mainly showPrompt and
 * showResult, which switch to the UI thread and update the add button, no-plane prompt, tip icon
 * and result panel. After each anchor change, check() rebuilds the button styling and tip from the
 * anchor list and the surface's closed state. Lifecycle calls reach both objects only after init()
 * has created them.
 */
package com.gp.arruler.detail;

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

import app.ar.presenter.ArContract;
import app.ar.presenter.ArVolumePresenter;
import app.ar.view.HintView;
import app.util.MyEvent;
import com.lormeria.scanner.R;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gp.arruler.ArVolumeSurface;

public class ArVolumeActivity extends ArBaseActivity implements ArContract.ArView, HintView {
    private ArVolumePresenter mArRulerPresenter;
    private ArVolumeSurface mShowArRulerSurface;
    private LottieAnimationView lott;
    private ImageView ivPre;
    private ImageView ivDeleteAll;
    private ImageView ivTip;
    private RelativeLayout rlResult;
    private TextView tvPre;
    private TextView tvResult;
    private TextView tvDeleteAll;
    /**
     * Set to true by the first add tap or the first showPrompt(false) and never reset, so from
     * then on showPrompt keeps the no-plane layout hidden and the animation stopped, and uses the
     * bottom tip text instead.
     */
    private boolean isHide = false;
    /**
     * Gates point placement in onAddClick; showPrompt sets it, and it is cleared when a result is
     * shown or volume mode is on.
     */
    private boolean isCanClick = false;
    private ImageView ivAdd;

    private LinearLayout llPre;
    private LinearLayout llDeleteAll;
    /**
     * Makes sure the feature-enabled event is logged at most once for each activity instance.
     */
    private boolean upEvent = true;
    private LinearLayout llNoPlane;
    private TextView tvTipBottom;

    private void showQuestionDialog(View view) {
        QuestionAreaDialog questionAreaDialog = new QuestionAreaDialog();
        questionAreaDialog.show(getSupportFragmentManager(), "");
    }

    // Dims the undo and delete buttons when there are no anchors, then refreshes the tip icon
    private void check() {
        // With an empty anchor list, both labels become #80ffffff, which is white at half alpha,
        // and the disabled icons are used; one or more anchors restore full white and the normal
        // icons.
        if (mArRulerPresenter.getAnchors().size() == 0) {
            ivPre.setImageResource(R.drawable.ic_pre_disabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all_disabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            ivPre.setImageResource(R.drawable.ic_pre);
            tvPre.setTextColor(Color.parseColor("#ffffffff"));
            ivDeleteAll.setImageResource(R.drawable.ic_delete_all);
            tvDeleteAll.setTextColor(Color.parseColor("#ffffffff"));
        }
        // The closed state is refreshed before it is read, so showTip gets the surface's current
        // closed flag and anchor count.
        mShowArRulerSurface.updateClosedState();
        showTip(mShowArRulerSurface.getIsClose(), mShowArRulerSurface.getAnchorListSize());
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        MyEvent.logEvent("volume_measure_user_cancel");
        // Undo goes through the presenter, and check() then restyles the buttons and tip for the
        // new anchor count.
        mArRulerPresenter.undo();
        check();
    }

    private void onAddClick(View view) {
        // Once the base shape is closed, the add button switches the surface into volume mode
        if (mShowArRulerSurface.getIsClose()) {
            if (mShowArRulerSurface.sensing) {
                mShowArRulerSurface.sensing = false;
                mShowArRulerSurface.volumeMode = true;
            }
            // This early return skips check(), so the tip is not refreshed on the tap that
            // switches modes.
            return;
        }
        // A point is placed only after showPrompt(false) has enabled clicks and the surface
        // reports a found anchor.
        if (isCanClick && mShowArRulerSurface.isAnchorFound() && !mShowArRulerSurface.getIsClose()) {
            MyEvent.logEvent("volume_measure_user_start");
            // Setting the latch here stops later showPrompt calls from bringing back the no-plane
            // hint.
            isHide = true;
            llNoPlane.setVisibility(View.GONE);
            lott.cancelAnimation();
            mArRulerPresenter.sendTouch();

        }
        check();
    }

    private void init() {
        // The presenter must exist before the surface setters below, which read its screen size,
        // recorder, anchors and touch event.
        mArRulerPresenter = new ArVolumePresenter(this);
        mShowArRulerSurface = findViewById(R.id.ar_surface);
        llPre = findViewById(R.id.ll_pre);
        ivPre = findViewById(R.id.iv_pre);
        tvPre = findViewById(R.id.tv_pre);
        llDeleteAll = findViewById(R.id.ll_delete_all);
        ivDeleteAll = findViewById(R.id.iv_delete_all);
        tvDeleteAll = findViewById(R.id.tv_delete_all);
        ivAdd = findViewById(R.id.iv_add);
        llNoPlane = findViewById(R.id.ll_no_plane);
        ImageView ivClose = findViewById(R.id.iv_close);
        rlResult = findViewById(R.id.rl_result);
        tvResult = findViewById(R.id.tv_result);
        ivTip = findViewById(R.id.iv_tip);
        tvTipBottom = findViewById(R.id.tv_tip_bottom);
        lott = findViewById(R.id.lott);
        // The guide animation loops until the first add tap or a hidden prompt cancels it; while
        // it runs, updateTipIcon keeps the tip icon hidden.
        lott.setRepeatMode(LottieDrawable.RESTART);
        lott.setRepeatCount(LottieDrawable.INFINITE);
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
        llPre.setOnClickListener(this::onCancelClick);
        ivAdd.setOnClickListener(this::onAddClick);
        llDeleteAll.setOnClickListener(this::onDeleteAllClick);
        // The first check() styles the buttons and tip for the starting anchor list.
        check();
    }

    private void initPermission() {
        // Without permission, init() waits for onRequestPermissionsResult, so the lifecycle
        // methods must handle a null presenter and surface until then.
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            CameraPermissionHelper.requestCameraPermission(this);
        } else {
            init();
        }
    }

    private void onDeleteAllClick(View view) {
        MyEvent.logEvent("volume_measure_user_delete");
        mArRulerPresenter.clearAnchors();
        check();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gp_activity_ar_volume);
        // The layout must be set before initPermission, because init() may run at once and look up
        // its views.
        initPermission();
        MyEvent.logEvent("volume_measure_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks cover the case where permission was refused and init() never ran.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.stop();
            mArRulerPresenter.clearView();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.stopSensing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            // A denial or empty result closes the screen, since init() needs the camera permission.
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before init() has run there is nothing to resume, so both calls are skipped.
        if (mArRulerPresenter != null) {
            mArRulerPresenter.resume();
        }
        if (mShowArRulerSurface != null) {
            mShowArRulerSurface.onResume();
        }
    }

    @Override
    public void showPrompt(boolean isShow) {
        // Passes empty text, which never equals "close", so the bottom tip visibility follows
        // isShow alone.
        showPrompt(isShow, "");
    }

    private void showResultView(String result) {
        MyEvent.logEvent("volume_measure_result_show");
        tvResult.setText(result);
        rlResult.setVisibility(View.VISIBLE);
        // Showing a result blocks further point placement until a later showPrompt(false) turns
        // clicks back on.
        isCanClick = false;
        ivAdd.setImageResource(R.drawable.ic_add_disabled);
        ivTip.setImageResource(R.drawable.ic_tip_result);
    }

    @Override
    public void showResult(String result) {
        // runOnUiThread lets callers on any thread use this; on the UI thread it runs at once.
        runOnUiThread(() -> showResultView(result));
    }

    private void updateTipIcon(boolean isClose, int size) {
        // A closed shape shows the closed tip, which the result tip replaces once volume mode is
        // on; otherwise a size of 0 gives the start tip and, for example, a size of 3 gives the
        // next tip.
        if (isClose) {
            ivTip.setImageResource(R.drawable.ic_tip_closed);
            System.out.println("qglog showTip 4 ");
            if (mShowArRulerSurface.volumeMode) {
                ivTip.setImageResource(R.drawable.ic_tip_result);
                System.out.println("qglog showTip 3 ");
            }
        } else {
            if (size == 0) {
                ivTip.setImageResource(R.drawable.ic_tip_start);
            } else {
                ivTip.setImageResource(R.drawable.ic_tip_next);
            }
        }
        // The tip icon appears only when the bottom text is hidden and the guide animation has
        // stopped, so the three hints never show together.
        if (tvTipBottom.getVisibility() != View.VISIBLE && !lott.isAnimating()) {
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.GONE);
        }
    }

    private void showTip(boolean isClose, int size) {
        System.out.println("qglog showTip showTip  isClose=" + isClose);
        runOnUiThread(() -> updateTipIcon(isClose, size));
    }

    @Override
    public void showResult(String result, String unit) {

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
    public void showPrompt(boolean isShow, String text) {
        System.out.println("qglog showTip showPrompt isShow=" + isShow + " msg=" + text);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A true isShow shows the no-plane layout, blocks add taps and greys the add icon;
                // false does the reverse.
                isCanClick = !isShow;
                llNoPlane.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isShow) {
                    isHide = true;
                }

                ivAdd.setImageResource(isShow ? R.drawable.ic_add_disabled : R.drawable.ic_add);
                // After the latch, tvTipBottom carries the prompt in place of the no-plane layout,
                // and the text "close" hides it even when isShow is true.
                if (isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    tvTipBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if(text.equals("close")){
                        tvTipBottom.setVisibility(View.GONE);
                    }
                    if (isShow) {
                        ivTip.setVisibility(View.GONE);
                    }
                    if (upEvent) {
                        upEvent = false;
                        MyEvent.logEvent("volume_measure_func_enable");
                    }
                }
                check();
                // Volume mode overrides the click state set above, so every later prompt keeps the
                // result panel visible and the add button disabled.
                if (mShowArRulerSurface.volumeMode) {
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
}
