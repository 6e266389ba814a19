/*
 * Adapts any Context for APIs that want an Activity. asActivity() returns an Activity unchanged
 * and otherwise wraps the context in a fresh AdLoadActivity attached to it. That wrapper is never
 * launched, so the overrides send system services, the window manager and activity starts to the
 * base context.
 */
package com.norbenix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public class AdLoadActivity extends Activity {

    public static Activity asActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        AdLoadActivity instance = new AdLoadActivity();
        // attachBaseContext is what makes getBaseContext() in the overrides return the given
        // context.
        instance.attachBaseContext(context);

        return instance;
    }

    @Override
    public Object getSystemService(String name) {
        return getBaseContext().getSystemService(name);
    }

    @Override
    public void startActivity(Intent intent) {
        getBaseContext().startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public WindowManager getWindowManager() {
        return (WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE);
    }
}
