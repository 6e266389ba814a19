/*
 * Shows the processed page images of a scan as a two-column grid or a one-column list, where the
 * user can select pages to delete, open the preview, print, share, or save one page to the album.
 * refreshData rebuilds the shared path list allData and the parallel select flags from the folder
 * that isHaveWater picks. It then installs the layout manager and adapter for the saved grid-mode
 * setting. Both adapters read isDeleteMode and select while binding, so every mode change ends in
 * a rebind. The list is reloaded from disk on resume and after each layout switch, deletion or
 * cancel. The back key and the close button share one order: leave drag-sort first, then delete
 * mode, then return to the main screen.
 */
package com.lormeria.scanner.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.files.PdfPrintHelper;
import app.scanner.files.ShareHelper;
import app.scanner.files.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.store.UseTypeStore;
import app.store.TaskRunner;
import app.store.Constants;
import app.store.AppConfig;
import app.util.Util;
import app.util.MyEvent;
import app.util.PdfUtils;
import app.util.FileStore;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityPdfBinding;
import com.lormeria.scanner.ui.dialog.DeleteConfirmDialog;
import com.lormeria.scanner.ui.dialog.RateDialog;
import com.lormeria.scanner.ui.dialog.Save2AlbumDialog;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PdfImgResultActivity extends MyBaseActivity {


    private ActivityPdfBinding bindView;

    /**
     * One flag per entry of allData, at the same index. refreshData resets every flag to false,
     * and the adapters read it by adapter position, so it must be at least as long as the list
     * being shown.
     */
    public List<Boolean> select = new ArrayList<>();
    public boolean needAnim;
    public static final String key_need_anim = "need_anim";

    @Override
    @NonNull
    public View getBindView() {
        // Read before inflating; a missing extra gives false.
        needAnim = getIntent().getBooleanExtra(key_need_anim, false);
        bindView = ActivityPdfBinding.inflate(getLayoutInflater());

        return bindView.getRoot();
    }

    @Override
    public void initListener() {
        // The close button goes through onBackClick, the same path the hardware back key takes in
        // onKeyDown.
        bindView.ivShowType.setOnClickListener(this::toggleLayoutMode);
        bindView.tvSelectAll.setOnClickListener(this::toggleSelectAll);
        bindView.ivClose.setOnClickListener(this::onBackClick);
        bindView.rlAdd.setOnClickListener(v -> {

        });
        bindView.rlPrint.setOnClickListener(this::onPrintClick);
        bindView.rlEdit.setOnClickListener(this::onEditClick);
        bindView.rlShare.setOnClickListener(this::onShareClick);
        bindView.rlDelete.setOnClickListener(this::onDeleteClick);
    }

    private void toggleLayoutMode(View view) {
        // Flips the persisted setting and shows the icon of the other mode (the list icon while in
        // grid). refreshData then installs the matching layout manager and adapter, which also
        // resets every selection flag.
        if (AppConfig.INSTANCE.isGridMode()) {
            // 切换到list
            AppConfig.INSTANCE.setGridMode(false);
            bindView.ivShowType.setImageResource(R.drawable.tiled_icon_press);
        } else {
            // 切换到grid
            AppConfig.INSTANCE.setGridMode(true);
            bindView.ivShowType.setImageResource(R.drawable.list_icon_press);
        }
        refreshData();
    }

    private void toggleSelectAll(View view) {
        // The label text doubles as the state. If it reads the same literal the else branch
        // writes, every flag is set true and the label switches; otherwise every flag is cleared.
        // Surrounding whitespace and letter case are ignored in the comparison.
        boolean select_all = bindView.tvSelectAll.getText().toString().trim().equalsIgnoreCase("全选");
        if (select_all) {
            for (int i = 0; i < select.size(); i++) {
                select.set(i, true);
            }
            bindView.tvSelectAll.setText("取消全选");
        } else {
            for (int i = 0; i < select.size(); i++) {
                select.set(i, false);
            }
            bindView.tvSelectAll.setText("全选");
        }

        // The test is on GridLayoutManager because it is a subclass of LinearLayoutManager, so a
        // check for the linear manager would match both modes. Only the adapter attached to the
        // current manager is notified.
        if (!(bindView.recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            listAdapter.notifyDataSetChanged();
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True while pages show tick marks and taps toggle select instead of opening the preview. The
     * first delete tap sets it; close, the dialog's cancel and confirm clear it.
     */
    public boolean isDeleteMode;

    /**
     * In delete mode this only leaves that mode and redraws the items without ticks. Outside
     * delete mode it returns to the main screen.
     */
    public void close() {
        if (isDeleteMode) {
            isDeleteMode = false;
            bindView.rlEdit.setVisibility(View.VISIBLE);
            bindView.rlShare.setVisibility(View.VISIBLE);
            if (!(bindView.recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                listAdapter.notifyDataSetChanged();
            } else {
                gridAdapter.notifyDataSetChanged();
            }
        } else {
            MainActivity.Companion.backToMain();
        }
    }

    /**
     * While set, the first back press only clears it and restores the scan-type title.
     */
    public boolean isDragSort;
    private void onBackClick(View view) {
        if (isDragSort) {
            isDragSort = false;
            bindView.tvTitle.setText(Util.getScanTypeName());
        } else {
            close();
        }
    }
    /**
     * Chooses the source folder for refresh, print and share: the watermark files when true, the
     * filtered files otherwise. It starts false.
     */
    public boolean isHaveWater = false;

    @Override
    public void initView() {
        bindView.tvTitle.setText(Util.getScanTypeName());
        // Both adapters are created here but stay empty until refreshData hands them allData.
        gridAdapter = new PdfGridAdapter();
        listAdapter = new PdfListAdapter();

        // The print icon carries a red dot until the print button has been pressed once;
        // onPrintClick records that press.
        if (AppConfig.INSTANCE.isPrintClicked()) {
            bindView.ivPrint.setImageResource(R.drawable.print_icon_default);
        } else {
            bindView.ivPrint.setImageResource(R.drawable.print_icon_redpoint);
        }

        if (RateDialog.canShow()) {
            Util.getMainHandler().postDelayed(this::showRateDialog, 1000);
        }

        // The result-shown event is logged only for use types 1 and 4; other types log nothing.
        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_scan_file_result_show");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_scan_file_result_show");
        }

        // The global flag is cleared before the finish is recorded, so a later initView that finds
        // the flag already false records nothing more.
        if (Constants.isScanning) {
            Constants.isScanning = false;
            AppConfig.INSTANCE.recordScanFinished();
        }
    }

    private void showRateDialog() {
        RateDialog rateDialog = new RateDialog();
        rateDialog.show(getSupportFragmentManager(), "");
    }

    private void onShareClick(View view) {
        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_click_share");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_click_share");
        }

        share();
    }

    private void onEditClick(View view) {

        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_choose_keep");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_choose_keep");
        }

        // Opens the preview without a currPosition extra, unlike item taps, which pass the tapped
        // index.
        startActivity(new Intent(App.context, PreviewActivity.class));
    }

    /**
     * Builds a throwaway PDF from the same file set that is displayed and hands it to the print
     * helper. The conversion runs on a pool thread while the progress dialog shows.
     */
    private void onPrintClick(View view) {
        // Clears the red-dot state that initView checks.
        AppConfig.INSTANCE.setPrintClicked();

        ProcessDialog.show(this, "正在处理");
        // A random name in the temp folder. The exists check removes any leftover file with that
        // name before conversion writes to it.
        File pdfOutput = new File(FileStore.getTempFolder(), UUID.randomUUID() + ".pdf");
        if (pdfOutput.exists()) {
            pdfOutput.delete();
        }
        File[] listFiles;
        // The same folder choice as refreshData, so the printed pages match the ones shown. A null
        // or empty listing yields an empty path list, which is passed on as it is.
        if (isHaveWater) {
            listFiles = FileStore.listHandleWaterFiles();
        } else {
            listFiles = FileStore.listHandleFilterFiles();
        }
        List<String> imgPaths = new ArrayList<>();
        if (listFiles != null && listFiles.length > 0) {
            for (File f : listFiles) {
                imgPaths.add(f.getAbsolutePath());
            }
        }

        // The conversion runs off the main thread, so the progress dialog draws; printing starts
        // only when it reports success.
        TaskRunner.INSTANCE.cached(() -> {
            boolean converted = PdfUtils.imagesToPdf(imgPaths, pdfOutput.getAbsolutePath(), false);
            runOnUiThread(() -> {
                if (converted) {
                    PdfPrintHelper.printPdf(PdfImgResultActivity.this, pdfOutput.getAbsolutePath());
                }
                // Closed on both outcomes, so a failed conversion does not leave the progress
                // dialog up.
                ProcessDialog.close();
            });
        });
    }


    public static class RootViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;


        public RootViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rlRoot);
        }
    }

    /**
     * Both adapters inflate their item layouts into this holder, so both layouts need the rlRoot,
     * ivImg, ivTick and tvNum ids for binding to work.
     */
    public static class PdfItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView image;
        public ImageView tickView;
        public TextView numText;
        public View coverView;

        public PdfItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rlRoot);
            image = itemView.findViewById(R.id.ivImg);
            tickView = itemView.findViewById(R.id.ivTick);
            numText = itemView.findViewById(R.id.tvNum);
            coverView = itemView.findViewById(R.id.cover);
        }
    }

    private void gridShow() {
        // Two columns; the grid adapter sizes each cell to half the screen width to match.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.context, 2);
        bindView.recyclerView.setLayoutManager(gridLayoutManager);
        bindView.recyclerView.setAdapter(gridAdapter);
    }

    private void listShow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
        bindView.recyclerView.setLayoutManager(linearLayoutManager);
        bindView.recyclerView.setAdapter(listAdapter);
    }

    /**
     * A first tap enters delete mode: it hides the layout toggle, shows the select-all label and
     * redraws the items with ticks. A tap while already in delete mode asks for confirmation
     * instead.
     */
    private void onDeleteClick(View view) {
        if (isDeleteMode) {
            DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(new DeleteConfirmDialog.DeleteConfirmCallback() {
                @Override
                public void cancel() {
                    // Cancel also leaves delete mode, and refreshData clears every selection.
                    isDeleteMode = false;
                    refreshData();
                    bindView.ivShowType.setVisibility(View.VISIBLE);
                    bindView.tvSelectAll.setVisibility(View.GONE);
                }

                @Override
                public void onConfirm() {
                    // Each ticked index has its file name passed to ImageUtils.deleteScanFiles,
                    // and the bound check skips any flag with no matching path. Example: flags
                    // false, true, true over three paths delete the names of entries 1 and 2.
                    for (int i = 0; i < select.size(); i++) {
                        if (select.get(i) && i < allData.size()) {
                            File f = new File(allData.get(i));
                            ImageUtils.deleteScanFiles(f.getName());
                        }
                    }
                    isDeleteMode = false;
                    // Lists the folder again, so the deleted pages disappear and the flags are
                    // rebuilt to the new count.
                    refreshData();
                    bindView.ivShowType.setVisibility(View.VISIBLE);
                    bindView.tvSelectAll.setVisibility(View.GONE);
                }
            });
            deleteConfirmDialog.show(getSupportFragmentManager(), "");
        } else {
            isDeleteMode = true;
            bindView.ivShowType.setVisibility(View.GONE);
            bindView.tvSelectAll.setVisibility(View.VISIBLE);
            if (bindView.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                gridAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the close button and is consumed, so the default
        // finish never runs. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDragSort) {
                isDragSort = false;
                bindView.tvTitle.setText(Util.getScanTypeName());
            } else {
                close();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Absolute paths of the shown files, in listing order. Each refreshData replaces this with a
     * new list and hands it by reference to the active adapter.
     */
    public List<String> allData;
    public PdfGridAdapter gridAdapter;
    public PdfListAdapter listAdapter;

    public class PdfGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> data;

        /**
         * Keeps the given list by reference and redraws every item.
         */
        public void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PdfItemViewHolder(LayoutInflater.from(App.context).inflate(R.layout.item_pdf_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The check matches the holder type that onCreateViewHolder returns.
            if (holder instanceof PdfItemViewHolder) {
                PdfItemViewHolder pdfItemViewHolder = (PdfItemViewHolder) holder;
                String pageData = data.get(position);
                // Memory and disk caches are both skipped, so a file changed under the same path
                // is decoded again on each bind.
                Glide.with(PdfImgResultActivity.this)
                        .load(new File(pageData))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(pdfItemViewHolder.image);

                // Page numbers start at 1: position 0 shows 1.
                pdfItemViewHolder.numText.setText((position + 1) + "");

                // two columns, each page shown at A4 aspect ratio
                int imageWidth = Util.getScreenWidth() / 2;
                ViewGroup.LayoutParams params = pdfItemViewHolder.rootLayout.getLayoutParams();
                params.width = imageWidth;
                // The height is the width times 1.414, truncated. A 1080-pixel screen gives cells
                // of 540 by 763.
                params.height = (int) (imageWidth * 1.414f);
                pdfItemViewHolder.rootLayout.setLayoutParams(params);

                // Ticks appear only in delete mode, with the pressed or default image taken from
                // select at this position.
                if (isDeleteMode) {
                    pdfItemViewHolder.tickView.setVisibility(View.VISIBLE);
                    if (select.get(position)) {
                        pdfItemViewHolder.tickView.setImageResource(R.drawable.tick_icon_home_press_new);
                    } else {
                        pdfItemViewHolder.tickView.setImageResource(R.drawable.tick_icon_home_default_new);
                    }
                } else {
                    pdfItemViewHolder.tickView.setVisibility(View.GONE);
                }

                // The listeners capture the position at bind time. Every data or selection change
                // in this class calls notifyDataSetChanged, which rebinds the items and refreshes
                // the captured positions.
                pdfItemViewHolder.rootLayout.setOnClickListener(v -> onItemClick(position, v));
                pdfItemViewHolder.rootLayout.setOnLongClickListener(v -> onItemLongClick(pageData, v));
            }
        }

        private void onItemClick(int position, View v) {
            if (isDeleteMode) {
                // In delete mode a tap flips this page's flag and redraws all items; otherwise it
                // opens the preview at this page index.
                select.set(position, !select.get(position));
                notifyDataSetChanged();
            } else {
                Intent it = new Intent(App.context, PreviewActivity.class);
                it.putExtra("currPosition", position);
                startActivity(it);
            }
        }

        private boolean onItemLongClick(String pageData, View view) {
            // A long press offers to save this page's file to the album in either mode and
            // consumes the event.
            Save2AlbumDialog save2AlbumDialog = new Save2AlbumDialog(pageData);
            save2AlbumDialog.show(getSupportFragmentManager(), "");
            return true;
        }

        @Override
        public int getItemCount() {
            // Null data, before the first setData, counts as zero items.
            return data == null ? 0 : data.size();
        }

    }

    /**
     * Binds like the grid adapter except for its item layout and the missing per-item sizing, so
     * its rows keep the layout's own dimensions.
     */
    public class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> data;

        public void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PdfItemViewHolder(LayoutInflater.from(App.context).inflate(R.layout.item_pdf_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast is unchecked; it relies on onCreateViewHolder returning PdfItemViewHolder.
            PdfItemViewHolder pdfItemViewHolder = (PdfItemViewHolder) holder;
            String pageData = data.get(position);
            Glide.with(PdfImgResultActivity.this)
                    .load(new File(pageData))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(pdfItemViewHolder.image);

            pdfItemViewHolder.numText.setText((position + 1) + "");


            if (isDeleteMode) {
                pdfItemViewHolder.tickView.setVisibility(View.VISIBLE);
                if (select.get(position)) {
                    pdfItemViewHolder.tickView.setImageResource(R.drawable.tick_icon_home_press_new);
                } else {
                    pdfItemViewHolder.tickView.setImageResource(R.drawable.tick_icon_home_default_new);
                }
            } else {
                pdfItemViewHolder.tickView.setVisibility(View.GONE);
            }

            pdfItemViewHolder.rootLayout.setOnClickListener(v -> onItemClick(position, v));
            pdfItemViewHolder.rootLayout.setOnLongClickListener(v -> onItemLongClick(pageData, v));
        }

        private void onItemClick(int position, View v) {
            if (isDeleteMode) {
                select.set(position, !select.get(position));
                notifyDataSetChanged();
            } else {
                Intent it = new Intent(App.context, PreviewActivity.class);
                it.putExtra("currPosition", position);
                startActivity(it);
            }
        }

        private boolean onItemLongClick(String pageData, View view) {

            Save2AlbumDialog save2AlbumDialog = new Save2AlbumDialog(pageData);
            save2AlbumDialog.show(getSupportFragmentManager(), "");
            return true;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to this screen, so changes to the files made while away show up
        // and every selection is reset.
        refreshData();
    }

    /**
     * Lists the processed files again, rebuilds the paths and clears the selections, installs the
     * layout for the saved mode, then feeds that mode's adapter. A null listing counts as empty,
     * so deleting every page leaves an empty screen.
     */
    public void refreshData() {
        File[] listFiles;
        if (isHaveWater) {
            listFiles = FileStore.listHandleWaterFiles();
        } else {
            listFiles = FileStore.listHandleFilterFiles();
        }
        // A null listing becomes an empty array, so the loop adds nothing and both lists end up
        // empty.
        if (listFiles == null) {
            listFiles = new File[0];
        }
        allData = new ArrayList<>();
        select.clear();
        // Each path and its false flag are appended together, which keeps the two lists the same
        // length.
        for (File f : listFiles) {
            allData.add(f.getAbsolutePath());
            select.add(false);
        }

        if (AppConfig.INSTANCE.isGridMode()) {
            gridShow();
        } else {
            listShow();
        }

        // The layout manager installed just above decides which adapter receives the list.
        if (bindView.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridAdapter.setData(allData);
        } else {
            listAdapter.setData(allData);
        }
    }


    /**
     * Shares the whole folder for the current isHaveWater choice, not only the selected pages.
     * Share types 200 and 400 and the last file name are passed on to ShareHelper.
     */
    public void share() {
        File handledFolder;
        if (isHaveWater) {
            handledFolder = FileStore.getWaterFolder();
        } else {
            handledFolder = FileStore.getHandleFilterFolder();
        }

        List<Integer> shareTypes = new ArrayList<>();
        shareTypes.add(200);
        shareTypes.add(400);
        ShareHelper.showShareTypeDialog(this, false, "", handledFolder.getAbsolutePath(), shareTypes, true, Constants.lastFileName);
    }

}
