/*
 * Shows a share sheet where the user picks one output format from an allowed list, can rename the
 * file, can pick images and a compression choice, and then picks a channel. initView builds the
 * format rows from types and fills the shared select list, either with every ".jpeg" path in
 * imgParentPath or through ShareImageAdapter, whose taps toggle entries in that same list. The
 * format handlers set shareType and call clickShareType to redraw the ticks and the compression
 * rows. The channel handlers pass name, shareType, the channel constant, the compression flag and
 * select to the ShareCallback, then dismiss. initView and initListener read binding, so
 * getBindView must run before them.
 */
package com.lormeria.scanner.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileStore;
import app.util.ImageUtils;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogShareTypeBinding;
import com.bumptech.glide.Glide;
import com.common.base.BaseDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description：分享弹窗
 */
public class ShareTypeDialog extends BaseDialog {
    /**
     * 分享类型，word
     */
    public final static int share_type_word = 100;
    /**
     * 分享类型，pdf
     */
    public final static int share_type_pdf = 200;
    /**
     * 分享类型，txt
     */
    public final static int share_type_txt = 300;
    /**
     * 分享类型，图片集
     */
    public final static int share_type_imgs = 400;
    /**
     * 分享渠道，wx
     */
    public final static int share_wx = 500;
    /**
     * 分享渠道，qq
     */
    public final static int share_qq = 600;
    /**
     * 分享渠道，系统
     */
    public final static int share_system = 700;
    /**
     * 分享渠道，保存相册
     */
    public final static int share_album = 800;
    /**
     * Set by getBindView; initView, initListener and every click handler read it, so none of them
     * may run before the view is inflated.
     */
    private DialogShareTypeBinding binding;
    /**
     * Shown in tvFileName and passed to the callback; setFileName replaces it after a rename, so
     * the callback gets the edited name.
     */
    private String name;
    private ShareCallback callback;
    /**
     * The currently ticked format, one of the share_type_* constants; it starts as types.get(0)
     * and then changes only through the four format click handlers.
     */
    private int shareType;
    // 可选的分享类型
    private List<Integer> types = new ArrayList<>();
    //分享的isShareImg2Pdf类型下，如果打开了，则显示压缩选项
    private boolean isShareImg2Pdf = false;
    // 分享的图片是否压缩
    public boolean isCompress = false;
    private String imgParentPath;
    /**
     * Shared by the dialog and ShareImageAdapter: both append paths, toggleSelect removes them,
     * and the channel handlers pass this same list object to the callback.
     */
    public List<String> select = new ArrayList<>();
    private boolean isPicTranslate;

    public ShareTypeDialog() {
    }

    /**
     * types is kept by reference, and its order matters because the first entry becomes the
     * preselected format; for example, types [200, 400] opens with PDF ticked and the image-set
     * row also shown.
     */
    public ShareTypeDialog(ShareCallback callback, List<Integer> types,
                           boolean isShareImg2Pdf, String imgParentPath,
                           String name, boolean isPicTranslate) {
        this.name = name;
        this.callback = callback;
        this.types = types;
        this.isShareImg2Pdf = isShareImg2Pdf;
        this.imgParentPath = imgParentPath;
        this.isPicTranslate = isPicTranslate;
    }

    @Override
    @NonNull
    public View getBindView() {
        binding = DialogShareTypeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.rlRoot.setOnClickListener(this::onRootClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);

        binding.ivChooseCompress.setOnClickListener(this::onCompressClick);
        binding.ivChooseOrigin.setOnClickListener(this::onOriginClick);

        binding.ivRename.setOnClickListener(this::onRenameClick);

        binding.llTxt.setOnClickListener(this::onTxtClick);
        binding.llPdf.setOnClickListener(this::onPdfClick);
        binding.llDoc.setOnClickListener(this::onDocClick);
        binding.llImgs.setOnClickListener(this::onImgsClick);

        binding.llWx.setOnClickListener(this::onWxClick);
        binding.llQQ.setOnClickListener(this::onQQClick);
        binding.llSystem.setOnClickListener(this::onSystemClick);
    }

