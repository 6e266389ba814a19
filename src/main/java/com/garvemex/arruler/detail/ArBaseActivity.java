/*
 * Base for the AR screens: it loads the native imaging library when the class is first used and
 * gives a transparent status bar with content laid out beneath it.
 */
package com.garvemex.arruler.detail;

import android.graphics.Color;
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

    /**
     * Exceptions are swallowed, so a device that rejects these flags keeps its default bar.
     */
    private void setTransparentStatusBar() {
        try {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity透明状态栏
        setTransparentStatusBar();
    }
}
