/*
 * Finds the product code of the user's newest successful, unrefunded order and stores it in
 * UserStore.lastBuyCode. fetch runs doFetch on the IO dispatcher. doFetch clears the stored code,
 * returns early through Api.handleNotLoggedIn when there is neither a device login nor an account
 * login, then lists the orders, sorts them by creation time and keeps the last code that
 * qualifies. The returned string is always empty, so callers read the result from UserStore.
 */
package app.net

import app.common.Common
import app.store.UserStore
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import com.common.bean.ProductOrderListResponse
import com.common.bean.ProductOrderListResponseUserOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Comparator

internal object LastBuyCodeTask {
    suspend fun fetch(): String {
        return withContext(Dispatchers.IO) {
            doFetch()
        }
    }

    private fun doFetch(): String {
        // The code is cleared first, so when not logged in, when the request fails before the
        // loop, on a non-zero code or when no order qualifies, the code is empty rather than
        // stale.
        UserStore.lastBuyCode = ""

        try {
            if (!UserStore.isDeviceLogin && !UserStore.isLogin) {
                Api.handleNotLoggedIn()
                return ""
            }

            val entity = JustDeviceRequest(Api.commonParams())
            val body = JsonUtil.toJson(entity)
            val url = "https://api.service.example/api/v1/product/user/order/list"
            val result = OkHttpUtil.postJson(url, body)
            val r = JsonUtil.fromJson(result, ProductOrderListResponse::class.java)
            if (r.code == 0) {
                // oldest first, so the newest valid order is the last one kept
                Collections.sort(r.data.user_order_infos, object : Comparator<ProductOrderListResponseUserOrderInfo> {
                    override fun compare(
                        lhs: ProductOrderListResponseUserOrderInfo,
                        rhs: ProductOrderListResponseUserOrderInfo
                    ): Int {
                        // Equal times return 0. Collections.sort is stable, so such orders keep
                        // the server's order, and the later of them wins below.
                        if (lhs.create_time > rhs.create_time) {
                            return 1
                        } else if (lhs.create_time < rhs.create_time) {
                            return -1
                        }
                        return 0
                    }
                })

                // Each qualifying order overwrites the code, so after the ascending sort the
                // newest one remains. For example, succeeded orders at times 100 and 200 with
                // codes A and B leave B.
                for (it in r.data.user_order_infos) {
                    // An order whose id is in the refunded list is skipped even when its own
                    // status is "succeed".
                    if (r.data.refunded_order_ids.contains(it.order_id)) {
                        continue
                    }

                    if (it.status == "succeed" && it.type != "refund") {
                        UserStore.lastBuyCode = it.product_code
                    }
                }
            }
        } catch (e: Throwable) {
            if (Common.showLog) {
                AppLogger.log("getLastBuyCodeFromServer err " + e.message)
            }
        }

        return ""
    }
}
