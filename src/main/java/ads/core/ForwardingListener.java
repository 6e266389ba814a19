/*
 * Wraps an AdSession and passes every call through to it unchanged, except loading. Loading hands
 * the wrapped session a CompositeListener built from the listeners given at wrap time plus the
 * caller's listener. Showing passes the caller's listener on as it is. Instances are made only
 * through wrapListener.
 */
package ads.core;

import android.content.Context;

import java.util.Map;

import app.util2.CompositeListener;

/**
 * A session that stands for another one. When it is shown, the events go to the shown listener and
 * to the listeners given when wrapping.
 */
public class ForwardingListener implements AdSession {
    private final AdSession ad;
    private final CompositeListener<AdSession> listeners;

    private ForwardingListener(AdSession ad, CompositeListener<AdSession> listeners) {
        this.ad = ad;
        this.listeners = listeners;
    }

    public static AdSession wrapListener(AdSession ad, CompositeListener<AdSession> listeners) {
        // A null session gives null rather than a wrapper, so callers must check the result.
        return ad == null ? null : new ForwardingListener(ad, listeners);
    }

    @Override
    public void loadAd(ViewRequest viewRequest, EventListener<AdSession> listener) {
        // A new CompositeListener is built on every load, combining the stored listeners with this
        // call's listener.
        ad.loadAd(viewRequest, new CompositeListener<AdSession>(listeners, listener));
    }

    @Override
    public void showAd(Context context, ViewRequest viewRequest, Map<String, Object> map, EventListener<AdSession> listener) {
        ad.showAd(context, viewRequest, map, listener);
    }

    @Override
    public void onPause() {
        ad.onPause();
    }

    @Override
    public void onResume() {
        ad.onResume();
    }

    @Override
    public void onDestroy() {
        ad.onDestroy();
    }

    @Override
    public boolean isReady() {
        return ad.isReady();
    }

    @Override
    public Object lookupAd(String key) {
        return ad.lookupAd(key);
    }
}
