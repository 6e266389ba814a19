package app.ar.helpers;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * One message bar at the bottom of an AR screen. It stays until replaced; an empty message takes
 * it away.
 */
public class SnackbarHelper {
    private static final SnackbarHelper INSTANCE = new SnackbarHelper();

    private Snackbar snackbar;

    public static SnackbarHelper getInstance() {
        return INSTANCE;
    }

    public void showMessage(Activity activity, String message) {
        activity.runOnUiThread(() -> {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            if (message != null && !message.isEmpty()) {
                snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
        });
    }
}
