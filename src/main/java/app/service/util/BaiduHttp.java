package app.service.util;

import app.net.OkHttpUtil;

/**
 * A form POST to the image API with its access token. A request that brings no answer throws.
 */
public class BaiduHttp {
    public static String request(String url, String accessToken, String param) throws Exception {
        String result = OkHttpUtil.INSTANCE.form(url + "?access_token=" + accessToken, param, null);
        if (result.isEmpty()) throw new Exception("no answer from " + url);
        return result;
    }
}
