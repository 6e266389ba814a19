/*
 * Exposes init(), whose body is empty, so calling it has no effect.
 */
package app.scanner.files

object OcrUtil {
    fun init() {}
}
