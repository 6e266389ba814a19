package app.util2;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.model.AdRequest;
import app.net.OkHttpUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the ad server for an own or MRAID ad. Callers run collectReport on the executor.
 */
public class StatsReporter {
    /** Where ads are asked for; the scanner.server setting moves it like every host. */
    public static final String adUrl = "https://api.example/ad/fetch";

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the request as JSON and reads the answer as an AdRequest. Null when the server has no
     * ad (any status but 200); a network or parse failure throws.
     */
    public static AdRequest collectReport(Context context, String placementId, String platform, String appId, String appKey, String type, String unitId, String endpoint) throws Exception {
        JSONObject body = new JSONObject();
        body.put("package", context.getPackageName());
        body.put("placement", placementId);
        body.put("platform", platform);
        body.put("appId", appId);
        body.put("appKey", appKey);
        body.put("type", type);
        body.put("unitId", unitId);
        body.put("endpoint", endpoint);
        Request request = new Request.Builder().url(OkHttpUtil.serverUrl(adUrl))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.code() != 200 || response.body() == null) return null;
            AdRequest ad = new AdRequest();
            ad.read(new JSONObject(response.body().string()));
            return ad;
        }
    }
}
