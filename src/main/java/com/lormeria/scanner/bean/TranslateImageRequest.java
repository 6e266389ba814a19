package com.lormeria.scanner.bean;

import com.common.bean.Device;

/**
 * 图片翻译：请求体
 */
public class TranslateImageRequest {
    // 设备信息
    public Device device;

    // 翻译参数
    public OcrParams params;

    /**
     * Keeps both references as given; neither is checked for null here.
     */
    public TranslateImageRequest(Device device, OcrParams params) {
        this.device = device;
        this.params = params;
    }
}
