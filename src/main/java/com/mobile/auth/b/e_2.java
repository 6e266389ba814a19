/*
 * Keeps one object of type b per type string in a static map, created on first use and filled from
 * JSON responses. When a type is reported complete, that object's text moves into a pending list,
 * and the first completion also schedules a timer. Eight seconds later the whole list is taken at
 * once and handed to d_2.a. The int field b marks that a timer is pending, so completions arriving
 * meanwhile join the same batch. The map, list and flag are touched under the e_2.class monitor,
 * and each method catches Throwable and passes it to ExceptionProcessor or prints it.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class e_2 {

    /**
     * Records in progress, keyed by type; an entry is removed when its text is queued in d.
     */
    private static Map<String, b> c = new HashMap<>();
    /**
     * Texts waiting for the next batch send.
     */
    private static List<String> d = new ArrayList<>();

    private static final String a = "e";



    /**
     * A static synchronized method locks e_2.class, the same monitor as the blocks below, so
     * lookup-or-create is atomic against queueing and flushing.
     */
    public static synchronized b a(String type) {
        try {
            b e = null;
            if (c.containsKey(type)) {
                e = c.get(type);
            }
            if (e == null) {
                e = new b(type);
                c.put(type, e);
            }
            return e;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                // 异常情况下返回一个新的对象
                return new b(type);
            } catch (Throwable t) {
                try {
                    ExceptionProcessor.processException(t);
                    return null;
                } catch (Throwable t2) {
                    ExceptionProcessor.processException(t2);
                    return null;
                }
            }
        }
    }

    //根据返回的JSON记录结果
    public static void a(String type, String data, String extra) {
        try {
            // Result stays -1 and message stays empty when data is empty, is not JSON, or has no
            // int "result". For example, {"result":0,"msg":"ok"} gives a(0).f("ok"), and
            // {"result":5} gives a(5).f("").e(extra).
            int result = -1;
            String message = "";
            try {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject resultObject = new JSONObject(data);
                    result = resultObject.getInt("result");
                    message = resultObject.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Extra is recorded only for a non-zero result.
            if (result == 0) {
                a(type).a(result).f(message);
            } else {
                a(type).a(result).f(message).e(extra);
            }
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable t) {
                ExceptionProcessor.processException(t);
            }
        }
    }

    public static void a(Context context) {
        try {
            b(context);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable t) {
                ExceptionProcessor.processException(t);
            }
        }
    }

    //取出所有待发送的记录并统一发送
    private static void b(Context context) {
        // A null context returns before the pending list is taken.
        if (context == null) {
            return;
        }
        try {
            List<String> needSendLogs = new ArrayList<>();
            // Copies and clears the list and resets the flag under the lock, so the next
            // completion can schedule a new timer while sending happens outside the lock.
            synchronized (e_2.class) {
                needSendLogs.addAll(d);
                b = 0;
                d.clear();
            }
            if (needSendLogs.isEmpty()) return;
            d_2.a(context, needSendLogs);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable t) {
                try {
                    ExceptionProcessor.processException(t);
                } catch (Throwable t2) {
                    ExceptionProcessor.processException(t2);
                }
            }
        }
    }

    /**
     * 1 while a flush timer is scheduled, otherwise 0.
     */
    private static int b = 0;
    public static void a(final Context ctx, String type) {
        try {
            synchronized (e_2.class) {
                // Removing the entry means a later a(type) starts a fresh record.
                if (c.containsKey(type)) {
                    d.add(c.get(type).toString());
                    c.remove(type);
                }
                // If a timer is already pending, the text just added is sent with that batch.
                if (b == 1) return;
                if (d.isEmpty()) return;
                b = 1;
            }
            // 8秒后统一发送待发送的记录
            final Timer timer = new Timer();
            final Context ctx1 = ctx;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        e_2.a(ctx1);
                    } catch (Throwable throwable) {
                        try {
                            ExceptionProcessor.processException(throwable);
                        } catch (Throwable t) {
                            ExceptionProcessor.processException(t);
                        }
                    } finally {
                        // Cancelling ends the timer's thread after its single run.
                        timer.cancel();
                    }
                }
            };
            timer.schedule(task, 8000);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable throwable) {
                try {
                    ExceptionProcessor.processException(throwable);
                } catch (Throwable t) {
                    ExceptionProcessor.processException(t);
                }
            }
        }
    }

    /**
     * Passes the type straight to d_2.a and keeps no state here.
     */
    public static void b(Context context, String type) {
        try {
            d_2.a(context, type);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable t) {
                ExceptionProcessor.processException(t);
            }
        }
    }
}
