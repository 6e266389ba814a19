/*
 * Retry on the server-failure dialog reruns chatSolve on the result activity; close does nothing
 * else.
 */
package com.lormeria.scanner.ui.activity

import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog

internal class ServerFailDialogCallback(private val activity: AiWriteResultActivity) : ServerFailDialog.Callback {
    override fun tryAgain() {
        activity.chatSolve()
    }

    override fun close() {
    }
}
