package app.store

/**
 * The tool (type), its sub type and the label of the job in progress. The type chosen last is kept
 * as the saved type, which the camera opens with when no type is passed.
 */
object UseTypeStore {
    private var savedType = 1

    @JvmStatic
    var currentType = 1
        set(value) {
            field = value
            savedType = value
        }

    @JvmStatic
    var currentSubType = 0

    @JvmStatic
    var currentLabel = ""

    @JvmStatic
    fun getSavedType(): Int = savedType

    @JvmStatic
    fun resetType() {
        val keep = savedType
        currentType = 1
        savedType = keep
        currentSubType = 0
        currentLabel = ""
    }
}
