/*
 * Response bodies the chat net layer reads, each a code with its data. Every property has a
 * default, so each class also has a no-argument constructor, and a default response has code -1,
 * empty strings, maps and lists, and a null reasoning_content.
 */
package com.garvevel.ai.homework.helper.math.net.bean

/** Responses the chat net layer reads: {code, data}. */
data class ChatResponse(val code: Int = -1, val data: ChatResponseData = ChatResponseData())
data class ChatResponseData(
    val request_id: String = "",
    val status: String = "",
    val result: ChatResult = ChatResult(),
)
data class ChatResult(val choices: List<Choice> = emptyList())
data class Choice(val message: ChoiceMessage = ChoiceMessage())
data class ChoiceMessage(val content: String = "", val reasoning_content: String? = null)

data class LanguageResponse(val code: Int = -1)

data class LimitResponse(val code: Int = -1, val data: InputLimit = InputLimit())
data class InputLimit(val input_limit: Int = 0)

data class UploadImageResponse(val code: Int = -1, val data: UploadImageData = UploadImageData())
data class UploadImageData(val urls: Map<String, String> = emptyMap())
