// Temporary placeholder, not a stand-in: FileNameCodec is missing and the history issue (18) writes it;
// this lets FileHelper (whose recreateFile and copyFileSafe the scan screens use) compile until then,
// when its file replaces this one. It gives the file's own name.
package app.scanner.files

import java.io.File

class FileNameCodec {
    companion object {
        fun getFileName(path: String): String = File(path).name
    }
}
