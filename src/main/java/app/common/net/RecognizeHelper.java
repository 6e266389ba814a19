package app.common.net;

import app.net.BaiduImageApi;
import app.util.Util;

/**
 * Recognises what a picture shows (types 18000001..18000008) through the image classification
 * request, which stores the answer as the label of type 18. The callback runs on the main thread.
 */
public class RecognizeHelper {

    public interface RecognizeCallback {
        void onSucceeded();

        void onFailed();
    }

    public static void recognize(int type, String path, RecognizeCallback callback) {
        BaiduImageApi.classify(type, path, new BaiduImageApi.ClassifyCallback() {
            @Override
            public void onSuccess() {
                Util.getMainHandler().post(callback::onSucceeded);
            }

            @Override
            public void onError() {
                Util.getMainHandler().post(callback::onFailed);
            }
        });
    }
}
