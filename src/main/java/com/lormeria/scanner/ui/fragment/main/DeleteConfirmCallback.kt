/*
 * Handles the delete dialog's answer: confirming deletes the file at path and reloads the
 * fragment's file list, and cancelling does nothing.
 */
package com.lormeria.scanner.ui.fragment.main

import com.lormeria.scanner.ui.dialog.DeleteConfirmDialog
import java.io.File

class DeleteConfirmCallback(private val path:String, private val fragment: FileFragment): DeleteConfirmDialog.DeleteConfirmCallback {
    override fun onConfirm() {
        val file = File(path)
        file.delete()
        fragment.refreshFiles("")
    }

    override fun cancel() {
    }
}
