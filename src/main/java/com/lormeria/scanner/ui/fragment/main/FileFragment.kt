/*
 * Keeps a mutable copy of the history list that the adapter reads directly. refreshFiles loads it
 * on a background task and swaps it in on the main thread. The list reloads whenever the tab
 * becomes visible and when a rename or operate dialog reports a change. The share and delete
 * dialogs each get a small callback object holding this fragment and the file's path. albumNext
 * and shareNext are public, so code holding the fragment can save a path to the album or send it.
 */
package com.lormeria.scanner.ui.fragment.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scanner.files.FileHelper
import app.scanner.files.HistoryLoader
import app.scanner.files.ShareHelper
import app.store.TaskRunner
import app.util.AlbumUtil
import app.util.CountdownFormatter
import app.util.ToastUtil
import app.util.Util
import com.bumptech.glide.Glide
import com.common.base.BaseFragment
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.FragmentFileBinding
import com.lormeria.scanner.databinding.ItemFileInfoBinding
import com.lormeria.scanner.ui.activity.SearchActivity
import com.lormeria.scanner.ui.dialog.DeleteConfirmDialog
import com.lormeria.scanner.ui.dialog.FileOperateDialog
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import java.io.File

/**
 * The file tab: every saved result and converted file, newest first. A tap opens it; its row shares,
 * renames or deletes it; a long press offers the same in one dialog.
 */
class FileFragment : BaseFragment() {
    private lateinit var binding: FragmentFileBinding
    /**
     * Changed only inside the block posted to the main thread, the same thread the adapter reads
     * it on during layout.
     */
    private val items = mutableListOf<HistoryLoader.HistoryItem>()

    override fun getBindView(): View {
        binding = FragmentFileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = FileAdapter()
    }

    override fun initListener() {
        binding.rlSearch.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Skips the reload until the view has been bound, since refreshFiles ends by using binding.
     */
    fun resumeData() {
        if (::binding.isInitialized) refreshFiles("")
    }

    // The tab is shown again by hide/show, which does not resume it, so both reload the list.
    override fun onResume() {
        super.onResume()
        if (!isHidden) resumeData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) resumeData()
    }

    /** Reloads the list, keeping the names that contain the filter ("" for all). */
    fun refreshFiles(filter: String) {
        TaskRunner.execute {
            // Loading runs off the main thread through TaskRunner; only the finished list is
            // posted back.
            val list = HistoryLoader.loadResults(filter)
            // Sorted here by modified time, largest first, so the newest files head the list
            // whatever order the loader returns.
            val sorted = list.sortedByDescending { it.modified }
            Util.mainHandler.post {
                // The block below uses binding, so it is skipped if the view was never bound.
                if (!::binding.isInitialized) return@post
                items.clear()
                items.addAll(sorted)
                // The empty tip shows when there are no files or the filter matches none.
                binding.llNoFileTip.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                // The whole list is replaced, so the adapter rebinds everything instead of getting
                // item-level notices.
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    fun albumNext(path: String) {
        AlbumUtil.save(path, false) {
            ToastUtil.show("已保存到相册")
        }
    }

    fun shareNext(path: String, type: Int) {
        ShareHelper.sendFile(path, type)
    }

    private fun open(item: HistoryLoader.HistoryItem) {
        // Opens the result file by its path, with the last segment of the path as the display
        // name.
        FileHelper.openResult(activity, item.resultPath, File(item.resultPath).name)
    }

    private inner class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = ItemFileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The row's binding is kept in the view's tag, so onBindViewHolder can fetch it
            // without a holder subclass.
            return object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = holder.itemView.tag as ItemFileInfoBinding
            val item = items[position]
            // Falls back to the file name when no title is set; a missing size shows as blank.
            b.tvName.text = item.title ?: item.name
            b.tvTime.text = CountdownFormatter.formatTime(item.modified)
            b.tvType.text = item.sizeText ?: ""
            if (!item.previewPath.isNullOrEmpty()) {
                Glide.with(b.ivImg).load(File(item.previewPath)).into(b.ivImg)
            } else {
                // Clearing first cancels any Glide load still pending for a recycled row, so an
                // old preview cannot land over the placeholder.
                Glide.with(b.ivImg).clear(b.ivImg)
                b.ivImg.setImageResource(R.drawable.ph_icon)
            }
            b.root.setOnClickListener { open(item) }
            b.root.setOnLongClickListener {
                // The dialog's change callback reloads with the "" filter, so every file is listed
                // again afterwards.
                FileOperateDialog(activity as AppCompatActivity, item) { refreshFiles("") }.show(parentFragmentManager, "")
                // Returning true consumes the long press, so the normal click does not also open
                // the file.
                true
            }
            b.rlShare.setOnClickListener {
                ScannerShareDialog(ShareDialogCallback(this@FileFragment, item.resultPath)).show(parentFragmentManager, "")
            }
            b.rlRename.setOnClickListener {
                FileOperateDialog(activity as AppCompatActivity, item) { refreshFiles("") }.show(parentFragmentManager, "")
            }
            b.rlDelete.setOnClickListener {
                DeleteConfirmDialog(DeleteConfirmCallback(item.resultPath, this@FileFragment)).show(parentFragmentManager, "")
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
