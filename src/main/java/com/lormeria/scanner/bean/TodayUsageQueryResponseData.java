package com.lormeria.scanner.bean;

import java.util.List;

/**
 * The list stays null until assigned, so check it before iterating.
 */
public class TodayUsageQueryResponseData {
    public List<UserDailyUsageInfo> user_today_usage_infos;
}
