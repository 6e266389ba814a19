/*
 * Downloads the product list and stores it in BuyStore as JSON text, together with the upgrade
 * expiry and the profile. fetch runs doFetch on the IO dispatcher. It returns true only when the
 * server answered with code 0 and all three values were saved; any other code or any exception
 * gives false.
 */
package app.net

import app.common.Common
import app.store.BuyStore
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import com.common.bean.ProductListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal object ProductListTask {
    suspend fun fetch(): Boolean {
        return withContext(Dispatchers.IO) {
            doFetch()
        }
    }

    private fun doFetch(): Boolean {
        try {
            val entity = JustDeviceRequest(Api.commonParams())
            val body = JsonUtil.toJson(entity)
            val url = "https://api.service.example/api/v1/product/list"
            val result = OkHttpUtil.postJson(url, body)

            // With logging on, both the request body and the raw response are saved before
            // parsing, so a failed parse still leaves them in the cache.
            if (Common.showLog) {
                val file = File(Common.context.externalCacheDir, "p_request.txt")
                file.writeText(body)

                val file2 = File(Common.context.externalCacheDir, "p_response.txt")
                file2.writeText(result)
            }

            val r = JsonUtil.fromJson(result, ProductListResponse::class.java)
            if (r.code == 0) {
                // The "product" module of ConfigFetchTask also writes BuyStore.product and
                // productProfile, so whichever task finishes last sets their values.
                BuyStore.product = JsonUtil.toJson(r.data)
                BuyStore.upgradeTs = r.data.category_upgrade_expire_in
                BuyStore.productProfile = r.data.profile
                return true
            }
        } catch (e: Throwable) {
            if (Common.showLog) {
                AppLogger.log("getProductListThread err " + e.message)
            }
        }
        return false
    }
}
