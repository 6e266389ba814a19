// Stand-in for the Alibaba fusion-auth SDK (a sign-in service that can't be had here): the SMS
// verify page's view. The app fills rootRl; its two buttons hand the phone and code to the handler
// the page was started with.
package com.alicom.fusion.auth.smsauth;

import android.content.Context;
import android.widget.RelativeLayout;

public class AlicomFusionVerifyCodeView extends RelativeLayout {

    public interface Handler {
        void onViewCreated(AlicomFusionVerifyCodeView view);

        void onSendCode(String phone);

        void onVerifyCode(String phone, String code);
    }

    public final RelativeLayout rootRl;
    private final Handler handler;

    public AlicomFusionVerifyCodeView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        rootRl = new RelativeLayout(context);
        addView(rootRl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void verifyCodeBtnClick(String phone) {
        handler.onSendCode(phone);
    }

    public void submitVerifyCodeBtnClick(String phone, String code) {
        handler.onVerifyCode(phone, code);
    }
}
