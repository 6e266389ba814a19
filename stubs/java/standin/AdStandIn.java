// Helper shared by the ad SDK stand-ins: which ad units fill, the plain ad view they deliver, main-thread posting.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    /** How long a splash or full-screen stand-in ad stays on screen before it closes itself. */
    public static final long SHOW_MS = 3000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AdStandIn() { }

    /** An ad unit whose id starts with "nofill" never fills; every other unit delivers one ad. */
    public static boolean fills(String unitId) {
        return unitId != null && !unitId.startsWith("nofill");
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        handler.postDelayed(r, ms);
    }

    /** A plain ad view: a labelled box, full width, 60 dp high. */
    public static View adView(Context context, String unitId) {
        TextView view = new TextView(context);
        view.setText("AD " + unitId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(0x1F, 0x2A, 0x37));
        view.setBackgroundColor(Color.rgb(0xE0, 0xE6, 0xEE));
        view.setClickable(true);
        int height = Math.round(60 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Runs onShown once when the view is first attached to a window, onClick on each click. */
    public static void track(final View view, final Runnable onShown, final Runnable onClick) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && onShown != null) {
                    shown = true;
                    onShown.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
        if (onClick != null) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
    }

    /** Shows a full-screen ad over the activity: onShown at once, onClosed after SHOW_MS. */
    public static void showFullScreen(Activity activity, String unitId, Runnable onShown, final Runnable onClosed) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View view = adView(activity, unitId);
        if (root != null) root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onShown != null) post(onShown);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (root != null) root.removeView(view);
                if (onClosed != null) onClosed.run();
            }
        }, SHOW_MS);
    }
}
