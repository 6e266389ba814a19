/*
 * Runs an AR area-measuring screen. Once camera permission is granted, it creates a presenter and
 * hands that presenter's screen size, recorder, anchor list and touch event to the AR surface. It
 * then wires the add, undo, delete-all, close and help controls. Presenter and surface share one
 * anchor list, so after each change check() re-reads its size and the surface's closed flag to
 * style the buttons and pick a tip icon. Callbacks from the surface post their view work through
 * runOnUiThread.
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

import app.ar.presenter.ArAreaPresenter;
import app.ar.presenter.ArContract;
import app.ar.view.HintView;
import app.util.MyEvent;
import app.util.ToastUtil;
import com.lormeria.scanner.R;
import app.ar.helpers.CameraPermissionHelper;
import app.ar.helpers.SnackbarHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gp.arruler.ArAreaSurface;

public class ArAreaActivity extends ArBaseActivity implements ArContract.ArView, HintView {

    private ArAreaSurface mShowArRulerSurface;
    private ArAreaPresenter mArRulerPresenter;

    private LinearLayout llNoPlane;
    private RelativeLayout rlResult;
    private ImageView ivPre, ivDeleteAll, ivAdd, ivClose, ivTip;
    private TextView tvPre,tvDeleteAll,tvResult,tvTipBottom;
    private LinearLayout llPre,llDeleteAll;
    private LottieAnimationView lott;
    /**
     * Set once a plane is found or a point is added; from then on the no-plane overlay and its
     * animation stay hidden on every later prompt.
     */
    private boolean isHide = false;
    /**
     * Follows plane tracking from showPrompt and is forced false while the shape is closed;
     * addPoint ignores taps while it is false.
     */
    private boolean isCanClick = false;
    /**
     * Makes the feature-enabled analytics event fire at most once per activity instance.
     */
    private boolean upEvent = true;

    private void showQuestionDialog(View v){
        QuestionAreaDialog dialog = new QuestionAreaDialog();
        dialog.show(getSupportFragmentManager(),"");
    }

    // Dims the undo / delete-all buttons while there are no anchors.
    private void check() {
        if(mArRulerPresenter.getAnchors().size()==0){
            ivPre.setImageResource(R.drawable.ic_pre_disabled);
            tvPre.setTextColor(Color.parseColor("#80ffffff"));

            ivDeleteAll.setImageResource(R.drawable.ic_delete_disabled);
            tvDeleteAll.setTextColor(Color.parseColor("#80ffffff"));
        }else {
            ivPre.setImageResource(R.drawable.ic_pre);
            tvPre.setTextColor(Color.parseColor("#ffffff"));

            ivDeleteAll.setImageResource(R.drawable.ic_delete);
            tvDeleteAll.setTextColor(Color.parseColor("#ffffff"));
        }
        // Runs after the button styling so the tip icon matches the same anchor count;
        // runOnUiThread runs the update at once when already on the UI thread.
        showTip(mShowArRulerSurface.getIsClose(), mShowArRulerSurface.getAnchorListSize());
    }

    private void closeActivity(View v){
        finish();
    }

    private void undoLastPoint(View v){
        MyEvent.logEvent("ar_measure_user_cancel");
        mArRulerPresenter.undo();
        // Removing a point may reopen the shape, so the surface recomputes its closed flag before
        // check() reads it.
        mShowArRulerSurface.checkIsClose();
        // The result panel is hidden only when no anchors remain; with points left it keeps its
        // last text.
        if (mArRulerPresenter.getAnchors().isEmpty()) {
            rlResult.setVisibility(View.GONE);
        }
        check();
    }

    private void addPoint(View v){
        // A closed shape takes no more points; the user gets a toast and the tap is dropped before
        // any styling refresh.
        if(mShowArRulerSurface.getIsClose()){
            ToastUtil.show("请点击重置按钮");
            return;
        }
        // A point is forwarded to the presenter only when a plane is tracked, the surface has
        // found an anchor and the shape is still open.
        if(isCanClick){
            if (mShowArRulerSurface.isAnchorFound()) {
                if (!mShowArRulerSurface.getIsClose()) {
                    isHide = true;
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    mArRulerPresenter.sendTouch();
                }
            }
        }
        // Runs even for a rejected tap, so the buttons and tip are always refreshed.
        check();
    }

    private void init(){
        // The presenter comes first because its recorder, anchor list and touch event are handed
        // to the surface below, after the views are looked up.
        mArRulerPresenter = new ArAreaPresenter(this);

        mShowArRulerSurface = findViewById(R.id.srwMain);

        llPre = findViewById(R.id.llPre);
        ivPre = findViewById(R.id.ivPre);
        tvPre = findViewById(R.id.tvPre);

        llDeleteAll = findViewById(R.id.llDeleteAll);
        ivDeleteAll = findViewById(R.id.iv_delete);
        tvDeleteAll = findViewById(R.id.tv_delete);

        ivAdd = findViewById(R.id.ivAdd);
        llNoPlane = findViewById(R.id.llNoPlane);
        ivClose = findViewById(R.id.ivClose);
        rlResult = findViewById(R.id.rlResult);
        tvResult = findViewById(R.id.tvResult);
        ivTip = findViewById(R.id.ivTip);
        tvTipBottom = findViewById(R.id.tv_et);

        lott = findViewById(R.id.lottoo);
        // The hint animation loops from the assets folder until a plane is found or a point is
        // added, either of which cancels it.
        lott.setRepeatMode(LottieDrawable.RESTART);
        lott.setRepeatCount(LottieDrawable.INFINITE);
        lott.setImageAssetsFolder("anim/images");
        lott.setAnimation("anim/data.json");
        lott.playAnimation();

        findViewById(R.id.iv_question).setOnClickListener(v -> showQuestionDialog(v));

        mShowArRulerSurface.setPoint(mArRulerPresenter.getScreenSize());
        mShowArRulerSurface.setTapHelper(mArRulerPresenter.getRecorder());
        mShowArRulerSurface.setAnchorList(mArRulerPresenter.getAnchors());
        mShowArRulerSurface.setMotionEvent(mArRulerPresenter.getTouchEvent());
        // Registers this activity for surface callbacks; its callback methods post view work to
        // the UI thread, so the surface may call them from any thread.
        mShowArRulerSurface.setArRulerCallBack(this);

        ivClose.setOnClickListener(v -> closeActivity(v));

        llPre.setOnClickListener(v -> undoLastPoint(v));

        ivAdd.setOnClickListener(v -> addPoint(v));

        llDeleteAll.setOnClickListener(v -> deleteAllPoints(v));

        check();
    }

    private void initPermission() {
        // Without permission nothing is built; init runs later from onRequestPermissionsResult,
        // and the lifecycle methods skip the null presenter and surface until then.
        if(!CameraPermissionHelper.hasCameraPermission(this)){
            CameraPermissionHelper.requestCameraPermission(this);
            return;
        }
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gp_activity_ar_area);
        // setContentView must come first because init looks up views in this layout.
        initPermission();
        MyEvent.logEvent("ar_measure_detail_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when permission was denied or never granted, since init then never ran.
        if(mArRulerPresenter!=null) {
            mArRulerPresenter.stop();
            mArRulerPresenter.clearView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mShowArRulerSurface!=null) {
            mShowArRulerSurface.onPause();
        }
        if(mArRulerPresenter!=null){
            mArRulerPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from a cancelled request, counts as a denial; a denial closes
        // the screen.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            init();
        }else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes before the surface, the reverse of onPause, where the surface
        // pauses first.
        if(mArRulerPresenter!=null){
            mArRulerPresenter.resume();
        }
        if(mShowArRulerSurface!=null) {
            mShowArRulerSurface.onResume();
        }
    }

    @Override
    public void showPrompt(boolean isPrompt) {
        // Delegates with an empty message; the two-argument form never reads its message text.
        showPrompt(isPrompt, "");
    }

    private void deleteAllPoints(View v){
        MyEvent.logEvent("ar_measure_user_delete");
        // Clearing the anchors and then recomputing the closed flag reopens the shape, so addPoint
        // accepts taps again.
        mArRulerPresenter.clearAnchors();
        mShowArRulerSurface.checkIsClose();
        rlResult.setVisibility(View.GONE);
        check();
    }

    // isPrompt is true while no plane has been detected yet.
    @Override
    public void showPrompt(final boolean isPrompt, String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A plane must be tracked before points can be added; a closed shape overrides
                // this further down.
                isCanClick = !isPrompt;
                llNoPlane.setVisibility(isPrompt ? View.VISIBLE : View.GONE);
                if (!isPrompt) {
                    isHide = true;
                }
                // This first setting is overridden below, where the result panel is shown only for
                // a closed shape and hidden otherwise.
                rlResult.setVisibility(isPrompt ? View.GONE : View.VISIBLE);
                ivAdd.setImageResource(isPrompt ? R.drawable.ic_add_disabled : R.drawable.ic_add);
                if (isHide) {
                    llNoPlane.setVisibility(View.GONE);
                    lott.cancelAnimation();
                    // After first use, losing the plane shows the bottom text hint instead of the
                    // overlay and hides the tip icon.
                    tvTipBottom.setVisibility(isPrompt ? View.VISIBLE : View.GONE);
                    if (isPrompt) {
                        ivTip.setVisibility(View.GONE);
                    }
                    if(upEvent) {
                        upEvent = false;
                        MyEvent.logEvent("ar_area_measure_func_enable");
                    }
                }
                // check() runs before the closed-shape override, so the button styling always
                // reflects the current anchor count.
                check();
                // For a closed shape the result stays visible and adding is disabled, whatever the
                // tracking state.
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
    public void showResult(String result, String data) {
    }

    private void setResultText(String resultStr){
        tvResult.setText(resultStr);
    }

    @Override
    public void showResult(final String resultStr) {
        // Surface callbacks may arrive off the main thread, and TextView must be updated on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultText(resultStr);
            }
        });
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

    /**
     * Example: an open shape with 0 anchors shows the start tip and with 3 anchors the continue
     * tip; a closed shape shows the closed tip whatever the count.
     */
    private void updateTipIcon(boolean isClose, int anchorListSize){
        if(isClose){
            ivTip.setImageResource(R.drawable.ic_tip_closed);
        }else {
            if (anchorListSize == 0) {
                ivTip.setImageResource(R.drawable.ic_tip_start);
            } else {
                ivTip.setImageResource(R.drawable.ic_tip_continue);
            }
        }
        // The icon shows only when neither the bottom text hint nor the looping animation is
        // visible, so the hints never overlap.
        if (tvTipBottom.getVisibility() != View.VISIBLE && !lott.isAnimating()) {
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.GONE);
        }
    }

    private void showTip(final boolean isClose, final int anchorListSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTipIcon(isClose, anchorListSize);
            }
        });
    }
}
