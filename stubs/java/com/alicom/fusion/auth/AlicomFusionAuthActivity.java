// Stand-in for the Alibaba fusion-auth SDK: its page, which shows the SMS verify view.
package com.alicom.fusion.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView;

public class AlicomFusionAuthActivity extends Activity {
    private static AlicomFusionVerifyCodeView.Handler handler;
    private static AlicomFusionAuthActivity current;

    public static void start(Context context, AlicomFusionVerifyCodeView.Handler h) {
        handler = h;
        context.startActivity(new Intent(context, AlicomFusionAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void finishAuth() {
        if (current != null) current.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        AlicomFusionVerifyCodeView view = new AlicomFusionVerifyCodeView(this, handler);
        setContentView(view);
        handler.onViewCreated(view);
    }

    @Override
    protected void onDestroy() {
        if (current == this) current = null;
        super.onDestroy();
    }
}
