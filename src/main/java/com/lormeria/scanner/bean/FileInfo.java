package com.lormeria.scanner.bean;

/**
 * 图片翻译：文档信息
 */
public class FileInfo {
    // 内容类型
    public String type;

    // 文件的MIME类型
    public String mime_type;

    // 文件名
    public String filename;

    // 文本内容
    public String content;

    // 文件内容的base64编码
    public String base64;

    // 文件的下载URL
    public String url;
}
