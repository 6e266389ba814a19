/*
 * Presenter for the multi-area room screen: it checks ARCore, owns a fixed aim point and keeps a
 * list of AnchorHit entries and a list of Translation entries. start(), run by the inherited
 * constructor, measures the screen and builds the recorder, both lists and a synthetic MotionEvent
 * at the aim point. sendTouch() and sendDrag() pass that event to the recorder with isDown false
 * and true respectively. Session lifecycle calls forward to the ArSessionManager singleton.
 */
package app.ar.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.MotionEvent;

import app.ar.base.BasePresenter;
import app.ar.model.AnchorHit;
import app.ar.model.Translation;
import app.ar.model.TouchEvent;
import app.ar.ruler.session.ArMeasureRecorder;
import app.ar.ruler.session.ArSessionManager;
import app.util2.DeviceInfo;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;
import com.gp.arruler.detail.ArAreaRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：ARCore模式多取面积测量的逻辑层
 */
public class ArAreaRoomPresenter extends BasePresenter<ArAreaRoomActivity> implements ArContract.ArPresenter<ArContract.ArView> {
    private static final String TAG = "k0";

    // ARCore
    private Session session;
    /**
     * Set once ARCore answers INSTALL_REQUESTED; requestInstall receives its inverse, so only the
     * first call counts as a user-requested install.
     */
    private boolean installRequested;

    // 触屏点
    private MotionEvent touchEvent;
    private Point screenSize;

    // 录制器
    private ArMeasureRecorder recorder;

    // 锚点信息集合
    private List<AnchorHit> anchorHits;
    // 位移集合
    private List<Translation> translations;

    /**
     * start() runs inside super(), before this class's field initializers, so none of these fields
     * has an initializer; adding one would overwrite the value start() assigned.
     */
    public ArAreaRoomPresenter(ArAreaRoomActivity activity) {
        super(activity);
    }

    @Override
    public void start() {
        screenSize = new Point();
        DeviceInfo.getScreenSize(getView(), screenSize);

        // 录制器
        recorder = new ArMeasureRecorder();

        anchorHits = new ArrayList<>(16);

        translations = new ArrayList<>(16);

        // 触屏点：水平居中，纵向为去掉底部150dp后的中点
        touchEvent = MotionEvent.obtain(
                0,
                0,
                MotionEvent.ACTION_DOWN,
                screenSize.x / 2f,
                (screenSize.y - dpToPx(150)) / 2f,
                0
        );

    }


    /**
     * 以逻辑像素为单位来表达一个尺寸的动态单位. 以160个dpi屏幕为参考标准
     * px = dp * scale  (scale为dpi与160的比例)
     *
     * @param dp dp数值
     * @return 表示逻辑密度下的像素数
     */
    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds the result: at density 2.625, 150 dp is 393.75 plus
        // 0.5, giving 394 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 确保ARCore已安装
     *
     * @param context 上下文
     * @return 状态
     */
    @Override
    public boolean ensureArCore(Context context) {
        new Exception();

        // Runs only while no session is stored; after one exists, calls skip the install request
        // and simply return true.
        if (session == null) {
            String message = "Please install ARCore";
            // Only the two ARCore unavailability exceptions are caught; any other exception leaves
            // this method.
            try {
                // 向用户请求安装ARCore
                switch (ArCoreApk.getInstance().requestInstall(getView(), !installRequested)) {
                    case INSTALL_REQUESTED:
                        installRequested = true;
                        break;
                    case INSTALLED:
                        getView().showToast("已安装");
                        break;
                    default:
                        break;
                }
                // 创建Session
                session = ArSessionManager.getInstance().createSession(context);
                // Reached after createSession for every requestInstall status, so a successful
                // setup shows an empty snackbar text.
                message = "";
            } catch (UnavailableUserDeclinedInstallationException e) {
                // 用户拒绝安装
            } catch (UnavailableDeviceNotCompatibleException e) {
                // 设备不支持AR
                message = "This device does not support AR";
            }

            getView().showSnackBar(message);
        }
        // True only if a session is now held; false after a declined install or an incompatible
        // device.
        return session != null;
    }

    @Override
    public void resume() {
        ArSessionManager.getInstance().resume();
    }

    @Override
    public void pause() {
        ArSessionManager.getInstance().pause();
    }

    @Override
    public void stop() {
        ArSessionManager.getInstance().stop();
    }

    @Override
    public void sendTouch() {
        // Each call wraps the same MotionEvent object; only the isDown flag differs from
        // sendDrag().
        TouchEvent touchEvent = new TouchEvent(false, this.touchEvent);
        recorder.record(touchEvent);
    }

    public void sendDrag() {
        TouchEvent touchEvent = new TouchEvent(true, this.touchEvent);
        recorder.record(touchEvent);
    }

    @Override
    public void undo() {
        // Both lists are trimmed under the anchorHits lock, each losing its newest entry if it has
        // one; they are handled independently, so lists of unequal size stay unequal.
        synchronized (anchorHits) {
            if (anchorHits.size() != 0) {
                if (anchorHits.size() % 2 == 1) {
                    anchorHits.remove(anchorHits.size() - 1);
                } else {
                    anchorHits.remove(anchorHits.size() - 1);
                }
            }
            if (translations.size() != 0) {
                if (translations.size() % 2 == 1) {
                    translations.remove(translations.size() - 1);
                } else {
                    translations.remove(translations.size() - 1);
                }
            }
        }
    }

    public void clearMeasures() {
        anchorHits.clear();
        translations.clear();
    }

    //***************** Getters*********************

    public MotionEvent getTouchEvent() {
        return touchEvent;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    /**
     * Both list getters return the live lists, so undo() and clearMeasures() change what callers
     * see.
     */
    public List<AnchorHit> getAnchorHits() {
        return anchorHits;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public ArMeasureRecorder getRecorder() {
        return recorder;
    }
}
