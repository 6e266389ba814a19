/*
 * Shows a dialog that guides the user toward granting file access, with a two-image swipeable
 * banner and two page dots, and hands control back through Callback when the open button is
 * tapped. initView logs a show event, records in AppConfig that the dialog was shown, sizes the
 * container from the screen width, and then builds the banner. initListener wires the button. The
 * binding field is only assigned in getBindView, so initView and initListener rely on that call
 * having happened first.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.store.AppConfig
import app.common.util.AppEvent
import app.util.Util
import c.j.a.b
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogAndroid11PermissionBinding
import com.common.base.BaseDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

class Android11PermissionDialog(
    val callback: Callback?
) : BaseDialog() {
    /**
     * With this constructor callback is null, so tapping the open button only closes the dialog.
     */
    constructor() : this(null)

    override fun getBindView(): View {
        binding = DialogAndroid11PermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reading this before getBindView has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAndroid11PermissionBinding

    override fun initView() {
        super.initView()
        AppEvent.logEvent("pdf_file_permission_popup_show")
        // This runs on every initView, so each time the dialog is built it is marked as shown
        // again.
        AppConfig.markFilePermissionDialogShown()
        initSize()
        initBanner()
    }

    override fun initListener() {
        super.initListener()
        binding.tvOpen.setOnClickListener {
            AppEvent.logEvent("user_click_start_file_permission") // 点击开启文件权限
            // The dialog is dismissed before the callback runs, so the caller's follow-up action
            // starts after the dialog has been asked to close.
            dismiss()
            callback?.call()
        }
    }

    private fun initBanner() {
        val list = arrayListOf<Int>()
        list.add(R.drawable.fileguide_img_1)
        list.add(R.drawable.fileguide_img_2)

        binding.banner.adapter = object : BannerImageAdapter<Int>(list) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: Int?,
                position: Int,
                size: Int
            ) {
                // holder is force-unwrapped, so a null holder from the banner would throw
                // NullPointerException.
                b.D(App.getContext()).o(data).k1(holder!!.imageView)
            }
        }
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 highlights the first dot and position 1 the second; any other position
            // leaves both dots in the default state.
            override fun onPageSelected(position: Int) {
                binding.ivPoint1.setImageResource(
                    if (position == 0) R.drawable.point_icon_popup_press else R.drawable.point_icon_popup_default
                )

                binding.ivPoint2.setImageResource(
                    if (position == 1) R.drawable.point_icon_popup_press else R.drawable.point_icon_popup_default
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initSize() {
        // For example, a 1080 px wide screen where 40 dp is 120 px gives a width of 960 and a
        // height of 960 × 1.0895 = 1045.92, truncated to 1045.
        val px = Util.getScreenWidth() - Util.intDpToPx(40)
        val height = (px * 1.0895f).toInt()
        val rl = binding.rlContain
        val lp = rl.layoutParams
        lp.width = px
        lp.height = height
        // Assigning layoutParams back makes the view apply the new size.
        rl.layoutParams = lp
    }

    interface Callback {
        fun call()
    }
}
