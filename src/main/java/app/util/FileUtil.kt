package app.util

import app.common.Common
import java.io.File

/** Folders of the chat features: scratch files, and exported texts the user keeps. */
object FileUtil {

    fun cacheDir(): File = Common.context.cacheDir

    fun exportDir(): File {
        val dir = Common.context.getExternalFilesDir("export") ?: File(Common.context.filesDir, "export")
        dir.mkdirs()
        return dir
    }
}
