/*
 * Shows the recognized text and source images of the current scan, and lets the user copy, share,
 * translate, save, re-run recognition or edit the text. Visible state is driven by `isConfirm`:
 * false shows the read-only "before" layout, true shows the editable "after" layout. Both layouts
 * reuse one list of image pages in `imgBeforeView`, rebuilt by `initAdapter`. Re-recognition runs
 * in the background and reports back through a broadcast that `Pic2TxtReceiver` handles once
 * before unregistering. Copy, share and save take the trimmed edited text in edit mode; otherwise
 * copy and share use `content`, and save reads the stored label.
 */
package com.lormeria.scanner.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ocr.PicOcrHelper;
import app.scanner.files.FileScanner;
import app.scanner.files.ShareHelper;
import app.store.AppConfig;
import app.store.Constants;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.store.UserStore;
import app.util.ClipboardUtil;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityResultBinding;
import com.lormeria.scanner.ui.dialog.RateDialog;
import com.lormeria.scanner.ui.dialog.RenameDialog;
import com.lormeria.scanner.ui.view.PinchImageView;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ResultActivity extends MyBaseActivity {

    /**
     * Page views for the image pagers, rebuilt by `initAdapter` on each resume and mode switch;
     * the same instances may be handed to either pager.
     */
    public List<View> imgBeforeView = new ArrayList<>();
    private ActivityResultBinding bindView;
    public String content;
    public String title;
    /**
     * True while the editable "after" layout is shown; back, exit and close then return to the
     * "before" layout instead of leaving the screen.
     */
    public boolean isConfirm;
    public boolean isShowFeedBack;
    public static final String key_need_anim = "need_anim";
    public boolean needAnim;

    /**
     * Registered by `pic2Txt` on the application context; released after one broadcast or in
     * `onDestroy`.
     */
    public ResultActivity.Pic2TxtReceiver pic2TxtReceiver;

    @NonNull
    @Override
    public View getBindView() {
        // Extras are read before inflating, so `initView` can rely on `isShowFeedBack`.
        this.isShowFeedBack = this.getIntent().getBooleanExtra("isShowFeedBack", false);
        this.needAnim = this.getIntent().getBooleanExtra("need_anim", false);
        this.bindView = ActivityResultBinding.inflate(this.getLayoutInflater());
        return this.bindView.getRoot();
    }

    @Override
    public void initListener() {
        this.bindView.tvExit.setOnClickListener(this::onExitClick);
        this.bindView.tvImg.setOnClickListener(this::onImgTabClick);
        this.bindView.tvText.setOnClickListener(this::onTextTabClick);
        this.bindView.rlSatisfaction.setOnClickListener(this::onSatisfactionClick);
        this.bindView.rlNotSatisfaction.setOnClickListener(this::onNotSatisfactionClick);
        this.bindView.ivClose.setOnClickListener(this::onCloseClick);
        this.bindView.rlToTxt.setOnClickListener(this::onToTxtClick);
        this.bindView.rlCopy.setOnClickListener(this::onCopyClick);
        this.bindView.rlTranslate.setOnClickListener(this::openTranslate);
        this.bindView.rlConfirm.setOnClickListener(this::onConfirmClick);
        this.bindView.rlShare.setOnClickListener(this::onShareClick);
        this.bindView.tvSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initView() {
        if (this.isShowFeedBack) {
            this.bindView.rlFeedBack.setVisibility(View.VISIBLE);
        } else {
            this.bindView.rlFeedBack.setVisibility(View.GONE);
        }

        this.bindView.viewPagerBefore.setVisibility(View.GONE);
        // Starts on the text tab with the image pager hidden, so `clickTab(1)` and the `GONE`
        // pager have to agree.
        this.clickTab(1);
        this.bindView.llBefore.setVisibility(View.VISIBLE);
        this.bindView.llAfter.setVisibility(View.GONE);
        // `initInfo` must run first, because it sets `title` and `content`; for types other than
        // 3, `title` stays null here.
        this.initInfo();
        this.bindView.tvName.setText(this.title);
        int currentType = UseTypeStore.getCurrentType();
        if (currentType == 1) {
            MyEvent.logEvent("filescan_ocr_result_show");
        } else if (currentType == 3) {
            MyEvent.logEvent("fileocr_photo_result_page_show");
        } else if (currentType == 4) {
            MyEvent.logEvent("pic_pdf_ocr_result_show");
        }

        // The rate dialog is posted one second later on the main handler, after the result page is
        // on screen.
        if (RateDialog.canShow()) {
            Util.INSTANCE.getMainHandler().postDelayed(()->{
                this.showRateDialog();
            }, 1000L);
        }

        // The flag is cleared before `onResultShown`, so a later `initView` without a new scan
        // does not report the result again.
        if (Constants.isScanning ) {
            Constants.isScanning = false;
            AppConfig.INSTANCE.onResultShown();
        }
    }

    private void showRateDialog() {
        new RateDialog().show(this.getSupportFragmentManager(), "");
    }

    /**
     * Index 0 highlights the image tab; any other value highlights the text tab. `-1` is opaque
     * white (0xFFFFFFFF).
     */
    private void clickTab(int index) {
        if (index == 0) {
            this.bindView.tvImg.setBackgroundResource(R.drawable.result_tab_select_bg);
            this.bindView.tvImg.setTextColor(-1);
            this.bindView.tvText.setBackground(null);
            this.bindView.tvText.setTextColor(Color.parseColor("#3F74F4"));
        } else {
            this.bindView.tvText.setBackgroundResource(R.drawable.result_tab_select_bg);
            this.bindView.tvText.setTextColor(-1);
            this.bindView.tvImg.setBackground(null);
            this.bindView.tvImg.setTextColor(Color.parseColor("#3F74F4"));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key; it is consumed and handled like the exit button.
        if (keyCode == 4) {
            this.close();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void close() {
        if (this.isConfirm) {
            this.isConfirm = false;
            this.bindView.llBefore.setVisibility(View.VISIBLE);
            this.bindView.llAfter.setVisibility(View.GONE);
        } else {
            MainActivity.Companion.backToMain();
        }

    }

    private void onExitClick(View view) {
        this.close();
    }

    /**
     * Toggles edit mode. `isConfirm` is set before `initAdapter` because that method attaches the
     * adapter to whichever pager matches the mode.
     */
    private void onConfirmClick(View view) {
        if (this.isConfirm) {
            this.isConfirm = false;
            this.initAdapter();
            this.bindView.llBefore.setVisibility(View.VISIBLE);
            this.bindView.llAfter.setVisibility(View.GONE);
        } else {
            if (UseTypeStore.getCurrentType() == 3) {
                MyEvent.logEvent("fileocr_user_choose_check");
                MyEvent.logEvent("fileocr_check_page_show");
            }

            this.isConfirm = true;
            this.bindView.llBefore.setVisibility(View.GONE);
            this.bindView.llAfter.setVisibility(View.VISIBLE);
            this.initAdapter();
            // Edit mode always starts from the stored label, so earlier unsaved edits are
            // discarded each time it is entered.
            this.bindView.et.setText(UseTypeStore.getCurrentLabel());
        }

    }

    private void onShareClick(View view) {
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_choose_share");
        }

        // These three integers are passed to `ShareHelper` unchanged.
        List<Integer> listToUpdate = new ArrayList();
        listToUpdate.add(100);
        listToUpdate.add(200);
        listToUpdate.add(300);
        if (this.isConfirm) {
            ShareHelper.showShareDialog(this, this.bindView.et.getText().toString().trim(), null, listToUpdate);
        } else {
            ShareHelper.showShareDialog(this, this.content, null, listToUpdate);
        }

    }

    /**
     * Only type 3 gets a title; otherwise `title` keeps any earlier value, which starts as null.
     */
    private void initInfo() {
        if (UseTypeStore.getCurrentType() == 3) {
            this.title = "拍图识字";
        }

        // `content` is a snapshot. Later changes to the stored label update it only after re-recognition.
        this.content = UseTypeStore.getCurrentLabel();
    }

    private void openTranslate(View view) {
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_choose_translate");
        }

        this.startActivity(new Intent(App.context, TranslateActivity.class));
    }

    /**
     * The default name is the current time from `formatNow`, prefixed with `title` and an
     * underscore when a title exists.
     */
    private void onSaveClick(View view) {
        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_choose_keep");
        } else if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_choose_keep");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_choose_keep");
        }

        (new RenameDialog(TextUtils.isEmpty(this.title) ? CountdownFormatter.formatNow() : this.title + "_" + CountdownFormatter.formatNow(), false, this::saveResult)).show(this.getSupportFragmentManager(), "");
    }

    /**
     * Writes the text to `0.txt` in the result folder, renames that folder's parent to
     * `fileBaseName`, and opens `AdResultActivity` on the file at its new path. An `IOException`
     * from the write shows a failure toast and stops before the rename.
     */
    private void saveResult(String fileBaseName) {
        String content1;
        if (this.isConfirm) {
            content1 = this.bindView.et.getText().toString().trim();
        } else {
            // Outside edit mode the stored label is read again rather than `content`.
            content1 = UseTypeStore.getCurrentLabel();
        }

        String tips = "";
        // For type 3 the saved text gets a marker line in front: `@@拍图识字@@`, a newline, then the
        // text.
        if (UseTypeStore.getCurrentType() == 3) {
            tips = "@@拍图识字@@";
        }

        if (!TextUtils.isEmpty(tips)) {
            content1 = tips + "\n" + content1;
        }

        // The file name is always `0.txt`, so saving again into the same result folder overwrites
        // it.
        File toSave = new File(FileStore.getResultFolder(), "0.txt");
        try {
            FileUtils.write(toSave, content1);
            ToastUtil.show("保存成功");
            // The parent of the result folder is the one renamed to the name chosen in the dialog,
            // so the saved file is passed on under the folder's new name.
            File folder = FileStore.getResultFolder().getParentFile();
            FileStore.renameFile(folder, fileBaseName);
            // `folder` still holds the pre-rename path, so its parent is unchanged. For example,
            // with result folder `.../A/res`, renamed to `Notes`, the path built is
            // `.../Notes/res/0.txt`.
            File renamed = new File(new File(folder.getParentFile(), fileBaseName), toSave.getParentFile().getName());
            Intent intent = new Intent(App.context, AdResultActivity.class);
            intent.putExtra("path", new File(renamed, toSave.getName()).getAbsolutePath());
            intent.putExtra("title", "文字识别");
            this.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
        }
    }

    /**
     * Clears the page list and rebuilds one page per handled image. If `listHandleFiles` returns
     * null or nothing, the pager gets an adapter with zero pages.
     */
    public void initAdapter() {
        this.imgBeforeView.clear();
        File[] newerImgs = FileStore.listHandleFiles();
        if (newerImgs != null && newerImgs.length > 0) {
            List<FileScanner.ScannedFile> newer = new ArrayList();

            for(int j = 0; j < newerImgs.length; ++j) {
                File file = newerImgs[j];
                newer.add(new FileScanner.ScannedFile(file.lastModified(), file.getName(), file.getAbsolutePath(), file.length()));
            }

            // `compare` returns -1 when `o2` is newer, so pages end up oldest first; equal
            // timestamps keep their relative order.
            Collections.sort(newer, (o1, o2) -> {
                if (o2.modifiedTime == o1.modifiedTime) {
                    return 0;
                } else {
                    return o2.modifiedTime > o1.modifiedTime ? -1 : 1;
                }
            });

            for(int i = 0; i < newer.size(); ++i) {
                // Each page is inflated without a parent; `instantiateItem` attaches it later.
                View view = View.inflate(App.context, R.layout.item_img_before, (ViewGroup)null);
                PinchImageView ivImg = view.findViewById(R.id.ivImg);
                Glide.with(this).load(new File((newer.get(i)).path)).into(ivImg);
                if (view != null) {
                    this.imgBeforeView.add(view);
                }
            }
        }

        // Only the pager for the current mode gets a fresh adapter; the other keeps its old one.
        if (this.isConfirm) {
            this.bindView.viewPagerAfter.setAdapter(new ResultActivity.ImagePagerAdapter());
        } else {
            this.bindView.viewPagerBefore.setAdapter(new ResultActivity.ImagePagerAdapter());
        }

    }

    /**
     * The image tab only swaps visibility of the "before" pager and the text scroll; it does not
     * touch the edit-mode pager.
     */
    private void onImgTabClick(View view) {
        this.bindView.viewPagerBefore.setVisibility(View.VISIBLE);
        this.bindView.scrollContent.setVisibility(View.GONE);
        this.clickTab(0);
    }

    private void onTextTabClick(View view) {
        this.bindView.viewPagerBefore.setVisibility(View.GONE);
        this.bindView.scrollContent.setVisibility(View.VISIBLE);
        this.clickTab(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the `content` snapshot and rebuilds the pages each time the screen returns to
        // the front.
        this.bindView.tvContent.setText(this.content);
        this.initAdapter();
        this.initBottomSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unRegister();
    }

    /**
     * Hides the VIP badge for VIP users, then gives every child of `llFunc` the same fixed width
     * with 10dp gaps.
     */
    public void initBottomSize() {

        if (UserStore.isVip()) {
            this.bindView.ivToTxtVipTip.setVisibility(View.GONE);
        } else {
            this.bindView.ivToTxtVipTip.setVisibility(View.VISIBLE);
        }

        int width = Util.getScreenWidth();
        // Integer division fits five items: on a 1080px screen at density 3, (1080 − 264) / 5 =
        // 163px per item.
        int itemWith =  (width - Util.intDpToPx(88)) / 5;
        int space = Util.intDpToPx(10);

        for(int i = 0; i < this.bindView.llFunc.getChildCount(); ++i) {
            View child = this.bindView.llFunc.getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWith, Util.intDpToPx(50));
            // The first item gets no left margin, so gaps appear only between items.
            if (i != 0) {
                lp.leftMargin = space;
            }
            child.setLayoutParams(lp);
            child.setBackgroundResource(R.drawable.preview_item_func_bg);
        }
    }


    /**
     * Runs batch OCR on the filtered handled images. The receiver is registered and the dialog
     * shown before the background task starts, so the result broadcast cannot arrive before anyone
     * is listening.
     */
    private void pic2Txt() {

        List<String> paths = new ArrayList<>();

        File[] piclist = FileStore.listHandleFilterFiles();
        // With no images it returns before registering or showing the dialog, so nothing is left
        // to close or unregister.
        if (piclist == null || piclist.length <= 0) {
            return;
        }
        for (int i = 0; i < piclist.length; i++) {
            paths.add(piclist[i].getAbsolutePath());
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_succ");
        intentFilter.addAction("action_err");

        pic2TxtReceiver = new  ResultActivity.Pic2TxtReceiver();
        // `RECEIVER_NOT_EXPORTED` limits delivery to broadcasts from this app.
        App.context.registerReceiver(pic2TxtReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        ProcessDialog.show(this);

        TaskRunner.INSTANCE.execute(() -> {
            PicOcrHelper.recognizeGeneralBatch(paths);
        });
    }


    /**
     * The same view list serves both pagers; `destroyItem` removes the page from its container,
     * and `isViewFromObject` works because each page's key object is the view itself.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private ImagePagerAdapter() {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return ResultActivity.this.imgBeforeView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page may still be attached to the other pager or an earlier container, and a view
            // can have only one parent, so it is detached before being added here.
            View view = ResultActivity.this.imgBeforeView.get(position);
            if (view != null && view.getParent() != null) {
                ViewGroup vp = (ViewGroup)view.getParent();
                vp.removeView(view);
            }

            container.addView(view);
            return view;
        }
    }

    private void onSatisfactionClick(View view) {
        this.bindView.rlFeedBack.setVisibility(View.GONE);
    }

    private void onNotSatisfactionClick(View view) {
        this.bindView.rlFeedBack.setVisibility(View.GONE);
    }

    private void onCloseClick(View view) {
        this.close();
    }

    private void onToTxtClick(View view) {
        this.pic2Txt();
    }

    private void onCopyClick(View view) {
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_choose_copy");
        }


        if (this.isConfirm) {
            ClipboardUtil.copy(this.bindView.et.getText().toString().trim());
        } else {
            ClipboardUtil.copy(this.content);
        }

    }

    /**
     * Handles one broadcast. `action_succ` reloads the stored label into `content` and the text
     * view, and any other action shows a retry toast.
     */
    public class Pic2TxtReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog closes on success and failure alike.
            ProcessDialog.close();

            if (TextUtils.equals(intent.getAction(), "action_succ")) {
                // `content` and the text view are both updated with the new label.
                ResultActivity.this.content = UseTypeStore.getCurrentLabel();
                ResultActivity.this.bindView.tvContent.setText(ResultActivity.this.content);
            } else {
                ToastUtil.show("识别失败，请重试");
            }

            // Unregisters after the first broadcast, so a later success or error broadcast is not
            // handled here.
            ResultActivity.this.unRegister();
        }
    }

    /**
     * `unregisterReceiver` throws `IllegalArgumentException` for a receiver that is not
     * registered, for example in `onDestroy` after the receiver already removed itself; the catch
     * absorbs it.
     */
    public void unRegister() {
        try {
            App.context.unregisterReceiver(pic2TxtReceiver);
        } catch (Throwable e) {
        }
    }
}
