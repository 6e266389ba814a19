/*
 * Measures a walked track on a map. The location listener registered in initView keeps the latest
 * fix in current and, while recording, appends each new position to track. The start, add-point
 * and finish buttons act on that same list. Every change to track goes through refresh, which
 * redraws the shape and rebuilds the length labels from lengths(), so the screen is always derived
 * from track alone. finishTrack snapshots the map and passes the results on; the result screen's
 * answer may clear track, and leaving with a non-empty track asks for confirmation first.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.anim
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.NumberUtil
import app.util.ToastUtil
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.common.base.MyBaseActivity
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMapGpsBinding
import com.lormeria.scanner.ui.dialog.MapLeaveDialog
import com.lormeria.scanner.ui.dialog.MapModeDialog
import standin.map.GeoPoint
import standin.map.MapView
import java.io.File
import java.util.UUID

/**
 * GPS track measuring: start records the device's successive positions as a track (add point
 * records the current one by hand), the segment lengths and the total show as it goes, and finish
 * opens MapGpsResultActivity with the map snapshot, the enclosed area (m²) and the lengths (entry 0
 * is the total). A "needRefresh" answer from the result starts a new track.
 */
class MapGpsActivity : MyBaseActivity() {
    private lateinit var binding: ActivityMapGpsBinding
    private lateinit var mapView: MapView
    /**
     * Kept so onDestroy can stop the updates that initView started.
     */
    private var locationClient: LocationClient? = null
    /**
     * The recorded points in order; each adjacent pair is one segment, so n points give n - 1
     * segments.
     */
    private val track = mutableListOf<GeoPoint>()
    /**
     * The latest usable fix, null until the first one arrives; manual points and re-centring use
     * it and do nothing while it is null.
     */
    private var current: GeoPoint? = null
    private var recording = false
    /**
     * Request code for the result screen, read in onActivityResult as this.resultCode because the
     * parameter of the same name shadows it.
     */
    private val resultCode = 1

    override fun getBindView(): View {
        binding = ActivityMapGpsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("gps_measure_show")
        mapView = MapView(this)
        binding.mapContain.addView(mapView, FrameLayout.LayoutParams(-1, -1))
        // Asks for a fix every 1000 ms.
        val client = LocationClient(applicationContext, LocationClientOption().apply { setScanSpan(1000) })
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // A fix of exactly 0,0 is dropped as no position.
                if (location.latitude == 0.0 && location.longitude == 0.0) return
                val here = GeoPoint(location.latitude, location.longitude)
                // Only the first fix centres the map, so later fixes move the marker without
                // pulling the view away from where the user has panned.
                if (current == null) mapView.setCenter(here)
                current = here
                mapView.setMyLocation(here)
                // A position equal to the last one recorded (standing still) adds no segment.
                val last = track.lastOrNull()
                if (recording && (last == null || last.lat != here.lat || last.lng != here.lng)) addPoint(here)
            }
        })
        locationClient = client
        client.start()
        refresh()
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
        binding.ivMyLocation.setOnClickListener { current?.let { here -> mapView.setCenter(here) } }
        binding.rlEnlarge.setOnClickListener { mapView.zoomIn() }
        binding.rlNarrow.setOnClickListener { mapView.zoomOut() }
        binding.rlStart.setOnClickListener {
            it.anim {
                // Toggles between recording and paused; the button label then follows the new
                // state.
                recording = !recording
                ((binding.rlStart.getChildAt(0)) as TextView).setText(if (recording) R.string.gps_pause else R.string.gps_start)
                // Starting or resuming records the current position at once, so the track begins
                // where the user stands rather than at the next changed fix.
                if (recording) current?.let { here -> addPoint(here) }
                refresh()
            }
        }
        // Adds the current fix even if it equals the last point, unlike the listener's check.
        binding.rlAddPoint.setOnClickListener { it.anim { current?.let { here -> addPoint(here) } } }
        binding.rlFinish.setOnClickListener { it.anim { finishTrack() } }
    }

    private fun addPoint(point: GeoPoint) {
        track.add(point)
        refresh()
    }

    /** Lengths as shown and as handed on: the total first, then one entry per segment. */
    private fun lengths(): ArrayList<String> {
        // Distance between each adjacent pair; with 3 points this gives two values, track[0] to
        // track[1] and track[1] to track[2].
        val segments = (1 until track.size).map { MapActivity.distance(track[it - 1], track[it]) }
        // The total goes first, so entry 0 is always present, even for an empty track, where
        // segments is empty and the sum is 0.
        val list = arrayListOf(getString(R.string.gps_total_length, NumberUtil.get2(segments.sum())))
        // Segment labels are numbered from 1.
        segments.forEachIndexed { i, len -> list.add(getString(R.string.gps_segment_length, i + 1, NumberUtil.get2(len))) }
        return list
    }

    private fun refresh() {
        // Drawn with the flag off while measuring; finishTrack redraws it with the flag on once
        // there are more than two points.
        mapView.setShape(track, false)
        binding.tvTip.text = if (recording) getString(R.string.gps_tip_recording, track.size) else getString(R.string.gps_tip)
        val lengths = lengths()
        // lengths() always has the total at index 0, so this lookup never fails.
        binding.tvTotalLength.text = lengths[0]
        // Cleared first, so each refresh shows exactly the current segments instead of appending
        // them to the earlier ones.
        binding.llLengthContain.removeAllViews()
        lengths.drop(1).forEach {
            binding.llLengthContain.addView(TextView(this).apply { text = it; setTextColor(Color.parseColor("#676767")); textSize = 12f })
        }
    }

    private fun finishTrack() {
        // A track needs at least one segment before it can be finished.
        if (track.size < 2) {
            ToastUtil.show(getString(R.string.gps_need_points))
            return
        }
        // Recording stops before the snapshot, so the listener adds no point between the picture
        // and the numbers sent with it.
        recording = false
        ((binding.rlStart.getChildAt(0)) as TextView).setText(R.string.gps_start)
        MyEvent.logEvent("gps_measure_click_finish")
        mapView.setShape(track, track.size > 2)
        // The UUID plus the current time gives every snapshot its own name in the temp folder.
        val file = File(FileStore.getTempFolder(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
        // If the JPEG can't be written, nothing is passed on and the track stays as it is.
        if (!ImageUtils.saveJpeg(mapView.snapshot(), file.absolutePath)) {
            ToastUtil.show(getString(R.string.map_save_failed))
            return
        }
        val intent = Intent(this, MapGpsResultActivity::class.java)
        intent.putExtra("path", file.absolutePath)
        intent.putExtra("area", MapActivity.areaOf(track).toFloat())
        // The same list the screen shows: the total first, then the segments.
        intent.putStringArrayListExtra("pathLength", lengths())
        startActivityForResult(intent, resultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a "needRefresh" of true from this screen's own request clears the track; any other
        // return keeps it for further recording.
        if (requestCode == this.resultCode && data?.getBooleanExtra("needRefresh", false) == true) {
            track.clear()
            refresh()
        }
    }

    private fun closePage() {
        // Nothing recorded means nothing to lose, so the page closes without asking.
        if (track.isEmpty()) {
            finish()
            return
        }
        MapLeaveDialog(object : MapLeaveDialog.Callback {
            override fun leave() {
                finish()
            }
        }).show(supportFragmentManager, "")
    }

    /**
     * Back goes through closePage, so it asks just as the close button does; returning true stops
     * the default close.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location updates started in initView.
        locationClient?.stop()
    }
}
