/*
 * Lists source or target languages chosen at construction and ticks the row whose display name
 * equals the current value. Tapping a row hands its display name and code to the listener and
 * closes the dialog. The list is fetched once in the constructor and bound by the inner adapter,
 * which reads the dialog's data, curr and callback fields directly. Tapping the root view outside
 * the list also closes the dialog, with no selection.
 */
package com.lormeria.scanner.ui.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.files.LanguageList;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogLanguageBinding;
import com.common.base.BaseDialog;

import java.util.List;

public class LanguageDialog extends BaseDialog {

    private DialogLanguageBinding binding;
    /**
     * Compared with each item's displayName, not its code, to decide which row shows the tick; a
     * null value ticks no row that has a name.
     */
    private String curr;
    /**
     * Stays null with the no-arg constructor, in which case getItemCount reports zero rows.
     */
    private List<LanguageList.LanguageItem> data;
    private LanguageSelectListener callback;

    public LanguageDialog() {}

    public LanguageDialog(String curr, boolean needAuto, boolean isTarget, LanguageSelectListener callback) {
        this.curr = curr;
        // isTarget picks the target or the source list, and needAuto is passed through unchanged
        // to whichever is used.
        data = isTarget ? LanguageList.getTargetLanguages(needAuto) : LanguageList.getSourceLanguages(needAuto);
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogLanguageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Runs the base listener setup first, then adds the root click that closes the dialog.
        super.initListener();
        binding.getRoot().setOnClickListener(v -> {
            onRootClick(v);
        });
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        binding.recyclerView.setAdapter(new LanguageAdapter());
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(String language, String code);
    }

    private void onRootClick(View v) {
        dismiss();
    }

    /**
     * Non-static so it can read data, curr and callback and call the dialog's dismiss.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(App.context).inflate(R.layout.item_language, parent, false);
            LanguageViewHolder holder = new LanguageViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LanguageViewHolder vh = (LanguageViewHolder) holder;
            LanguageList.LanguageItem item = data.get(position);
            vh.nameText.setText(item.displayName);
            // Visibility is set in both branches because holders are recycled; without the else, a
            // reused row could keep a tick from an earlier item.
            if (TextUtils.equals(curr, item.displayName)) {
                vh.tickIcon.setVisibility(View.VISIBLE);
            } else {
                vh.tickIcon.setVisibility(View.GONE);
            }
            // A new listener is made on each bind and captures this row's item. With a null
            // callback the tap still closes the dialog.
            vh.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onLanguageSelected(item.displayName, item.code);
                    }
                    dismiss();
                }
            });
        }


        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }


    /**
     * Static holder that looks up the three row views once per inflated row, so binding needs no
     * further findViewById calls.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView nameText;
        public ImageView tickIcon;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rlRoot);
            nameText = itemView.findViewById(R.id.tvName);
            tickIcon = itemView.findViewById(R.id.ivTick);
        }
    }
}
