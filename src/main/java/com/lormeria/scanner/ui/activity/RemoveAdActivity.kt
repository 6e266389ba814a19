/*
 * Lets the user pick a screenshot from the gallery, preview it and upload it so that ads are
 * removed. Tapping the add image checks storage permission, and either opens the picker or asks
 * for permission, with onRequestPermissionsResult opening the picker once it is granted.
 * onActivityResult turns the picked URI into a file path stored in imgPath, which upload later
 * reads. A second link opens this app's store page.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import app.net.Api
import app.store.AppConfig
import app.util.BrandUtil
import app.util.MyEvent
import app.common.util.OppoMarketUtil
import app.util.PermissionUtil
import app.util.ToastUtil
import app.util.Util
import app.common.util.VivoMarketUtil
import com.bumptech.glide.Glide
import com.lormeria.scanner.databinding.ActivityRemoveAdBinding
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class RemoveAdActivity : MyBaseActivity() {
    private lateinit var binding: ActivityRemoveAdBinding
    private val sdPermissionCode = 1
    /**
     * This holds the file path from the MediaStore DATA column of the last successful pick, and it
     * stays empty until one succeeds.
     */
    private var imgPath = ""

    private fun clickAdd() {
        if (PermissionUtil.hasSdPermission())
            selectImg()
        else
            PermissionUtil.requestSd(this, sdPermissionCode)
    }

    /**
     * The URI names this app's own package, and runCatching swallows any failure to start it, such
     * as no app handling market links.
     */
    private fun jumpMarket() {
        runCatching {
            val uri = Uri.parse("market://details?id=" + packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * On Oppo and Vivo devices the store page opens only if that brand's market app is installed,
     * and otherwise the tap does nothing.
     */
    private fun rate() {
        when {
            BrandUtil.isOppo() -> {
                if (OppoMarketUtil.isMarketInstalled(this)) {
                    jumpMarket()
                }
            }
            BrandUtil.isVivo() -> {
                if (VivoMarketUtil.isMarketInstalled(this)) {
                    jumpMarket()
                }
            }
            else -> {
                jumpMarket()
            }
        }
    }

    private fun selectImg() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The request code 666 is the one onActivityResult matches.
        startActivityForResult(intent, 666)
    }

    private fun upload() {
        MyEvent.logEvent ("user_upload_pic_noad")

        // Nothing is sent until a pick has filled imgPath.
        if(imgPath.isEmpty()){
            ToastUtil.show("请选择评分截图")
            return
        }

        // The coroutine runs on the main dispatcher, so the dialog and toasts are shown on the UI
        // thread. The progress dialog is closed before the result is checked, whatever the
        // outcome.
        GlobalScope.launch(Dispatchers.Main)
        {
            ProcessDialog.show(this@RemoveAdActivity,"正在上传")
            val file = File(imgPath)
            val ok = Api.uploadImage(file)
            ProcessDialog.close()

            // 上传成功,去广告
            if (ok){
                // Ads are removed only when uploadImage reports success, and the page then closes.
                // On failure the page stays open so the user can retry.
                AppConfig.removeAd()
                ToastUtil.show("上传成功")
                finish()
            }
            else{
                ToastUtil.show("上传失败")
            }
        }
    }

    override fun getBindView(): View {
        binding = ActivityRemoveAdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivAddImg.setOnClickListener {
            clickAdd()
        }

        binding.tvRate.setOnClickListener {
            rate()
        }

        binding.tvConfirm.setOnClickListener {
            upload()
        }
    }

    override fun initView() {
        super.initView()

        binding.tvRate.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        binding.rlTxtBg.layoutParams = binding.rlTxtBg.layoutParams.apply {
            this as LinearLayout.LayoutParams
            // width is assigned first and then read back for the height. A 1080 px screen with 30
            // dp at 90 px gives 990 px wide and 990 / 4.85 ≈ 204 px high.
            width = Util.getScreenWidth() - Util.dpToPx(30f)
            height = (width / 4.85f).toInt()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. A cancelled pick leaves data null, so the !! throws
        // inside runCatching and the earlier selection stays.
        if (requestCode == 666) {

            runCatching {
                val uri = data!!.data
                val cursor = contentResolver.query(
                    uri!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null
                )!!
                // Only the first row is read. An empty cursor makes getString throw, which
                // runCatching swallows and which leaves imgPath unchanged.
                cursor.moveToFirst()
                val imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                cursor.close()
                // The local variable shadows the field, so the path is stored through
                // this.imgPath.
                this.imgPath = imgPath
                MyEvent.logEvent("user_add_pic_noad")
                Glide.with(this).load(File(imgPath)).into(binding.ivAddImg)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is answered by rechecking the storage permission directly,
        // without looking at the request code or the grant results.
        if (PermissionUtil.hasSdPermission())
            selectImg()
        else
            PermissionUtil.showDetailPermission(this)
    }
}
