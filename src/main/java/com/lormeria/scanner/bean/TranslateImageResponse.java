package com.lormeria.scanner.bean;

/**
 * 图片翻译：响应体
 */
public class TranslateImageResponse {
    // 状态码
    public int code;

    // 状态消息
    public String msg;

    // 响应数据
    public TranslateImageResponseData data;
}
