/*
 * Groups the interfaces that link the AR presenters to their screens: ArPresenter for lifecycle,
 * the ARCore check, touch and undo, and ArView for the toasts and snackbars the presenters show.
 */
package app.ar.presenter;

import android.content.Context;

import app.ar.base.BaseView;
import app.ar.base.Startable;

public class ArContract {

    public interface ArPresenter<BaseViewImpl> extends Startable {

        boolean ensureArCore(Context context);

        void resume();

        void pause();

        void stop();

        void sendTouch();

        void undo();
    }

    public interface ArView extends BaseView {
        void showToast(final String s);

        void showSnackBar(final String s);
    }
}
