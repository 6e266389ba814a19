/*
 * Queries an order's status. When the order has succeeded, it records the local purchase time,
 * marks the order as succeeded and waits for a refresh before it reads Api.upgradeList. A
 * non-empty list is then broadcast to the app.
 */
package app.net

import android.content.Intent
import app.common.Common
import app.store.UserStore
import app.util.AppLogger
import app.util.JsonUtil
import app.util.mainHandler
import com.common.bean.OrderQueryRequest
import com.common.bean.OrderQueryResponse

suspend fun orderQueryCoroutine(orderId: String?): Boolean {
    // A null or empty id returns false without any network call.
    if (orderId.isNullOrEmpty()) return false
    return try {
        val response = OkHttpUtil.post(
            "https://api.example/api/v1/product/order/query",
            JsonUtil.toJson(
                OrderQueryRequest(
                    order_id = orderId,
                    device_id = Api.deviceId,
                    channel = "",
                    channel_token = "",
                ),
            ),
        )
        val result = JsonUtil.fromJson(response, OrderQueryResponse::class.java)
        // Both code 0 and order_status "succeed" are needed; for example, code 0 with any other
        // status returns false and stores nothing.
        if (result.code == 0 && result.data.order_status == "succeed") {
            UserStore.setLastBuyTimeLocal(System.currentTimeMillis())
            Api.markOrderSucceeded()
            Api.waitForRefresh()
            try {
                val upgradeList = Api.upgradeList
                println("qglog upgradeList size=${upgradeList.size}")
                if (upgradeList.isNotEmpty()) {
                    // The broadcast is delayed one second on the main handler and carries the list
                    // as JSON under "upgradeListData"; the function returns true before it is
                    // sent.
                    mainHandler.postDelayed({
                        val intent = Intent("upgradeAction")
                        intent.putExtra("upgradeListData", JsonUtil.toJson(upgradeList))
                        Common.context.sendBroadcast(intent)
                    }, 1000)
                }
                true
            } catch (e: Throwable) {
                if (Common.showLog) {
                    AppLogger.log("orderQuery err ${e.message}")
                }
                false
            }
        } else {
            false
        }
    } catch (e: Throwable) {
        if (Common.showLog) {
            AppLogger.log("orderQuery err ${e.message}")
        }
        false
    }
}
