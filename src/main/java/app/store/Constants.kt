package app.store

/**
 * Values shared between screens while the app runs.
 */
object Constants {
    /** Set when a free use starts a job; the job's result screen clears it and counts the use. */
    @JvmField
    var isScanning = false

    /** The job folder the screens set; FileStore builds the job's folders under it. */
    @JvmField
    var lastFileName = ""

    @JvmField
    var lastActionTime = 0L

    @JvmField
    var scaleFactor = 100f

    const val CARD_COPY_TITLE = "证件复印"
}
