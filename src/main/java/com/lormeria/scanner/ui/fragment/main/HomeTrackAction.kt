/*
 * Starts a purchase through BuyUtil, passing a different fixed source label.
 */
package com.lormeria.scanner.ui.fragment.main

import app.scanner.files.BuyUtil

object HomeTrackAction : () -> Unit{
    override fun invoke() {
        BuyUtil.buy("主页小红包")
    }
}
