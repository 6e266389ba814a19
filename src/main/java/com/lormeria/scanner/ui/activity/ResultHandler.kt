/*
 * A Handler bound to the given Looper that adds no behavior of its own.
 */
package com.lormeria.scanner.ui.activity

import android.os.Handler
import android.os.Looper

class ResultHandler(looper: Looper): Handler(looper) {
}
