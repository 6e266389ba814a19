package com.common.bean

/** The "ai_func" config response as FuncConfig keeps it: {code, data: {write_templates}}. */
data class AiFuncConfig(val code: Int = -1, val data: AiFuncConfigData = AiFuncConfigData())
data class AiFuncConfigData(val write_templates: List<AiFuncConfigQuestionTemplate> = emptyList())

/** One AI writing template: its form (options) and the quick follow-ups (continuations). */
data class AiFuncConfigQuestionTemplate(
    val title: String = "",
    val prompt: String = "",
    val options: List<AiFuncConfigOption>? = null,
    val continuations: AiFuncConfigContinuations? = null,
)

/** type: exclusive_choice, input_text or main_input_text; prompt_name keys the value in the prompt. */
data class AiFuncConfigOption(
    val type: String = "",
    val title: String? = null,
    val prompt_name: String = "",
    val values: List<String> = emptyList(),
    val hint: String = "",
    val allow_custom_input: Boolean = false,
)

data class AiFuncConfigContinuations(val prompts: List<String>? = null)
