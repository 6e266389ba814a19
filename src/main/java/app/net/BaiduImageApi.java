/*
 * Sends a local image to a remote image-classification endpoint on a background thread, then
 * stores the raw response text as the current label, with use type 18. initOcr must succeed first:
 * its listener fills the shared static accessToken, and classify fails at once while that is
 * empty. Results reach the caller only through ClassifyCallback, which is called on the executor
 * thread.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import app.common.Common;
import app.service.util.Base64Util;
import app.service.util.BaiduHttp;
import app.service.util.FileContents;
import app.store.AppConfig;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.util.AppLogger;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import java.net.URLEncoder;

public class BaiduImageApi {

    /**
     * Set only by the initOcr success listener; null until then.
     */
    public static String accessToken;

    /**
     * 一般物品
     */
    public static void classify(int dirCode, String imgPath, final ClassifyCallback callback) {
        // With no token the callback fails right away on the calling thread, before any file is
        // read.
        if (TextUtils.isEmpty(accessToken))
        {
            callback.onError();
            return;
        }

        TaskRunner.AsyncExecutor.execute(() -> {
            try {
                String url = "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general";

                // The image is read whole and Base64-encoded, then URL-encoded because it travels
                // as a form field.
                byte[] imgData = FileContents.readBytes(imgPath);
                String imgStr = Base64Util.encode(imgData);
                String imgParam = URLEncoder.encode(imgStr, "UTF-8");

                String baikeNumParam = "baike_num=100";

                String param = "image=" + imgParam + '&' + baikeNumParam;

                String result = BaiduHttp.request(url, accessToken, param);
                AppLogger.log("anyThingCommon result=" + result);

                // Type and label are stored before onSuccess so the callback can read them; the
                // label is the unparsed response.
                UseTypeStore.setCurrentType(18);
                UseTypeStore.setCurrentLabel(result);

                callback.onSuccess();
            } catch (Throwable e) {
                // Any failure, such as a missing file or a network error, ends in onError.
                AppLogger.log("anyThingCommon err " + e.getMessage());
                callback.onError();
            }
        });
    }

    /**
     * 初始化
     */
    public static void initOcr() {
        String ak = AppConfig.INSTANCE.getApiKey();
        String sk = AppConfig.INSTANCE.getSecretKey();
        Log.d("ApiBaidu", "ak=" + ak);
        // Asynchronous: this returns before the token arrives, and an error only logs, which
        // leaves accessToken unset.
        OCR.getInstance(Common.context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                Log.d("ApiBaidu", "init:succ");
                BaiduImageApi.accessToken = token;
            }

            @Override
            public void onError(OCRError error) {
                Log.d("ApiBaidu", "init:onError:" + error);
            }
        }, Common.context, ak, sk);
    }


    public interface ClassifyCallback
    {
        void onSuccess();

        void onError();
    }

}
