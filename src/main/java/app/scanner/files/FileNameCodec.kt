package app.scanner.files

import java.io.File

/** Shown names of saved results: the file name without its ".jpeg". */
class FileNameCodec {
    companion object {
        fun getFileName(path: String): String = File(path).name.removeSuffix(".jpeg")
    }
}
