/*
 * Holds a presenter's view through a WeakReference, so getView() may return null after clearView()
 * or garbage collection; the constructor sets the view before calling start().
 */
package app.ar.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> implements Startable {

    private WeakReference<T> viewRef;

    public BasePresenter(T view) {
        setView(view);
        start();
    }

    public T getView() {
        return viewRef.get();
    }

    public void setView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public void clearView() {
        viewRef.clear();
    }
}
