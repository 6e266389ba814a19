/*
 * Performs GET downloads over HttpURLConnection. openStream sets up the request, returns null for
 * any status other than 200, and unwraps gzip bodies; fetchBytes reads that stream fully and
 * closes it; fetchWithUserAgent requests a URL with the device user agent and discards the body.
 * HTTPS connections get a socket factory from a freshly built TLS context.
 */
package app.util2;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.ads.model.AdConstants;

public class HttpUtils {

    // 使用系统默认的证书与主机名校验
    public static void trustAllSsl(URLConnection conn) throws NoSuchAlgorithmException, KeyManagementException {
        // Non-HTTPS connections are left unchanged; a new context is built on every call.
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) conn;
            SSLContext sslContext = SSLContext.getInstance(AdConstants.TLS_PROTOCOL);
            sslContext.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        }
    }

    public static byte[] fetchBytes(String uri, String userAgent) throws Exception{
        InputStream stream = openStream(uri,userAgent);
        // Null means the server answered with a status other than 200.
        if(stream == null)return null;
        try {
            return IoUtils.toByteArray(stream);
        } finally {
            // The stream is closed even when reading it fails.
            stream.close();
        }
    }

    /**
     * The caller owns the returned stream and must close it; a non-200 status disconnects and
     * returns null, while connection errors propagate as exceptions.
     */
    public static InputStream openStream(String uri, String userAgent) throws Exception {
        URL url = new URL(uri);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection c = (HttpsURLConnection) conn;
            trustAllSsl(c);
        }
        // Both connecting and reading wait up to 60 seconds.
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        conn.setDoOutput(false);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod(AdConstants.HTTP_GET);
        conn.setRequestProperty(AdConstants.HEADER_ACCEPT,AdConstants.ACCEPT_ANY);
        conn.setRequestProperty(AdConstants.HEADER_ACCEPT_ENCODING, AdConstants.GZIP);
        // A null user agent falls back to the default one.
        conn.setRequestProperty(AdConstants.HEADER_USER_AGENT, userAgent != null ? userAgent : AdConstants.DEFAULT_USER_AGENT);
        conn.setRequestProperty(AdConstants.HEADER_CACHE_CONTROL, AdConstants.NO_CACHE);
        conn.setRequestProperty(AdConstants.NO_CACHE, AdConstants.NO_CACHE_FLAG);
        conn.setRequestProperty(AdConstants.HEADER_ACCEPT_LANGUAGE, AdConstants.LANGUAGE_ZH_CN);
        conn.connect();
        if (conn.getResponseCode() != 200) {
            conn.disconnect();
            return null;
        }

        String encoding = conn.getContentEncoding();
        // Because the request sets Accept-Encoding itself, the body is decompressed here when the
        // response encoding mentions gzip, compared case-insensitively.
        boolean isGzip = encoding != null && encoding.toLowerCase(Locale.US).contains(AdConstants.GZIP);
        InputStream in = conn.getInputStream();
        return isGzip ? new GZIPInputStream(in): in;
    }

    /**
     * 使用设备的user-agent访问url，不关心响应内容
     */
    public static void fetchWithUserAgent(Context ctx, String url){
        try{
            // Off the main thread this may block until the main looper computes the user agent;
            // any failure is only logged.
            String userAgent = DeviceInfo.getUserAgentSafe(ctx);
            fetchBytes(url,userAgent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
