// TEMPORARY (branch ai only, until branch vip brings BuyUtil and the VIP screens in): starts the VIP screen as BuyUtil does.
package app.scanner.files

import android.content.Intent
import com.lormeria.scanner.App

object BuyUtil {
    fun buy(type: String) {
        val intent = Intent().setClassName(App.getContext(), "com.lormeria.scanner.ui.activity.VipActivityOld2")
        intent.putExtra("type", type)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getContext().startActivity(intent)
    }
}
