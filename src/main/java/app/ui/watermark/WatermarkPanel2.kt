package app.ui.watermark

import app.scanner.files.WatermarkCameraUtil.LocationCallback
import app.util.ToastUtil
import com.lormeria.scanner.R

/**
 * The toggles below share one rule: flip the flag first so isAllClosed sees the new state, and if
 * every item would then be hidden, show a toast and flip it back. In that case the switch icon and
 * the view are left untouched.
 */
internal object WatermarkPanel2 {
    object SupervisionBossToggle : () -> Unit {
        override fun invoke() {
            showSupervisionBoss = !showSupervisionBoss
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showSupervisionBoss = !showSupervisionBoss
                return
            }
            val binding = modifyView
            // The icon follows the value after the flip, so open means the item is now shown.
            val resId = if (showSupervisionBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchSupervisionBoss.setImageResource(resId)
            refreshView()
        }
    }

    object AddressToggle : () -> Unit {
        override fun invoke() {
            showAddress = !showAddress
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showAddress = !showAddress
                return
            }
            val binding = modifyView
            val resId = if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchAddress.setImageResource(resId)
            refreshView()
        }
    }

    object LatLngToggle : () -> Unit {
        override fun invoke() {
            showLatLng = !showLatLng
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showLatLng = !showLatLng
                return
            }
            val binding = modifyView
            val resId = if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchLatLng.setImageResource(resId)
            refreshView()
        }
    }

    object RemarkToggle : () -> Unit {
        override fun invoke() {
            showRemark = !showRemark
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showRemark = !showRemark
                return
            }
            val binding = modifyView
            val resId = if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchRemark.setImageResource(resId)
            refreshView()
        }
    }

    object ConstructionUnitToggle : () -> Unit {
        override fun invoke() {
            showConstructionUnit = !showConstructionUnit
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showConstructionUnit = !showConstructionUnit
                return
            }
            val binding = modifyView
            val resId = if (showConstructionUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchConstructionUnit.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * Stores every location field before refreshView so the redraw uses the new values.
     */
    object ViewLocationCallback : LocationCallback {
        override fun call(address: String, lat: Double, lng: Double, province: String, city: String) {
            location.lat = lat
            location.lng = lng
            location.province = province
            location.city = city
            location.address = address
            // A latitude of exactly 0.0 turns the lat/lng item off. getLocation reports 0.0 when
            // location permission is missing. Nothing here turns the item back on.
            if (lat == 0.0) {
                showLatLng = false
            }
            refreshView()
        }
    }
}
