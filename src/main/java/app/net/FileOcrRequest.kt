/*
 * Uploads one file for the "image_table_ocr" operation and, when the server reports success,
 * downloads the first result file into the temp folder. request moves the blocking work onto the
 * IO dispatcher. doRequest returns the local path of the download, or an empty string for a
 * non-zero code, any other status or any exception.
 */
package app.net

import app.util.FileStore
import app.util.JsonUtil
import com.common.bean.CommonApiRequest
import com.common.bean.QueryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.HashMap
import java.util.UUID

internal object FileOcrRequest {
    suspend fun request(file: File): String {
        return withContext(Dispatchers.IO) {
            doRequest(file)
        }
    }

    private fun doRequest(file: File): String {
        try {
            val fileMap = HashMap<String, File>()
            // The upload map is keyed by the file's own name, and the request JSON is sent as a
            // separate form field named "request".
            fileMap[file.name] = file

            val dataMap = HashMap<String, String>()
            var para =
                CommonApiRequest(Api.commonParams(), "image_table_ocr")
            dataMap["request"] = JsonUtil.toJson(para)

            // 发起请求
            val url = "https://api.service.example/api/v1/api/commit"
            val result = OkHttpUtil.uploadFile(url, fileMap, dataMap)
            val resp = JsonUtil.fromJson(result, QueryResponse::class.java)
            if (resp.code == 0) {
                val status = resp.data.status
                if (status == "succeed") {
                    // files[0] throws on an empty file list, which also ends in the empty result.
                    val firstUrl = resp.data.files[0].url
                    val filename = resp.data.files[0].filename
                    // The extension comes from the server's filename, e.g. "result.xlsx" gives
                    // ".xlsx". A name with no dot gives offset -1, so substring throws and the
                    // result is empty.
                    val offset = filename.lastIndexOf(".")
                    val sub = filename.substring(offset)

                    // The random UUID name keeps each download from overwriting an earlier one in
                    // the temp folder.
                    val downloadFile = File(FileStore.getTempFolder(), UUID.randomUUID().toString() + sub)

                    OkHttpUtil.downloadFile(firstUrl, downloadFile.absolutePath)
                    return downloadFile.absolutePath
                }
            }
        } catch (e: Throwable) {
        }

        return ""
    }
}
