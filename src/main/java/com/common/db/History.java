/*
 * Persists one history record through LitePal, with Lombok generating a getter and setter for each
 * field.
 */
package com.common.db;

import lombok.Getter;
import lombok.Setter;

import org.litepal.crud.LitePalSupport;

@Getter
@Setter
public class History extends LitePalSupport {
    private long id;
    private String session;
    private long ts;
    /**
     * For this boolean Lombok drops the "is" prefix, so the accessors are isQuestion() and
     * setQuestion(boolean).
     */
    private boolean isQuestion;//是否是题目
    private String msg;
    private float top;
    private float left;
    private float right;
    private float bottom;
    private String imgUrl;//图片的url
    private String type;
    private int fromCamera;//是否是来自拍照
    private String localSrcPath;//本地裁剪源图path
    private String localCropPath;//本地裁剪得到的crop图path
    private int like_status;
}
