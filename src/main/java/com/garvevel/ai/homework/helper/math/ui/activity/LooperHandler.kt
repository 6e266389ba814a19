/*
 * A Handler tied to whichever Looper the caller passes, with no added behavior.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.os.Handler
import android.os.Looper

class LooperHandler(looper: Looper) : Handler(looper)
