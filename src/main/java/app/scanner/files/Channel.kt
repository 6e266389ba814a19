/*
 * Reports channel settings. isOld is a constant true, so BuyUtil opens VipActivityOld2, and
 * channel returns a fixed name. Each of the other branches also swaps a null or empty lookup
 * result for that same name.
 */
package app.scanner.files

import c.d0.a.b.b
import com.lormeria.scanner.App
import com.bytedance.hume.readapk.HumeSDK

object Channel {
    val isOld: Boolean
        get() = true

    val channel: String
        get() {
            // The build flavor is fixed to "yyb", so only the fallback is reached.
            if ("yyb" == "toutiao") {
                val channel = HumeSDK.getChannel(App.getContext())
                if (channel == null || channel.isEmpty()) {
                    return "yyb"
                }
                return channel
            }
            if ("yyb" == "guangdiantong") {
                val channel = b.d(App.getContext())
                if (channel == null || channel.isEmpty()) {
                    return "yyb"
                }
                return channel
            }
            return "yyb"
        }
}
