/*
 * Uploads a file to a conversion service and reports, through ConvertCallback, either the download
 * URL or a request id to poll, which queryStatus then checks. convertFile does its network work on
 * the shared async executor, while queryStatus makes its request synchronously on the calling
 * thread. The api name sent depends on the numeric type and, for type 0, on
 * AppState.currentPageName. AppState.isInitialized is true only while an upload runs. The Object
 * given to the callback changes type with the outcome, so callers must check it.
 */
package app.net;

import app.store.AppState;
import app.store.TaskRunner;
import app.util.JsonUtil;
import app.util.PdfUtils;

import com.common.bean.ConvertCommitRequestNew;
import com.common.bean.FaceQueryRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConvertApi
{
    /**
     * 上传文件进行转换
     */
    public static void convertFile(final File file, final int type, final ConvertCallback callback)
    {
        // 检测一下是否加密
        if (PdfUtils.isPdfEncrypted(file.getAbsolutePath()))
        {
            // The encryption check runs on the caller's thread; an encrypted file fails with a
            // message string and is not uploaded.
            callback.onResult(false, "文件有密码，请先解锁");
            return;
        }


        TaskRunner.AsyncExecutor.execute(() -> {
            String result = "";
            try
            {
                // 构造请求对象
                ConvertCommitRequestNew commitRequest = new ConvertCommitRequestNew();
                commitRequest.device = Api.INSTANCE.getDeviceInfo();

                // Type 0 picks the office-to-PDF api from the current page name, and any other
                // page falls back to pic2pdf; types 1 to 5 select the pdf2* apis.
                if (type == 0)
                {
                    // 文档转PDF
                    if (AppState.currentPageName.equals("docx2pdf"))
                    {
                        commitRequest.api = "docx2pdf";
                    }
                    else if (AppState.currentPageName.equals("xlsx2pdf"))
                    {
                        commitRequest.api = "xlsx2pdf";
                    }
                    else if (AppState.currentPageName.equals("ppt2pdf"))
                    {
                        commitRequest.api = "pptx2pdf";
                    }
                    else
                    {
                        commitRequest.api = "pic2pdf";
                    }
                }
                else if (type == 1)
                {
                    commitRequest.api = "pdf2docx";

                }
                else if (type == 2)
                {
                    commitRequest.api = "pdf2xlsx";

                }
                else if (type == 3)
                {
                    commitRequest.api = "pdf2pptx";

                }
                else if (type == 4)
                {
                    commitRequest.api = "pdf2pic";

                }
                else if (type == 5)
                {
                    commitRequest.api = "pdf2docx_adv";
                }

                Map<String, String> params = new HashMap<>();
                // The whole request object is sent as one JSON string in the multipart field named
                // request, beside the file part keyed by the file name.
                params.put("request", JsonUtil.INSTANCE.toJson(commitRequest));

                // Raised for the length of the upload; the finally block lowers it whatever the
                // outcome.
                AppState.isInitialized = true;

                Map<String, File> files = new HashMap<>();
                files.put(file.getName(), file);

                // 上传文件
                result = OkHttpUtil.INSTANCE.uploadFile("https://convert.example/api/v1/api/commit", files
                        , params, null, null);
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");

                if (code == 0)
                {
                    JSONObject data = jsonObject.getJSONObject("data");

                    String status = data.getString("status");

                    // waiting or processing means the job is still running: the request id comes
                    // back with success true, and the caller polls queryStatus with it.
                    if (status.equals("waiting") || status.equals("processing"))
                    {
                        String request_id = jsonObject.getJSONObject("data").getString("request_id");
                        callback.onResult(true, request_id); // 轮询
                    }
                    else if (status.equals("succeed"))
                    {
                        // A finished job returns the url of the first entry in files.
                        JSONArray file_ret = jsonObject.getJSONObject("data").getJSONArray("files");
                        JSONObject fileObject = (JSONObject) file_ret.get(0);
                        String file_name = fileObject.getString("url");
                        callback.onResult(true, file_name);
                    }
                    else
                    {
                        // Any other status reports failure with the Integer -1.
                        callback.onResult(false, -1);
                    }
                }
                else if (code == 100103)
                {

                    // Only this code is passed back as an Integer, so callers can tell it apart
                    // from the "code=..." string that other codes produce.
                    callback.onResult(false, code);
                }
                else
                {
                    callback.onResult(false, "code=" + code);
                }

            }
            catch (Throwable e)
            {
                // Exceptions, malformed JSON among them, report the message plus the raw response,
                // which is empty if the upload itself threw.
                callback.onResult(false, "msg=" + e.getMessage() + " result=" + result);
            }
            finally
            {
                AppState.isInitialized = false;
            }
        });
    }

    /**
     * 查询任务状态
     */
    public static void queryStatus(final String request_id, final ConvertCallback callback)
    {
        try
        {
            // Uses the same response handling as convertFile, but obj is null in every case except
            // success with a URL, so true with null means poll again.
            FaceQueryRequest request = new FaceQueryRequest(Api.INSTANCE.getDeviceInfo(), request_id);

            String result = OkHttpUtil.INSTANCE.post("https://convert.example/api/v1/api/query", JsonUtil.INSTANCE.toJson(request), null);

            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");

            // status is read before code is checked, so a response without data throws and is
            // reported as failure by the catch.
            String status = jsonObject.getJSONObject("data").getString("status");

            if (code == 0)
            {
                if (status.equals("waiting") || status.equals("processing"))
                {

                    callback.onResult(true, null);  //rePoll
                }
                else if (status.equals("succeed"))
                {
                    JSONArray file_ret = jsonObject.getJSONObject("data").getJSONArray("files");
                    JSONObject file = (JSONObject) file_ret.get(0);
                    String file_name = file.getString("url");
                    callback.onResult(true, file_name);
                }
                else
                {
                    callback.onResult(false, null);
                }

            }
            else
            {

                callback.onResult(false, null);
            }

        }
        catch (Throwable e)
        {
            callback.onResult(false, null);
        }
    }

    public interface ConvertCallback
    {
        /**
         * obj is a String (message, request id or URL), an Integer code, or null, depending on the
         * path taken.
         */
        void onResult(boolean isSuccess, Object obj);
    }
}
