/*
 * Shows past AI writing sessions as a list, limited to the session types named by the
 * write-template titles in the AI function config. On start it loads all matching history from
 * HistoryDao. Pressing done on the search field replaces the list with search results for the
 * trimmed text. Each row shows a session's first message as the title and its second as the
 * content. Tapping a row opens AiWriteResultActivity for that session, and the adapter shows the
 * empty-state view whenever it is given an empty list.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.data.HistoryDao
import app.store.FuncConfig
import app.util.JsonUtil
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityAiHistoryBinding
import com.lormeria.scanner.databinding.ItemAiHistoryBinding
import com.common.base.MyBaseActivity
import com.common.bean.AiFuncConfig
import com.common.db.History

class AiHistoryActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAiHistoryBinding
    private lateinit var adapter: Adapter

    override fun getBindView(): View {
        binding = ActivityAiHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Builds the type filter from the title of each write template in the config JSON; the config
     * is parsed again on every call, so the initial load and every search reread it.
     */
    private fun getTypeList(): List<String> {
        val titleList = ArrayList<String>()
        val dataJsonStr = FuncConfig.getAiFuncConfig()
        val aiFuncConfig = JsonUtil.fromJson(dataJsonStr, AiFuncConfig::class.java)
        for (writeTemplates in aiFuncConfig.data.write_templates) {
            titleList.add(writeTemplates.title)
        }
        return titleList
    }

    private fun search(s: String) {
        Util.closeInput(this)
        // A query that is empty after trimming leaves the current list as it is instead of
        // reloading all history; the keyboard is still closed first.
        if (s.isEmpty()) {
            return
        }
        val temp = HistoryDao.searchHistory(getTypeList(), s)
        adapter.setHistoryData(temp)
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("ai_write_history_show")
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerview.adapter = adapter
        // Each inner list holds the messages of one session, and the adapter reads its first two
        // entries.
        val historyListAll = HistoryDao.getHistoryList(getTypeList())
        adapter.setHistoryData(historyListAll)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { finish() }
        // Only the IME done action starts a search and is consumed by returning true; other
        // actions return false and fall through.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val search = binding.etSearch.text.toString()
                search(search.trim())
                true
            } else {
                false
            }
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One element per session; null until the first setHistoryData call, which getItemCount
         * reports as zero rows.
         */
        private var data: List<List<History>>? = null

        fun setHistoryData(t: List<List<History>>) {
            this.data = t
            // The empty-state view follows the list size, and notifyDataSetChanged then rebinds
            // every row.
            if (t.isEmpty()) {
                binding.llNoMsg.visibility = View.VISIBLE
            } else {
                binding.llNoMsg.visibility = View.GONE
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return if (data == null) 0 else data!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A failing cast or an empty session list throws at session[0]; the outer catch then
            // returns without binding the row.
            try {
                val holder = holder as ItemHolder
                val session = data!![position]
                // The first message's session field is later sent as the "session" extra and its
                // type as the "type" extra.
                val type = session[0].session
                val activityType = session[0].type
                try {
                    holder.itemBinding.tvTitle.text = session[0].msg
                } catch (throwable: Throwable) {
                    holder.itemBinding.tvTitle.text = ""
                }
                // A session with a single message has no session[1], so the content is blanked,
                // and openDetail then ignores taps on that row.
                try {
                    holder.itemBinding.tvContent.text =
                        session[1].msg
                } catch (throwable: Throwable) {
                    holder.itemBinding.tvContent.text = ""
                }
                holder.itemBinding.root.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openDetail(holder, activityType, type, this@AiHistoryActivity, v)
                    }
                })
            } catch (throwable: Throwable) {
            }
        }


        /**
         * Reads the row's text views rather than data, so any row bound with a blank title or
         * blank content does nothing when tapped.
         */
        private fun openDetail(
            holder: ItemHolder,
            activityType: String,
            type: String,
            aiHistoryActivity: AiHistoryActivity,
            it: View
        ) {
            val textTitle = holder.itemBinding.tvTitle.text
            val textContent = holder.itemBinding.tvContent.text
            // Items without a question or an answer are not opened
            if (textTitle == "" || textContent == "") {
                return
            }
            MyEvent.logEvent("user_click_ai_write_history_detail")
            val intent = Intent(App.getContext(), AiWriteResultActivity::class.java)
            intent.putExtra("type", activityType)
            intent.putExtra("session", type)
            // "fromPage" tells the result screen that it was opened from history.
            intent.putExtra("fromPage", "fromHistory")
            aiHistoryActivity.startActivity(intent)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Uses attachToRoot false because RecyclerView attaches item views itself.
            val itemBinding = ItemAiHistoryBinding.inflate(layoutInflater, parent, false)
            return ItemHolder(itemBinding, itemBinding.root)
        }
    }


    /**
     * Keeps the item binding so onBindViewHolder can reach the title and content views.
     */
    class ItemHolder(val itemBinding: ItemAiHistoryBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
