/*
 * Shows one history item's preview, name, modified time, page count and size, with actions to
 * share, rename or delete it. Rename and delete each open a child dialog. Its callback changes
 * files on disk and then calls onChanged so the host can reload its list, and this dialog then
 * closes. Tapping the root layout or the close icon only dismisses.
 */
package com.lormeria.scanner.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.scanner.files.HistoryLoader;
import app.scanner.files.ShareHelper;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.lormeria.scanner.databinding.DialogFileOperatorBinding;
import com.common.base.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作弹窗
 */
public class FileOperateDialog extends BaseDialog {

    private DialogFileOperatorBinding binding;
    /**
     * Set only by the three-argument constructor; the no-arg constructor leaves this and item
     * null.
     */
    private AppCompatActivity activity;

    private HistoryLoader.HistoryItem item;

    public interface FileOperateCallback {
        void onChanged();
    }

    public FileOperateCallback callback;

    public FileOperateDialog(AppCompatActivity activity,
                             HistoryLoader.HistoryItem item,
                             FileOperateCallback callback) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
    }

    public FileOperateDialog() {

    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogFileOperatorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // With no item, as after the no-arg constructor, there is nothing to show, so the dialog
        // closes at once.
        if (item == null) {
            dismiss();
        } else {
            if (!TextUtils.isEmpty(item.previewPath)) {
                // Both Glide caches are skipped, so the preview is read from the file each time
                // the dialog is shown.
                Glide.with(activity)
                        .load(new File(item.previewPath))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.ivImg);
            }
            binding.tvName.setText(item.name);
            // The modified value goes through CountdownFormatter rather than being shown raw.
            binding.tvTime.setText(CountdownFormatter.format(item.modified));
            binding.tvCount.setText(item.imageCount + "页");
            binding.tvSize.setText(item.sizeText);
        }
    }

    @Override
    public void initListener() {
        binding.rlRoot.setOnClickListener(this::onRootClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.rlShare.setOnClickListener(this::onShareClick);
        binding.rlRename.setOnClickListener(this::onRenameClick);
        binding.rlDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onRootClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onShareClick(View view) {
        // Shares from the handleFilter folder inside the item's own directory under the all-files
        // folder, and passes the item name along.
        File fileDir = new File(FileStore.getAllFilesFolder(), item.name);
        String absolutePath = new File(fileDir, "handleFilter").getAbsolutePath();
        List<Integer> list = new ArrayList<>();
        list.add(200);
        list.add(400);
        ShareHelper.showShareTypeDialog(
                (AppCompatActivity) getLifecycleActivity(),
                false,
                "",
                absolutePath,
                list,
                false,
                item.name);
    }

    private void onRenameClick(View view) {
        String oldName = item.name;
        RenameDialog renameDialog = new RenameDialog(oldName, name -> {
            // 重命名预览图所在目录的上一级文件夹
            File handleFile = new File(item.previewPath);
            File parentFile = handleFile.getParentFile();
            File parentFile1 = parentFile.getParentFile();
            File newFile = new File(parentFile1.getParentFile(), name);
            // The list is notified only when the rename succeeds; if it fails, the dialog stays
            // open and nothing is reported.
            if (parentFile1.renameTo(newFile)) {
                //删掉老文件夹
                parentFile1.delete();

                Util util = Util.INSTANCE;
                // The callback and the dismissal run 500 ms later on the main handler.
                util.getMainHandler().postDelayed(() -> notifyChangedAndDismiss(), 500);
            }
        });
        renameDialog.show(getChildFragmentManager(), "");
    }

    private void notifyChangedAndDismiss() {
        if (callback != null) {
            callback.onChanged();
        }
        dismiss();
    }

    private void onDeleteClick(View view) {
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(new DeleteConfirmDialog.DeleteConfirmCallback() {
            @Override
            public void onConfirm() {
                // Only the file at resultPath is removed, and the list is refreshed whatever
                // delete returns.
                new File(item.resultPath).delete();
                //通知刷新列表
                if (callback != null) {
                    callback.onChanged();
                }
                dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "");
    }
}
