/*
 * Hides the soft keyboard for an activity's window, or shows it for an EditText after a delay. The
 * show path posts to a shared Handler and reads the input service from App.context when the post
 * runs.
 */
package app.scanner.files;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lormeria.scanner.App;

public class KeyboardUtil {
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that first loads
     * this class.
     */
    private static Handler mainHandler = new Handler();

    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboardDelayed(final EditText editText) {
        // Nothing cancels this post, so it still runs 500 ms later even if the EditText has left
        // the screen.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                ((InputMethodManager) App.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
                    InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }
}
