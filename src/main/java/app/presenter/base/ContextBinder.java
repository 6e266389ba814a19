/*
 * Abstract hook for binding a Context through attach.
 */
package app.presenter.base;

import android.content.Context;

public abstract class ContextBinder {

    public abstract void attach(Context context);

}
