// Stand-in for the Baidu OCR SDK's token service (a cloud sign-in that can't be had here).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Issues a token for a non-empty key pair; an empty pair is refused. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            listener.onError(new OCRError("empty api key or secret key"));
        } else {
            listener.onResult(new AccessToken(Integer.toHexString((ak + ":" + sk).hashCode())));
        }
    }
}
