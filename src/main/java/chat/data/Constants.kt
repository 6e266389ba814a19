/*
 * Collects shared constants: source-page tags, bundle and request keys, API paths, chat roles,
 * answer and flow statuses and like states. All are compile-time constants, so their values are
 * inlined into each caller and a change needs those callers rebuilt.
 */
package chat.data

object Constants {
    //输入源
    const val FROM_ASK = "fromAsk"
    const val FROM_HISTORY = "fromHistory" //历史记录
    const val FROM_CROP = "fromCrop" //拍照裁剪页
    const val FROM_CAMERA = "fromCamera" //拍照页
    const val FROM_GUIDE = "fromGuide" //拍照引导页
    const val FROM_INPUT = "fromInput" //拍照输入页

    const val REQUEST = "request"

    /**
     * Paths have no leading slash, so when resolved against BASE_URL, which ends in a slash, they
     * keep its path prefix instead of replacing it.
     */
    object Path2 {
        const val API_COMMIT_PATH = "api/commit"
        const val API_QUERY_PATH = "api/query"
        const val CONFIG_PATH = "config/get"
        const val FEEDBACK_PATH = "feedback/commit" // 反馈接口
    }

    //坐标类
    const val LEFT: String = "left"
    const val TOP: String = "top"
    const val RIGHT: String = "right"
    const val BOTTOM: String = "bottom"

    const val TEMPLATE: String = "template"
    const val SESSION: String = "session"
    const val QUESTION: String = "question" //题目
    const val IMAGE_URL: String = "image_url" //图片链接
    const val LOCAL_PATH: String = "local_path" //本地存储地址

    const val WAIT_ANSWER_HINT: String = "请等待我们回答您的问题..."

    const val LANGUAGE: String = "language"
    /**
     * Same string as STATUS_LIMIT, so a value alone cannot tell the two apart.
     */
    const val LIMIT_KEY: String = "limit" //次数限制
    const val SHARE: String = "share"
    const val TRIAL: String = "trial"
    const val CHAT_SOLVE_VISUAL: String = "chat_solve_visual"
    const val CHAT_WRITE_DEEPSEEK_R1: String =
        "chat_write_deepseek_r1"
    const val CHAT_SOLVE: String = "chat_solve"

    const val TYPE_GENERAL: String = "通用" //通用
    const val TYPE_TRANSLATE: String = "翻译" //翻译

    /**
     * The trailing slash is required for the relative paths in Path2 to append rather than replace
     * the last segment.
     */
    const val BASE_URL: String = "https://service.example/api/v1/" //base_url

    const val LOG_ENABLE: Boolean = false
    const val DEFAULT_UPLOAD_CODE: Int = -100

    const val ROLE_USER: String = "user" //用户
    const val ROLE_ASSISTANT: String = "assistant"

    const val TEXT: String = "text"
    const val BITMAP_MAX_SIZE: Int = 3500

    const val KEY_PATH: String = "path"
    const val KEY_TYPE: String = "type"

    const val REASON: String = "reason"
    const val WAITING: String = "waiting" //等待AI回答
    const val PROCESSING: String = "processing" //正在回答
    /**
     * Same string as STATUS_SUCCEED.
     */
    const val SUCCEED: String = "succeed"
    const val FAILED: String = "failed" //回答失败
    /**
     * Like state is kept as Int codes, unlike the string answer statuses above.
     */
    const val LIKE_STATUS_NONE = 0
    const val LIKE_STATUS_LIKE = 1
    const val LIKE_STATUS_DISLIKE = 2


    /**
     * Flow-level statuses, separate from the per-answer values above.
     */
    const val STATUS_NO_NET: String = "noNet" //无网络
    const val STATUS_LIMIT: String = "limit" //提交次数达到限制
    const val STATUS_STOP: String = "stop"
    const val STATUS_SUCCEED: String = "succeed" //流程成功
    const val STATUS_FAIL: String = "fail" //流程失败
    const val STATUS_PROCESS: String = "process" //等待或请求中


    const val MSG_ID = "msgId"
    const val INPUT_STR = "inputStr"
    const val FROM_PAGE = "fromPage"
}
