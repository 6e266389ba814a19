package com.garvevel.ai.homework.helper.math.net.bean

import com.common.bean.Device

/** Bodies the chat net layer sends; the JSON names are the parameter names. */
data class ChatRequest(val device: Device, val api_name: String, val params: ChatRequestParams)

data class ChatRequestParams(val messages: List<Message>, val max_tokens: Int? = null)

/** One turn of the conversation: role "user" or "assistant". */
data class Message(val role: String, val content: List<Content>)

/** A text part (type "text") or an image part (type "image_url"). */
data class Content(val type: String, val text: String? = null, val image_url: ImageUrl? = null)

data class ImageUrl(val url: String, val detail: String)

data class QueryRequest(val device: Device, val request_id: String, val api_name: String)

data class ConfigRequest(val device: Device, val module: String)

data class FeedbackRequest(val device: Device, val data: Map<String, String>)

data class UploadImageRequest(val device: Device, val type: String)
