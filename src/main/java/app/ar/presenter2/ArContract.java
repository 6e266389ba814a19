/*
 * Groups the presenter and view interfaces that the AR presenters and screens share. Presenter
 * extends Lifecycle, so each implementation must also provide start().
 */
package app.ar.presenter2;

import android.content.Context;

import app.presenter.base.Lifecycle;
import app.presenter.base.ViewContract;

public class ArContract {

    public interface Presenter<BaseViewImpl> extends Lifecycle {

        //  撤销操作
        void undo();

        //  暂停当前AR会话
        void pauseSession();

        //  恢复当前AR会话
        void resumeSession();

        //  记录点击操作
        void recordTouch();

        //  清理资源
        void release();

        /**
         * Returns whether a session exists once the call finishes.
         */
        boolean initSession(Context context);
    }

    public interface View extends ViewContract {

        void showSnackBar(String message);

        void showToast(String message);
    }
}
