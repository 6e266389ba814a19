package app.ocr.util;

import java.util.HashMap;
import java.util.Map;

public class BaiduTranslator {

    private static final String TRANSLATE_URL = "http://api.fanyi.baidu.com/api/trans/vip/translate";

    private String appId;
    private String secretKey;

    public BaiduTranslator(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /**
     * The salt is sent and also signed. Both must use the same timestamp string, or the signature
     * will not match the parameters.
     */
    private Map<String, String> buildParams(String query, String from, String to) {
        Map<String, String> params = new HashMap<>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appId);

        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        // Signed input is appId, query, salt and secretKey joined in that order with no
        // separators.
        String src = appId + query + salt + secretKey;
        params.put("sign", SignUtil.sign(src));
        return params;
    }

    /**
     * Returns whatever HttpUtil.get returns, without parsing it.
     */
    public String translate(String query, String from, String to) {
        Map<String, String> params = buildParams(query, from, to);

        String res = HttpUtil.get(TRANSLATE_URL, params);

        return res;
    }

}
