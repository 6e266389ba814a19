package app.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for placing an ad view into its container.
 */
public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Removes every child of the container except the given view. */
    public static void removeOtherChildren(ViewGroup container, View keep) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != keep) container.removeViewAt(i);
        }
    }

    public static void removeOtherViews(ViewGroup container, View keep) {
        removeOtherChildren(container, keep);
    }

    public static void clearContainer(ViewGroup container, View keep) {
        removeOtherChildren(container, keep);
    }

    public static void showInParent(ViewGroup container, View keep) {
        removeOtherChildren(container, keep);
    }

    public static void wrapViewGroup(ViewGroup container, View keep) {
        removeOtherChildren(container, keep);
    }

    /** Takes the view out of its current parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    public static void prepareView(View view) {
        removeFromParent(view);
    }
}
