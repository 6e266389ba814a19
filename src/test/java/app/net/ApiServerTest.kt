package app.net

import app.store.AppConfig
import app.store.BuyStore
import app.store.FuncConfig
import app.store.UserStore
import app.util.JsonUtil
import com.common.bean.ProductListResponseData
import com.lormeria.scanner.ui.dialog.RateDialog
import com.lormeria.scanner.vip.ServerTest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Api calls the jobs rest on, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest : ServerTest() {

    @Test
    fun deviceLoginSetsDeviceLoginAndTheAnonymousUser() = runBlocking {
        assertFalse(UserStore.isDeviceLogin())
        Api.deviceLogin()
        assertTrue(UserStore.isDeviceLogin())
        assertTrue(UserStore.getUserId().isNotEmpty())
        assertFalse(UserStore.isLogin())
        assertTrue(UserStore.getSession().contains("session="))
    }

    @Test
    fun configModulesLandWhereTheirReadersLook() = runBlocking {
        Api.deviceLogin()
        for (module in listOf("product", "app_pay", "trial_limit", "rate_popup", "trial_popup", "ai_func")) Api.fetchConfig(module)
        // The product list is kept as its data part, which every reader parses.
        val products = JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)
        assertEquals(28.0, Api.getProductByCode(products.primaries[0].code).price, 0.0)
        assertEquals(3, JSONObject(AppConfig.getFreeUseConfig()).getInt("limit_times"))
        assertTrue(RateDialog.canShow())
        assertTrue(AppConfig.isDiscountShown())
        assertFalse(AppConfig.isWxPayDefault())
        assertTrue(JSONObject(FuncConfig.getAiFuncConfig()).getJSONObject("data").has("write_templates"))
        assertEquals("false", JSONObject(Api.fetchConfig("reset_time")).getString("reset_time"))
    }

    @Test
    fun anUnpaidOrderStaysUnpaid() = runBlocking {
        Api.deviceLogin()
        val order = Api.createOrder("alipay", "vip_monthly_prime_price")
        assertTrue(order.isSuccess())
        assertFalse(Api.verifyOrder(order.orderId))
        assertEquals("pending", server.orders()[0].get("status").asString)
        assertTrue(Api.syncUserInfo())
        assertFalse(UserStore.isVip())
    }

    @Test
    fun aWrongSmsCodeIsRefused() = runBlocking {
        Api.deviceLogin()
        assertTrue(Api.sendCode("13800000001"))
        val code = server.lastSmsCode("13800000001")
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertFalse(Api.login("13800000001", wrong))
        assertFalse(UserStore.isLogin())
        // The right code still works once.
        assertTrue(Api.login("13800000001", code))
        assertTrue(UserStore.isLogin())
        assertEquals("13800000001", UserStore.getUserPhone())
    }
}
