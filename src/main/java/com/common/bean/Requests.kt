/*
 * Request bodies for the server's api calls, one data class per call, with snake_case property
 * names; all but ApiRequest carry the Device that identifies this install.
 */
package com.common.bean

/**
 * Here device_id holds a whole Device, not an id string. The same is true in the IdCardVerify,
 * OrderQuery, PicTranslate and SendCode requests, while the others name the field device.
 */
data class JustDeviceRequest(val device_id: Device)

data class CommonApiRequest(val device: Device, val action: String)

data class CreateOrderRequest(val device: Device, val method: String, val product_code: String)

data class WxLoginRequest(val device: Device, val code: String)

data class MobTechRequest(val device: Device, val token: String, val op_token: String, val operator: String)

data class FeedbackRequest(val device: Device, val data: Map<String, Any>)

data class ApiConfigRequest(val device: Device, val api_names: List<String>)

data class IdCardVerifyRequestParams(val name: String, val id: String)

data class IdCardVerifyRequest(val device_id: Device, val product_id: String, val params: IdCardVerifyRequestParams)

data class OrderQueryRequest(val order_id: String, val device_id: Device, val channel: String, val channel_token: String)

data class PicTranslateRequestParams(val image_urls: ArrayList<String>, val target_language: String)

data class PicTranslateRequest(val device_id: Device, val product_id: String, val params: PicTranslateRequestParams)

data class SendCodeRequest(val device_id: Device, val mobile: String, val country_code: String, val region: String)

/**
 * The only request without a Device: it carries a token and an api name.
 */
data class ApiRequest(val token: String, val api: String)
