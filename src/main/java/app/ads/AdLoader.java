package app.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Takes the own ad the ad server sent (its payload) and reports through the callback. An empty
 * payload is a failed load (progress 0); any other is loaded (progress 100, then onLoaded).
 */
public class AdLoader {

    public interface Callback {
        void onOpened();

        void onProgress(int progress);

        void onRewarded();

        void onClosed();

        void onLoaded();
    }

    private final Context context;
    private final Callback callback;
    private String payload;

    public AdLoader(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(String payload) {
        if (TextUtils.isEmpty(payload)) {
            callback.onProgress(0);
            return;
        }
        this.payload = payload;
        callback.onProgress(100);
        callback.onLoaded();
    }

    public boolean isLoaded() {
        return payload != null;
    }
}
