/*
 * Runnable that performs one request for channel type 2 and reports the outcome to the listener in
 * val$c. It builds the request string from u.a() and s.a(k_2.a(context), "&"), then sends it
 * through a new n client with fixed headers and the item in val$d. A non-empty response is
 * reported with code 1, anything else with 410002, and other channel types are refused with
 * 410009.
 */
package com.mobile.auth.net;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.HashMap;

public final class k_2$4 implements Runnable {

    public final int val$a;
    public final Context val$b;
    public final m_2 val$c;
    public final Object val$d;
    public final k_2 this$0;

    public k_2$4(k_2 outer, int channel, Context context, m_2 listener, Object item) {
        this.this$0 = outer;
        this.val$a = channel;
        this.val$b = context;
        this.val$c = listener;
        this.val$d = item;
    }

    @Override
    public final void run() {
        try {
            String string;
            n client;
            String string2;
            Context context;
            try {
                string = "";
                // Only type 2 is handled; every other value ends the run after the listener call
                // below.
                if (this.val$a == 2) {
                    string2 = u.a();
                    context = this.val$b;
                    string = string2 + s.a(k_2.a(context), "&");
                } else {
                    this.val$c.a(this.val$a, 410009, "410009no this type");
                    // No request is sent, but a network held by q is still released.
                    if (u.h() == 1) {
                        q.a().b();
                    }
                    return;
                }
                client = new n();
                context = this.val$b;
                // The header set is fixed: the same four entries go with each request.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("user-agent", "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 %sSafari/533.1");
                hashMap.put("netType", "2");
                hashMap.put("os", "android");
                hashMap.put("Accept", "*/*");
                string2 = client.a(context, string, hashMap, this.val$d);
                // When u.h() returns 1, the network held by q is released once the response is in;
                // a failure there only leads to a call to t.b() and does not change the reported
                // result.
                if (u.h() == 1) {
                    try {
                        q.a().b();
                        t.c("\n  WIFI + \u6d41\u91cf \n call releaseNetwork() \n");
                    }
                    catch (Exception exception) {
                        t.b();
                    }
                }
                // A null or empty response counts as failure with 410002; otherwise the raw
                // response string is delivered with code 1.
                if (TextUtils.isEmpty(string2)) {
                    this.val$c.a(this.val$a, 410002, "\u7f51\u7edc\u8bf7\u6c42\u54cd\u5e94\u4e3a\u7a7a");
                } else {
                    this.val$c.a(this.val$a, 1, string2);
                }
            }
            catch (Exception exception) {
                // An exception from the request is logged and reported as an empty response, so
                // the listener always gets a result.
                t.b();
                this.val$c.a(this.val$a, 410002, "\u7f51\u7edc\u8bf7\u6c42\u54cd\u5e94\u4e3a\u7a7a");
            }
            return;
        }
        catch (Throwable throwable) {
            ExceptionProcessor.processException(throwable);
            return;
        }
    }
}
