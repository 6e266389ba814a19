/*
 * Holds the corners of the area being measured in points, with undone as a redo stack. A map tap
 * adds a corner and empties the stack, undo and redo move the last corner between the two lists,
 * and each change redraws the shape and the tip through refresh. calc needs at least three
 * corners, saves a snapshot of the map to a temp JPEG and sends its path along with areaOf's
 * result. Location is requested through a Baidu LocationClient that stops after its first report.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import app.common.anim
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.ToastUtil
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.common.base.MyBaseActivity
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMapBinding
import com.lormeria.scanner.ui.dialog.MapLeaveDialog
import com.lormeria.scanner.ui.dialog.MapModeDialog
import standin.map.GeoPoint
import standin.map.MapView
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Map area measuring: the user marks the corners of an area on the map (undo, redo, clear, zoom,
 * standard or satellite map), and calculate opens MapResultActivity with the map snapshot and the
 * area in square metres. A "needRefresh" answer from the result starts a new measurement.
 */
class MapActivity : MyBaseActivity() {
    private lateinit var binding: ActivityMapBinding
    private lateinit var mapView: MapView
    private var locationClient: LocationClient? = null
    private val points = mutableListOf<GeoPoint>()
    private val undone = mutableListOf<GeoPoint>()
    private var autoClose = true
    /**
     * Request code for MapResultActivity; onActivityResult's own resultCode parameter shadows it,
     * so the check there uses this.resultCode.
     */
    private val resultCode = 1

    override fun getBindView(): View {
        binding = ActivityMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("map_measure_show")
        mapView = MapView(this)
        // -1 is MATCH_PARENT, so the map fills its container.
        binding.mapContain.addView(mapView, FrameLayout.LayoutParams(-1, -1))
        mapView.setOnMapClickListener { addPoint(it) }
        locate()
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { it.anim { closePage() } }
        binding.ivMapMode.setOnClickListener {
            it.anim {
                MapModeDialog(object : MapModeDialog.Callback {
                    override fun call(mode: Int) {
                        mapView.setMapMode(if (mode == 2) MapView.MODE_SATELLITE else MapView.MODE_STANDARD)
                    }
                }).show(supportFragmentManager, "")
            }
        }
        binding.ivMyLocation.setOnClickListener { it.anim { locate() } }
        binding.rlEnlarge.setOnClickListener { mapView.zoomIn() }
        binding.rlNarrow.setOnClickListener { mapView.zoomOut() }
        binding.rlBack.setOnClickListener {
            // With A, B, C marked, undo leaves A, B and stores C; redo puts C back at the end.
            if (points.isNotEmpty()) undone.add(points.removeAt(points.size - 1))
            refresh()
        }
        binding.rlForward.setOnClickListener {
            if (undone.isNotEmpty()) points.add(undone.removeAt(undone.size - 1))
            refresh()
        }
        binding.rlClean.setOnClickListener { clear() }
        binding.rlAutoClose.setOnClickListener {
            autoClose = !autoClose
            binding.ivAutoClose.setImageResource(if (autoClose) R.drawable.ic_auto_close else R.drawable.ic_auto_close_disabled)
            refresh()
        }
        binding.ivDeleteSearch.setOnClickListener { binding.etSearch.setText("") }
        binding.rlCancel.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
        }
        binding.rlCalc.setOnClickListener { it.anim { calc() } }
    }

    /** Centres the map on the device's position once the location reports it. */
    private fun locate() {
        // Any earlier client is stopped so only the newest one reports.
        locationClient?.stop()
        val client = LocationClient(applicationContext, LocationClientOption())
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // One fix per request: the client stops on its first report.
                client.stop()
                // A report of exactly 0,0 is skipped, leaving the map where it was.
                if (location.latitude == 0.0 && location.longitude == 0.0) return
                val here = GeoPoint(location.latitude, location.longitude)
                mapView.setCenter(here)
                mapView.setMyLocation(here)
            }
        })
        locationClient = client
        client.start()
    }

    private fun addPoint(point: GeoPoint) {
        points.add(point)
        // A new corner discards the redo history.
        undone.clear()
        refresh()
    }

    private fun clear() {
        points.clear()
        undone.clear()
        refresh()
    }

    private fun refresh() {
        mapView.setShape(points, autoClose)
        binding.tvTip.text = if (points.isEmpty()) getString(R.string.map_tip) else getString(R.string.map_tip_count, points.size)
    }

    private fun calc() {
        if (points.size < 3) {
            ToastUtil.show(getString(R.string.map_need_points))
            return
        }
        MyEvent.logEvent("map_measure_click_calc")
        // The shape is drawn with true here, whatever autoClose is set to, before the snapshot is
        // taken.
        mapView.setShape(points, true)
        // A random UUID plus the time keeps snapshots from overwriting each other.
        val file = File(FileStore.getTempFolder(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
        if (!ImageUtils.saveJpeg(mapView.snapshot(), file.absolutePath)) {
            ToastUtil.show(getString(R.string.map_save_failed))
            return
        }
        val intent = Intent(this, MapResultActivity::class.java)
        intent.putExtra("path", file.absolutePath)
        intent.putExtra("area", areaOf(points).toFloat())
        startActivityForResult(intent, resultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data or a missing extra counts as false, so the corners are kept.
        if (requestCode == this.resultCode && data?.getBooleanExtra("needRefresh", false) == true) {
            clear()
        }
    }

    private fun closePage() {
        if (points.isEmpty()) {
            finish()
            return
        }
        MapLeaveDialog(object : MapLeaveDialog.Callback {
            override fun leave() {
                finish()
            }
        }).show(supportFragmentManager, "")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the same leave check as the close button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationClient?.stop()
    }

    companion object {
        /**
         * The WGS84 equatorial radius in metres.
         */
        private const val EARTH_RADIUS = 6378137.0

        /**
         * Area in m² of the polygon the points enclose on the earth's surface (spherical excess
         * of the polygon, summed edge by edge; the polygon closes from the last point to the first).
         */
        fun areaOf(points: List<GeoPoint>): Double {
            if (points.size < 3) return 0.0
            var sum = 0.0
            for (i in points.indices) {
                val a = points[i]
                val b = points[(i + 1) % points.size]
                // Each edge adds its longitude step in radians times 2 plus the sines of both
                // latitudes. For the 1° square with corners (0,0), (0,1), (1,1), (1,0) as lat,lng,
                // the sum is 2·Δλ − (2 + 2·sin 1°)·Δλ ≈ −0.000609, and times R²/2 that is about
                // 1.239e10 m², roughly 111 km by 111 km.
                sum += Math.toRadians(b.lng - a.lng) *
                        (2 + sin(Math.toRadians(a.lat)) + sin(Math.toRadians(b.lat)))
            }
            // abs gives the same result for clockwise and anticlockwise orders.
            return abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2)
        }

        /** Great-circle distance in metres between two points. */
        fun distance(a: GeoPoint, b: GeoPoint): Double {
            val dLat = Math.toRadians(b.lat - a.lat)
            val dLng = Math.toRadians(b.lng - a.lng)
            // Haversine term: for 1° of latitude along a meridian, h = sin²(0.5°) ≈ 7.615e-5, and
            // the line below gives 2R·asin(√h) ≈ 111,319 m.
            val h = sin(dLat / 2) * sin(dLat / 2) +
                    cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * EARTH_RADIUS * asin(sqrt(h))
        }
    }
}
