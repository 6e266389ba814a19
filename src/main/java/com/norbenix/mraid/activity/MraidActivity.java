/*
 * Shows an MRAID interstitial in its own activity. launch() stores weak references to the
 * interstitial and its listener in static maps under a random session key, then starts this
 * activity with that key and the serialized AdRequest. onCreate() reads both back, takes and
 * removes the stored references, and builds a MraidWebView from the ad's base URL and markup. Any
 * missing piece makes the activity finish at once.
 */
package com.norbenix.mraid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ads.core.AdSession;
import app.ads.model.AdConstants;
import app.ads.model.AdRequest;
import app.mraid.ActionListener;
import app.mraid.MraidInterstitial;
import app.mraid.MraidWebView;
import app.mraid.WebViewListener;
import app.util2.ListenerDelegate;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.apache.thrift.ThriftUtil;

public class MraidActivity extends Activity {
    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);
    /**
     * Keyed by session. The references are weak, so a pending launch does not keep the
     * interstitial or listener alive, and onCreate finds nothing if the caller dropped them in the
     * meantime.
     */
    private static final HashMap<String, WeakReference<MraidInterstitial>> interstitials = new HashMap<>();
    private static final HashMap<String, WeakReference<ListenerDelegate<AdSession>>> listeners = new HashMap<>();

    /**
     * Removes the entry whether or not the referent is still alive, so each session can be taken
     * once; a later onCreate for the same session, such as after recreation, finds nothing and
     * finishes.
     */
    private static ListenerDelegate<AdSession> takeListener(String session) {
        WeakReference<ListenerDelegate<AdSession>> reference = listeners.get(session);
        listeners.remove(session);

        return reference == null ? null : reference.get();
    }

    private static MraidInterstitial takeInterstitial(String session) {
        WeakReference<MraidInterstitial> reference = interstitials.get(session);
        interstitials.remove(session);
        return reference == null ? null : reference.get();
    }

    /**
     * Returns the session key, or null if building the intent or starting the activity throws.
     */
    public static String launch(Context context, AdRequest data, MraidInterstitial activity, ListenerDelegate<AdSession> listener) {
        String session = UUID.randomUUID().toString();

        try {
            Intent intent = new Intent(context, MraidActivity.class);
            // NEW_TASK lets a non-activity context, such as the application context, start this
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("session", session);
            intent.putExtra("data", ThriftUtil.serialize(data));

            // Registered before startActivity so the entries exist by the time onCreate looks them
            // up.
            interstitials.put(session, new WeakReference<>(activity));
            listeners.put(session, new WeakReference<>(listener));

            context.startActivity(intent);
        } catch (Exception e) {
            LOG.warn("mraid interstitial launch failed", e);
            // Failed launches unregister their entries, so the maps keep no keys for a session
            // that never started.
            interstitials.remove(session);
            listeners.remove(session);
            return null;
        }

        return session;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String session = intent != null ? intent.getStringExtra("session") : null;

        if (TextUtils.isEmpty(session)) {
            LOG.warn("mraid interstitial no session!");
            finish();
            return;
        }

        AdRequest data = ThriftUtil.deserialize(intent.getByteArrayExtra("data"), AdRequest.class);

        if (data == null) {
            LOG.warn("mraid interstitial no data!");
            finish();
            return;
        }

        // Checks run in the order session, data, interstitial, listener; the interstitial is taken
        // before the listener check, so a missing listener still consumes its entry.
        MraidInterstitial interstitial = takeInterstitial(session);

        if (interstitial == null) {
            LOG.warn("mraid interstitial no interstitial!");
            finish();
            return;
        }

        ListenerDelegate<AdSession> listener = takeListener(session);

        if (listener == null) {
            LOG.warn("mraid interstitial no listener!");
            finish();
            return;
        }

        // Link intents below are started from the application context, which is why they also
        // carry NEW_TASK.
        final Context context = getApplicationContext();

        MraidWebView wv = new MraidWebView(
                this,
                data.getAdInfo().getBaseUrl(),
                data.getAdInfo().getMarkup(),
                new String[0],
                new WebViewListener() {
                    // All WebView callbacks are no-ops, and URL loading is never overridden.
                    @Override
                    public void onLoadFinished(MraidWebView webView) {

                    }

                    @Override
                    public void onError(MraidWebView webView) {

                    }

                    @Override
                    public boolean onShouldOverrideUrl(MraidWebView webView, int i, int i1, int i2, int i3) {
                        return false;
                    }

                    @Override
                    public void onLoadStarted(MraidWebView webView) {

                    }
                },
                new ActionListener() {
                    @Override
                    public void onOpen(String s) {
                        try {
                            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The click is reported even if opening the link threw.
                        listener.onClicked(interstitial);
                    }

                    // Only onOpen acts; the remaining MRAID actions are ignored.
                    @Override
                    public void onPlayVideo(String s) {

                    }

                    @Override
                    public void onStorePicture(String s) {

                    }

                    @Override
                    public void onCreateCalendarEvent(String s) {

                    }

                    @Override
                    public void onSendSms(String s) {

                    }

                    @Override
                    public void onDial(String s) {

                    }
                },
                true);
        // The impression URL is given to the view before setContentView shows it.
        wv.setImpressionUrl(data.getAdInfo().getImpressionUrl());

        setContentView(wv);
    }
}
