package app.ocr;

import android.content.Intent;
import android.text.TextUtils;

import app.net.Api;
import app.net.OkHttpUtil;
import app.store.UseTypeStore;
import app.util.JsonUtil;

import com.lormeria.scanner.App;
import com.lormeria.scanner.bean.BaiduCommonTextResponse;
import com.lormeria.scanner.bean.Paragraph;
import com.common.bean.CommonApiRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads images to the OCR endpoint and appends the recognized text to UseTypeStore's label. The
 * UI learns the outcome only through the action_succ and action_err broadcasts.
 */
public class PicOcrHelper {

    public static String lastText;

    /**
     * Blocks until uploadFile returns a result. Only the last file of a batch broadcasts, so a
     * failure on an earlier file is dropped without notice.
     */
    private static void recognizeFile(String filePath,boolean isLast) {
        try {
            File file = new File(filePath);
            Map<String, File> fileMap = new HashMap();
            fileMap.put(file.getName(), file);
            Map<String, String> paramMap = new HashMap();
            paramMap.put("request", JsonUtil.instance.toJson(new CommonApiRequest(Api.instance.getCommonParams(), "image_general_ocr")));

            String result = OkHttpUtil.INSTANCE.uploadFile("https://api.service.example/api/v1/api/commit", fileMap, paramMap, null, null);

            BaiduCommonTextResponse response = JsonUtil.instance.fromJson(result, BaiduCommonTextResponse.class);
            // A non-zero code, or any status other than "succeed", counts as failure.
            if (response.getCode() != 0 || !response.getData().getStatus().equals("succeed")) {
                if (isLast)
                    sendErrorBroadcast();
                return;
            }

            StringBuilder strResult = new StringBuilder();

            for (Paragraph paragraph : response.getData().getResult().getParagraphs()) {
                strResult.append(paragraph.getText());
                strResult.append("\n\n");
            }
            // An empty paragraph list leaves the builder empty and is treated as failure.
            if (TextUtils.isEmpty(strResult.toString())) {
                if (isLast)
                    sendErrorBroadcast();
                return;
            }

            UseTypeStore.setCurrentType(3);
            UseTypeStore.setCurrentSubType(3000002);

            // This appends rather than replaces. After a batch reset the label reads "\n\n" +
            // text1, then "\n\n" + text1 + "\n\n" + text2, and so on.
            UseTypeStore.setCurrentLabel(UseTypeStore.getCurrentLabel()+"\n\n"+strResult.toString());

            if (isLast)
                sendSuccessBroadcast();

        } catch (Throwable e) {
            if (isLast)
                sendErrorBroadcast();
        }


    }

    /**
     * Clears the label, then recognizes the files in list order on the calling thread. An empty
     * list sends no broadcast at all.
     */
    public static void recognizeGeneralBatch(List<String> filePathList) {
        UseTypeStore.setCurrentLabel("");

        for(int i=0;i<filePathList.size();i++)
        {
            // only the last file reports the overall result
            recognizeFile(filePathList.get(i),i == filePathList.size()-1);
        }

    }


    /**
     * Here a bad response or an exception broadcasts an error for every file, whatever isLast is.
     * Only empty content checks isLast.
     */
    public static void recognizeHandwriting(String filePath,boolean isLast) {

        try {
            File file = new File(filePath);
            Map<String, File> fileMap = new HashMap();
            fileMap.put(file.getName(), file);
            Map<String, String> paramMap = new HashMap();
            paramMap.put("request", JsonUtil.instance.toJson(new CommonApiRequest(Api.instance.getCommonParams(), "image_handwrite_ocr")));

            String result = OkHttpUtil.INSTANCE.uploadFile("https://api.service.example/api/v1/api/commit", fileMap, paramMap, null, null);

            BaiduCommonTextResponse response = JsonUtil.instance.fromJson(result, BaiduCommonTextResponse.class);
            if (response.getCode() != 0 || !response.getData().getStatus().equals("succeed")) {
                sendErrorBroadcast();
                return;
            }

            String strResult = response.getData().getResult().getContent();

            if (TextUtils.isEmpty(strResult)) {
                if (isLast)
                    sendErrorBroadcast();
                return;
            }

            UseTypeStore.setCurrentType(3);
            UseTypeStore.setCurrentSubType(3000001);

            UseTypeStore.setCurrentLabel(UseTypeStore.getCurrentLabel()+"\n\n"+strResult);

            if (isLast)
                sendSuccessBroadcast();

        } catch (Throwable e) {
            sendErrorBroadcast();
        }

    }

    /**
     * Same flow as recognizeGeneralBatch, but with the handwriting request and the content field.
     */
    public static void recognizeHandwritingBatch(List<String> filePathList) {
        UseTypeStore.setCurrentLabel("");

        for(int i=0;i<filePathList.size();i++)
        {
            // only the last file reports the overall result
            recognizeHandwriting(filePathList.get(i),i == filePathList.size()-1);
        }

    }



    /**
     * Receivers must listen for exactly "action_err" and "action_succ".
     */
    private static void sendErrorBroadcast() {
        Intent intent = new Intent("action_err");
        App.context.sendBroadcast(intent);
    }

    private static void sendSuccessBroadcast() {
        Intent intent = new Intent("action_succ");
        App.context.sendBroadcast(intent);
    }
}
