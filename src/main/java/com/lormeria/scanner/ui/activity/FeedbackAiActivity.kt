/*
 * Lets the user send a text feedback with at most one picture, then closes once the server accepts
 * it. Tapping the image area opens the album if storage access is already granted. Otherwise a
 * rationale dialog is shown first, and its callback requests the permission with code 666; the
 * permission result checks again and opens the album. The album result stores the first path in
 * imgPath and shows it in ivShowImg. Submit reads imgPath, so the picture goes with the request
 * only if one was picked before submitting.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityFeedbackAiBinding
import com.lormeria.scanner.ui.dialog.ApplyPermissionDialog
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import app.net.Api
import app.util.PermissionUtil
import app.util.ToastUtil
import kotlinx.coroutines.launch
import java.io.File

class FeedbackAiActivity : MyBaseActivity() {
    private lateinit var binding: ActivityFeedbackAiBinding
    /**
     * Shared between the album result and submit; an empty value means no picture, so submit sends
     * an empty file map.
     */
    private var imgPath = ""


    override fun getBindView(): View {
        binding = ActivityFeedbackAiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rlImg.setOnClickListener {
            if (sdOk()) {
                toAlbum()
            } else {
                requestPermission()
            }
        }

        binding.tvSubmit.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so it only shows the toast and
            // sends no request.
            val content = binding.etInput.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.show("请输入内容")
                return@setOnClickListener
            }

            // The activity itself is the coroutine scope
            launch {
                ProcessDialog.show(this@FeedbackAiActivity, "正在提交")
                val map = hashMapOf<String, File>()
                if (imgPath.isNotEmpty()) {
                    val imgFile = File(imgPath)
                    // The part key is the file's own name, e.g. a path ending in "/a.jpg" gives
                    // key "a.jpg".
                    val key = imgFile.name
                    map[key] = imgFile
                }

                val map2 = hashMapOf<String, String>()
                map2["biz"] = "aiFeedback"
                map2["content"] = content

                // Suspends the launched coroutine until submitFeedback returns; its Boolean alone
                // decides between success and failure.
                val ok = Api.submitFeedback(map, map2)

                // The dialog closes after submitFeedback returns; the screen finishes only when
                // the server took the feedback.
                ProcessDialog.close()

                if (ok) {
                    ToastUtil.show("提交成功")
                    finish()
                } else {
                    ToastUtil.show("提交失败")
                }
            }

        }
    }

    /**
     * Asks the album for at most one image under request code 1, the code onActivityResult checks
     * for.
     */
    private fun toAlbum() {
        val intent = Intent(App.getContext(), AlbumActivity::class.java)
        intent.putExtra("max", 1)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored, so any earlier imgPath and
        // preview stay as they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            runCatching {
                // A missing "data" list gives an empty path. An empty list makes get(0) throw
                // inside runCatching, so imgPath keeps its previous value and no preview loads.
                imgPath = data.getStringArrayListExtra("data")?.get(0) ?: ""
                val filele = File(imgPath)
                Glide.with(App.getContext()).load(filele).into(binding.ivShowImg)
            }
        }
    }

    private fun requestPermission() {
        // The system permission request runs only from this dialog's callback, so the user sees
        // the reason first.
        val dialog = ApplyPermissionDialog("存储权限将用于访问相册", object : ApplyPermissionDialog.Callback {
            override fun call() {
                PermissionUtil.requestSd(this@FeedbackAiActivity, 666)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the permission state again instead of reading requestCode or grantResults, so any
        // result that leaves storage access granted opens the album.
        if (sdOk()) {
            toAlbum()
        }
    }

    private fun sdOk(): Boolean {
        return PermissionUtil.hasSdPermission()
    }
}
