/*
 * Collects a request for a new counting model and submits it. Up to MAX_IMAGES pictures come from
 * the album, each pick replacing the one before. submit checks the name, the pictures and the
 * phone in that order, then sends them with a progress dialog shown around the call.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import app.net.Api
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import com.lormeria.scanner.databinding.ActivityScannerModelApplyBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Asks for a new counting model: the object's name, sample pictures and a phone number for the
 * reply go to the app's server as feedback.
 */
class ScannerModelApplyActivity : MyBaseActivity() {
    private lateinit var binding: ActivityScannerModelApplyBinding
    /**
     * Paths from the latest album result; empty until one arrives.
     */
    private val images = ArrayList<String>()

    override fun getBindView(): View {
        binding = ActivityScannerModelApplyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // The count label reads chosen/maximum and starts at 0/9.
        binding.tvNum.text = "0/$MAX_IMAGES"
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener { finish() }
        binding.ivAddImg.setOnClickListener {
            val intent = Intent(this, AlbumActivity::class.java)
            // Asks the album for at most MAX_IMAGES pictures.
            intent.putExtra(AlbumActivity.key_maxCount, MAX_IMAGES)
            startActivityForResult(intent, ALBUM_CODE)
        }
        binding.tvUpload.setOnClickListener { submit() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ALBUM_CODE && resultCode == RESULT_OK) {
            // A new pick replaces the earlier list; a result without data leaves the list empty
            // and the label at 0/9.
            images.clear()
            images.addAll(data?.getStringArrayListExtra("data") ?: emptyList())
            binding.tvNum.text = "${images.size}/$MAX_IMAGES"
            // Only the first picture is previewed on the add button.
            images.firstOrNull()?.let { Glide.with(this).load(File(it)).into(binding.ivAddImg) }
        }
    }

    private fun submit() {
        val name = binding.etTypeName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        // The first failing check shows its message and nothing is sent; the phone must also pass
        // Util.verifyPhoneNumber.
        when {
            name.isEmpty() -> ToastUtil.show("请输入要计数的物品名称")
            images.isEmpty() -> ToastUtil.show("请上传样例图片")
            !Util.verifyPhoneNumber(phone) -> ToastUtil.show("请输入正确的手机号")
            else -> launch {
                MyEvent.logEvent("scancount_model_apply_submit")
                ProcessDialog.show(this@ScannerModelApplyActivity, "正在提交")
                val files = HashMap<String, File>()
                // Files are keyed by name, so two pictures with the same file name from different
                // folders share one entry, and only the later one is sent.
                images.forEach { files[File(it).name] = File(it) }
                val ok = Api.submitFeedback(files, mapOf("biz" to "modelApply", "content" to name, "phone" to phone))
                // The dialog closes either way; only success closes the page.
                ProcessDialog.close()
                if (ok) {
                    ToastUtil.show("提交成功")
                    finish()
                } else {
                    ToastUtil.show("提交失败，请重试")
                }
            }
        }
    }

    companion object {
        private const val ALBUM_CODE = 1
        private const val MAX_IMAGES = 9
    }
}
