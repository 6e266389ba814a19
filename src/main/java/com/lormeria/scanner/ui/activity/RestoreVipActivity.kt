/*
 * Collects the details of an order to restore and submits them. The pay method toggles between two
 * options, with one tick shown. The screenshot comes from the system picker once the storage
 * permission is granted. upload checks only the order number before sending all the fields to
 * Api.submitFeedback, with a progress dialog shown around the call.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import app.net.Api
import app.store.AppConfig
import app.store.UserStore
import app.util.PermissionUtil
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityRestoreVipBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * A paid order that brought no VIP: its number, the phone, the pay method and a screenshot of the
 * payment go to the feedback server for the VIP to be restored by hand.
 */
class RestoreVipActivity : MyBaseActivity() {
    private lateinit var binding: ActivityRestoreVipBinding
    /**
     * Starts at the configured default pay method; changePayType draws the ticks from it.
     */
    private var isWx = AppConfig.isWxPayDefault()
    /**
     * Empty until a picture is picked, and while it is empty upload sends no file.
     */
    private var imgPath = ""

    override fun getBindView(): View {
        binding = ActivityRestoreVipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.tvUserId.text = UserStore.getUserId()
        changePayType()
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
        binding.llWx.setOnClickListener {
            isWx = true
            changePayType()
        }
        binding.llAli.setOnClickListener {
            isWx = false
            changePayType()
        }
        binding.ivAddImg.setOnClickListener {
            // Without the storage permission the request goes out with code 1, and
            // onRequestPermissionsResult opens the picker once it is granted.
            if (PermissionUtil.hasSdPermission()) selectImg() else PermissionUtil.requestSd(this, 1)
        }
        binding.tvUpload.setOnClickListener { upload() }
    }

    private fun changePayType() {
        // Exactly one of the two ticks is pressed at any time, following isWx.
        binding.ivWx.setImageResource(if (isWx) R.drawable.tick_btn_vip_press else R.drawable.tick_btn_vip_default)
        binding.ivAli.setImageResource(if (isWx) R.drawable.tick_btn_vip_default else R.drawable.tick_btn_vip_press)
    }

    private fun selectImg() {
        // The picked image returns to onActivityResult under request code 666.
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 666)
    }

    private fun upload() {
        val order = binding.etOrderNumber.text.toString().trim()
        // Only the order number is required; the phone and the picture may be empty.
        if (order.isEmpty()) {
            ToastUtil.show("请输入订单号")
            return
        }
        launch {
            ProcessDialog.show(this@RestoreVipActivity, "正在提交")
            val files = hashMapOf<String, File>()
            // The picture is keyed by its file name.
            if (imgPath.isNotEmpty()) files[File(imgPath).name] = File(imgPath)
            val data = hashMapOf<String, Any>(
                "biz" to "restoreVip",
                "order_id" to order,
                "contact" to binding.etPhone.text.toString().trim(),
                "method" to if (isWx) "wechat" else "alipay",
            )
            val ok = Api.submitFeedback(files, data)
            // The dialog closes whatever the outcome; only success closes the page, so a failed
            // submit can be retried with the same input.
            ProcessDialog.close()
            if (ok) {
                ToastUtil.show("提交成功")
                finish()
            } else {
                ToastUtil.show("提交失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666) {
            runCatching {
                // Resolves the content URI to a file path through the DATA column; any exception,
                // such as missing data after a cancelled pick, ends the block without any message.
                contentResolver.query(data!!.data!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
                    it.moveToFirst()
                    imgPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
                // The picked picture replaces the add button's image as a preview.
                Glide.with(this).load(File(imgPath)).into(binding.ivAddImg)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result leads here: with access the picker opens, and otherwise the
        // permission details are shown.
        if (PermissionUtil.hasSdPermission()) selectImg() else PermissionUtil.showDetailPermission(this)
    }
}
