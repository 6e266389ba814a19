/*
 * Connects the server-failure dialog to InputActivity, where retrying calls chatSolve and close
 * does nothing.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog

class ServerFailRetryCallback(private val activity: InputActivity): ServerFailDialog.Callback {
    override fun tryAgain() {
        activity.chatSolve()
    }

    override fun close() {
    }

}
