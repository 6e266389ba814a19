package app.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util2.HttpUtils;
import app.util2.StatsReporter;

/**
 * A web view that shows one MRAID ad: its markup loaded against its base URL. Page loads go to the
 * WebViewListener, a link the ad opens goes to the ActionListener, and the impression URL is called
 * once, when the page has loaded. features lists what the ad may use (see SupportedFeatures);
 * interstitial marks a full-screen ad.
 */
@SuppressLint("ViewConstructor")
public class MraidWebView extends WebView {
    private final String[] features;
    private final boolean interstitial;
    private String impressionUrl;
    private boolean impressionSent;

    public MraidWebView(Context context, String baseUrl, String html, String[] features, WebViewListener webViewListener, ActionListener actionListener) {
        this(context, baseUrl, html, features, webViewListener, actionListener, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MraidWebView(Context context, String baseUrl, String html, String[] features, final WebViewListener webViewListener, final ActionListener actionListener, boolean interstitial) {
        super(context);
        this.features = features;
        this.interstitial = interstitial;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webViewListener.onLoadStarted(MraidWebView.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webViewListener.onLoadFinished(MraidWebView.this);
                sendImpression();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webViewListener.onError(MraidWebView.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                actionListener.onOpen(url);
                return true;
            }
        });
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void release() {
        stopLoading();
        destroy();
    }

    private void sendImpression() {
        final String url = impressionUrl;
        if (impressionSent || url == null || url.isEmpty()) return;
        impressionSent = true;
        final String agent = getSettings().getUserAgentString();
        StatsReporter.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.fetchBytes(url, agent);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
