/*
 * Holds its view through a weak reference, so the presenter does not keep the view alive. The
 * constructor stores the view and then calls start().
 */
package app.presenter.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> implements Lifecycle {
    //  弱引用持有view
    private WeakReference<T> view;

    /**
     * setView must come before start, because subclass start methods call getView.
     */
    public BasePresenter(T view) {
        setView(view);
        //  初始化
        start();
    }

    public T getView() {
        return view.get();
    }

    public void setView(T view) {
        this.view = new WeakReference<>(view);
    }

    public void clearView() {
        view.clear();
    }
}
