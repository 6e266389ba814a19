/*
 * Appends timestamped entries to a text file in the external cache and also passes each entry to
 * AppLogger.
 */
package chat.data

import app.util.AppLogger
import com.lormeria.scanner.App
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object FileLog {
    val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Recomputed on each access, recreating the folder when missing.
     */
    val logFile: File
        get() {
            val logFolder = File(App.getInstance().externalCacheDir, "app_test_log_folder")
            if (!logFolder.exists()) {
                logFolder.mkdirs()
            }

            val logFile = File(logFolder, "test_log.txt")
            return logFile
        }

    fun clear() {
        val logFile: File = this.logFile
        if (logFile.exists()) {
            logFile.delete()
        }
    }

    @JvmStatic
    @Synchronized
    @Throws(IOException::class)
    fun write(log: String) {
        AppLogger.log(log)
        val text = "\n\n" + format.format(Date()) + "\n" + log
        this.logFile.appendText(text)
    }
}
