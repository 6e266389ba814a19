/*
 * Builds one tab's list from the count-type response passed to the constructor, with each bean
 * becoming a 60 dp row showing its image and title. A tap writes type 5 and the bean's api onto
 * the host activity before it starts the camera or asks for permission. This puts the values in
 * the activity before the permission result comes back.
 */
package com.lormeria.scanner.ui.fragment.type

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import app.common.anim
import app.util.PermissionUtil
import app.util.Util
import com.bumptech.glide.Glide
import com.common.base.BaseFragment
import com.common.bean.Bean
import com.common.bean.ScanCountTypeResponse
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.FragmentScannerCountTypeBinding
import com.lormeria.scanner.databinding.ItemScannerCountPreviewBinding
import com.lormeria.scanner.ui.activity.CameraActivity
import com.lormeria.scanner.ui.activity.ScannerCountTypeActivity

/**
 * One tab of ScannerCountTypeActivity: the count types of categories[index] (scences[index]). A tap
 * sets the activity's type and api and opens the camera, asking for the camera first if needed.
 */
class ScannerCountTypeFragment(private val index: Int = 0, private val response: ScanCountTypeResponse? = null) : BaseFragment() {

    private lateinit var binding: FragmentScannerCountTypeBinding

    override fun getBindView(): View {
        binding = FragmentScannerCountTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // A null response, an index past the list, or null values leaves the tab empty, and
        // getOrNull avoids an index error. A fragment made with the default arguments, where
        // response is null, therefore shows nothing.
        val beans = response?.scences?.getOrNull(index)?.values ?: return
        for (bean in beans) {
            val item = ItemScannerCountPreviewBinding.inflate(layoutInflater)
            Glide.with(this).load(bean.img_url).into(item.ivImg)
            item.tvItemName.text = bean.title
            item.root.setOnClickListener { v -> anim(v) { clickType(bean) } }
            binding.llContain.addView(item.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.intDpToPx(60)))
        }
    }

    private fun clickType(bean: Bean) {
        // Does nothing if the host is not ScannerCountTypeActivity or the fragment is detached.
        val activity = activity as? ScannerCountTypeActivity ?: return
        // 5 is the same funcType as HomeFragment's counting tile.
        activity.type = 5
        activity.api = bean.api
        if (PermissionUtil.hasCameraPermission()) {
            // Started with the application context; type and api are read back from the activity
            // fields just set.
            val intent = Intent(App.getContext(), CameraActivity::class.java)
            intent.putExtra("type", activity.type)
            intent.putExtra("api", activity.api)
            startActivity(intent)
        } else {
            // Requested on the activity, so the result goes to ScannerCountTypeActivity under its
            // cameraPermissionCode, not to this fragment.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), activity.cameraPermissionCode)
        }
    }
}
