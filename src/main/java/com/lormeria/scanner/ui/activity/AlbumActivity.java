/*
 * Shows the sample paths passed in apiSampleList followed by the device's images in a four-column
 * grid, lets the user pick images by tapping, and returns the picks on confirm. selected is the
 * single record of the picks: toggle changes it and redraws the grid, the adapter derives each
 * tile's badge and pick number from it, and onConfirmClick copies it into the result. maxCount
 * comes from the maxCount extra, else the max extra, else 20.
 */
package com.lormeria.scanner.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.common.base.MyBaseActivity;
import com.lormeria.scanner.App;
import com.lormeria.scanner.databinding.ActivityAlbumBinding;
import com.lormeria.scanner.databinding.ItemAlbumBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxCount images from the device's images (the samples in apiSampleList first) and
 * returns their paths, in the order picked, as the "data" string list.
 */
public class AlbumActivity extends MyBaseActivity {
    public static final String key_maxCount = "maxCount";
    public static final String key_apiSampleList = "apiSampleList";

    private ActivityAlbumBinding binding;
    private int maxCount;
    private final List<String> samples = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    /**
     * Keeps the order of picking; a path's index plus one is the number shown on its tile.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private AlbumAdapter adapter;

    @NonNull
    @Override
    public View getBindView() {
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initParams() {
        super.initParams();
        maxCount = getIntent().getIntExtra(key_maxCount, getIntent().getIntExtra("max", 20));
        ArrayList<String> sampleList = getIntent().getStringArrayListExtra(key_apiSampleList);
        if (sampleList != null) {
            samples.addAll(sampleList);
        }
        // Samples come first in the grid; a path that is both a sample and a device image gets two
        // tiles, which show the same pick state because picks are matched by path.
        images.addAll(samples);
        images.addAll(queryImages());
    }

    @Override
    public void initView() {
        super.initView();
        binding.rlAd.setVisibility(View.GONE);
        adapter = new AlbumAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(App.context, 4));
        binding.recyclerView.setAdapter(adapter);
        refreshConfirm();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivAdClose.setOnClickListener(v -> binding.rlAd.setVisibility(View.GONE));
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    /** The device's images, newest first; files that no longer exist are skipped. */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; query may return null, which is handled below.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        paths.add(path);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return paths;
    }

    private void onConfirmClick(View view) {
        if (selected.isEmpty()) {
            ToastUtil.show("请选择图片");
            return;
        }
        Intent data = new Intent();
        // A copy is returned, so later changes to selected do not reach the result.
        data.putStringArrayListExtra("data", new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void refreshConfirm() {
        // The label shows picks over the limit, e.g. 3 of 20 as (3/20).
        binding.tvConfirm.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /** A tap picks the image, or drops it if picked; no more than maxCount are picked. */
    private void toggle(String path) {
        // Dropping a pick moves the later picks up one: with A, B, C picked, dropping B numbers C
        // as 2.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            ToastUtil.show("最多选择" + maxCount + "张");
            return;
        }
        // The whole grid is redrawn because a drop renumbers other tiles too.
        adapter.notifyDataSetChanged();
        refreshConfirm();
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumHolder> {
        @NonNull
        @Override
        public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumHolder(ItemAlbumBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
            String path = images.get(position);
            Glide.with(AlbumActivity.this).load(new File(path)).into(holder.item.ivImg);
            holder.item.ivSample.setVisibility(samples.contains(path) ? View.VISIBLE : View.GONE);
            // indexOf gives -1 when the path is not picked: rlSelect and tvNum hide and ivDefault
            // shows.
            int index = selected.indexOf(path);
            holder.item.rlSelect.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.item.tvNum.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.item.ivDefault.setVisibility(index >= 0 ? View.GONE : View.VISIBLE);
            holder.item.tvNum.setText(String.valueOf(index + 1));
            holder.item.getRoot().setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private static class AlbumHolder extends RecyclerView.ViewHolder {
        final ItemAlbumBinding item;

        AlbumHolder(ItemAlbumBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
