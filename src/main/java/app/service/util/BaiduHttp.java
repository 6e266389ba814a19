package app.service.util;

import app.net.OkHttpUtil;

/**
 * A form POST to the image API with its access token.
 */
public class BaiduHttp {
    public static String request(String url, String accessToken, String param) {
        return OkHttpUtil.INSTANCE.form(url + "?access_token=" + accessToken, param, null);
    }
}
