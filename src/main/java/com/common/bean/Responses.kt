/*
 * Response beans for the server's api calls. Every property has a default, lists default to empty,
 * codes default to -1, and every nested object defaults to an empty instance. A bean built with no
 * arguments can therefore be read down to its leaves without meeting a null.
 */
package com.common.bean

/** Responses read by the net layer: {code, data}. */
data class CreateOrderResponse(val code: Int = -1, val data: CreateOrderResponseData = CreateOrderResponseData())
data class CreateOrderResponseData(val order_id: String = "", val payload: String = "")

data class FreeUseQueryResponse(val code: Int = -1, val data: FreeUseQueryData = FreeUseQueryData())
data class FreeUseQueryData(val limit: FreeUseLimit = FreeUseLimit())
data class FreeUseLimit(val limit: Int = 0, val count: Int = 0)

/**
 * Unlike the other responses, this one also carries a server ts, a Long that defaults to 0.
 */
data class VerifyCodeResponse(val code: Int = -1, val ts: Long = 0, val data: VerifyCodeResponseData = VerifyCodeResponseData())
data class VerifyCodeResponseData(
    val user_status_infos: List<UserStatusInfo> = emptyList(),
    val user_info: UserInfo = UserInfo(),
)
data class UserStatusInfo(val type: String = "", val valid: Boolean = false, val expire_time: Long = 0)
data class UserInfo(val user_id: String = "", val nickname: String = "", val mobile: String = "", val verified: Boolean = false)

data class ApiConfigResponse(val code: Int = -1, val data: ApiConfigData = ApiConfigData())
/**
 * configs maps a name to its settings; the only setting held is image_upload_url, which is empty
 * by default.
 */
data class ApiConfigData(val configs: Map<String, ApiConfig> = emptyMap())
data class ApiConfig(val settings: ApiConfigSettings = ApiConfigSettings())
data class ApiConfigSettings(val image_upload_url: String = "")

data class QueryResponse(val code: Int = -1, val data: QueryResponseData = QueryResponseData())
data class QueryResponseData(val request_id: String = "", val status: String = "", val files: List<QueryFile> = emptyList())
data class QueryFile(val url: String = "", val filename: String = "")

data class IdCardVerifyResponse(val code: Int = -1, val data: IdCardVerifyData = IdCardVerifyData())
data class IdCardVerifyData(val result: IdCardVerifyResult = IdCardVerifyResult())
data class IdCardVerifyResult(val result: String = "")

data class ProductOrderListResponse(val code: Int = -1, val data: ProductOrderListResponseData = ProductOrderListResponseData())
/**
 * user_order_infos is the only MutableList among these beans, so a holder can add entries to it or
 * remove them in place.
 */
data class ProductOrderListResponseData(
    val user_order_infos: MutableList<ProductOrderListResponseUserOrderInfo> = mutableListOf(),
    val refunded_order_ids: List<String> = emptyList(),
)
data class ProductOrderListResponseUserOrderInfo(
    val create_time: Long = 0,
    val order_id: String = "",
    val status: String = "",
    val type: String = "",
    val product_code: String = "",
)

/**
 * Logout and send-code replies carry only the code, with no data block to read.
 */
data class LogoutResponse(val code: Int = -1)

data class OrderQueryResponse(val code: Int = -1, val data: OrderQueryData = OrderQueryData())
data class OrderQueryData(val order_status: String = "")

/** The picture translation answer is the tree's image translation response bean. */
typealias PicTranslateResponse = com.lormeria.scanner.bean.TranslateImageResponse

data class SendCodeResponse(val code: Int = -1)

/**
 * limits holds one count per plan name, as a list of PlanCount rather than a map.
 */
data class CanUseResponse(val code: Int = -1, val data: CanUseData = CanUseData())
data class CanUseData(val limits: List<PlanCount> = emptyList())
data class PlanCount(val plan: String = "", val count: Int = 0)

/** The "limit" config: per api, the uses each plan allows. */
data class LimitResponseData(val limit: ApiLimits = ApiLimits())
/**
 * Only two apis have limits here, cam_answer and ai_write; each defaults to an empty PlanLimits.
 */
data class ApiLimits(val cam_answer: PlanLimits = PlanLimits(), val ai_write: PlanLimits = PlanLimits())
data class PlanLimits(val limits: List<PlanLimit> = emptyList())
/**
 * One plan's allowance: the plan name and its use limit, which is zero by default.
 */
data class PlanLimit(val plan: String = "", val limit: Int = 0)
