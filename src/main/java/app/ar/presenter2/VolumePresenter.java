/*
 * Presenter for the volume screen. It holds placed AR anchors, a tap history recorder and a fixed
 * touch event that stands for a tap at the screen's aiming point. Pause, resume and release pass
 * straight to the ArSessionManager singleton. start() is called by the BasePresenter constructor,
 * so the anchor list, recorder and event exist before any other method runs. initSession builds
 * the session at most once and reports the outcome through the view's snackbar.
 */
package app.ar.presenter2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.MotionEvent;

import app.util2.DeviceInfo;
import app.presenter.base.BasePresenter;
import app.ar.data.TouchRecord;
import app.ar.measure.session.ArSessionManager;
import app.ar.measure.session.TapHelper;
import app.util.AppLogger;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARSession;
import com.garvemex.arruler.detail.ArVolumeActivity;

import java.util.ArrayList;
import java.util.List;

public class VolumePresenter extends BasePresenter<ArVolumeActivity> implements ArContract.Presenter<ArContract.View>{

    private static final String TAG = "n0";

    //  记录点击事件
    private TapHelper recorder;

    private boolean ready;

    private ARSession arSession;

    //  该追踪点的事件
    private MotionEvent touchEvent;

    //  屏幕尺寸
    private Point screenSize;

    /**
     * The same list object is returned by getAnchors. undo locks on it, so callers changing it
     * should use that lock.
     */
    private List<ARAnchor> anchors;

    public VolumePresenter(ArVolumeActivity view) {
        super(view);
    }

    /**
     * dp转像素
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest whole pixel. At density 2, 150dp gives
        // 300.5, which casts to 300 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void undo() {
        //  切换撤销或者回撤
        synchronized (anchors) {
            // The remainder does not change the effect. Any non-empty list loses its last anchor
            // (5 becomes 4, 2 becomes 1), and an empty list is only logged.
            int num = anchors.size() % 2;

            if (anchors.size() == 0) {
                AppLogger.logWithTag(TAG, "无数据");
            } else if (num == 1) {
                //  2个锚点确定距离的撤销回撤
                anchors.remove(anchors.size() - 1);
            } else {
                //  数量成功对称时的回撤，回撤最后一个锚点
                anchors.remove(anchors.size() - 1);
            }
        }
    }

    @Override
    public void pauseSession() {
        ArSessionManager.getInstance().pause();
    }

    @Override
    public void resumeSession() {
        ArSessionManager.getInstance().resume();
    }

    @Override
    public void recordTouch() {
        // Logs a regular tap using the one shared event created in start.
        recorder.addTouch(new TouchRecord(false, touchEvent));
    }

    @Override
    public void release() {
        ArSessionManager.getInstance().release();
    }

    //  初始化ArSession
    @Override
    public boolean initSession(Context ctx) {
        // On success the log line still shows this placeholder, and the snackbar is passed an
        // empty string.
        Exception exception = new Exception();
        // The session is created only once. After that the view is not touched and true is
        // returned.
        if (arSession == null) {
            String message = "This device does not support AR";
            try {
                arSession = ArSessionManager.getInstance().createSession(ctx);
                //  如果可以进行AR配置
                message = "";
            } catch (Exception e) {
                exception = e;
            }

            AppLogger.log(exception + ":" + message);
            getView().showSnackBar(message);
        }

        return arSession == null ? false : true;
    }

    public void clearAnchors() {
        anchors.clear();
    }

    public MotionEvent getTouchEvent() {
        return touchEvent;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    public List<ARAnchor> getAnchors() {
        return anchors;
    }

    public TapHelper getRecorder() {
        return recorder;
    }

    /**
     * Runs during the BasePresenter constructor. Field initializers here would run later and undo
     * this setup.
     */
    @Override
    public void start() {
        //  获取屏幕尺寸
        screenSize = new Point();
        DeviceInfo.getScreenSize(getView(), screenSize);
        //  初始化操作
        recorder = new TapHelper();
        anchors = new ArrayList<>(16);
        // The tap sits at half the width, and at half of the height less 150dp. On 1080x2340 at
        // density 3, that is (540, 945).
        touchEvent = MotionEvent.obtain(0, 0, 0, screenSize.x / 2f, (screenSize.y - dpToPx(150)) / 2f, 0);
    }
}
