/*
 * Completion callback for a data-channel switch, holding values captured from k_2. On success it
 * passes the elapsed milliseconds since val$a to t.c and continues through val$e.a with the
 * returned object; on failure it reports code 410003 for channel val$c to listener val$d. Any
 * Throwable goes to ExceptionProcessor instead of propagating.
 */
package com.mobile.auth.net;

import android.content.Context;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

public final class k_2$3 implements q.a_2 {

    public final long val$a;
    public final Context val$b;
    public final int val$c;
    public final m_2 val$d;
    public final k_2 val$e;

    public k_2$3(k_2 outer, long startTime, Context context, int channel, m_2 listener) {
        this.val$e = outer;
        this.val$a = startTime;
        this.val$b = context;
        this.val$c = channel;
        this.val$d = listener;
    }

    @Override
    public final void a(boolean success, Object object) {
        try {
            if (success) {
                t.c("selectDataChannel:".concat(String.valueOf(System.currentTimeMillis() - this.val$a)));
                this.val$e.a(this.val$b, this.val$c, object, this.val$d);
            } else {
                this.val$d.a(this.val$c, 410003, "\u65e0\u6cd5\u5207\u6362\u81f3\u6570\u636e\u7f51\u7edc");
            }
            return;
        }
        catch (Throwable throwable) {
            ExceptionProcessor.processException(throwable);
            return;
        }
    }
}
