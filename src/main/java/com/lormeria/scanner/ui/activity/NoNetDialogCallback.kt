/*
 * Retry on the no-network dialog reruns chatSolve on the result activity; close does nothing.
 */
package com.lormeria.scanner.ui.activity

import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog

internal class NoNetDialogCallback(private val activity: AiWriteResultActivity) : NoNetDialog.Callback {
    override fun tryAgain() {
        activity.chatSolve()
    }

    override fun close() {
    }
}
