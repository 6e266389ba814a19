package app.store

/**
 * The file conversion in progress: its page (conversion type), file and state.
 */
object AppState {
    @JvmField
    var currentPageName = ""

    @JvmField
    var currentFileName = ""

    @JvmField
    var currentPath = ""

    @JvmField
    var isProcessing = false

    @JvmField
    var isInitialized = false
}
