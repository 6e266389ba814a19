/*
 * Starts VipActivityOld2 or VipActivity, chosen by Channel.isOld, from the App context and passes
 * the type extra.
 */
package app.scanner.files

import android.content.Intent
import com.lormeria.scanner.App
import com.lormeria.scanner.ui.activity.VipActivity
import com.lormeria.scanner.ui.activity.VipActivityOld2

object BuyUtil {
    fun buy(type: String) {
        val intent = if (Channel.isOld) {
            Intent(App.getContext(), VipActivityOld2::class.java)
        } else {
            Intent(App.getContext(), VipActivity::class.java)
        }
        intent.putExtra("type", type)
        // NEW_TASK lets startActivity run from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getContext().startActivity(intent)
    }
}
