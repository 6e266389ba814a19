/*
 * Builds a signed query for a text-translation service, sends it through HttpUtil and returns the
 * raw response string. Each call takes a new salt from the clock, so the signature changes per
 * request even for the same text.
 */
package app.service.util;

import java.util.HashMap;
import java.util.Map;

public class TranslateApi {
    // 百度翻译 API URL
    private static final String TRANSLATE_URL = "http://api.fanyi.baidu.com/api/trans/vip/translate";

    private String appId; // 你的百度翻译 appid
    private String secretKey;  // 你的百度翻译密钥

    public TranslateApi(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    private Map<String, String> buildParams(String query, String from, String to) {
        Map<String, String> params = new HashMap<>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appId);

        // 以当前时间作为 salt
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        // 生成签名
        String src = appId + query + salt + secretKey; // 签名字符串
        params.put("sign", SignUtil.sign(src));

        return params;
    }


    // 发送翻译请求
    public String translate(String query, String from, String to) {
        Map<String, String> params = buildParams(query, from, to);

        // Nothing is parsed or checked here; the caller gets whatever HttpUtil returns.
        String result = HttpUtil.request(TRANSLATE_URL, params);


        return result;
    }
}
