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

    /** Fails unless the view is shown, has a size and lies (after scrolling to it) on its window once laid out. */
    public static <T extends View> T shown(T view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.width() < view.getWidth() / 2 || rect.height() < view.getHeight() / 2) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = view.getRootView();
        assertTrue(name + " is off its window", view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
                && rect.right <= root.getWidth() && rect.bottom <= root.getHeight());
        return view;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }
}
