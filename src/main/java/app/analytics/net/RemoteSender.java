package app.analytics.net;

import android.content.Context;

import app.sync.model.UploadResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.thrift.ThriftUtil;

/**
 * Posts one serialized batch to serverUrl + endpoint and reads the server's UploadResponse. A
 * failed call or an HTTP error throws; a body that is not an UploadResponse gives null.
 */
public class RemoteSender {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;

    public RemoteSender(Context context, String serverUrl, String endpoint) {
        this.url = serverUrl + endpoint;
    }

    public UploadResponse post(byte[] body) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return ThriftUtil.deserialize(response.body().bytes(), UploadResponse.class);
        }
    }
}
