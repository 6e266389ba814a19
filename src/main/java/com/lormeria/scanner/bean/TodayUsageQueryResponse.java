package com.lormeria.scanner.bean;

/**
 * Plain holder: code defaults to zero and msg and data stay null unless assigned.
 */
public class TodayUsageQueryResponse {
    public int code;
    public String msg;
    public TodayUsageQueryResponseData data;
}
