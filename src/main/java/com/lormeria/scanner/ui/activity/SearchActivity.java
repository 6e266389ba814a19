/*
 * Searches the saved history for text entered in a search field and lists the matching entries.
 * Pressing Enter calls `search`, which stores the query in `searchFilter`, shows a progress dialog
 * and runs `HistoryLoader.loadResults` on `TaskRunner`. The results are posted back to the UI
 * thread, where the dialog closes and the adapter takes the list. Each row shows a thumbnail,
 * name, time, page count, size and a title snippet with the query highlighted, and a tap opens the
 * entry's result.
 */
package com.lormeria.scanner.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.files.FileHelper;
import app.scanner.files.HistoryLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.store.TaskRunner;
import app.util.CountdownFormatter;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivitySearchBinding;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import java.io.File;
import java.util.List;

public class SearchActivity extends MyBaseActivity {

    private ActivitySearchBinding bindView;
    public SearchResultAdapter adapter;
    /**
     * The last submitted query, read by `onBindViewHolder` for highlighting; rows bound after a
     * newer search use the newer query.
     */
    private String searchFilter;

    @NonNull
    @Override
    public View getBindView() {
        this.bindView = ActivitySearchBinding.inflate(this.getLayoutInflater());
        return this.bindView.getRoot();
    }

    @Override
    public void initListener() {
        this.bindView.tvCancel.setOnClickListener(this::onCancelClick);
        this.bindView.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 is Enter and action 0 is key down, so a search runs once per press
                // and not again on key up.
                if (keyCode == 66 && event.getAction() == 0) {
                    SearchActivity.this.search(SearchActivity.this.bindView.etSearch.getText().toString().trim());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void initView() {
        // Both the list and the empty-result tip stay hidden until the first search returns.
        this.bindView.recyclerView.setVisibility(View.GONE);
        this.bindView.llNoFileTip.setVisibility(View.GONE);
        this.bindView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new SearchActivity.SearchResultAdapter();
        this.bindView.recyclerView.setAdapter(this.adapter);
        // Opens the soft keyboard on the search field as soon as the screen is shown.
        Util.showInput(this.bindView.etSearch);
    }

    private void onCancelClick(View view) {
        this.finish();
    }

    /**
     * An empty or all-space query, trimmed by the key listener, shows a toast and starts no
     * search.
     */
    private void search(String filter) {
        if (TextUtils.isEmpty(filter)) {
            ToastUtil.show("请输入要查询的内容");
        } else {
            this.searchFilter = filter;
            ProcessDialog.show(this, "正在搜索");
            TaskRunner.INSTANCE.execute(() -> {
                this.searchInBackground(filter);
            });
        }

    }

    /**
     * Runs on the `TaskRunner` thread; views are touched only inside `runOnUiThread`.
     */
    private void searchInBackground(String filter) {
        List results = HistoryLoader.loadResults(filter);
        this.runOnUiThread(() -> {
            this.showResults(results);
        });
    }

    /**
     * Closes the dialog opened by `search` and reveals the list even when the result is empty, in
     * which case `setItems` shows the no-file tip.
     */
    private void showResults(List<HistoryLoader.HistoryItem> results) {
        ProcessDialog.close();
        this.bindView.recyclerView.setVisibility(View.VISIBLE);
        this.adapter.setItems(results);
    }

    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<HistoryLoader.HistoryItem> items;

        public SearchResultAdapter() {
        }

        /**
         * A null or empty list shows the no-file tip; `getItemCount` treats a null list as zero
         * rows.
         */
        public void setItems(List<HistoryLoader.HistoryItem> items) {
            if (items != null && items.size() != 0) {
                SearchActivity.this.bindView.llNoFileTip.setVisibility(View.GONE);
            } else {
                SearchActivity.this.bindView.llNoFileTip.setVisibility(View.VISIBLE);
            }
            this.items = items;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // `SearchViewHolder` is an inner class, so it is created through the outer
            // `SearchActivity.this` instance.
            return SearchActivity.this.new SearchViewHolder(LayoutInflater.from(App.context).inflate(R.layout.item_file_search_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            SearchActivity.SearchViewHolder viewHolder = (SearchActivity.SearchViewHolder)holder;
            final HistoryLoader.HistoryItem item = this.items.get(position);
            // Glide uses no disk or memory cache here, so the thumbnail is read from the file on
            // every bind.
            if (!TextUtils.isEmpty(item.previewPath)) {
                Glide.with(SearchActivity.this).load(new File(item.previewPath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.imgThumb);
            } else {
                // A recycled holder may still hold an earlier request or image, so both are
                // cleared when there is no preview.
                Glide.with(SearchActivity.this).clear(viewHolder.imgThumb);
                viewHolder.imgThumb.setImageDrawable(null);
            }
            viewHolder.nameText.setText(item.name);
            viewHolder.timeText.setText(CountdownFormatter.formatTime(item.modified));
            viewHolder.countText.setText(item.imageCount + "页");
            viewHolder.sizeText.setText(item.sizeText);

            BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(Color.parseColor("#3F74F4"));
            // `-1` is opaque white text over the blue background.
            ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(-1);

            // Entries of the feature folders and plain files carry no title: their name is shown.
            String title = item.title != null ? item.title : item.name;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);

            //搜索内容的起始位置
            int index = title.indexOf(SearchActivity.this.searchFilter);
            //搜索内容的结束位置
            int end = index + SearchActivity.this.searchFilter.length();

            // Long prefixes are cut to the five characters before the match. For
            // "my_scanned_notes" and query "notes", the index is 11, the cut starts at 6, giving
            // "nned_notes" with the match at 5 to 10.
            if (index > 5) {
               int start  = index - 5;
               String str = spannableStringBuilder.subSequence(start, spannableStringBuilder.length()).toString();
               spannableStringBuilder = new SpannableStringBuilder(str);
               index = str.indexOf(SearchActivity.this.searchFilter);
               end = index + SearchActivity.this.searchFilter.length();
            }

            //给搜索内容添加背景色 (a name whose match lies in a part not shown, such as ".jpeg", stays unmarked)
            if (index >= 0) spannableStringBuilder.setSpan(bgColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (index >= 0) spannableStringBuilder.setSpan(fgColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.matchText.setText(spannableStringBuilder);

            // The divider is hidden only under the last row.
            if (position == this.getItemCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            viewHolder.layoutRoot.setOnClickListener((v) -> this.onItemClick(item, v));
        }

        /**
         * The title passed on is the last path segment of `resultPath`.
         */
        private void onItemClick(HistoryLoader.HistoryItem item, View v) {
            String resultPath = item.resultPath;
            String title = (new File(resultPath)).getName();
            FileHelper.openResult(SearchActivity.this, resultPath, title);
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Holds the row views looked up once per inflated row; `moreImg` is looked up but nothing here
     * binds it.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutRoot;
        public ImageView imgThumb;
        public TextView nameText;
        public TextView countText;
        public TextView sizeText;
        public TextView timeText;
        public TextView matchText;
        public ImageView moreImg;
        public View divider;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layoutRoot = itemView.findViewById(R.id.rlRoot);
            this.imgThumb = itemView.findViewById(R.id.ivImg);
            this.nameText = itemView.findViewById(R.id.tvName);
            this.countText = itemView.findViewById(R.id.tvCount);
            this.sizeText = itemView.findViewById(R.id.tvSize);
            this.timeText = itemView.findViewById(R.id.tvTime);
            this.matchText = itemView.findViewById(R.id.tvSearchText);
            this.moreImg = itemView.findViewById(R.id.ivMore);
            this.divider = itemView.findViewById(R.id.line);
        }
    }
}
