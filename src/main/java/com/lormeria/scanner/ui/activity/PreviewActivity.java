/*
 * Shows the scanned pages in a swipeable pager so the user can crop, rotate, filter, replace or
 * delete them before one processing step runs. That step can be saving a PDF, OCR to text, form
 * recognition, picture translation, counting, or type-based recognition. The mode is chosen from
 * UseTypeStore's current type, and for some modes also from the name of the first result file. On
 * each resume, initBottomMenu lays out the buttons for the mode, and waitHandleFile polls off the
 * main thread until the source, handle and filtered folders line up. refreshData then rebuilds the
 * pages from the filtered files. Filter choice and rotation count for each page are stored as
 * empty marker files named filter_<name>_<key>_<rotate>. Slow work runs on
 * TaskRunner.AsyncExecutor, and results come back through runOnUiThread or the main handler.
 */
package com.lormeria.scanner.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ocr.PicOcrHelper;
import app.filter.FilterManager;
import app.scanner.files.ShareHelper;
import app.scanner.files.BuyUtil;
import app.scanner.files.FileHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.store.AppConfig;
import app.store.ScanCountStore;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.store.UserStore;
import app.net.Api;
import app.common.net.RecognizeHelper;
import app.util.FilterEffects;
import app.util.FileStore;
import app.util.FreeUseStatus;
import app.util.ImageUtils;
import app.util.JsonUtil;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityPreviewBinding;
import com.lormeria.scanner.databinding.ItemScannerCountPreviewBinding;
import com.lormeria.scanner.ui.dialog.DeleteConfirmDialog;
import com.lormeria.scanner.ui.dialog.FreeUseDialog;
import com.lormeria.scanner.ui.dialog.LanguageDialog;
import com.lormeria.scanner.ui.dialog.LeaveDialog;
import com.common.base.MyBaseActivity;
import com.common.bean.Bean;
import com.common.bean.ScanCountTypeResponse;
import com.common.dialog.ProcessDialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewActivity extends MyBaseActivity {
    /**
     * Set by getBindView; every other method reaches views through it, so nothing here may run
     * before the binding is inflated.
     */
    private ActivityPreviewBinding bindView;
    /**
     * One inflated row per filter, each tagged with its filter key; filled once by initFilter and
     * walked by changeSelect to redraw which row looks selected.
     */
    private List<View> filterViews = new ArrayList<>();

    /**
     * Pages in pager order, one per file in the filtered folder; replaced wholesale by refreshData
     * and null until it first runs, which the adapter's getCount treats as zero pages.
     */
    public List<PreviewItem> items;
    public PreviewPagerAdapter adapter;
    /**
     * Set to "3" when opened from the camera, forced to "0" for the form and translate modes, and
     * overwritten with the chosen key whenever changeSelect runs.
     */
    public String currFilter;
    /**
     * Always written together with currFilter in changeSelect, so both hold the last key the user
     * picked or that was preselected.
     */
    public String lastApplyFilter;
    /**
     * Index of the page on screen: seeded from the intent, kept in step by onPageSelected, and
     * reset to 0 after a delete. Replace, delete, rotate, crop and single-page filtering all act
     * on items at this index.
     */
    public int currPosition;
    /**
     * Set by pic2TxtNext just before OCR starts. The next initBottomMenu (on resume) reads it to
     * pick the first button layout and then clears it, so it affects only one layout pass.
     */
    public boolean isClickPdf2Txt;
    /**
     * Read only in initParams here, and cleared in onPause, so after the first pause it no longer
     * reports camera origin.
     */
    public boolean isFromCamera;
    /**
     * From the "isSample" extra; when true clickFunc skips the paywall, and it is forwarded to the
     * counting result screen.
     */
    private boolean isSample;
    public static final String key_currPosition = "currPosition";
    public static final String key_is_from_camera = "fromCamera";
    /**
     * Seeded from UseTypeStore's sub type, replaced by clickRecognizeItem, and passed to
     * RecognizeHelper. Values of 0 or less match no menu entry, so the recognize title is left
     * unchanged.
     */
    private int recognizeType;
    /**
     * Language codes for picture translation, kept paired with the labels tvTranslateSrc and
     * tvTranslateDst by the LanguageDialog callbacks and sent both to translatePic and to the
     * result screen.
     */
    private String translateSrc = "auto";
    private String translateDst = "zh";

    /**
     * Toggled by the apply-all switch; when true, applyFilterToFiles rewrites every page instead
     * of only the page at currPosition.
     */
    public boolean isApplyAll;
    /**
     * The receiver pic2Txt last registered on App.context; pic2Txt replaces it on every run and
     * unRegister removes it.
     */
    public Pic2TxtReceiver pic2TxtReceiver;

    /**
     * Reacts to the "action_succ" action by opening TranslateActivity; any other action shows a
     * failure toast whose text depends on whether the picture-translate mode is active.
     */
    public BroadcastReceiver translateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog is closed first, whatever the outcome, so a failure never leaves
            // it on screen.
            ProcessDialog.close();
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_succ")) {
                Intent intent1 = new Intent(App.context, TranslateActivity.class);
                startActivity(intent1);
            } else {
                // isPicTranslate re-reads the result folder here; an empty or missing listing
                // falls back to the stored type check.
                if (isPicTranslate()) {
                    ToastUtil.show("翻译失败");
                } else {
                    ToastUtil.show("识别失败");
                }
            }
            // Removes itself after the first broadcast it gets, so each registration handles one
            // result. Activity.unregisterReceiver throws if the receiver was not registered
            // through this activity's context.
            unregisterReceiver(translateReceiver);
        }
    };

    /*
    一键计数
     */
    private String api;
    /**
     * Counting targets parsed from the stored scan-count JSON by initScannerCountItem;
     * clickScannerCountItem looks up titles here, so it must be filled first.
     */
    private List<ScannerCountItem> scannerCountItems = new ArrayList<>();
    /**
     * Row bindings kept in the same order as scannerCountItems.
     */
    private List<ItemScannerCountPreviewBinding> scannerCountViews = new ArrayList<>();

    /**
     * One counting choice: the thumbnail URL shown in the row, its title, and the api value that
     * is sent to Api.scanCount and selects the title in clickScannerCountItem. The selected api is
     * held in the api field, which starts from the intent's "api" extra.
     */
    public static final class ScannerCountItem {
        public String imgUrl;
        public String title;
        public String api;

        public ScannerCountItem(String imgUrl, String title, String api) {
            this.imgUrl = imgUrl;
            this.title = title;
            this.api = api;
        }
    }

    /*
    识别
     */
    private final ArrayList<RecognizeItem> recognizeItems = new ArrayList<>();
    /**
     * Row bindings for the recognize choices, in the same order as recognizeItems.
     */
    private final List<ItemScannerCountPreviewBinding> recognizeViews = new ArrayList<>();

    /**
     * One recognize choice: the row title, and the numeric id matched against recognizeType and
     * passed to RecognizeHelper.
     */
    public static class RecognizeItem {
        public String title;
        public int typeId;

        public RecognizeItem(String title, int typeId) {
            this.title = title;
            this.typeId = typeId;
        }
    }

    // 初始化监听
    @Override
    public void initListener() {
        // Wires every control. The crop, rotate, retake and next buttons in the counting and
        // recognize bottom bars call the same actions as the normal bar, so a change to one action
        // affects all of its buttons.
        initBottomScrollListener();

        // 一键计数选择
        bindView.rlScannerCountSelect.setOnClickListener(this::onScannerCountSelectClick);

        // 选择识别类型
        bindView.rlRecognizeSelect.setOnClickListener(this::onRecognizeSelectClick);

        bindView.ivGuideClose.setOnClickListener(this::onTranslateGuideCloseClick);
        bindView.rlTranslateGuide.setOnClickListener(this::onTranslateGuideClick);
        bindView.rlTranslateSrc.setOnClickListener(this::onTranslateSrcClick);
        bindView.rlTranslateDst.setOnClickListener(this::onTranslateDstClick);
        bindView.tvApplyComplete.setOnClickListener(this::onApplyCompleteClick);
        bindView.ivApplyAll.setOnClickListener(this::onApplyAllClick);
        bindView.ivLeft.setOnClickListener(this::onPrevClick);
        bindView.ivRight.setOnClickListener(this::onNextPageClick);

        // The only place a swipe updates currPosition; the other page actions rely on this to know
        // which file to edit.
        bindView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currPosition = position;
                // With one page, position 0 takes this branch and leaves the right arrow blue;
                // refreshData greys both arrows for that case.
                if (position == 0) {
                    bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_grey);
                    bindView.ivRight.setImageResource(R.drawable.next_icon_crop_blue);
                } else if (position == adapter.getCount() - 1) {
                    bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_blue);
                    bindView.ivRight.setImageResource(R.drawable.next_icon_crop_grey);
                } else {
                    bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_blue);
                    bindView.ivRight.setImageResource(R.drawable.next_icon_crop_blue);
                }
                // Label is 1-based: position 2 of 5 pages shows "3/5".
                bindView.tvNumber.setText((currPosition + 1) + "/" + adapter.getCount());
                // Refreshes the filter-type icon, and the highlighted filter row when the panel is
                // open, for the newly selected page.
                changeTabTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bindView.rlFilter.setOnClickListener(this::onFilterClick);
        bindView.rlCrop.setOnClickListener(this::onCropClick);
        bindView.rlCropScannerCount.setOnClickListener(this::onCropScannerCountClick);
        bindView.rlCropRecognize.setOnClickListener(this::onCropRecognizeClick);
        bindView.rlReplace.setOnClickListener(this::onReplaceClick);
        bindView.rlToTxt.setOnClickListener(this::onToTxtClick);
        bindView.rlRotateLeft.setOnClickListener(this::onRotateLeftClick);
        bindView.rlRotateRight.setOnClickListener(this::onRotateRightClick);
        bindView.rlRotateRightScannerCount.setOnClickListener(this::onRotateRightScannerCountClick);
        bindView.rlRotateRightRecognize.setOnClickListener(this::onRotateRightRecognizeClick);
        bindView.rlDelete.setOnClickListener(this::onDeleteClick);
        bindView.ivClose.setOnClickListener(this::onCloseClick);
        bindView.rlRetake.setOnClickListener(this::onRetakeClick);
        bindView.rlRetakeScannerCount.setOnClickListener(this::onRetakeScannerCountClick);
        bindView.rlRetakeRecognize.setOnClickListener(this::onRetakeRecognizeClick);
        bindView.rlFunc.setOnClickListener(this::onFuncClick);
        bindView.tvNextScannerCount.setOnClickListener(this::onNextScannerCountClick);
        bindView.tvNextRecognize.setOnClickListener(this::onNextRecognizeClick);
    }

    // 初始化底部滚动监听
    private void initBottomScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices scrolling
        // the bottom bar does not hide the tips.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bindView.bottomScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Any scroll, however small, hides both the auto-filter tip and the crop tip.
                    bindView.ivAutoFilterTip.setVisibility(View.GONE);
                    bindView.ivCropTip.setVisibility(View.GONE);
                }
            });
        }
    }

    // 一键计数选择点击
    private void onScannerCountSelectClick(View view) {
        // Only shows the choice list; clickScannerCountItem hides it again once a row is tapped.
        bindView.llSelect.setVisibility(View.VISIBLE);
    }

    // 选择识别类型点击
    private void onRecognizeSelectClick(View view) {
        // Only shows the choice list; clickRecognizeItem hides it again once a row is tapped.
        bindView.llSelectRecognize.setVisibility(View.VISIBLE);
    }

    // 翻译引导关闭点击
    private void onTranslateGuideCloseClick(View view) {
        // The close icon and a tap anywhere on the guide do the same thing: record the dismissal
        // through AppConfig and hide the overlay.
        AppConfig.INSTANCE.dismissTranslateGuide();
        bindView.rlTranslateGuide.setVisibility(View.GONE);
    }

    // 翻译引导点击
    private void onTranslateGuideClick(View view) {
        AppConfig.INSTANCE.dismissTranslateGuide();
        bindView.rlTranslateGuide.setVisibility(View.GONE);
    }

    // 翻译源选择点击
    private void onTranslateSrcClick(View view) {
        // The current label text is handed to the dialog, and the first boolean is true here and
        // false for the target picker. The callback updates the label and the code together, so
        // the text shown and translateSrc never drift apart.
        LanguageDialog languageDialog = new LanguageDialog(bindView.tvTranslateSrc.getText().toString().trim(), true, true, new LanguageDialog.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(String text, String languageCode) {
                bindView.tvTranslateSrc.setText(text);
                translateSrc = languageCode;
            }
        });
        // Shown with an empty fragment tag, so a second tap opens a second dialog rather than
        // finding the first.
        languageDialog.show(getSupportFragmentManager(), "");
    }

    // 翻译目标选择点击
    private void onTranslateDstClick(View view) {
        // Same as the source picker but with the first flag false; the chosen code goes to
        // translateDst.
        LanguageDialog languageDialog = new LanguageDialog(bindView.tvTranslateDst.getText().toString().trim(), false, true, new LanguageDialog.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(String text, String languageCode) {
                bindView.tvTranslateDst.setText(text);
                translateDst = languageCode;
            }
        });
        languageDialog.show(getSupportFragmentManager(), "");
    }

    // 滤镜应用完成点击
    private void onApplyCompleteClick(View view) {
        clickApplyComplete();
    }

    // 滤镜项点击
    private void onFilterItemClick(String key, View view) {
        // Passing true makes changeSelect both redraw the rows and rewrite the filtered files;
        // clickFilter passes false to only preselect.
        changeSelect(key, true);
    }

    // 应用全部点击
    private void onApplyAllClick(View view) {
        clickApplyAll();
    }

    // 上一页点击
    private void onPrevClick(View view) {
        // No-op on the first page.
        if (currPosition == 0) {
            return;
        }
        bindView.viewPager.setCurrentItem(currPosition - 1);
    }

    // 下一页点击
    private void onNextPageClick(View view) {
        // No-op on the last page; with no pages getCount() - 1 is -1, so the check fails and
        // setCurrentItem is asked for page 1.
        if (currPosition == adapter.getCount() - 1) return;
        bindView.viewPager.setCurrentItem(currPosition + 1);
    }

    // 滤镜点击
    private void onFilterClick(View view) {
        // The first matching mode picks the analytics event; the form, counting and recognize
        // modes log nothing here but still open the filter panel.
        if (isPdf()) {
            MyEvent.logEvent("filescan_user_click_filter");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_user_click_filter");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_user_click_filter");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_user_click_filter");
        }
        // clickFilter toggles the panel, so the same button both opens and closes it.
        clickFilter();
    }

    // 裁剪点击
    private void onCropClick(View view) {
        // The normal, counting and recognize crop buttons all reach clickCrop, which logs by mode
        // before opening the crop screen.
        clickCrop();
    }

    // 一键计数裁剪点击
    private void onCropScannerCountClick(View view) {
        clickCrop();
    }

    // 识别裁剪点击
    private void onCropRecognizeClick(View view) {
        clickCrop();
    }

    // 替换点击
    private void onReplaceClick(View view) {
        // Opens the camera in replace mode for the page at currPosition.
        clickReplace();
    }

    // 转文本点击
    private void onToTxtClick(View view) {
        // Gated by VIP status in clickToTxt before OCR starts.
        clickToTxt();
    }

    // 向左旋转点击
    private void onRotateLeftClick(View view) {
        // Rotation runs off the main thread and ends in refreshData.
        clickRotateLeft();
    }

    // 向右旋转点击
    private void onRotateRightClick(View view) {
        clickRotateRight();
    }

    // 一键计数向右旋转点击
    private void onRotateRightScannerCountClick(View view) {
        clickRotateRight();
    }

    // 识别向右旋转点击
    private void onRotateRightRecognizeClick(View view) {
        clickRotateRight();
    }

    // 删除点击
    private void onDeleteClick(View view) {
        // Asks for confirmation before any file is removed.
        clickDelete();
    }

    // 关闭点击
    private void onCloseClick(View view) {
        // Same handling as the hardware back key.
        back();
    }

    // 重拍点击
    private void onRetakeClick(View view) {
        // All three retake buttons delegate to MainActivity.
        clickRetake();
    }

    // 一键计数重拍点击
    private void onRetakeScannerCountClick(View view) {
        clickRetake();
    }

    // 识别重拍点击
    private void onRetakeRecognizeClick(View view) {
        clickRetake();
    }

    // 功能按钮点击
    private void onFuncClick(View view) {
        // The main button and the counting and recognize next buttons share clickFunc, which
        // applies the paywall before next().
        clickFunc();
    }

    // 一键计数下一步点击
    private void onNextScannerCountClick(View view) {
        clickFunc();
    }

    // 识别下一步点击
    private void onNextRecognizeClick(View view) {
        clickFunc();
    }

    @Override
    public void onDestroy() {
        // unRegister swallows any failure, so this runs whether or not pic2Txt ever registered a
        // receiver.
        super.onDestroy();
        unRegister();
        // Drops references to the inflated filter rows so they are not held past the activity.
        filterViews.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed so back() can close the filter panel or ask before
        // leaving, instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public View getBindView() {
        // Inflates the view binding and hands its root to the base class as the content view.
        bindView = ActivityPreviewBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    /**
     * True when the first result file name starts with "pdf_result" or the current type is 1. An
     * empty listing throws ArrayIndexOutOfBounds and a null listing throws NullPointerException;
     * both land in the catch, which falls back to the type check alone.
     */
    private boolean isPdf() {
        try {
            File[] items = FileStore.listResultFiles();
            String name = items[0].getName();
            return name.startsWith("pdf_result") || UseTypeStore.getCurrentType() == 1;
        } catch (Throwable e) {
            return UseTypeStore.getCurrentType() == 1;
        }
    }

    /**
     * Same pattern as isPdf, matching the "pic_2_pdf_result" prefix or type 4.
     */
    private boolean isImg2Pdf() {
        try {
            File[] items = FileStore.listResultFiles();
            String name = items[0].getName();
            return name.startsWith("pic_2_pdf_result") || UseTypeStore.getCurrentType() == 4;
        } catch (Throwable e) {
            return UseTypeStore.getCurrentType() == 4;
        }
    }

    /**
     * Same pattern, matching a "picTranslate" prefix or type 2; the file listing is repeated on
     * every call.
     */
    private boolean isPicTranslate() {
        try {
            File[] items = FileStore.listResultFiles();
            String name = items[0].getName();
            return name.startsWith("picTranslate") || UseTypeStore.getCurrentType() == 2;
        } catch (Throwable e) {
            return UseTypeStore.getCurrentType() == 2;
        }
    }

    /**
     * Unlike the others, this checks the end of the first result file name for ".txt", or type 3.
     */
    private boolean isTxt() {
        try {
            File[] items = FileStore.listResultFiles();
            String name = items[0].getName();
            return name.endsWith(".txt") || UseTypeStore.getCurrentType() == 3;
        } catch (Throwable e) {
            return UseTypeStore.getCurrentType() == 3;
        }
    }

    /**
     * Form, counting and recognize modes depend only on the stored type (6, 5 and 18), never on
     * result files.
     */
    private boolean isForm() {
        return UseTypeStore.getCurrentType() == 6;
    }

    private boolean isScannerCount() {
        return UseTypeStore.getCurrentType() == 5;
    }

    private boolean isRecognize() {
        return UseTypeStore.getCurrentType() == 18;
    }

    /**
     * Runs at most once: it returns if the crop button is hidden or the tip was already shown, and
     * sets the shown flag before layout, so a layout that never completes still uses up the single
     * attempt.
     */
    private void showCropTip() {
        if (bindView.rlCrop.getVisibility() != View.VISIBLE) return;
        if (AppConfig.INSTANCE.isCropTipShown()) return;
        AppConfig.INSTANCE.setCropTipShown(true);

        bindView.rlCrop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int parentWidth = bindView.rlCrop.getWidth();
                int parentHeight = bindView.rlCrop.getHeight();
                if (parentWidth > 0 && parentHeight > 0) {
                    // Removed on the first pass with a real size, so the positioning runs once
                    // even though global layout fires repeatedly.
                    bindView.rlCrop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = bindView.ivCropTip.getWidth();
                    int height = bindView.ivCropTip.getHeight();
                    // The tip image can measure 0 while it is GONE; in that case a second listener
                    // waits for its own layout before positioning.
                    if (width == 0 || height == 0) {
                        bindView.ivCropTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int width = bindView.ivCropTip.getWidth();
                                int height = bindView.ivCropTip.getHeight();
                                // Either dimension being positive counts as measured here, unlike
                                // the outer check, which needs both.
                                if (width > 0 || height > 0) {
                                    bindView.ivCropTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    cropTipLocation(parentWidth, width, height);
                                }
                            }
                        });
                    } else {
                        cropTipLocation(parentWidth, width, height);
                    }
                }

            }
        });

    }

    // 隐藏裁剪提示点击
    private void hideCropTip(View view) {
        bindView.ivCropTip.setVisibility(View.GONE);
    }

    /**
     * Puts the tip directly above the crop button, centred on it. Example: button at screen (100,
     * 1500), width 150, tip 200x80 gives topMargin 1500-80 = 1420 and leftMargin 100+75-100 = 75.
     * Screen coordinates are used as margins, so this lines up only when the tip's parent starts
     * at the screen's top-left.
     */
    private void cropTipLocation(int parentWidth, int width, int height) {
        int[] cropPoint = new int[2];
        bindView.rlCrop.getLocationOnScreen(cropPoint);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = cropPoint[1] - height;
        int sum = parentWidth / 2 + cropPoint[0];
        params.leftMargin = sum - width / 2;
        bindView.ivCropTip.setLayoutParams(params);
        // A second AppConfig gate decides visibility after the layout params are set, so the tip
        // can be positioned without being shown.
        if (AppConfig.INSTANCE.shouldShowCropTip()) {
            AppConfig.INSTANCE.markCropTipShown();
            bindView.ivCropTip.setVisibility(View.VISIBLE);
            // Tapping the tip hides it; scrolling the bottom bar or pressing crop also hides it.
            bindView.ivCropTip.setOnClickListener(this::hideCropTip);
        }

    }

    /**
     * Built only once: a non-empty container means the rows already exist, so repeated calls do
     * not duplicate them. The eight choices and their ids are fixed here.
     */
    private void initRecognizeItem() {
        if (bindView.llRecognize.getChildCount() > 0) return;
        recognizeItems.clear();
        recognizeItems.add(new RecognizeItem("通用物体和场景识别", 18000001));
        recognizeItems.add(new RecognizeItem("植物识别", 18000002));
        recognizeItems.add(new RecognizeItem("货币识别", 18000003));
        recognizeItems.add(new RecognizeItem("红酒识别", 18000004));
        recognizeItems.add(new RecognizeItem("动物识别", 18000005));
        recognizeItems.add(new RecognizeItem("品牌Logo识别", 18000006));
        recognizeItems.add(new RecognizeItem("果蔬识别", 18000007));
        recognizeItems.add(new RecognizeItem("菜品识别", 18000008));

        for (int i = 0; i < recognizeItems.size(); i++) {
            RecognizeItem item = recognizeItems.get(i);
            ItemScannerCountPreviewBinding itemBinding = ItemScannerCountPreviewBinding.inflate(getLayoutInflater());
            // Recognize rows reuse the counting row layout but hide its image, since these choices
            // have no thumbnail.
            itemBinding.ivImg.setVisibility(View.GONE);
            itemBinding.tvItemName.setText(item.title);
            recognizeViews.add(itemBinding);
            // Each row is full width and 60dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.intDpToPx(60));
            bindView.llRecognize.addView(itemBinding.getRoot(), params);
            // Tapping a row sets recognizeType and closes the list via clickRecognizeItem.
            itemBinding.getRoot().setOnClickListener(v -> onRecognizeItemClick(item, v));
        }
    }

    // 识别项点击
    private void onRecognizeItemClick(PreviewActivity.RecognizeItem item, View view) {
        clickRecognizeItem(item.typeId);
    }

    /**
     * Guarded like initRecognizeItem. The stored JSON is parsed into scenes, each a map whose
     * every value becomes one row in the map's iteration order, so a scene with three entries adds
     * three rows.
     */
    private void initScannerCountItem() {
        if (bindView.llScannerCount.getChildCount() > 0) return;
        scannerCountItems.clear();
        ScanCountTypeResponse scanCountTypeResponse = JsonUtil.INSTANCE.parse(
                ScanCountStore.INSTANCE.getScanCountData(),
                ScanCountTypeResponse.class
        );
        List<Map<String, Bean>> scences = scanCountTypeResponse.getScences();
        for (int i = 0; i < scences.size(); i++) {
            Map<String, Bean> map = scences.get(i);
            for (Map.Entry<String, Bean> next : map.entrySet()) {
                Bean bean = next.getValue();
                scannerCountItems.add(new ScannerCountItem(bean.getImg_url(), bean.getTitle(), bean.getApi()));
            }
        }

        for (int i = 0; i < scannerCountItems.size(); i++) {
            ScannerCountItem item = scannerCountItems.get(i);
            ItemScannerCountPreviewBinding itemBinding = ItemScannerCountPreviewBinding.inflate(getLayoutInflater());
            // Glide loads the thumbnail from the item's URL into the row asynchronously.
            Glide.with(this).load(item.imgUrl).into(itemBinding.ivImg);
            itemBinding.tvItemName.setText(item.title);
            scannerCountViews.add(itemBinding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.intDpToPx(60));
            bindView.llScannerCount.addView(itemBinding.getRoot(), params);
            // Tapping a row sets the api and title via clickScannerCountItem.
            itemBinding.getRoot().setOnClickListener(v -> onScannerCountItemClick(item, v));
        }
    }

    // 一键计数项点击
    private void onScannerCountItemClick(PreviewActivity.ScannerCountItem item, View view) {
        clickScannerCountItem(item.api);
    }

    @Override
    public void initParams() {
        // Reads the launch extras before the views are set up. The second filter assignment comes
        // after the camera one, so a form or translate session opened from the camera still ends
        // with "0".
        super.initParams();
        currPosition = getIntent().getIntExtra(key_currPosition, 0);
        isFromCamera = getIntent().getBooleanExtra(key_is_from_camera, false);
        if (isFromCamera) {
            currFilter = "3";
        }
        if (isForm() || isPicTranslate()) {
            currFilter = "0";
        }
        api = getIntent().getStringExtra("api");
        // The sub type stored for this session seeds the recognize choice that initView
        // preselects.
        recognizeType = UseTypeStore.getCurrentSubType();
        isSample = getIntent().getBooleanExtra("isSample", false);
    }

    @Override
    public void initView() {
        // Starts by hiding every mode-specific block, then shows exactly one block below, so a
        // mode never inherits another mode's layout.
        bindView.ivToTxtVipTip.setVisibility(View.GONE);
        bindView.ivFilterType.setImageResource(R.drawable.normal_icon_filter);
        bindView.tvTitle.setText(Util.getScanTypeName());
        if (isForm() || isPicTranslate()) {
            bindView.ivAutoFilterTip.setVisibility(View.GONE);
        }
        bindView.ivFuncVipTip.setVisibility(View.GONE);
        bindView.rlFilterContain.setVisibility(View.GONE);
        bindView.frameBottom.setVisibility(View.VISIBLE);
        bindView.rlFuncBottom.setVisibility(View.VISIBLE);
        bindView.llTitle.setVisibility(View.GONE);
        bindView.llNum.setVisibility(View.GONE);
        bindView.rlNormal.setVisibility(View.GONE);
        bindView.llBottomScannerCount.setVisibility(View.GONE);
        bindView.llBottomRecognize.setVisibility(View.GONE);
        bindView.rlScannerCountSelect.setVisibility(View.GONE);
        bindView.rlRecognizeSelect.setVisibility(View.GONE);
        // Translate is checked before counting and recognize; the last branch covers every other
        // mode with the title, page number and normal bar.
        if (isPicTranslate()) {
            bindView.llTitle.setVisibility(View.GONE);
            bindView.llTranslate.setVisibility(View.VISIBLE);
            showTranslateGuide();
            bindView.rlNormal.setVisibility(View.VISIBLE);
        } else if (isScannerCount()) {
            bindView.rlScannerCountSelect.setVisibility(View.VISIBLE);
            // The rows must exist before clickScannerCountItem, which looks up the title for the
            // api in scannerCountItems; in the other order the title would stay unset.
            initScannerCountItem();
            clickScannerCountItem(api);
            bindView.llBottomScannerCount.setVisibility(View.VISIBLE);
        } else if (isRecognize()) {
            bindView.rlRecognizeSelect.setVisibility(View.VISIBLE);
            initRecognizeItem();
            // Same order rule: the recognize rows are built before the initial type is matched to
            // its title.
            clickRecognizeItem(recognizeType);
            bindView.llBottomRecognize.setVisibility(View.VISIBLE);
        } else {
            bindView.llTitle.setVisibility(View.VISIBLE);
            bindView.llNum.setVisibility(View.VISIBLE);
            bindView.rlNormal.setVisibility(View.VISIBLE);
        }

        // Page-shown analytics; counting is tested first and recognize last, and the first
        // matching mode wins.
        if (isScannerCount()) {
            MyEvent.logEvent("scancount_scan_file_page_show");
        } else if (isPdf()) {
            MyEvent.logEvent("filescan_scan_file_page_show");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_scan_file_page_show");
        } else if (isForm()) {
            MyEvent.logEvent("excelocr_scan_file_page_show");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_ocr_file_page_show");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_scan_file_page_show");
        } else if (isRecognize()) {
            MyEvent.logEvent("recognize_preview_page_show");
        }
    }

    // 显示翻译引导
    private void showTranslateGuide() {
        // Skipped once the guide has been shown. Otherwise it waits until the target-language
        // button has a width, then highlights it and places the arrow, text and close icon
        // relative to it.
        if (AppConfig.INSTANCE.isTranslateGuideShown()) return;
        bindView.rlTranslateDst.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = bindView.rlTranslateDst.getWidth();
                if (w > 0) {
                    // Removed on the first real layout so the guide is positioned once.
                    bindView.rlTranslateDst.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    bindView.rlTranslateDst.getLocationOnScreen(location);
                    System.out.println("showTranslateGuide location.x=" + location[0] + " location.y=" + location[1]);
                    bindView.rlTranslateGuide.setVisibility(View.VISIBLE);

                    // Worked at density 3: button at (600, 200), 200x80, r = 30px gives a
                    // highlight rect (570, 170)-(830, 310), 10dp wider than the button on every
                    // side.
                    int r = Util.intDpToPx(10);
                    int left = location[0] - r;
                    int top = location[1] - r;
                    int right = location[0] + bindView.rlTranslateDst.getWidth() + r;
                    int bottom = location[1] + bindView.rlTranslateDst.getHeight() + r;
                    RectF rectF = new RectF(left, top, right, bottom);

                    bindView.guideView.setRect(rectF);

                    // Arrow left = 600 + 100 - 15 = 685, centring a 10dp-wide arrow under the
                    // button; top = 200 + 80 + 30 = 310.
                    int arrowLeft = location[0] + bindView.rlTranslateDst.getWidth() / 2 - Util.intDpToPx(5);
                    RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) bindView.ivArrowGuide.getLayoutParams();
                    arrowParams.leftMargin = arrowLeft;
                    arrowParams.topMargin = location[1] + bindView.rlTranslateDst.getHeight() + Util.intDpToPx(10);
                    bindView.ivArrowGuide.setLayoutParams(arrowParams);

                    RelativeLayout.LayoutParams guideDesParams = (RelativeLayout.LayoutParams) bindView.rlGuideDes.getLayoutParams();
                    // Description top = 200 + 80 + 138 + 30 = 448, below the arrow.
                    guideDesParams.topMargin = location[1] + bindView.rlTranslateDst.getHeight() + Util.intDpToPx(46) + Util.intDpToPx(10);
                    bindView.rlGuideDes.setLayoutParams(guideDesParams);

                    RelativeLayout.LayoutParams guideCloseLp = (RelativeLayout.LayoutParams) bindView.ivGuideClose.getLayoutParams();
                    // Close icon top = 200 + 80 + 138 - 60 = 358, 20dp above where 46dp below the
                    // button ends.
                    guideCloseLp.topMargin = location[1] + bindView.rlTranslateDst.getHeight() + Util.intDpToPx(46) - Util.intDpToPx(20);
                    bindView.ivGuideClose.setLayoutParams(guideCloseLp);

                }
            }
        });
    }

    // 初始化底部菜单
    private void initBottomMenu() {
        // Runs on every resume: all buttons are hidden first, then the mode's set is shown, so
        // returning from another screen rebuilds the bar from scratch.
        bindView.rlRetake.setVisibility(View.GONE);
        bindView.rlCrop.setVisibility(View.GONE);
        bindView.rlFilter.setVisibility(View.GONE);
        bindView.rlReplace.setVisibility(View.GONE);
        bindView.rlToTxt.setVisibility(View.GONE);
        bindView.rlRotateLeft.setVisibility(View.GONE);
        bindView.rlRotateRight.setVisibility(View.GONE);
        bindView.rlDelete.setVisibility(View.GONE);
        // Also taken once after pic2TxtNext because of isClickPdf2Txt, which is cleared here. The
        // label is "保存" for PDF and image-to-PDF, otherwise "开始转换".
        if (isClickPdf2Txt || isPdf() || isImg2Pdf()) {
            isClickPdf2Txt = false;
            if (isPdf() || isImg2Pdf()) {
                bindView.tvFuncName.setText("保存");
            } else {
                bindView.tvFuncName.setText("开始转换");
            }
            bindView.rlCrop.setVisibility(View.VISIBLE);
            bindView.rlFilter.setVisibility(View.VISIBLE);
            bindView.rlReplace.setVisibility(View.VISIBLE);
            bindView.rlToTxt.setVisibility(View.VISIBLE);
            bindView.rlDelete.setVisibility(View.VISIBLE);
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
        } else if (isPicTranslate()) {
            bindView.rlRetake.setVisibility(View.VISIBLE);
            bindView.rlCrop.setVisibility(View.VISIBLE);
            bindView.rlFilter.setVisibility(View.VISIBLE);
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
            bindView.tvRotateLeft.setText("左转");
            bindView.rlRotateRight.setVisibility(View.VISIBLE);
            bindView.tvFuncName.setText("开始翻译");
        } else if (isTxt()) {
            bindView.tvFuncName.setText("识别文字");
            bindView.rlCrop.setVisibility(View.VISIBLE);
            bindView.rlFilter.setVisibility(View.VISIBLE);
            bindView.rlReplace.setVisibility(View.VISIBLE);
            bindView.rlDelete.setVisibility(View.VISIBLE);
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
        } else if (isScannerCount()) {
            bindView.rlRetake.setVisibility(View.VISIBLE);
            bindView.rlCrop.setVisibility(View.VISIBLE);
            bindView.rlFilter.setVisibility(View.VISIBLE);
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
            bindView.tvRotateLeft.setText("左转");
            bindView.rlRotateRight.setVisibility(View.VISIBLE);
            bindView.rlDelete.setVisibility(View.VISIBLE);
            bindView.tvFuncName.setText("立即计数");
        } else {
            bindView.rlRetake.setVisibility(View.VISIBLE);
            bindView.rlCrop.setVisibility(View.VISIBLE);
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
            bindView.tvRotateLeft.setText("左转");
            bindView.rlRotateRight.setVisibility(View.VISIBLE);
            bindView.tvFuncName.setText("开始识别");
        }
        int itemWidth = Util.intDpToPx(55); // 默认宽度
        // Five buttons share the screen width minus 23dp margins on each side and four 9dp gaps.
        // At density 3 on a 1080px screen: (1080 - 138 - 108) / 5 = 166px.
        if (isPicTranslate() || isTxt()) {
            itemWidth = (Util.getScreenWidth() - Util.intDpToPx(46) - Util.intDpToPx(9) * 4) / 5;
        }
        if (isForm()) {
            // Four buttons with 52dp side margins and three 9dp gaps: (1080 - 312 - 81) / 4 =
            // 171px at density 3 on a 1080px screen.
            itemWidth = (Util.getScreenWidth() - Util.intDpToPx(104) - Util.intDpToPx(9) * 3) / 4;
        }

        // Counts only visible children, so the first visible button gets the outer margin and each
        // later one the 9dp gap. Hidden children keep their old params.
        int index = -1;
        for (int i = 0; i < bindView.llBottom.getChildCount(); i++) {
            View childView = bindView.llBottom.getChildAt(i);
            if (childView.getVisibility() != View.VISIBLE) continue;
            index++;
            LinearLayout.LayoutParams childLp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (index == 0) { // 如果是第一个按钮就设置靠左的对齐
                if (isPicTranslate() || isTxt()) {
                    childLp.leftMargin = Util.intDpToPx(23);
                } else if (isForm()) {
                    childLp.leftMargin = Util.intDpToPx(52);
                }
            } else { // 不是第一个按钮都要设置按钮间隔
                childLp.leftMargin = Util.intDpToPx(9);
            }
            childView.setLayoutParams(childLp);
            childView.setBackgroundResource(R.drawable.preview_item_func_bg);
        }
        // Called after visibility is final, because showCropTip returns early when the crop button
        // is not visible.
        showCropTip();
    }

    // 替换点击
    private void clickReplace() {
        // Any exception is swallowed, so a failure here does nothing visible.
        try {
            if (currPosition < items.size()) {
                if (isTxt()) {
                    MyEvent.logEvent("fileocr_user_click_replace");
                }
                Intent intent = new Intent(App.context, JustPicCameraActivity.class);
                String oldPath = items.get(currPosition).path;
                // The page shows a filtered file, but replacement targets the source folder file
                // with the same name. That shared name is what links a page across the src, handle
                // and filtered folders.
                File oldFile = new File(FileStore.getSrcFolder(), new File(oldPath).getName());
                String replacePath = oldFile.getAbsolutePath();
                intent.putExtra("isReplace", true);
                intent.putExtra("replacePath", replacePath);
                startActivity(intent);
                // Camera-style transition for the replace screen.
                overridePendingTransition(R.anim.camera_in, R.anim.camera_out);
            }
        } catch (Throwable e) {

        }
    }

    // 删除点击
    private void clickDelete() {
        // On confirm, the helper deletes the page's files by name. currPosition goes back to 0
        // because the old index can be past the end of the shorter list, then refreshData rebuilds
        // the pages.
        new DeleteConfirmDialog(new DeleteConfirmDialog.DeleteConfirmCallback() {
            @Override
            public void onConfirm() {
                if (currPosition < items.size()) {
                    File oldFile = new File(items.get(currPosition).path);
                    app.scanner.files.ImageUtils.deleteScanFiles(oldFile.getName());
                    currPosition = 0;
                    refreshData();
                }
            }

            @Override
            public void cancel() {

            }
        }).show(getSupportFragmentManager(), "");
    }

    // 重拍点击
    private void clickRetake() {
        // Retake is handled by MainActivity's companion, not by this screen.
        MainActivity.Companion.retake();
    }

    // 功能点击
    private void clickFunc() {
        // Logs by mode, then lets VIP users and sample sessions through directly. Others get the
        // free-use dialog only when both free-use checks pass; otherwise, and on its VIP choice,
        // they go to purchase.
        if (isScannerCount()) {
            MyEvent.logEvent("scancount_user_click_start");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_user_click_start");
        } else if (isForm()) {
            MyEvent.logEvent("excelocr_user_click_start");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_user_click_next");
        } else if (isRecognize()) {
            MyEvent.logEvent("recognize_user_click_start");
        }
        if (UserStore.isVip() || isSample) {
            next();
        } else { // 否则走付费流程
            if (FreeUseStatus.hasFreeUse() && FreeUseDialog.canFreeUse()) {
                FreeUseDialog freeUseDialog = new FreeUseDialog(new FreeUseDialog.FreeUseCallback() {
                    @Override
                    public void onFree() {
                        next();
                    }

                    @Override
                    public void onVip() {
                        jumpVip();
                    }
                });
                freeUseDialog.show(getSupportFragmentManager(), "");
            } else {
                jumpVip();
            }
        }
    }

    // 下一步
    private void next() {
        // Recognize and counting are tested first since they depend only on the stored type. The
        // PDF branches run before form, translate and OCR, so if a file-name check overlaps, the
        // earlier branch wins.
        if (isRecognize()) {
            clickRecognizeFunc();
        } else if (isScannerCount()) {
            clickScannerCountFunc();
        } else if (isPdf()) {
            // Recreates the empty "pdf_result" marker in the result folder, the same prefix
            // isPdf's file-name check looks for, then opens the result screen with its entry
            // animation.
            File pdfResult = new File(FileStore.getResultFolder(), "pdf_result");
            FileHelper.recreateFile(pdfResult);
            Intent intent = new Intent(App.context, PdfImgResultActivity.class);
            intent.putExtra("need_anim", true);
            startActivity(intent);
        } else if (isImg2Pdf()) {
            // Same for image-to-PDF, with the "pic_2_pdf_result" marker that isImg2Pdf checks.
            File pdfResult = new File(FileStore.getResultFolder(), "pic_2_pdf_result");
            FileHelper.recreateFile(pdfResult);
            Intent intent = new Intent(App.context, PdfImgResultActivity.class);
            intent.putExtra("need_anim", true);
            startActivity(intent);
        } else if (isForm()) {
            funcForm();
        } else if (isPicTranslate()) {
            funcPicTranslate();
        } else if (isTxt()) {
            pic2Txt();
        }
    }

    /**
     * Opening the filter panel records the auto-filter tip as shown, builds the rows if needed,
     * hides the normal bars and preselects the current page's filter. Closing restores the bars.
     */
    private void clickFilter() {
        AppConfig.INSTANCE.setAutoFilterTipShown(true);
        bindView.ivAutoFilterTip.setVisibility(View.GONE);
        initFilter();
        if (bindView.rlFilterContain.getVisibility() == View.VISIBLE) {
            bindView.rlFilterContain.setVisibility(View.GONE);
            bindView.frameBottom.setVisibility(View.VISIBLE);
            bindView.rlFuncBottom.setVisibility(View.VISIBLE);
        } else {
            bindView.rlFilterContain.setVisibility(View.VISIBLE);
            bindView.frameBottom.setVisibility(View.GONE);
            bindView.rlFuncBottom.setVisibility(View.GONE);
            // The stored filter for a page is found by its marker file, not by currFilter, so each
            // page opens with its own choice highlighted.
            File[] filterList = FileStore.listHandleFilterAll();
            if (currPosition < items.size()) {
                String name = new File(items.get(currPosition).path).getName();
                if (filterList != null) {
                    for (File file : filterList) {
                        // Marker example "filter_0.jpeg_2_1" splits on "_" into filter, 0.jpeg, 2,
                        // 1, so part 2 is the key "2". Only the first matching marker is used.
                        if (file.getName().startsWith("filter_" + name)) {
                            try {
                                String[] split = file.getName().split("_");
                                // Passes false so opening the panel only highlights the key
                                // without rewriting files; a malformed name is ignored.
                                changeSelect(split[2], false);
                            } catch (Throwable e) {

                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    // 初始化滤镜
    private void initFilter() {
        // Built once, and only when at least one handle file exists. The first handle file, scaled
        // into a 60dp box, is the source for every preview thumbnail.
        if (bindView.llFilter.getChildCount() > 0) return;
        File[] resultList = FileStore.listHandleFiles();
        if (resultList == null || resultList.length == 0) return;

        // vipFilter decides which row starts highlighted: key "1" with the normal badge when true,
        // otherwise key "2" with the VIP badge.
        boolean vipFilter = FilterManager.isVipFilter();
        final int size = Util.intDpToPx(60);
        Bitmap srcBitmap = BitmapFactory.decodeFile(resultList[0].getAbsolutePath());
        srcBitmap = app.scanner.files.ImageUtils.scaleToFit(srcBitmap, size, size);

        List<FilterManager.FilterItem> filters = FilterManager.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            View itemView = View.inflate(App.context, R.layout.item_filter, null);
            RelativeLayout rlRoot = itemView.findViewById(R.id.rlRoot);
            ImageView ivImg = itemView.findViewById(R.id.ivImg);
            TextView tvName = itemView.findViewById(R.id.tvName);
            View normal = itemView.findViewById(R.id.normal);
            View selectVipFilter = itemView.findViewById(R.id.selectVipFilter);
            View selectNormalFilter = itemView.findViewById(R.id.selectNormalFilter);
            String key = filters.get(i).key;
            String name = filters.get(i).name;

            if (vipFilter) {
                if (TextUtils.equals(key, "1")) {
                    selectNormalFilter.setVisibility(View.VISIBLE);
                    selectVipFilter.setVisibility(View.GONE);
                } else {
                    selectVipFilter.setVisibility(View.GONE);
                    selectNormalFilter.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.equals(key, "2")) {
                    selectVipFilter.setVisibility(View.VISIBLE);
                    selectNormalFilter.setVisibility(View.GONE);
                } else {
                    selectVipFilter.setVisibility(View.GONE);
                    selectNormalFilter.setVisibility(View.GONE);
                }
            }

            // Keys "2" and "3" are styled as VIP filters with gold text and the VIP bottom bar,
            // the same pair changeSelect and changeTabTitle treat as HD.
            if (TextUtils.equals(key, "2") || TextUtils.equals(key, "3")) {
                tvName.setTextColor(Color.parseColor("#A57002"));
                normal.setBackgroundResource(R.drawable.filter_select_vip_bottom_bg);
            } else {
                normal.setBackgroundResource(R.drawable.filter_select_normal_bottom_bg);
            }
            // The key tag is what changeSelect compares against the chosen key.
            itemView.setTag(key);
            filterViews.add(itemView);

            // A stored "<key>.jpeg" preview is reused when it exists; otherwise the effect is run
            // on the scaled source. Key "0" has no generated fallback and is only read from its
            // file, and keys "1" and "5" use the same enhance effect.
            Bitmap bitmap = srcBitmap;
            File itemFile = new File(FileStore.getHandleFilterItemFolder(), key + ".jpeg");
            if (TextUtils.equals(key, "0")) {
                bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
            } else if (TextUtils.equals(key, "1")) {
                if (itemFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.enhance(bitmap);
                }
            } else if (TextUtils.equals(key, "2")) {
                if (itemFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.sharpen(bitmap);
                }
            } else if (TextUtils.equals(key, "3")) {
                if (itemFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.contrast(bitmap);
                }
            } else if (TextUtils.equals(key, "4")) {
                if (itemFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.warm(bitmap);
                }
            } else if (TextUtils.equals(key, "5")) {
                if (itemFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(itemFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.enhance(bitmap);
                }
            }
            // Generated previews are saved so later builds read them instead of recomputing.
            // waitForFilesReady also waits until this folder holds one file per filter.
            if (!itemFile.exists()) {
                ImageUtils.saveJpeg(bitmap, itemFile.getAbsolutePath());
            }
            // Rounded by 8dp. Glide's memory and disk caches are skipped so a rewritten preview
            // file is not shown stale.
            bitmap = ImageUtils.roundedCorners(bitmap, Util.intDpToPx(8));
            Glide.with(this).load(bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivImg);
            tvName.setText(name);
            // Tapping a row applies the filter through changeSelect with isApply true.
            rlRoot.setOnClickListener(v -> onFilterItemClick(key, v));
            // Each filter row is 70dp wide in the horizontal strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.intDpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT);
            bindView.llFilter.addView(itemView, params);
        }
    }

    /**
     * Logs by mode, stores the key in both filter fields and redraws every row. The chosen row
     * shows the VIP or normal highlight, and each other row shows its plain bottom bar. The top
     * icon switches to HD for keys "2" and "3".
     */
    private void changeSelect(String key, boolean isApply) {
        if (isPdf()) {
            MyEvent.logEvent("filescan_user_change_filter");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_user_change_filter");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_user_change_filter");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_user_change_filter");
        }
        lastApplyFilter = key;
        currFilter = key;
        for (int i = 0; i < filterViews.size(); i++) {
            View itemView = filterViews.get(i);
            View normal = itemView.findViewById(R.id.normal);
            View selectVipFilter = itemView.findViewById(R.id.selectVipFilter);
            View selectNormalFilter = itemView.findViewById(R.id.selectNormalFilter);
            normal.setVisibility(View.GONE);
            selectVipFilter.setVisibility(View.GONE);
            selectNormalFilter.setVisibility(View.GONE);
            String tag = itemView.getTag().toString();
            if (TextUtils.equals(tag, key)) {
                if (TextUtils.equals(tag, "2") || TextUtils.equals(tag, "3")) {
                    selectVipFilter.setVisibility(View.VISIBLE);
                    bindView.ivFilterType.setImageResource(R.drawable.hd_icon_filter);
                } else {
                    selectNormalFilter.setVisibility(View.VISIBLE);
                    bindView.ivFilterType.setImageResource(R.drawable.normal_icon_filter);
                }
            } else {
                normal.setVisibility(View.VISIBLE);
                if (TextUtils.equals(tag, "2") || TextUtils.equals(tag, "3")) {
                    normal.setBackgroundResource(R.drawable.filter_select_vip_bottom_bg);
                } else {
                    normal.setBackgroundResource(R.drawable.filter_select_normal_bottom_bg);
                }
            }
        }
        // Redraw-only calls, from the panel opening or a page change, stop here.
        if (!isApply) return;
        ProcessDialog.show(PreviewActivity.this, "正在应用滤镜");
        // Bitmap decoding and encoding run off the main thread; applyFilterToFiles returns to the
        // main thread to close the dialog and refresh.
        TaskRunner.AsyncExecutor.execute(() -> {
            applyFilterToFiles(key);
        });
    }

    private void applyFilterToFiles(String key) {
        // In apply-all mode, handle file i is paired with page i by index. This relies on both
        // listings having the same order and length, which waitForFilesReady waits for. Each
        // output keeps the handle file's name in the filtered folder.
        if (isApplyAll) {
            File[] handleList = FileStore.listHandleFiles();
            for (int i = 0; i < handleList.length; i++) {
                int finalI = i;
                // The dialog is a view, so its progress text, e.g. "正在应用滤镜 2/5", is posted to the
                // UI thread.
                runOnUiThread(() -> ProcessDialog.setText("正在应用滤镜 " + (finalI + 1) + "/" + handleList.length));
                String path = items.get(i).path;
                File file = handleList[i];
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                bitmap = changeBitmap(key, new File(path).getName(), bitmap);
                ImageUtils.saveJpeg(bitmap, new File(FileStore.getHandleFilterFolder(), file.getName()).getAbsolutePath());
            }
        } else { // 这里是单张

            // Single-page mode reads the unfiltered handle file with the page's name rather than
            // the filtered one, so applying another filter replaces the old effect instead of
            // stacking on it.
            if (currPosition < items.size()) {
                String path = items.get(currPosition).path;
                String name = new File(path).getName();
                File handleFile = FileStore.findHandleFileByName(name);
                Bitmap bitmap = BitmapFactory.decodeFile(handleFile.getAbsolutePath());

                bitmap = changeBitmap(key, new File(path).getName(), bitmap);
                ImageUtils.saveJpeg(bitmap, new File(FileStore.getHandleFilterFolder(), name).getAbsolutePath());
            }
        }
        // Pages are rebuilt on the main thread after all writes, so the pager reloads the new
        // files.
        runOnUiThread(() -> {
            ProcessDialog.close();
            refreshData();
        });
    }

    /**
     * Deletes every marker for this page and keeps the rotate count parsed from part 3 (the last
     * match wins). It then runs the effect for the key and creates a new marker. Example: old
     * "filter_0.jpeg_1_2" with key "3" becomes "filter_0.jpeg_3_2" and returns the contrast
     * bitmap. Key "0" only writes a marker and leaves the bitmap unchanged.
     */
    private Bitmap changeBitmap(String key, String name, Bitmap bitmap) {
        String prefix = "filter_" + name + "_";

        File[] filterList = FileStore.listHandleFilterAll();
        int rotate = 0;
        if (filterList != null && filterList.length > 0) {
            for (File filterFile : filterList) {
                if (filterFile.getName().startsWith(prefix)) {
                    try {
                        String[] split = filterFile.getName().split("_");
                        // An unparsable count leaves rotate at its previous value, 0 if none was
                        // parsed.
                        rotate = Integer.parseInt(split[3]);
                    } catch (Throwable e) {

                    }
                    // The marker is deleted even when parsing fails, so at most the new marker
                    // remains afterwards.
                    filterFile.delete();
                }
            }
        }

        String filterFileName = "";
        if (TextUtils.equals(key, "0")) {
            filterFileName = prefix + "0";
        } else if (TextUtils.equals(key, "1")) {
            filterFileName = prefix + "1";
            bitmap = FilterEffects.enhance(bitmap);
        } else if (TextUtils.equals(key, "2")) {
            filterFileName = prefix + "2";
            bitmap = FilterEffects.sharpen(bitmap);
        } else if (TextUtils.equals(key, "3")) {
            filterFileName = prefix + "3";
            bitmap = FilterEffects.contrast(bitmap);
        } else if (TextUtils.equals(key, "4")) {
            filterFileName = prefix + "4";
            bitmap = FilterEffects.warm(bitmap);
        } else if (TextUtils.equals(key, "5")) {
            filterFileName = prefix + "5";
            bitmap = FilterEffects.enhance(bitmap);
        }
        String rotateName = filterFileName + "_" + rotate;
        // The marker is an empty file whose name holds the state; the filtered bitmap itself is
        // saved by the caller.
        FileHelper.recreateFile(new File(FileStore.getHandleFilterFolder(), rotateName));
        return bitmap;
    }

    /*
    点击一键计数功能
     */
    private void clickScannerCountFunc() {
        // Only the first filtered file is sent for counting, together with the selected api.
        // Api.scanCount is a Kotlin suspend function called from Java with a hand-built
        // Continuation.
        File[] files = FileStore.listHandleFilterFiles();
        if (files == null || files.length == 0) return;
        ProcessDialog.show(PreviewActivity.this, "正在识别");
        Api.INSTANCE.scanCount(files[0], api, new Continuation<Boolean>() {
            // Opens the counting result with the api, the sample flag and the sent file's path, or
            // shows a failure toast. A failed call arrives as a Result failure object, which the
            // boolean cast rejects, and the catch turns that into the same toast.
            private void onResult(Object result, File[] files) {
                ProcessDialog.close();
                try {
                    if ((boolean) result) {
                        Intent intent = new Intent(App.context, ScannerCountResultActivity.class);
                        intent.putExtra("api", api);
                        intent.putExtra("isSample", isSample);
                        intent.putExtra("src", files[0].getAbsolutePath());
                        startActivity(intent);
                    } else {
                        ToastUtil.show("识别失败");
                    }
                } catch (Throwable e) {
                    ToastUtil.show("识别失败");
                }
            }

            @NonNull
            @Override
            public CoroutineContext getContext() {
                // An empty context carries no dispatcher, so resumeWith runs on whatever thread
                // the callee resumes on.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // Hops to the main thread, because onResult touches the dialog and starts an
                // activity.
                Util.getMainHandler().post(() -> onResult(result, files));
            }
        });
    }

    private void clickRecognizeFunc() {
        // Sends only the first filtered file, with the current recognizeType; success opens
        // AnyThingActivity and failure shows a toast.
        File[] files = FileStore.listHandleFilterFiles();
        if (files == null || files.length == 0) return;
        ProcessDialog.show(PreviewActivity.this, "正在识别");
        RecognizeHelper.recognize(recognizeType, files[0].getAbsolutePath(), new RecognizeHelper.RecognizeCallback() {
            @Override
            public void onSucceeded() {
                ProcessDialog.close();
                startActivity(new Intent(App.context, AnyThingActivity.class));
            }

            @Override
            public void onFailed() {
                ProcessDialog.close();
                ToastUtil.show("识别失败");
            }
        });
    }

    private void clickScannerCountItem(String api) {
        // Stores the api even when nothing matches it. The title becomes the matching item's
        // title, the last one if several share the api. A null or empty api leaves the title
        // unchanged. The list is hidden in every case.
        this.api = api;
        for (int i = 0; i < scannerCountItems.size(); i++) {
            if (!TextUtils.isEmpty(api) && api.equals(scannerCountItems.get(i).api)) {
                bindView.tvTopTitle.setText(scannerCountItems.get(i).title);
            }
        }
        bindView.llSelect.setVisibility(View.GONE);
    }

    private void clickRecognizeItem(int type) {
        // Stores the type even when nothing matches. A type of 0 or less is never matched, so the
        // title keeps its current text; the list is hidden in every case.
        this.recognizeType = type;
        for (int i = 0; i < recognizeItems.size(); i++) {
            int typeId = recognizeItems.get(i).typeId;
            if (type <= 0) continue;
            if (type == typeId) {
                bindView.tvTopTitleRecognize.setText(recognizeItems.get(i).title);
            }
        }
        bindView.llSelectRecognize.setVisibility(View.GONE);
    }

    // 转文字点击
    private void clickToTxt() {
        // Logs only for the PDF and image-to-PDF modes. Non-VIP users are sent to purchase instead
        // of running OCR.
        if (isPdf()) {
            MyEvent.logEvent("filescan_user_click_ocr");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_user_click_ocr");
        }
        if (UserStore.isVip()) {
            pic2TxtNext();
        } else {
            BuyUtil.INSTANCE.buy("转文字");
        }
    }

    private void funcForm() {
        // Sends the first filtered file for form recognition. The result's string form is offered
        // through the share dialog, and an empty string shows a failure toast.
        File[] files = FileStore.listHandleFilterFiles();
        if (files == null || files.length <= 0) return;
        ProcessDialog.show(PreviewActivity.this, "正在识别");
        Api.INSTANCE.recognizeForm(files[0], new Continuation<Object>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            private void onResult(Object result) {
                ProcessDialog.close();
                String text = result.toString();
                if (text.isEmpty()) {
                    ToastUtil.show("识别失败");
                } else {
                    ShareHelper.showFileShareDialog(PreviewActivity.this, text);
                }
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // Posted to the main thread because onResult touches the dialog and shows UI.
                Util.getMainHandler().post(() -> onResult(result));
            }
        });
    }

    private void funcPicTranslate() {
        // Translates the first filtered file using the selected source and target codes.
        File[] files = FileStore.listHandleFilterFiles();
        if (files == null || files.length <= 0) return;
        ProcessDialog.show(PreviewActivity.this, "正在翻译");
        Api.INSTANCE.translatePic(files[0], translateSrc, translateDst, new Continuation<Boolean>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            private void onTranslated(boolean result) {
                picTranslateNext(result);
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // The boolean cast happens in resumeWith on the resuming thread; only the unboxed
                // value is posted to the main thread.
                boolean res = (boolean) result;
                Util.getMainHandler().post(() -> onTranslated(res));
            }
        });
    }

    private void picTranslateNext(boolean result) {
        // On success the result screen gets both the visible language labels and their codes.
        ProcessDialog.close();
        if (result) {
            Intent intent = new Intent(App.context, PicTranslateResultActivity.class);
            intent.putExtra("src", bindView.tvTranslateSrc.getText().toString().trim());
            intent.putExtra("dst", bindView.tvTranslateDst.getText().toString().trim());
            intent.putExtra("srcCode", translateSrc);
            intent.putExtra("dstCode", translateDst);
            startActivity(intent);
        } else {
            ToastUtil.show("翻译失败 ");
        }
    }

    /**
     * Runs OCR on every filtered file, not just the current page. The result comes back as a
     * broadcast to the receiver registered here, not as a return value.
     */
    private void pic2Txt() {
        List<String> path = new ArrayList<>();
        File[] files = FileStore.listHandleFilterFiles();
        if (files == null || files.length <= 0) return;
        for (int i = 0; i < files.length; i++) {
            path.add(files[i].getAbsolutePath());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_succ");
        intentFilter.addAction("action_err");
        // A retry after an error replaces the receiver the error left registered.
        unRegister();
        pic2TxtReceiver = new Pic2TxtReceiver();
        // Registered on the application context as not exported, so only broadcasts from this app
        // or the system reach it, and it outlives this activity until unRegister removes it.
        App.context.registerReceiver(pic2TxtReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        ProcessDialog.show(PreviewActivity.this);
        // Type 3 with sub type 3000002 uses general batch OCR, any other type-3 sub type uses
        // handwriting OCR, and every other type uses general OCR. Each runs off the main thread.
        if (UseTypeStore.getCurrentType() == 3) {
            if (UseTypeStore.getCurrentSubType() == 3000002) {
                TaskRunner.AsyncExecutor.execute(() -> {
                    PicOcrHelper.recognizeGeneralBatch(path);
                });
            } else {
                TaskRunner.AsyncExecutor.execute(() -> {
                    PicOcrHelper.recognizeHandwritingBatch(path);
                });
            }
        } else {
            TaskRunner.AsyncExecutor.execute(() -> {
                PicOcrHelper.recognizeGeneralBatch(path);
            });
        }
    }

    /**
     * On "action_succ" it opens ResultActivity and unregisters itself. On any other action it only
     * shows a toast and stays registered until the next pic2Txt run or onDestroy.
     */
    public class Pic2TxtReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProcessDialog.close();
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_succ")) {
                Intent intent1 = new Intent(App.context, ResultActivity.class);
                intent1.putExtra("need_anim", true);
                intent1.putExtra("isShowFeedBack", true);
                startActivity(intent1);
                unRegister();
            } else {
                ToastUtil.show("识别失败，请重试");
            }
        }
    }

    public void unRegister() {
        // Any failure, such as the receiver not being registered, is swallowed, so this can be
        // called more than once.
        try {
            App.context.unregisterReceiver(pic2TxtReceiver);
        } catch (Throwable e) {

        }
    }

    private void jumpVip() {
        // The purchase flow is opened with the current scan type's name.
        BuyUtil.INSTANCE.buy(Util.getScanTypeName());
    }

    private void pic2TxtNext() {
        // The flag is set before OCR so that when this screen resumes, initBottomMenu uses the
        // first button layout once.
        isClickPdf2Txt = true;
        pic2Txt();
    }

    /**
     * Page views are built in advance by refreshData and only attached here. A new adapter is
     * created on every refresh.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        private PreviewPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view; the PreviewItem keeps it, so it can be attached again later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A position past the list gets a bare TextView that is never added to the container.
            if (position >= items.size()) {
                TextView textView = new TextView(App.context);
                return textView;
            }
            PreviewItem previewItem = items.get(position);
            ImageView ivImg = previewItem.view.findViewById(R.id.ivImg);
            if (!TextUtils.isEmpty(previewItem.path)) {
                File file = new File(previewItem.path);
                // Caches are skipped because rotate and filter rewrite files at the same path;
                // cached images would show the old picture.
                Glide.with(ivImg).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivImg);
            }
            // The scan animation runs only outside the form, counting and recognize modes, on page
            // 0. The "anim" file in the handle folder is created first, so it runs once until that
            // file is removed.
            if (!isForm() && !isScannerCount() && !isRecognize()) {
                File file = new File(FileStore.getHandleFolder(), "anim");
                if (position == 0 && !file.exists()) {
                    FileHelper.recreateFile(file);
                    // Waits for the first pre-draw with a real size, then removes itself and
                    // delays 300ms before measuring the displayed image.
                    ivImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            int width = ivImg.getWidth();
                            int height = ivImg.getHeight();
                            if (width > 0 && height > 0) {
                                ivImg.getViewTreeObserver().removeOnPreDrawListener(this);
                                int[] p = new int[2];
                                ivImg.getLocationInWindow(p);
                                ivImg.postDelayed(() -> {
                                    int[] point = ImageUtils.getImageOffset(ivImg, true);
                                    bindView.rlAnimContain.setVisibility(View.VISIBLE);
                                    // getImageOffset gives the empty margins around the fitted
                                    // picture, so the container covers only the picture. Example:
                                    // a 1000x1500 view with offset (50, 0) gives a 900x1500
                                    // container shifted right by 50.
                                    RelativeLayout.LayoutParams rlAnimLp = new RelativeLayout.LayoutParams(width - point[0] * 2, height - point[1] * 2);
                                    rlAnimLp.leftMargin = p[0] + point[0];
                                    rlAnimLp.topMargin = p[1] + point[1];
                                    bindView.rlAnimContain.setLayoutParams(rlAnimLp);

                                    // The scan line height keeps a 2.23 aspect ratio: width 900
                                    // gives h = 403.
                                    int h = (int) ((float) rlAnimLp.width / 2.23f);
                                    RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(rlAnimLp.width, h);
                                    bindView.line.setLayoutParams(lineLp);

                                    RelativeLayout.LayoutParams blackLp = new RelativeLayout.LayoutParams(rlAnimLp.width, rlAnimLp.height);
                                    blackLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    bindView.black.setLayoutParams(blackLp);

                                    // Animates the line's y from -403 to 1500 over one second. The
                                    // black overlay's top follows the line's lower edge (value +
                                    // h), capped at the container height: value -403 gives 0,
                                    // value 500 gives 903, and value 1500 gives 1500.
                                    ValueAnimator animator = ValueAnimator.ofInt(-h, rlAnimLp.height);
                                    animator.setDuration(1000);
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            int translateValue = (int) valueAnimator.getAnimatedValue();
                                            bindView.line.setY(translateValue);
                                            int mTopValue = translateValue + h;
                                            mTopValue = Math.min(mTopValue, rlAnimLp.height);
                                            RelativeLayout.LayoutParams lyp = (RelativeLayout.LayoutParams) bindView.black.getLayoutParams();
                                            lyp.topMargin = mTopValue;
                                            bindView.black.setLayoutParams(lyp);
                                        }
                                    });
                                    animator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            // Hides the whole animation layer when the sweep ends.
                                            bindView.rlAnimContain.setVisibility(View.GONE);
                                        }
                                    });
                                    animator.start();
                                }, 300);
                            }
                            return true;
                        }
                    });
                }
            }

            // A view can have only one parent and addView throws otherwise, so a page view still
            // attached from an earlier adapter is detached first.
            if (previewItem.view.getParent() != null) {
                ((ViewGroup) previewItem.view.getParent()).removeView(previewItem.view);
            }
            container.addView(previewItem.view);
            return previewItem.view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so
            // rewritten images are reloaded.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A page: the absolute path of its filtered file and the view built for it.
     */
    public static class PreviewItem {
        public PreviewItem(String path, View view) {
            this.path = path;
            this.view = view;
        }

        public String path;
        public View view;
    }

    @Override
    public void onResume() {
        // Rebuilding the menu and then reloading the pages on every resume is how edits made in
        // the crop, replace or camera screens show up on return.
        super.onResume();
        initBottomMenu();
        waitHandleFile();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only initParams reads this flag in this class.
        isFromCamera = false;
    }

    private void waitHandleFile() {
        // The dialog stays up until waitForFilesReady closes it from the UI thread.
        ProcessDialog.show(this);
        TaskRunner.AsyncExecutor.execute(this::waitForFilesReady);
    }

    private void waitForFilesReady() {
        // Polls every 300ms until the source, handle and filtered folders hold equal counts and
        // the preview folder holds one file per filter. After 20 failed checks (about 6 seconds)
        // it gives up and shows whatever exists. Any exception, such as a null listing, closes the
        // dialog and finishes the activity.
        int waitTime = 0;
        try {
            int filterCount = FilterManager.getFilters().size();
            while (true) {
                File[] resultFiles = FileStore.listSrcImageFiles();
                File[] handleFiles = FileStore.listHandleFiles();
                File[] handleFilterFiles = FileStore.listHandleFilterFiles();
                File[] filterFiles = FileStore.listHandleFilterItemFiles();
                if (resultFiles.length == handleFiles.length
                        && handleFiles.length == handleFilterFiles.length
                        && filterFiles.length == filterCount) {
                    break;
                }
                waitTime++;
                Thread.sleep(300);
                // The count goes up after each failed check, so there are at most 20 checks, each
                // followed by a sleep, before the loop gives up.
                if (waitTime >= 20) break;
            }
            runOnUiThread(() -> {
                ProcessDialog.close();
                refreshData();
            });
        } catch (Throwable e) {
            runOnUiThread(() -> {
                ProcessDialog.close();
                finish();
            });
        }
    }

    private void back() {
        // Back first closes the filter panel. Recognize mode and sessions with result files leave
        // at once; otherwise the user must confirm in LeaveDialog.
        boolean filterShow = bindView.rlFilterContain.getVisibility() == View.VISIBLE;
        if (filterShow) {
            bindView.rlFilterContain.setVisibility(View.GONE);
            bindView.frameBottom.setVisibility(View.VISIBLE);
            bindView.rlFuncBottom.setVisibility(View.VISIBLE);
        } else {
            if (isRecognize()) {
                finish();
                return;
            }
            File[] files = FileStore.listResultFiles();
            if (files != null && files.length > 0) {
                finish();
                return;
            }
            new LeaveDialog(new LeaveDialog.LeaveCallback() {
                @Override
                public void onLeave() {
                    finish();
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    private void refreshData() {
        // Builds a new list with a freshly inflated view for each filtered file, in listing order,
        // then swaps in a new adapter and returns to currPosition.
        items = new ArrayList<>();
        File[] files = FileStore.listHandleFilterFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                View imgView = View.inflate(App.context, R.layout.item_img_preview, null);
                PreviewItem item = new PreviewItem(file.getAbsolutePath(), imgView);
                items.add(item);
            }
        }
        adapter = new PreviewPagerAdapter();
        bindView.viewPager.setAdapter(adapter);
        bindView.viewPager.setCurrentItem(currPosition);
        // The label and icon are also set here, because setCurrentItem may not report a page
        // change, e.g. when currPosition is 0.
        bindView.tvNumber.setText((currPosition + 1) + "/" + adapter.getCount());
        // With a single page, both arrows are greyed, which onPageSelected would not do.
        if (adapter.getCount() == 1) {
            bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_grey);
            bindView.ivRight.setImageResource(R.drawable.next_icon_crop_grey);
        }
        changeTabTitle();
    }

    /**
     * Sets the filter-type icon from the current page's marker. Part 1 of the marker's name is
     * compared with the file name of the current page's picture (e.g. "0.jpeg").
     */
    private void changeTabTitle() {
        // Scans every marker in the filtered folder and acts on each one that matches the current
        // page. A key "2" or "3" sets the HD icon; any other key sets the normal icon.
        File[] files = FileStore.listHandleFilterAll();
        if (files != null && files.length > 0) {
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("filter_")) {
                    String[] split = name.split("_");
                    // Example: "filter_0.jpeg_3_0" gives part 1 "0.jpeg" and part 2 "3".
                    String nameIndex = split[1];
                    if (currPosition < items.size() && TextUtils.equals(nameIndex, new File(items.get(currPosition).path).getName())) {
                        String code = split[2];
                        if (TextUtils.equals(code, "2") || TextUtils.equals(code, "3")) {
                            bindView.ivFilterType.setImageResource(R.drawable.hd_icon_filter);
                        } else {
                            bindView.ivFilterType.setImageResource(R.drawable.normal_icon_filter);
                        }
                        // The open filter panel is re-highlighted for the new page without
                        // reapplying the filter.
                        if (bindView.rlFilterContain.getVisibility() == View.VISIBLE) {
                            changeSelect(code, false);
                        }
                    }
                }
            }
        }
    }

    // 删除签名
    private void deleteSignature() {
        // The rework runs off the main thread behind a progress dialog.
        ProcessDialog.show(this);
        TaskRunner.AsyncExecutor.execute(this::applySignature);
    }

    // 重新应用滤镜并删除签名文件
    private void applySignature() {
        // Re-runs each page's stored filter on its handle-folder source and writes the result to
        // the filtered folder. changeBitmap deletes and recreates markers while this loop runs,
        // but the array is a snapshot, so the iteration is not affected.
        File[] filterAllList = FileStore.listHandleFilterAll();
        if (filterAllList != null && filterAllList.length > 0) {
            for (int i = 0; i < filterAllList.length; i++) {
                String name = filterAllList[i].getName();
                if (name.startsWith("filter_")) {
                    String[] split = name.split("_");
                    String nameIndex = split[1];
                    String code = split[2];

                    File srcFile = new File(FileStore.getHandleFolder(), nameIndex);
                    Bitmap srcBitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
                    Bitmap newBitmap = changeBitmap(code, nameIndex, srcBitmap);
                    ImageUtils.saveJpeg(newBitmap, new File(FileStore.getHandleFilterFolder(), nameIndex).getAbsolutePath());
                }
            }
            // The "signature" file in the handle folder is deleted only when at least one marker
            // existed.
            File signatureFile = new File(FileStore.getHandleFolder(), "signature");
            signatureFile.delete();
        }
        runOnUiThread(this::notifyAdapterChanged);
    }

    private void notifyAdapterChanged() {
        ProcessDialog.close();
        // Because the adapter returns POSITION_NONE, this rebuilds every page from the rewritten
        // files.
        adapter.notifyDataSetChanged();
    }

    private void clickCrop() {
        // Logs by mode, hides the crop tip and opens the crop screen at the current page; onResume
        // reloads the pages when it returns.
        if (isScannerCount()) {
            MyEvent.logEvent("scancount_user_click_cut");
        } else if (isPdf()) {
            MyEvent.logEvent("filescan_user_click_cut");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_user_click_cut");
        } else if (isForm()) {
            MyEvent.logEvent("excelocr_user_click_cut");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_user_click_cut");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_user_click_cut");
        } else if (isRecognize()) {
            MyEvent.logEvent("recognize_user_click_cut");
        }
        bindView.ivCropTip.setVisibility(View.GONE);
        Intent intent = new Intent(App.context, MultiCropActivity.class);
        intent.putExtra("isFromPreview", true);
        intent.putExtra("currPosition", currPosition);
        startActivity(intent);
    }

    private void clickApplyAll() {
        // Only flips the flag and the switch image; the flag is read the next time a filter is
        // applied.
        isApplyAll = !isApplyAll;
        if (isApplyAll) {
            bindView.ivApplyAll.setImageResource(R.drawable.switch_btn_synchronize_open);
        } else {
            bindView.ivApplyAll.setImageResource(R.drawable.switch_btn_synchronize_close);
        }
    }

    private void clickApplyComplete() {
        // Logs by mode; clickFilter's toggle then closes the panel when it is open.
        if (isPdf()) {
            MyEvent.logEvent("filescan_user_finish_filter");
        } else if (isPicTranslate()) {
            MyEvent.logEvent("pictrans_user_finish_filter");
        } else if (isTxt()) {
            MyEvent.logEvent("fileocr_user_finish_filter");
        } else if (isImg2Pdf()) {
            MyEvent.logEvent("pic_pdf_user_finish_filter");
        }
        clickFilter();
    }

    private void clickRotateLeft() {
        // Rotation decodes and encodes off the main thread.
        TaskRunner.AsyncExecutor.execute(this::rotateLeft);
    }

    // 旋转图片完成
    private void onRotateLeftDone() {
        refreshData();
    }

    private void rotateLeft() {
        // Rotates the filtered file 90 degrees counter-clockwise and overwrites it, then raises
        // the rotate count in the page's marker. Example: "filter_0.jpeg_2_0" becomes
        // "filter_0.jpeg_2_1".
        if (currPosition < items.size()) {
            String path = items.get(currPosition).path;
            File file = new File(path);
            String name = file.getName();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(-90f);
                // The matrix rotation produces a new bitmap with swapped dimensions; true enables
                // bilinear filtering.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ImageUtils.saveJpeg(newBitmap, path);
                newBitmap.recycle();
                File[] filterList = FileStore.listHandleFilterAll();
                if (filterList != null && filterList.length > 0) {
                    for (int i = 0; i < filterList.length; i++) {
                        File current = filterList[i];
                        // Only the first marker for this page is renamed; the marker's name holds
                        // the state, so renaming it is done by deleting it and creating a new one.
                        if (current.getName().startsWith("filter_" + name)) {
                            String[] split = current.getName().split("_");
                            int rotate = Integer.parseInt(split[3]);
                            rotate++;
                            String rotateName = split[0] + "_" + split[1] + "_" + split[2] + "_" + rotate;
                            current.delete();
                            FileHelper.recreateFile(new File(FileStore.getHandleFilterFolder(), rotateName));
                            break;
                        }
                    }
                }

                // Pages are rebuilt on the main thread so the rotated file is reloaded; nothing
                // changes if the file could not be decoded.
                runOnUiThread(this::onRotateLeftDone);
            }
        }
    }

    private void clickRotateRight() {
        // Only recognize mode logs rotation here.
        if (isRecognize()) {
            MyEvent.logEvent("recognize_user_click_rotate");
        }
        TaskRunner.AsyncExecutor.execute(this::rotateRight);
    }

    // 旋转图片完成
    private void onRotateRightDone() {
        refreshData();
    }

    private void rotateRight() {
        // Mirror of rotateLeft: the page turns 90 degrees clockwise and the marker count goes
        // down. Example: "filter_0.jpeg_2_0" becomes "filter_0.jpeg_2_-1", which still splits into
        // four parts and parses as -1.
        if (currPosition < items.size()) {
            String path = items.get(currPosition).path;
            File file = new File(path);
            String name = file.getName();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90f);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ImageUtils.saveJpeg(newBitmap, path);
                newBitmap.recycle();
                File[] filterList = FileStore.listHandleFilterAll();
                if (filterList != null && filterList.length > 0) {
                    for (int i = 0; i < filterList.length; i++) {
                        File current = filterList[i];
                        if (current.getName().startsWith("filter_" + name)) {
                            String[] split = current.getName().split("_");
                            int rotate = Integer.parseInt(split[3]);
                            rotate--;
                            String rotateName = split[0] + "_" + split[1] + "_" + split[2] + "_" + rotate;
                            current.delete();
                            FileHelper.recreateFile(new File(FileStore.getHandleFilterFolder(), rotateName));
                            break;
                        }
                    }
                }

                runOnUiThread(this::onRotateRightDone);
            }
        }
    }

}
