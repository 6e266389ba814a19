package com.lormeria.scanner.bean;

/**
 * 图片翻译：翻译结果
 */
public class OcrResult {
    // 源语言
    public String language;
    // 翻译内容
    public String content;
}
