/*
 * Shows saved history sessions in a scrolling list, one row per session, built from the grouped
 * lists that HistoryDao.getAll() returns. initView sets up the RecyclerView and loads the data
 * once. HistoryAdapter keeps that grouped list and switches the empty-state view each time new
 * data is set. Tapping a row opens InputActivity with that session's type and session value.
 * Tapping delete removes the session and reloads the whole list from the DAO.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageUtils
import chat.data.Event
import chat.data.HistoryDao
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityHistoryBinding
import com.lormeria.scanner.databinding.ItemHistoryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.base.MyBaseActivity
import com.common.db.History

class HistoryActivity : MyBaseActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private lateinit var adapter: HistoryAdapter

    override fun getBindView(): View {
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        Event.logEvent("history_list_show")
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = HistoryAdapter()
        binding.recyclerview.adapter = adapter
        // In this class the list is reloaded only after a delete, not after returning from another
        // screen.
        val dbList = HistoryDao.getAll()
        adapter.setHistoryData(dbList)
    }

    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each inner list holds one session's records; rows read only its first element, so every
         * inner list must be non-empty.
         */
        private var data: List<List<History>>? = null

        /**
         * The empty-state view is updated together with the data, so an empty result shows llNoMsg
         * instead of a blank list.
         */
        fun setHistoryData(list: List<List<History>>) {
            data = list
            if (list.isEmpty()) {
                binding.llNoMsg.visibility = View.VISIBLE
            } else {
                binding.llNoMsg.visibility = View.GONE
            }
            // The whole list is replaced, so a full refresh is used rather than per-item
            // notifications.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(
            recyclerview: RecyclerView.ViewHolder,
            position: Int
        ) {
            val holder = recyclerview as HistoryItemHolder
            val sessionList = data!![position]
            val msg = sessionList[0].msg
            val imgPath = sessionList[0].localCropPath
            val session = sessionList[0].session
            val type = sessionList[0].type

            holder.itemBinding.tvType.setText(type)
            // Holders are recycled, so both views are hidden first; otherwise a row reused from
            // one with text or an image would keep showing it.
            holder.itemBinding.tvContent.visibility = View.GONE
            holder.itemBinding.ivImg.visibility = View.GONE
            // The tag records which path this holder expects now; the Glide callback compares it
            // so a late bitmap from an earlier binding is not drawn.
            holder.itemBinding.ivImg.tag = imgPath
            if (msg.isNotEmpty()) {
                holder.itemBinding.tvContent.visibility = View.VISIBLE
                holder.itemBinding.tvContent.text = msg
            }
            if (imgPath.isNotEmpty()) {
                holder.itemBinding.ivImg.visibility = View.VISIBLE
                Glide.with(this@HistoryActivity).asBitmap().load(imgPath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // If the holder was rebound to another path while loading, this result
                            // is dropped.
                            if (holder.itemBinding.ivImg.tag != imgPath) return
                            val bitmap = ImageUtils.roundCorners(resource)
                            holder.itemBinding.ivImg.setImageBitmap(bitmap)
                        }
                    })
            }

            holder.itemBinding.llContent.setOnClickListener { v: View? ->
                Event.logEvent(
                    "user_click_history_record"
                )
                // These extras carry the session's type and session value, plus a fromPage marker,
                // to InputActivity.
                val intent = Intent(App.context(), InputActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("session", session)
                intent.putExtra("fromPage", "fromHistory")
                startActivity(intent)
            }

            holder.itemBinding.rlDelete.setOnClickListener { v: View? ->
                HistoryDao.delete(session)
                // The list is re-read from the DAO rather than removing one row, which also
                // refreshes the empty-state view.
                this@HistoryActivity.adapter.setHistoryData(HistoryDao.getAll())
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding =
                ItemHistoryBinding.inflate(this@HistoryActivity.layoutInflater, parent, false)
            // The holder keeps the binding so binding code reaches child views directly.
            return HistoryItemHolder(itemBinding, itemBinding.getRoot())
        }


    }

    /**
     * A nested rather than inner class, so holders keep no reference to the activity.
     */
    class HistoryItemHolder
    constructor(val itemBinding: ItemHistoryBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
