package com.common.bean

/** The scanner-count config (ScanCountStore): tab titles, and per tab its count types by key. */
data class ScanCountTypeResponse(val categories: List<Category> = emptyList(), val scences: List<Map<String, Bean>> = emptyList())

/** One tab of count types. */
data class Category(val title: String = "")

/** One count type: its api name, title, picture and three sample pictures. */
data class Bean(
    val api: String = "",
    val title: String = "",
    val img_url: String = "",
    val sample1_url: String = "",
    val sample2_url: String = "",
    val sample3_url: String = "",
)