    @Override
    public void initView() {
        // With no allowed formats there is nothing to pick, so the dialog closes before any view
        // is set up.
        if (types.size() == 0) {
            dismiss();
            return;
        }
        shareType = types.get(0);
        binding.tvFileName.setText(name);
        // Every format row is hidden first, so that afterwards only the rows whose constants
        // appear in types are visible.
        binding.llPdf.setVisibility(View.GONE);
        binding.llDoc.setVisibility(View.GONE);
        binding.llTxt.setVisibility(View.GONE);
        binding.llImgs.setVisibility(View.GONE);

        if (types.contains(share_type_pdf)) {
            binding.llPdf.setVisibility(View.VISIBLE);
        }
        if (types.contains(share_type_word)) {
            binding.llDoc.setVisibility(View.VISIBLE);
        }
        if (types.contains(share_type_txt)) {
            binding.llTxt.setVisibility(View.VISIBLE);
        }
        if (types.contains(share_type_imgs)) {
            binding.llImgs.setVisibility(View.VISIBLE);
        }

        // These two rows are hidden here, before the clickShareType call below, which shows them
        // again when the preselected format needs them.
        binding.tvPdfSizeTitle.setVisibility(View.GONE);
        binding.rlPdfCompressContain.setVisibility(View.GONE);
        clickShareType();
        // The thumbnail strip appears only when a folder is given and this is not the translate
        // flow.
        if (TextUtils.isEmpty(imgParentPath) || isPicTranslate) {
            binding.recyclerView.setVisibility(View.GONE);
            // In the translate flow the strip stays hidden, so every matching image in the folder
            // is selected with no way to deselect any of them.
            if (isPicTranslate) {
                binding.tvPdfName.setText("PDF");
                binding.tvWordName.setText("Word");
                binding.tvTxtName.setText("文本");
                binding.tvImgName.setText("图片");
                File file = new File(imgParentPath);
                // The suffix test is exact and case-sensitive: a name ending in ".jpg" or ".JPEG"
                // is not included.
                File[] files = file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.getAbsolutePath().endsWith(".jpeg");
                    }
                });
                // listFiles returns null when the path is not a readable directory, and in that
                // case select stays empty.
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        select.add(f.getAbsolutePath());
                    }
                }
            }
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            File file = new File(imgParentPath);
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getAbsolutePath().endsWith(".jpeg");
                }
            });
            // If no matching images are found, the strip is hidden, no adapter is created, and
            // select is left unchanged.
            if (files == null || files.length == 0) {
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
                List<String> fileList = new ArrayList<>();
                for (File f : files) {
                    fileList.add(f.getAbsolutePath());
                }
                // Creating the adapter also preselects every listed image by appending all of
                // these paths to select.
                binding.recyclerView.setAdapter(new ShareImageAdapter(fileList));
            }
        }


    }


    private void onRootClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * Only the flag and the two radio icons change here; the flag has an effect at share time only
     * while isShareImg2Pdf is set.
     */
    private void onCompressClick(View v) {
        isCompress = true;
        changeCompress();
    }

    private void onOriginClick(View v) {
        isCompress = false;
        changeCompress();
    }

    /**
     * The rename dialog is prefilled with the trimmed current label, and the name it returns goes
     * through setFileName.
     */
    private void onRenameClick(View v) {
        new RenameDialog(binding.tvFileName.getText().toString().trim(), newName -> setFileName(newName))
                .show(getChildFragmentManager(), "");

    }

    /**
     * Each format handler just records its constant and redraws the ticks and the compression
     * rows; nothing is shared until a channel is tapped.
     */
    private void onTxtClick(View v) {
        shareType = share_type_txt;
        clickShareType();
    }

    private void onPdfClick(View v) {
        shareType = share_type_pdf;
        clickShareType();
    }


    private void onDocClick(View v) {
        shareType = share_type_word;
        clickShareType();
    }

    private void onImgsClick(View v) {
        shareType = share_type_imgs;
        clickShareType();
    }

    private void onWxClick(View v) {
        // The compression flag sent is isShareImg2Pdf AND isCompress, and shareType is not
        // consulted: with isShareImg2Pdf=true and compress chosen, it is sent as true even after
        // switching to Word, while isShareImg2Pdf=false always sends false.
        callback.onShare(name, shareType, share_wx, isShareImg2Pdf && isCompress, select);
        dismiss();
    }

    private void onQQClick(View v) {
        callback.onShare(name, shareType, share_qq, isShareImg2Pdf && isCompress, select);
        dismiss();
    }

    private void onSystemClick(View v) {
        callback.onShare(name, shareType, share_system, isShareImg2Pdf && isCompress, select);
        dismiss();
    }

    /**
     * Updates both the visible label and the field, so the label and the shared name stay the
     * same.
     */
    private void setFileName(String name) {
        binding.tvFileName.setText(name);
        this.name = name;
    }


    /**
     * 改变是否压缩
     */
    public void changeCompress() {
        // Acts as a two-state radio pair: the option chosen gets the pressed icon and the other
        // gets the default icon.
        if (isCompress) {
            binding.ivChooseOrigin.setImageResource(R.drawable.choose_btn_survey_default);
            binding.ivChooseCompress.setImageResource(R.drawable.choose_btn_survey_press);
        } else {
            binding.ivChooseOrigin.setImageResource(R.drawable.choose_btn_survey_press);
            binding.ivChooseCompress.setImageResource(R.drawable.choose_btn_survey_default);
        }
    }
    private void showCompressSize(long compressedSize) {
        // formatFileSize turns the byte count into a readable size with units before it is shown.
        binding.tvCompressSize.setText(Formatter.formatFileSize(App.context, compressedSize));
    }
    /**
     * Re-encodes each ".jpeg" file through ImageUtils.saveBitmap into the temp folder under the
     * same name, adds up the sizes of the written files, and posts the total to the main thread so
     * the label is updated on the UI thread.
     */
    private void compressJpegFiles(File[] sourceFiles) {
        long compressedSize = 0;
        for (File source : sourceFiles) {
            if (source.getName().endsWith(".jpeg")) {
                Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
                File dest = new File(FileStore.getTempFolder(), source.getName());
                ImageUtils.saveBitmap(bitmap, dest.getAbsolutePath());
                // Frees the decoded pixels right after saving, so large scans are not all held in
                // memory during the loop.
                bitmap.recycle();
                compressedSize += dest.length();
            }
        }

        // A final copy is needed because the lambda below can only capture an effectively final
        // local.
        long finalCompressedSize = compressedSize;
        Util.getMainHandler().post(() -> showCompressSize(finalCompressedSize));
    }
    /**
     * 分享格式是否是图片2pdf需要改变显示
     */
    public void clickShareType() {
        // Each branch ticks exactly one format icon and resets the other three; any shareType that
        // matches none of the four constants leaves every view unchanged.
        if (shareType == share_type_pdf) {
            binding.ivPdf.setImageResource(R.drawable.tick_icon_home_press_new);
            binding.ivDoc.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivTxt.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivImgs.setImageResource(R.drawable.tick_icon_home_default_new);

            // The compression rows show only for PDF when the dialog was opened for turning images
            // into a PDF.
            if (isShareImg2Pdf) {
                binding.tvPdfSizeTitle.setVisibility(View.VISIBLE);
                binding.rlPdfCompressContain.setVisibility(View.VISIBLE);
            } else {
                binding.tvPdfSizeTitle.setVisibility(View.GONE);
                binding.rlPdfCompressContain.setVisibility(View.GONE);
            }
        } else if (shareType == share_type_word) {
            binding.ivPdf.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivDoc.setImageResource(R.drawable.tick_icon_home_press_new);
            binding.ivTxt.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivImgs.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.tvPdfSizeTitle.setVisibility(View.GONE);
            binding.rlPdfCompressContain.setVisibility(View.GONE);
        } else if (shareType == share_type_txt) {
            binding.ivPdf.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivDoc.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivTxt.setImageResource(R.drawable.tick_icon_home_press_new);
            binding.ivImgs.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.tvPdfSizeTitle.setVisibility(View.GONE);
            binding.rlPdfCompressContain.setVisibility(View.GONE);
        } else if (shareType == share_type_imgs) {
            binding.ivPdf.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivDoc.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivTxt.setImageResource(R.drawable.tick_icon_home_default_new);
            binding.ivImgs.setImageResource(R.drawable.tick_icon_home_press_new);
            binding.tvPdfSizeTitle.setVisibility(View.GONE);
            binding.rlPdfCompressContain.setVisibility(View.GONE);
        }
    }



    public interface ShareCallback {
        /**
         * Receives the final name, the share_type_* format, the share_* channel, the combined
         * compression flag and the selected image paths.
         */
        void onShare(String name, int type, int channel, boolean isCompress, List<String> path);
    }

    /**
     * Declared as an inner class so it reads and edits the enclosing dialog's select list
     * directly.
     */
    public class ShareImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> imgPaths;

        public ShareImageAdapter(List<String> paths) {
            imgPaths = paths;
            select.addAll(paths);
            notifyDataSetChanged();
        }

        private void toggleSelect(String imgPath, View view) {
            // Removes the first matching entry if there is one, otherwise appends it, then rebinds
            // every row so that all the tick icons are redrawn.
            if (select.contains(imgPath)) {
                select.remove(imgPath);
            } else {
                select.add(imgPath);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list is treated as having no items.
            return imgPaths == null ? 0 : imgPaths.size();
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns an ImageViewHolder for every view
            // type.
            ImageViewHolder imgHolder = (ImageViewHolder) holder;
            String imagePath = imgPaths.get(position);
            Glide.with(App.context)
                    .load(new File(imagePath))
                    .into(imgHolder.image);

            // The tick reflects membership in the shared select list, so it stays correct after
            // toggles and when rows are recycled.
            if (select.contains(imagePath)) {
                imgHolder.tick.setImageResource(R.drawable.tick_icon_share_press);
            } else {
                imgHolder.tick.setImageResource(R.drawable.tick_icon_share_default);
            }
            // The listener is set again on each bind and captures this row's path, so a recycled
            // view toggles the image it currently shows.
            imgHolder.image.setOnClickListener(v -> {
                toggleSelect(imagePath, v);
            });
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the item view
            // itself.
            View view = LayoutInflater.from(App.context).inflate(R.layout.item_share_img, parent, false);
            return new ImageViewHolder(view);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView tick;

        public ImageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.ivImg);
            this.tick = itemView.findViewById(R.id.ivTick);
        }
    }
}
