package com.common.bean

/**
 * The device the server knows this install by; app_id, open_id and union_id are set for a WeChat
 * login.
 */
data class Device(
    var device_id: String = "",
    var app_id: String = "",
    var open_id: String = "",
    var union_id: String = "",
)
