package com.lormeria.scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

/**
 * Taps as a user does on a phone-sized screen: a view is tapped only when it is shown with a size
 * inside its window, after scrolling to it where a scrolling parent holds it.
 */
public final class OnScreen {
    private OnScreen() {
    }

    public static void tap(View view) {
        shown(view);
        view.performClick();
    }

    public static void longTap(View view) {
        shown(view);
        view.performLongClick();
    }

    /** Fails unless the view is shown, has a size and lies whole (after scrolling to it) on its window once laid out. */
    public static <T extends View> T shown(T view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || visible.width() < view.getWidth() / 2 || visible.height() < view.getHeight() / 2
                || !onWindow(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(name + " is off its window", onWindow(view));
        return view;
    }

    /** Part of the view is visible, and the whole view lies inside its window (the visible part alone is clipped to it). */
    private static boolean onWindow(View view) {
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return view.getGlobalVisibleRect(visible) && !visible.isEmpty()
                && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }
}
