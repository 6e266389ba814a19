/*
 * Lets the user choose a map type. Each option logs an analytics event, closes the dialog and
 * passes a mode code to the optional callback. The close icon only dismisses, and opening the
 * dialog logs a show event.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.anim
import app.util.MyEvent
import com.lormeria.scanner.databinding.DialogMapModeBinding
import com.common.base.BaseDialog

class MapModeDialog(private val callback: Callback? = null) :
    BaseDialog() {

    private lateinit var binding: DialogMapModeBinding

    override fun getBindView(): View {
        binding = DialogMapModeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            it.anim {
                dismiss()
            }
        }

        // 1: 标准地图, 2: 卫星地图
        binding.tvStandard.setOnClickListener {
            it.anim {
                MyEvent.logEvent("user_choose_normal_map")
                dismiss()
                // The callback runs after dismiss is requested; with no callback the choice is
                // only logged.
                callback?.call(1)
            }
        }
        binding.tvSatellite.setOnClickListener {
            it.anim {
                MyEvent.logEvent("user_choose_satellite_map")
                dismiss()
                callback?.call(2)
            }
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("map_type_popup_show")
    }


    interface Callback {
        fun call(mode: Int)
    }
}
