/*
 * The tiles are plain data: each pairs a label with the funcType MainActivity should keep, the
 * permission it needs, and a lambda that launches the tool. initView lays them out four to a row.
 * Every tap goes through start(), as does the photo-solve button: start() records the funcType,
 * then either asks for the permission or runs the lambda at once. resumeData sets the visibility
 * of the VIP entries and is public so it can be run again.
 */
package com.lormeria.scanner.ui.fragment.main

import android.Manifest
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.common.anim
import app.store.UserStore
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.Util
import com.common.base.BaseFragment
import com.lormeria.scanner.databinding.FragmentHomeBinding
import com.lormeria.scanner.ui.activity.AiWriteSelectActivity
import com.lormeria.scanner.ui.activity.MainActivity
import com.lormeria.scanner.ui.activity.PdfFuncActivity
import com.lormeria.scanner.ui.activity.RecognizeTypeActivity
import com.lormeria.scanner.ui.activity.ScannerCountTypeActivity

/**
 * The home tab: a tile for each tool MainActivity offers. A tool that needs the camera or the
 * location first records its funcType on MainActivity and asks for the permission; MainActivity's
 * permission result then opens it (as it does when the permission is already granted).
 */
class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding
    /**
     * The cast throws if the host is not MainActivity or the fragment is detached.
     */
    private val main get() = activity as MainActivity

    /** A home tile: its label, the funcType it runs under (0: none) and what it needs first. */
    private class Tile(val label: String, val funcType: Int, val need: Int, val open: (MainActivity) -> Unit)

    /**
     * funcType numbers are not in list order, and all the PDF tiles share 0; see start() for how 0
     * is treated.
     */
    private val tiles = listOf(
        Tile("文件扫描", 1, CAMERA) { it.jumpCamera() },
        Tile("文字识别", 3, CAMERA) { it.jumpCamera() },
        Tile("拍照翻译", 2, CAMERA) { it.jumpCamera() },
        Tile("表格识别", 6, CAMERA) { it.jumpCamera() },
        Tile("图片转PDF", 4, CAMERA) { it.jumpCamera() },
        Tile("识别万物", 18, CAMERA) { it.startActivity(Intent(it, RecognizeTypeActivity::class.java)) },
        Tile("证件复印", 19, CAMERA) { it.clickCardCamera() },
        Tile("扫描计数", 5, CAMERA) { it.startActivity(Intent(it, ScannerCountTypeActivity::class.java)) },
        Tile("面积测量", 7, CAMERA) { it.jumpCamera() },
        Tile("拍照测高", 10, CAMERA) { it.clickScanHeight() },
        Tile("拍照测面积", 11, CAMERA) { it.clickScanArea() },
        Tile("AR测距", 8, CAMERA) { it.clickArLine() },
        Tile("AR测面积", 9, CAMERA) { it.clickArArea() },
        Tile("室内测面积", 14, CAMERA) { it.clickArRoom() },
        Tile("体积测量", 15, CAMERA) { it.clickArVolume() },
        Tile("水印相机", 21, CAMERA) { it.clickWatermarkCamera() },
        Tile("心率检测", 16, CAMERA) { it.clickHeartRate() },
        Tile("年龄检测", 17, CAMERA) { it.clickScanAge() },
        Tile("地图测面积", 12, LOCATION) { it.clickMapArea() },
        Tile("轨迹测量", 13, LOCATION) { it.clickGpsArea() },
        Tile("PDF转Word", 0, NONE) { it.startActivity(pdf(it, "pdf2docx")) },
        Tile("PDF转Excel", 0, NONE) { it.startActivity(pdf(it, "pdf2xlsx")) },
        Tile("PDF转PPT", 0, NONE) { it.startActivity(pdf(it, "pdf2pptx")) },
        Tile("PDF转图片", 0, NONE) { it.startActivity(pdf(it, "pdf2pic")) },
        Tile("Word转PDF", 0, NONE) { it.startActivity(pdf(it, "docx2pdf")) },
        Tile("Excel转PDF", 0, NONE) { it.startActivity(pdf(it, "xlsx2pdf")) },
        Tile("PPT转PDF", 0, NONE) { it.startActivity(pdf(it, "ppt2pdf")) },
        Tile("图片合成PDF", 0, NONE) { it.startActivity(pdf(it, "pic2pdf")) },
    )

    override fun getBindView(): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // chunked(4) gives rows of four, so the 28 tiles fill exactly seven rows. Each cell has
        // width 0 and weight 1, so the cells split a row's width evenly; a shorter last row would
        // stretch its cells.
        for (row in tiles.chunked(4)) {
            val line = LinearLayout(context)
            for (tile in row) {
                val tv = TextView(context)
                tv.text = tile.label
                tv.gravity = Gravity.CENTER
                tv.setPadding(0, Util.intDpToPx(16), 0, Util.intDpToPx(16))
                tv.setOnClickListener { v -> v.anim { start(tile) } }
                line.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            binding.llFunc.addView(line)
        }
        // Applies the VIP visibility once the tiles are built; binding is set by this point.
        resumeData()
    }

    override fun initListener() {
        binding.ivAiWrite.setOnClickListener {
            MyEvent.logEvent("home_ai_write_click")
            startActivity(Intent(context, AiWriteSelectActivity::class.java))
        }
        binding.ivPhotoSolve.setOnClickListener {
            MyEvent.logEvent("home_photo_solve_click")
            // The photo-solve button takes the same start() path as a tile, with funcType 22 and a
            // camera check.
            start(Tile("拍照解题", 22, CAMERA) { it.clickPhotoSolve() })
        }
        binding.ivVipTop.setOnClickListener { it.anim(HomeTopRightTrackAction) }
        binding.rlReduce.setOnClickListener { it.anim(HomeTrackAction) }
        binding.ivNoticeClose.setOnClickListener { binding.llNotice.visibility = View.GONE }
    }

    /** The VIP entries show only to users who are not VIP. */
    fun resumeData() {
        // Returns early when called before getBindView has run.
        if (!::binding.isInitialized) return
        val vis = if (UserStore.isVip()) View.GONE else View.VISIBLE
        binding.ivVipTop.visibility = vis
        binding.rlReduce.visibility = vis
    }

    private fun start(tile: Tile) {
        val m = main
        // Only positive funcTypes are stored, so a PDF tile (0) leaves whatever funcType was set
        // last.
        if (tile.funcType > 0) m.funcType = tile.funcType
        when {
            // The request is made on the activity, not this fragment, so its result arrives in
            // MainActivity under cameraPermissionCode. That is why funcType is stored before
            // asking.
            tile.need == CAMERA && !PermissionUtil.hasCameraPermission() ->
                ActivityCompat.requestPermissions(m, arrayOf(Manifest.permission.CAMERA), m.cameraPermissionCode)
            // Location goes through PermissionUtil's own request, with the activity's
            // locationPermissionCode.
            tile.need == LOCATION && !PermissionUtil.hasLocationPermission() ->
                PermissionUtil.requestLocation(m, m.locationPermissionCode)
            else -> tile.open(m)
        }
    }

    companion object {
        /**
         * NONE tiles match neither permission branch in start() and always open directly.
         */
        private const val NONE = 0
        private const val CAMERA = 1
        private const val LOCATION = 2

        /**
         * The "type" extra names the conversion for PdfFuncActivity, for example "pdf2docx" for
         * the PDF to Word tile.
         */
        private fun pdf(main: MainActivity, type: String) = Intent(main, PdfFuncActivity::class.java).putExtra("type", type)
    }
}
