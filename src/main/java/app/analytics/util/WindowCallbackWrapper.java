/*
 * Forwards every Window.Callback call to the wrapped callback and returns its result, so putting
 * it in place of a window's callback changes nothing until a subclass overrides a method. When
 * wrapped is null, boolean methods return false, methods returning a View or ActionMode return
 * null, and void methods do nothing. A subclass that overrides a method should call super to keep
 * the original callback's behavior.
 */
package app.analytics.util;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import java.util.List;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Set once in the constructor and readable by any caller, for example to put the original
     * callback back on the window. It may be null, which every method below checks before
     * forwarding.
     */
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // The result is reported back as whether the event was consumed, so false from a missing
        // delegate leaves the event unhandled.
        return (wrapped != null && wrapped.dispatchGenericMotionEvent(event));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (wrapped != null && wrapped.dispatchKeyEvent(event));
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return (wrapped != null && wrapped.dispatchKeyShortcutEvent(event));
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return (wrapped != null && wrapped.dispatchPopulateAccessibilityEvent(event));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An override that skips super keeps touches from ever reaching the wrapped callback.
        return (wrapped != null && wrapped.dispatchTouchEvent(event));
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return (wrapped != null && wrapped.dispatchTrackballEvent(event));
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Void callbacks are simply skipped when there is no delegate.
        if (wrapped != null) {
            wrapped.onActionModeFinished(mode);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (wrapped != null) {
            wrapped.onActionModeStarted(mode);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (wrapped != null) {
            wrapped.onAttachedToWindow();
        }
    }

    @Override
    public void onContentChanged() {
        if (wrapped != null) {
            wrapped.onContentChanged();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return (wrapped != null && wrapped.onCreatePanelMenu(featureId, menu));
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Null lets the window create its default panel view.
        return (wrapped != null ? wrapped.onCreatePanelView(featureId) : null);
    }

    @Override
    public void onDetachedFromWindow() {
        if (wrapped != null) {
            wrapped.onDetachedFromWindow();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return (wrapped != null && wrapped.onMenuItemSelected(featureId, item));
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return (wrapped != null && wrapped.onMenuOpened(featureId, menu));
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (wrapped != null) {
            wrapped.onPanelClosed(featureId, menu);
        }
    }

    /**
     * The window calls this callback only from the annotated API level on, so the forward needs no
     * version check of its own; the same holds for the other annotated methods below.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        if (wrapped != null) {
            wrapped.onPointerCaptureChanged(hasCapture);
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return (wrapped != null && wrapped.onPreparePanel(featureId, v, menu));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (wrapped != null) {
            wrapped.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return (wrapped != null && wrapped.onSearchRequested(searchEvent));
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (wrapped != null) {
            wrapped.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (wrapped != null) {
            wrapped.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // Null from a missing delegate leaves the action mode to the system.
        return (wrapped != null ? wrapped.onWindowStartingActionMode(callback) : null);
    }

    @Override
    public boolean onSearchRequested() {
        return (wrapped != null && wrapped.onSearchRequested());
    }

    /**
     * The typed overload passes the mode type through unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return (wrapped != null ? wrapped.onWindowStartingActionMode(callback, type) : null);
    }
}
