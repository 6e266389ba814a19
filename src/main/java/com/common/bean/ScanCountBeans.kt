package com.common.bean

/** The scanner-count config (ScanCountStore): scenes of count types by key. */
data class ScanCountTypeResponse(val scences: List<Map<String, Bean>> = emptyList())

/** One count type: its api name, title, picture and three sample pictures. */
data class Bean(
    val api: String = "",
    val title: String = "",
    val img_url: String = "",
    val sample1_url: String = "",
    val sample2_url: String = "",
    val sample3_url: String = "",
)
