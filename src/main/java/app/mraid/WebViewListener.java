/*
 * Load-start, load-finish, URL-override and error callbacks, each given the MraidWebView involved;
 * the banner passes one to its web view.
 */
package app.mraid;

public interface WebViewListener {
    void onLoadStarted(final MraidWebView webView);
    void onLoadFinished(final MraidWebView webView);
    boolean onShouldOverrideUrl(final MraidWebView webView, int i, final int resId, int i2, final int errorCode);
    void onError(final MraidWebView webView);
}
