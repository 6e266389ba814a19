/*
 * Ad session contract: load with a listener, readiness check, show with a request and extras, key
 * lookup, and pause, resume and destroy hooks. All three constants are one main-looper Handler.
 */
package ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public interface AdSession {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Handler MAIN_HANDLER = mainHandler;
    Handler TYPE = mainHandler;

    void onPause();

    void onDestroy();

    void loadAd(ViewRequest viewRequest, EventListener<AdSession> adLoadListener);

    boolean isReady();

    void onResume();

    void showAd(Context activity, ViewRequest viewRequest, Map<String, Object> map, EventListener<AdSession> adShowListener);

    Object lookupAd(String key);
}
