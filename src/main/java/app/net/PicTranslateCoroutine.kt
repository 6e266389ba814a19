/*
 * Uploads an image file together with a JSON translation request. On a successful reply it writes
 * the translated text and downloads the first result image into the result folder. Any failure,
 * including a parse or I/O error, ends in false.
 */
package app.net

import app.util.FileStore
import app.util.JsonUtil
import com.common.bean.PicTranslateRequest
import com.common.bean.PicTranslateRequestParams
import com.common.bean.PicTranslateResponse
import org.apache.commons.io.FileUtils
import java.io.File
import java.net.URL

suspend fun picTranslateCoroutine(
    file: File,
    source: String,
    target: String,
): Boolean {
    try {
        val request =
            PicTranslateRequest(
                device_id = Api.deviceId,
                product_id = "image_ocr_translate",
                params =
                    PicTranslateRequestParams(
                        image_urls = arrayListOf(source),
                        target_language = target,
                    ),
            )
        val response =
            OkHttpUtil.uploadFile(
                "https://api.example/api/v1/api/commit",
                hashMapOf(file.name to file),
                hashMapOf("request" to JsonUtil.toJson(request)),
            )
        val picTranslateResponse = JsonUtil.fromJson(response, PicTranslateResponse::class.java)
        if (picTranslateResponse.code == 0 &&
            picTranslateResponse.data.status == "succeed"
        ) {
            // Both outputs use fixed names, so each successful call overwrites the previous
            // picTranslate.txt and picTranslate.jpeg.
            FileUtils.write(File(FileStore.getResultFolder(), "picTranslate.txt"), picTranslateResponse.data.result.content)
            val img = File(FileStore.getResultFolder(), "picTranslate.jpeg")
            // Only files[0] is fetched; an empty files list throws, and the function returns false
            // even though the text has already been written.
            FileUtils.copyURLToFile(URL(picTranslateResponse.data.files[0].url), img)
            return true
        }
    } catch (e: Throwable) {
    }
    return false
}
