package com.common.bean

/** A status query of a committed conversion: the device and the request_id the commit gave. */
data class FaceQueryRequest(val device: Device, val request_id: String)
