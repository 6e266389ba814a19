/*
 * Shows three on/off switches for global camera flags (rotate, grid line, sample) stored in
 * AppConfig, and redraws every switch image from the stored flags after each toggle. getBindView
 * must inflate the binding before init or the listeners touch it. Dismissing the dialog reports to
 * an optional callback.
 */
package com.lormeria.scanner.ui.dialog

import android.content.DialogInterface
import android.view.View
import app.common.anim
import app.store.AppConfig
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogCameraSettingBinding
import com.common.base.BaseDialog

class CameraSettingDialog(private val callback: Callback? = null) : BaseDialog() {

    /**
     * lateinit, so any read before getBindView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCameraSettingBinding

    /**
     * Reads all three flags from AppConfig instead of caching them; true shows the pressed
     * drawable.
     */
    private fun init() {
        binding.ivRotate.setImageResource(if (AppConfig.isRotate) R.drawable.switch_btn_camera_press else R.drawable.switch_btn_camera_default)
        binding.ivGridLine.setImageResource(if (AppConfig.isGridLine) R.drawable.switch_btn_camera_press else R.drawable.switch_btn_camera_default)
        binding.ivSample.setImageResource(if (AppConfig.isSample) R.drawable.switch_btn_camera_press else R.drawable.switch_btn_camera_default)
    }

    override fun getBindView(): View {
        binding = DialogCameraSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        binding.tvClose.setOnClickListener { dismiss() }

        binding.ivRotate.setOnClickListener {
            // The flag flips and init repaints only inside the anim block.
            it.anim {
                AppConfig.isRotate = !AppConfig.isRotate
                init()
            }
        }

        binding.ivGridLine.setOnClickListener {
            it.anim {
                AppConfig.isGridLine = !AppConfig.isGridLine
                init()
            }
        }

        binding.ivSample.setOnClickListener {
            it.anim {
                AppConfig.isSample = !AppConfig.isSample
                init()
            }
        }

    }

    override fun initView() {
        super.initView()
        init()
    }

    /**
     * Runs on every dismissal, including the tvClose click; a null callback is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.close()
    }

    interface Callback {
        fun close()
    }

}
