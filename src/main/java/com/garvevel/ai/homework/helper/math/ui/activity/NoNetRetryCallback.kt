/*
 * Links the no-network dialog to InputActivity: retrying runs chatSolve again, and closing does
 * nothing.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog

class NoNetRetryCallback(private val activity: InputActivity): NoNetDialog.Callback {
    override fun tryAgain() {
        activity.chatSolve()
    }

    override fun close() {
    }

}
