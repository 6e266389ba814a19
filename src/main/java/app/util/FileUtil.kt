package app.util

import app.common.Common
import java.io.File

/** Folders of the chat features: scratch files, question photos and crops, exported texts. */
object FileUtil {

    fun cacheDir(): File = Common.context.cacheDir

    fun exportDir(): File {
        val dir = Common.context.getExternalFilesDir("export") ?: File(Common.context.filesDir, "export")
        dir.mkdirs()
        return dir
    }

    /** Question photos (taken or picked); the history points at them to edit a question again. */
    fun getImageDir(): File = File(Common.context.filesDir, "question/image").apply { mkdirs() }

    /** The cropped questions, kept for the history list. */
    fun getCropDir(): File = File(Common.context.filesDir, "question/crop").apply { mkdirs() }
}
