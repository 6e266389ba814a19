/*
 * Shows a result page for a file whose path and title come in as intent extras, with a top and a
 * bottom ad slot and buttons that share the file, save it to the album, or go back to the main
 * page. initParams fills path and title, which the click listeners and the permission callback
 * read later. Every method works through the binding created in getBindView. Saving to the album
 * needs SD permission: when it is missing, a request goes out with sdPermissionCode and
 * onRequestPermissionsResult repeats the save once it is granted.
 */
package com.lormeria.scanner.ui.activity

import ads.core.AdManager
import ads.core.AdSession
import ads.core.EventListener
import ads.core.ViewRequest
import android.view.KeyEvent
import android.view.View
import app.scanner.files.ShareHelper
import app.util.AlbumUtil
import app.util.PermissionUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityAdResultBinding
import com.common.base.MyBaseActivity

class AdResultActivity : MyBaseActivity() {
    /**
     * Ties the permission request to onRequestPermissionsResult, so both places must use this same
     * value.
     */
    private val sdPermissionCode = 1
    private var path: String = ""
    private var title: String = ""
    /**
     * Any method that touches binding before getBindView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAdResultBinding

    /**
     * Empties and hides the bottom slot; the onPause2 and onPlay callbacks of showBottomAd both
     * call it.
     */
    private fun adBottomClose() {
        binding.llAdBottom.removeAllViews()
        binding.llAdBottom.visibility = View.GONE
    }

    private fun adTopClose() {
        binding.llAdTop.removeAllViews()
        binding.llAdTop.visibility = View.GONE
    }

    /**
     * Requests the "result_bottom" placement into llAdBottom. The container is made visible on
     * onError and cleared on onPause2 or onPlay.
     */
    private fun showBottomAd() {
        AdManager.getInstance(App.getContext()).requestAd(
            App.getContext(),
            ViewRequest.Builder(
                App.getContext(),
                "result_bottom"
            ).setContainer(binding.llAdBottom).build(),
            object : EventListener<AdSession>() {
                override fun onError(ad: AdSession?) {
                    binding.llAdBottom.visibility = View.VISIBLE
                }

                override fun onPause2(ad: AdSession?) {
                    super.onPause2(ad)
                    adBottomClose()
                }

                override fun onPlay(ad: AdSession?) {
                    super.onPlay(ad)
                    adBottomClose()
                }
            })
    }

    /**
     * The close and confirm buttons and the back key all end here, so each exit goes to the same
     * page index 2.
     */
    private fun showMain() {
        MainActivity.showPage(2)
    }

    /**
     * Same flow as showBottomAd, using the "result_top" placement and llAdTop.
     */
    private fun showTopAd() {
        AdManager.getInstance(App.getContext()).requestAd(
            App.getContext(),
            ViewRequest.Builder(
                App.getContext(),
                "result_top"
            ).setContainer(binding.llAdTop).build(),
            object : EventListener<AdSession>() {
                override fun onError(ad: AdSession?) {
                    binding.llAdTop.visibility = View.VISIBLE
                }

                override fun onPause2(ad: AdSession?) {
                    super.onPause2(ad)
                    adTopClose()
                }

                override fun onPlay(ad: AdSession?) {
                    super.onPlay(ad)
                    adTopClose()
                }
            })
    }

    override fun getBindView(): View {
        binding = ActivityAdResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            showMain()
        }
        binding.tvConfirm.setOnClickListener {
            showMain()
        }
        binding.tvWx.setOnClickListener {
            ShareHelper.sendFile(path, 500)
        }
        binding.tvQQ.setOnClickListener {
            ShareHelper.sendFile(path, 600)
        }
        // Saves at once if permission is held; otherwise it only requests it, and the save happens
        // later in onRequestPermissionsResult.
        binding.tvAlbum.setOnClickListener {
            if (PermissionUtil.hasSdPermission()) {
                AlbumUtil.save(path, false) {
                }
            } else {
                PermissionUtil.requestSd(this, sdPermissionCode)
            }
        }
        binding.tvMore.setOnClickListener {
            ShareHelper.sendFile(path, 700)
        }
    }

    override fun initParams() {
        super.initParams()
        // A missing intent or extra gives "", so an absent title leaves the layout's own text in
        // initView.
        path = intent?.getStringExtra("path") ?: ""
        title = intent?.getStringExtra("title") ?: ""
    }

    override fun initView() {
        super.initView()
        showTopAd()
        showBottomAd()
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        }
        // A text file gets no album option: "notes.txt" hides tvAlbum and viewAlbum. The check is
        // case-sensitive, so "notes.TXT" keeps them.
        if (path.endsWith(".txt")) {
            binding.tvAlbum.visibility = View.GONE
            binding.viewAlbum.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes back instead of letting the activity just finish; other keys fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored; a denial shows the permission details
        // instead of asking again.
        if (requestCode == sdPermissionCode) {
            if (PermissionUtil.hasSdPermission()) {
                AlbumUtil.save(path, false) {

                }
            } else {
                PermissionUtil.showDetailPermission(this)
            }
        }
    }
}
