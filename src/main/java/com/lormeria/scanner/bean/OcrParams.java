package com.lormeria.scanner.bean;

import java.util.List;

/**
 * 图片翻译：翻译参数
 */
public class OcrParams {
    // 识别源语言列表
    public List<String> source_languages;

    // 目标翻译语言
    public String target_language;

    // 是否对翻译结果进行排版
    public String paste;

    /**
     * Stores the three references as given; paste is a String, so callers pass text, not a
     * boolean.
     */
    public OcrParams(List<String> sourceLanguages, String targetLanguage, String pasteValue) {
        this.source_languages = sourceLanguages;
        this.target_language = targetLanguage;
        this.paste = pasteValue;
    }
}
