package com.lormeria.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.common.ui.activity.LoginSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.Common;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndAScreenBindsItsLayout() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.context);
        assertEquals(app, Common.context);
        LoginSelectActivity activity = Robolectric.buildActivity(LoginSelectActivity.class, new Intent()).setup().get();
        assertNotNull(activity.findViewById(R.id.rl_phone_login));
    }
}
