package com.lormeria.scanner.bean

/** The text translation request: {token, product_id: "text_translate", params{text, source_languages[], target_language}}. */
data class TxtTranslateRequest(val token: String, val product_id: String, val params: TxtTranslateRequestParams)
data class TxtTranslateRequestParams(val text: String, val source_languages: List<String>, val target_language: String)

/** The answer: {code, data{status, result{content}}}. */
data class TxtTranslateResponse(val code: Int = -1, val data: TxtTranslateData = TxtTranslateData())
data class TxtTranslateData(val status: String = "", val result: TxtTranslateResult = TxtTranslateResult())
data class TxtTranslateResult(val content: String = "")
