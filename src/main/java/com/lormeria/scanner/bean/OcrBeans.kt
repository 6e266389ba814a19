/*
 * Kotlin data classes for the nested OCR answer. Each field has a default, so a no-argument
 * instance has code -1 and empty text.
 */
package com.lormeria.scanner.bean

/** The OCR answer: {code, data{status, result{paragraphs[{text}], content}}}. */
data class BaiduCommonTextResponse(val code: Int = -1, val data: BaiduCommonTextData = BaiduCommonTextData())
data class BaiduCommonTextData(val status: String = "", val result: BaiduCommonTextResult = BaiduCommonTextResult())
data class BaiduCommonTextResult(val paragraphs: List<Paragraph> = emptyList(), val content: String = "")
data class Paragraph(val text: String = "")
