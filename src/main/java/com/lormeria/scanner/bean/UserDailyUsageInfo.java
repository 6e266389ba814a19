package com.lormeria.scanner.bean;

/**
 * Unassigned numeric fields stay zero and string fields stay null.
 */
public class UserDailyUsageInfo {
    public String name;        // 用量点名称
    public String uid;         // 用户 ID
    public String date;        // 日期
    public long used;          // 已使用量
    public long create_time;   // 创建时间
    public long update_time;   // 更新时间
}
