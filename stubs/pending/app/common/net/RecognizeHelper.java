// Temporary placeholder, not a stand-in: RecognizeHelper is missing and issue 8 writes it; this lets
// the preview compile until then; its file then replaces this one.
package app.common.net;

import app.util.Util;

public class RecognizeHelper {
    public interface RecognizeCallback {
        void onSucceeded();

        void onFailed();
    }

    public static void recognize(int type, String path, RecognizeCallback callback) {
        Util.getMainHandler().post(callback::onFailed);
    }
}
