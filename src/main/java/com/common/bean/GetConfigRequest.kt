/*
 * Carries the device, a module name and optional extra parameters for a configuration request.
 */
package com.common.bean

data class GetConfigRequest(
    val device: Device,
    val module: String,
    val params: HashMap<String, Any>? = null
)
