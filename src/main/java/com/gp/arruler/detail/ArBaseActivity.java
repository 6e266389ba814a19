/*
 * Base for the AR screens: the static block loads the native library when the class first
 * initialises, and onCreate makes the status bar transparent, with content laid out beneath it.
 */
package com.gp.arruler.detail;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.imaging.cv.NativeLibraryLoader;

public class ArBaseActivity extends AppCompatActivity {
    static {
        // The surfaces build OpenCV Mats before the geometry helpers first load the library.
        NativeLibraryLoader.load();
    }

    private void setTransparentStatusBar() {
        // Any exception from the window calls is swallowed, leaving the default status bar without
        // stopping onCreate.
        try {
            Window window = getWindow();
            // 内容布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.setStatusBarColor(0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
    }
}
