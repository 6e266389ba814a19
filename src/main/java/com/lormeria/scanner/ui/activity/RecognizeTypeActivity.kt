/*
 * Lists the recognition kinds and opens the camera for the one tapped. Each row's title and child
 * type come from the same position in types, and a tap starts CameraActivity with type 18 and that
 * child type.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Util
import com.common.base.MyBaseActivity
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityRecognizeTypeBinding
import com.lormeria.scanner.databinding.ItemScannerCountPreviewBinding

/** Picks what to recognise; the camera then opens in type 18 with the pick as its child type. */
class RecognizeTypeActivity : MyBaseActivity() {
    private lateinit var binding: ActivityRecognizeTypeBinding

    // The same kinds, in the same order, as the preview's recognize list.
    private val types = listOf(
        "通用物体和场景识别" to 18000001, "植物识别" to 18000002, "货币识别" to 18000003, "红酒识别" to 18000004,
        "动物识别" to 18000005, "品牌Logo识别" to 18000006, "果蔬识别" to 18000007, "菜品识别" to 18000008,
    )

    override fun getBindView(): View {
        binding = ActivityRecognizeTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Rows reuse the counting preview's item layout at a fixed height of 60 dp with the image
        // hidden, so only the title shows.
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemScannerCountPreviewBinding.inflate(layoutInflater, parent, false)
                item.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.intDpToPx(60))
                item.ivImg.visibility = View.GONE
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // position indexes types directly, so the title shown and the child type sent to
                // the camera always come from the same pair.
                val (title, childType) = types[position]
                // bind attaches a binding to the recycled row's view instead of keeping one in the
                // holder.
                ItemScannerCountPreviewBinding.bind(holder.itemView).tvItemName.text = title
                // The listener is set again on every bind, so a recycled row always opens the
                // camera for the kind it now shows.
                holder.itemView.setOnClickListener { openCamera(childType) }
            }

            override fun getItemCount(): Int = types.size
        }
    }

    /**
     * Passes the tapped kind's child type together with the fixed type 18.
     */
    private fun openCamera(childType: Int) {
        val intent = Intent(App.context, CameraActivity::class.java)
        intent.putExtra("type", 18)
        intent.putExtra("childType", childType)
        startActivity(intent)
    }
}
