/*
 * Runs an age-scan screen: it takes an image path from the intent, shrinks the image to at most
 * 2000 px per side when larger, sends it to face detection and shows animated progress while
 * waiting. A step timer drives a four-stage indicator and a percentage readout, and at its end it
 * waits for resultReady. The single-face path sets that flag after drawing landmark dots; the
 * multi-face path sets it after saving one age-label snapshot per face. For one face, a second
 * timer also grows landmark outlines over the dotted photo. The final image pastes each age label
 * beside its face on the photo, saves it as a temp JPEG and opens AgeResultActivity with that
 * path.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import app.net.Api
import app.util.ToastUtil
import app.util.Util
import app.util.MyEvent
import app.util.FileStore
import app.util.ImageUtils

import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityAgeLoadingBinding
import com.common.base.MyBaseActivity
import com.common.bean.Face
import com.common.bean.FacePoint
import com.common.bean.Location

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.text.DecimalFormat
import java.util.UUID
import kotlin.math.min

class AgeLoadingActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAgeLoadingBinding
    private var startTime = 0L
    private var scanAnim: ValueAnimator? = null
    /**
     * Fraction of each landmark outline to draw. It is set by pathHandler and read by getPath,
     * going from 1/12 up to 1.0.
     */
    private var progress = 0f
    private var pathCurr = 0
    /**
     * With 100 added per tick, the outline animation takes 12 ticks of 100 ms each.
     */
    private var pathTotal = 1200F
    /**
     * The single face's landmarks, looked up by position in the map's iteration order rather than
     * by key.
     */
    private lateinit var points: Map<String, FacePoint>
    /**
     * The photo with landmark dots. It is the base of every outline frame, so each frame replaces
     * the last instead of drawing on top of it.
     */
    private var faceBitmap: Bitmap? = null
    private var age = 0.0
    private lateinit var faceList: List<Face>
    private var filePath = ""
    private lateinit var faceLocation: Location
    /**
     * Size of the image at filePath, which is also the canvas size of the final result image.
     */
    private var srcBitmapWidth = 0
    private var srcBitmapHeight = 0

    /**
     * Each message advances the outline by one tick and redraws it. The first message comes from
     * handleData.
     */
    private val pathHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            pathCurr += 100
            progress = (pathCurr / pathTotal)
            // Reposting stops once pathCurr reaches 1200, but handlePath still runs one more time
            // with progress 1.0, so the full outlines are drawn.
            if (pathCurr < pathTotal) {
                sendEmptyMessageDelayed(1, 100)
            }
            handlePath()
        }
    }

    private fun drawPoint() {
        // Positions in the landmark map's iteration order that get a dot.
        val pointList = arrayListOf(
            13, 15, 17, 19,      //右眼
            30, 32, 34, 36,      //左眼
            108, 48, 50, 115,    //鼻子
            53, 55, 86, 41,
            43,
            22, 24, 26, 12, 11, 10, 9, 8,
            7, 6, 5, 4, 3, 2, 1, 0,    //外轮廓
            58, 59, 60, 61, 62, 63, 64, 65   //嘴巴
        )
        // getPointData keeps map order, so only which positions appear in this list matters, not
        // their order.
        val resultData = getPointData(points, pointList)
        handleData(resultData)
    }

    private fun handleData(resultData: List<FacePoint>) {
        // Canvas needs a mutable bitmap, so the decoded photo is copied onto a new ARGB_8888
        // bitmap before the dots are drawn.
        val bitmap = BitmapFactory.decodeFile(filePath)
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        val radius = Util.dp2pxFloat(2F)
        resultData.forEach {
            canvas.drawCircle(it.x, it.y, radius, paint)
        }
        faceBitmap = result
        binding.ivImg.setImageBitmap(ImageUtils.toDisplayBitmap(result))
        // The outline animation starts only after faceBitmap is assigned, which the non-null
        // assertion in handlePath relies on.
        pathHandler.sendEmptyMessage(1)
    }

    /**
     * Builds one outline frame. Each of the seven paths shows its first progress-share of points,
     * and the frame is drawn on a fresh copy of the dotted photo.
     */
    private fun handlePath() {
        val faceBitmap = faceBitmap!!
        val result = Bitmap.createBitmap(faceBitmap.width, faceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(faceBitmap, 0F, 0F, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.strokeWidth = Util.dp2pxFloat(2F)
        paint.style = Paint.Style.STROKE

        canvas.drawPath(getFacePath(), paint)
        canvas.drawPath(getLeftEyeBrowPath(), paint)
        canvas.drawPath(getRightEyeBrowPath(), paint)
        canvas.drawPath(getLeftEyePath(), paint)
        canvas.drawPath(getRightEyePath(), paint)
        canvas.drawPath(getNosePath(), paint)
        canvas.drawPath(getMouthPath(), paint)
        binding.ivImg.setImageBitmap(ImageUtils.toDisplayBitmap(result))
    }

    /**
     * Step progress in units of 100 per tick, out of 6000, so it takes 60 ticks.
     */
    private var stepCurr = 0F
    private val stepTotal = 6000F
    private var step = 1
    private var resultReady = false

    /**
     * Drives the four-stage indicator and percentage. It is started from initView before detection
     * is requested.
     */
    private var stepHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            stepCurr += 100
            // For example, stepCurr 1600 gives step 2 because it is above 1500, while exactly 1500
            // still gives step 1.
            if (stepCurr > stepTotal * 0.75) {
                step = 4
            } else if (stepCurr > stepTotal * 0.5) {
                step = 3
            } else if (stepCurr > stepTotal * 0.25) {
                step = 2
            } else {
                step = 1
            }
            initStep()
            initPercent(stepCurr / stepTotal * 100)
            if (stepCurr < stepTotal) {
                // Sixty ticks at 123 ms means about 7.4 seconds at minimum before the result is
                // built.
                sendEmptyMessageDelayed(1, 123)
            } else if (!resultReady) {
                // Holds at 100% until detection and the face label snapshots are done.
                stepCurr = stepTotal - 100
                sendEmptyMessageDelayed(1, 123)
            } else {
                // This timer starts before face detection returns, so it waits for the results
                // above. Any throw while building the result lands here and the screen closes
                // with a toast.
                try {
                    generateResultImg()
                } catch (throwable: Throwable) {
                    println("qglog 检测失败 ${throwable.message}")
                    ToastUtil.show("检测失败 ")
                    finish()
                }
            }
        }
    }

    /**
     * Draws the photo at full size, then pastes each age label, scaled to a fifth of the shorter
     * side, next to its face.
     */
    private fun generateResultImg() {
        val path = File(FileStore.getTempFolder(), "${UUID.randomUUID()}.jpeg").absolutePath
        val result = Bitmap.createBitmap(srcBitmapWidth, srcBitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val bitmap = BitmapFactory.decodeFile(filePath)
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        // For a 1500×2000 image, the label width is 300 px.
        val size = min(srcBitmapWidth, srcBitmapHeight) / 5
        if (faceList.size > 1) {
            faceList.indices.forEach {
                val location = faceList[it].location
                val file = File(FileStore.getMultiFaceFolder(false), "$it.webp")
                val faceBitmap = BitmapFactory.decodeFile(file.absolutePath)
                // A 600×200 label gives a scale of 2 and is scaled to 300×100, which keeps its
                // aspect ratio.
                val scale = faceBitmap.width * 1F / size
                val scaledCropFace = Bitmap.createScaledBitmap(faceBitmap, size, (faceBitmap.height / scale).toInt(), true)
                // The label's right edge sits at the face's horizontal center, and its top sits
                // half a face-height above the face's top.
                canvas.drawBitmap(scaledCropFace, (location.left + location.width / 2.0 - size).toFloat(), (location.top - location.height / 2.0).toFloat(), null)
            }
        } else {
            // With one face, the live rlAge view is captured; it still shows the label filled in
            // by initAge.
            val faceImg = ImageUtils.viewToBitmap(binding.rlAge)
            val scale = faceImg.width * 1F / size
            val scaledCropFace = Bitmap.createScaledBitmap(faceImg, size, (faceImg.height / scale).toInt(), true)
            canvas.drawBitmap(scaledCropFace, (faceLocation.left + faceLocation.width / 2.0 - size).toFloat(), (faceLocation.top - faceLocation.height / 2.0).toFloat(), null)
        }
        ImageUtils.saveBitmap(result, path)
        val intent1 = Intent(App.getContext(), AgeResultActivity::class.java)
        intent1.putExtra("path", path)
        // This screen is not finished here; it stays in the back stack.
        startActivity(intent1)
    }

    /**
     * Each outline list repeats its first index at the end, so a fully drawn path closes back on
     * its start.
     */
    private fun getLeftEyeBrowPath(): Path {
        val pointList = arrayListOf(
            86, 40, 41, 42, //左眉毛
            87, 43, 44, 45, 46, 39, 86
        )
        return getPath(pointList)
    }

    private fun getRightEyeBrowPath(): Path {
        val pointList = arrayListOf(
            85, 25, 24, 23, //右眉毛
            84, 22, 29, 28, 27, 26, 85
        )
        return getPath(pointList)
    }

    private fun getNosePath(): Path {
        val pointList = arrayListOf(
            108, 48, 49, 50, //鼻子
            111, 51, 112, 115, 113, 52, 114, 53, 54, 55, 108
        )
        return getPath(pointList)
    }

    private fun getMouthPath(): Path {
        val pointList = arrayListOf(
            58, 118, 119, 59, 120, 121, 60, 122, 123, 61, 124, 125, 62, 126, 127, 63, 128, 129, 64, 130, 131, 65, 132, 133, 58
        )
        return getPath(pointList)
    }

    private fun getRightEyePath(): Path {//右眼
        val pointList = arrayListOf(
            //右眼
            17, 91, 16, 90, 15, 89, 14, 88, 13, 95, 20, 94, 19, 93, 18, 92, 17
        )
        return getPath(pointList)
    }

    private fun getLeftEyePath(): Path {//左眼
        val pointList = arrayListOf(
            //左眼
            30, 98, 31, 99, 32, 100, 33, 101, 34, 102, 35, 103, 36, 104, 37, 105, 30
        )
        return getPath(pointList)
    }

    /**
     * The jaw list does not repeat its first index, so this outline stays open.
     */
    private fun getFacePath(): Path {
        val facePointList = arrayListOf(
            0, 72, 1, 73, 2, 74,
            3, 75, 4, 76, 5, 77,
            6, 78, 7, 79, 8, 80,
            9, 81, 10, 82, 11, 83, 12
        )
        return getPath(facePointList)
    }

    /**
     * Draws a polyline through the first progress × size points of the list.
     */
    private fun getPath(pointList: List<Int>): Path {
        val pathPoints = getPointDataOrder(points, pointList)
        // At progress 0.5 the 25-entry mouth list gives 12 points, and at 1.0 all 25, including
        // the closing repeat.
        val current = (progress * pointList.size).toInt()
        val path = Path()
        for (i in 0 until current) {
            // When the map has fewer entries than a listed position needs, pathPoints is shorter
            // than the list and the failed lookup for that point is passed over.
            try {
                val p = pathPoints[i]
                if (i == 0) {
                    path.moveTo(p.x, p.y)
                } else {
                    path.lineTo(p.x, p.y)
                }
            } catch (throwable: Throwable) {
            }
        }
        return path
    }

    /**
     * Walks the map once and keeps entries whose iteration position is listed. The result is in
     * map order, and a position listed twice still yields one point.
     */
    private fun getPointData(resultData: Map<String, FacePoint>, indexList: List<Int>): MutableList<FacePoint> {
        val resultList = mutableListOf<FacePoint>()
        resultData.entries.forEachIndexed { index, mutableEntry ->
            if (indexList.contains(index)) {
                resultList.add(mutableEntry.value)
            }
        }
        return resultList
    }

    /**
     * For each listed position, it scans the whole map, so the result follows the list's order and
     * repeated positions repeat their point.
     */
    private fun getPointDataOrder(resultData: Map<String, FacePoint>, indexList: List<Int>): MutableList<FacePoint> {
        val resultList = mutableListOf<FacePoint>()
        indexList.forEach { it0 ->
            resultData.entries.forEachIndexed { index, mutableEntry ->
                if (index == it0) {
                    resultList.add(mutableEntry.value)
                }
            }
        }
        return resultList
    }

    override fun initParams() {
        super.initParams()
        // A missing extra leaves filePath empty.
        filePath = intent?.getStringExtra("path") ?: ""
        val op = BitmapFactory.Options()
        op.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no pixels
        // are loaded.
        BitmapFactory.decodeFile(filePath, op)
        op.inJustDecodeBounds = false
        println("qglog op.width=${op.outWidth} op.height=${op.outHeight}")
        // An undecodable file reports -1 for both sizes, so it skips this branch.
        if (op.outWidth > 2000 || op.outHeight > 2000) {
            val newPath = File(FileStore.getTempFolder(), "${UUID.randomUUID()}.jpeg").absolutePath
            val compressBitmap = ImageUtils.decodeCompressed(filePath, 2000)
            val saveSuccess = ImageUtils.saveBitmap(compressBitmap, newPath)
            // If saving fails, the original path is kept.
            if (saveSuccess) {
                filePath = newPath
            }
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.report("agecheck_face_page_show")
        // The timer and scan animation start before the network call, so progress is visible while
        // detection runs.
        launch {
            startTime = System.currentTimeMillis()
            stepHandler.sendEmptyMessage(1)
            scanAnimImpl()
            val bt = BitmapFactory.decodeFile(filePath)
            srcBitmapWidth = bt.width
            srcBitmapHeight = bt.height
            binding.ivImg.setImageBitmap(ImageUtils.toDisplayBitmap(bt))
            val list = Api.detectFaces(File(filePath))
            // No faces, or a null result, closes the screen with a toast.
            if (list.isNullOrEmpty()) {
                ToastUtil.show("检测失败")
                finish()
                return@launch
            }
            faceList = list
            // Only the single-face path draws landmarks; with several faces only the label
            // snapshots are made.
            if (faceList.size == 1) {
                points = faceList[0].landmark150
                age = faceList[0].age
                faceLocation = faceList[0].location
                initAge()
                drawPoint()
                resultReady = true
            } else {
                initMultiAge(faceList)
            }
        }
    }

    // Renders each face's age label in turn and saves a snapshot of it per face index
    private fun initMultiAge(faceList: List<Face>) {
        launch {
            val tempFolder = FileStore.getMultiFaceFolder(true)
            var index = 0
            faceList.forEach {
                val faceFilePath = File(tempFolder, "$index.webp").absolutePath
                // toInt truncates the age, so 27.8 is shown as 27.
                val intValue = it.age.toInt()
                val ageStr = intValue.toString()
                val numberList = getNumberList(ageStr)
                numberList.add(R.drawable.sui_age)
                binding.llAgeContain.removeAllViews()
                numberList.forEach {
                    val imageView = ImageView(this@AgeLoadingActivity)
                    imageView.setImageResource(it)
                    binding.llAgeContain.addView(imageView)
                }
                // The pause lets the newly added digit views be laid out before rlAge is captured.
                delay(300)
                ImageUtils.saveWebp(ImageUtils.viewToBitmap(binding.rlAge), faceFilePath)
                index++
            }
            // The flag is set only after every indexed snapshot exists, because generateResultImg
            // reads them back by index.
            resultReady = true
        }
    }

    /**
     * Maps each character to a digit image. Any other character, such as the decimal separator,
     * becomes the point image; for example, "37.5" becomes 3, 7, point, 5.
     */
    private fun getNumberList(intValue: String): java.util.ArrayList<Int> {
        val result = arrayListOf<Int>()
        intValue.toCharArray().forEach {
            when(it) {
                '0' -> result.add(R.drawable._0_age)
                '1' -> result.add(R.drawable._1_age)
                '2' -> result.add(R.drawable._2_age)
                '3' -> result.add(R.drawable._3_age)
                '4' -> result.add(R.drawable._4_age)
                '5' -> result.add(R.drawable._5_age)
                '6' -> result.add(R.drawable._6_age)
                '7' -> result.add(R.drawable._7_age)
                '8' -> result.add(R.drawable._8_age)
                '9' -> result.add(R.drawable._9_age)
                else -> result.add(R.drawable._point_age)
            }
        }
        return result
    }

    /**
     * Fills the age container with one image per digit followed by the sui_age image.
     */
    private fun initAge() {
        val intValue = age.toInt()
        val ageStr = intValue.toString()
        val numberList = getNumberList(ageStr)
        numberList.add(R.drawable.sui_age)
        binding.llAgeContain.removeAllViews()
        numberList.forEach {
            val imageView = ImageView(this)
            imageView.setImageResource(it)
            binding.llAgeContain.addView(imageView)
        }
    }

    /**
     * For example, the first tick gives 100/6000×100 ≈ 1.667, which "#.#" formats as "1.7", and
     * 100.0 formats as "100".
     */
    private fun initPercent(value: Float) {
        val percent = value.toDouble()
        val format = DecimalFormat("#.#")
        val percentStr = format.format(percent)
        val numberList = getNumberList(percentStr)
        numberList.add(R.drawable.age_percent)
        binding.llPercentContain.removeAllViews()
        numberList.forEach {
            val imageView = ImageView(this)
            imageView.setImageResource(it)
            binding.llPercentContain.addView(imageView)
        }
    }

    /**
     * Exactly one of the four indicators shows the running icon and full white text; the others
     * show the dot icon and half-transparent text.
     */
    private fun initStep() {
        binding.iv1.setImageResource(if(step == 1) R.drawable.running_icon_age else R.drawable.point_icon_age)
        binding.iv2.setImageResource(if(step == 2) R.drawable.running_icon_age else R.drawable.point_icon_age)
        binding.iv3.setImageResource(if(step == 3) R.drawable.running_icon_age else R.drawable.point_icon_age)
        binding.iv4.setImageResource(if(step == 4) R.drawable.running_icon_age else R.drawable.point_icon_age)
        binding.tv1.setTextColor(if(step == 1) Color.WHITE else Color.parseColor("#80ffffff"))
        binding.tv2.setTextColor(if(step == 2) Color.WHITE else Color.parseColor("#80ffffff"))
        binding.tv3.setTextColor(if(step == 3) Color.WHITE else Color.parseColor("#80ffffff"))
        binding.tv4.setTextColor(if(step == 4) Color.WHITE else Color.parseColor("#80ffffff"))
    }

    override fun getBindView(): View {
        binding = ActivityAgeLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clearing both handlers stops any pending ticks from touching the views after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        scanAnim?.cancel()
        stepHandler.removeCallbacksAndMessages(null)
        pathHandler.removeCallbacksAndMessages(null)
    }

    private fun scanAnimImpl() {
        val startMargTop = -Util.dp2pxInt(111)
        val endMargTop = Util.dp2pxInt(230)
        // Going from start to end and back within one 1500 ms cycle makes the scan line sweep from
        // 111 dp above the top down to 230 dp and return.
        scanAnim = ValueAnimator.ofInt(startMargTop, endMargTop, startMargTop).setDuration(1500)
        scanAnim!!.repeatCount = ValueAnimator.INFINITE
        scanAnim!!.repeatMode = ValueAnimator.RESTART
        scanAnim!!.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            val layoutParams = binding.ivScan.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = animatedValue
            binding.ivScan.layoutParams = layoutParams
        }
        scanAnim!!.start()
    }

    private var stepAnim: ValueAnimator? = null

    private fun stepAnimCancel() {
        stepAnim?.cancel()
    }

    /**
     * Cancels any running instance first, so repeated resumes do not stack animators.
     */
    private fun stepAnimStart() {
        stepAnimCancel()
        val startMargTop = 0
        val endMargTop = 360
        stepAnim = ValueAnimator.ofFloat(startMargTop.toFloat(), endMargTop.toFloat()).setDuration(1000)
        // All four indicator icons spin together, one full turn per second.
        stepAnim?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            binding.iv1.rotation = animatedValue
            binding.iv2.rotation = animatedValue
            binding.iv3.rotation = animatedValue
            binding.iv4.rotation = animatedValue
        }
        stepAnim?.repeatMode = ValueAnimator.RESTART
        stepAnim?.repeatCount = ValueAnimator.INFINITE
        stepAnim?.start()
    }

    /**
     * The spin runs only while the screen is in the foreground; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        stepAnimCancel()
    }

    override fun onResume() {
        super.onResume()
        stepAnimStart()
    }
}
