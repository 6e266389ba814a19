/*
 * Starts a purchase through BuyUtil, tagged with its own fixed source label.
 */
package com.lormeria.scanner.ui.fragment.main

import app.scanner.files.BuyUtil

object HomeTopRightTrackAction : () -> Unit{
    override fun invoke() {
        BuyUtil.buy("主页右上角")
    }
}
