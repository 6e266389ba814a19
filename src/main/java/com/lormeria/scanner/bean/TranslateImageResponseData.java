package com.lormeria.scanner.bean;

import java.util.List;

/**
 * 图片翻译：响应数据
 */
public class TranslateImageResponseData {
    // 请求ID
    public String request_id;

    // 处理状态
    public String status;

    // 原因
    public String reason;

    // 处理进度
    public int progress;

    // 消息
    public String message;

    // 文档信息
    public List<FileInfo> files;

    // 翻译结果
    public OcrResult result;
}
