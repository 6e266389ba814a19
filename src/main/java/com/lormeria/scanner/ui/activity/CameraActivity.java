/*
 * Runs the camera screen, where the user picks a scan mode, shoots or imports pages, and is sent
 * on to a preview screen. The mode strip writes the chosen type into UseTypeStore, and most later
 * branches read that type back. Preview frames are throttled and passed to background corner
 * detection, which draws an overlay once two frames agree. Each page, whether shot, picked from
 * the album or taken from a sample, goes through savePic. savePic writes a source image with
 * corners, an enhanced crop and a filtered copy, and plays a fly-to-thumbnail animation.
 * showPercent, lastPoint and the static picAniming flag are shared across these paths, and
 * initParams must store the type before initView reads it.
 */
package com.lormeria.scanner.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.OkHttpUtil;
import app.store.AppConfig;
import app.store.Constants;
import app.store.ScanCountStore;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.util.CornerPoint;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.FilterEffects;
import app.util.ImageUtils;
import app.util.JsonUtil;
import app.util.MyEvent;
import app.common.util.UiHelper;
import app.util.Util;
import app.util2.Md5Utils;
import app.filter.FilterManager;
import app.scanner.files.CornerDetector;
import app.scanner.files.FileHelper;
import app.scanner.files.PressedStateDrawables;
import com.bumptech.glide.Glide;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityCameraBinding;
import com.lormeria.scanner.ui.dialog.CameraSettingDialog;
import com.camera.CameraView;
import com.camera.Utils;
import com.common.base.MyBaseActivity;
import com.common.bean.Bean;
import com.common.bean.ScanCountTypeResponse;
import com.common.dialog.ProcessDialog;
import app.camera.widget.ObservableScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared fields are written by the main thread and by TaskRunner jobs: lastPoint by detectShade
 * and savePic, showPercent by the layout listener.
 */
public class CameraActivity extends MyBaseActivity {
    private ActivityCameraBinding binding;
    /**
     * Comes from the "type" intent extra and falls back to UseTypeStore's saved type; initView and
     * setCameraType branch on it through UseTypeStore.
     */
    public int cameraType;
    /**
     * Only types 3, 5 and 18 get a default here; for any other type the field keeps its current
     * value, 0 on a new activity, and that value is still written to UseTypeStore.
     */
    public int cameraChildType;
    /**
     * Set from the "api" extra and may become null; null and "" both count as empty in the
     * TextUtils.isEmpty checks that turn on the sample features.
     */
    private String api = "";
    /**
     * Runs the `up` snap on the main thread, either delayed after a touch release or posted after
     * a programmatic scroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the five titled views, so index 0 to 4 here equals the title list index minus 2.
     */
    public List<TextView> titleView = new ArrayList<>();
    /**
     * One fifth of the screen, with integer division: a 1080 px screen gives 216 px, so five items
     * fill the strip's width.
     */
    public final int itemWidth = Util.getScreenWidth() / 5;
    /**
     * Static, so it outlives this instance; picAnim sets it and picAnimEnd clears it, and while it
     * is set the shutter and confirm clicks are ignored.
     */
    public static boolean picAniming = false;
    // Snaps the title strip to the nearest item and selects the matching scan type
    public Runnable up = new Runnable() {
        @Override
        public void run() {
            // Snaps to the nearest multiple of itemWidth using half-item thresholds. With
            // itemWidth 216: scrollX below 108 gives type 1, below 324 gives type 2, below 540
            // gives type 3, below 756 gives type 4, and below 972 gives type 6, so type 5 is never
            // picked here. At 972 or more no branch runs, so item stays -1 and position stays 0.
            int scrollX = binding.horizontalScrollView.getScrollX();
            int item = -1;
            int position = 0;
            if (scrollX < itemWidth - itemWidth / 2) {
                binding.horizontalScrollView.setScrollX(0);
                item = 1;
                position = 0;
            } else if (scrollX < itemWidth * 2 - itemWidth / 2) {
                binding.horizontalScrollView.setScrollX(itemWidth);
                item = 2;
                position = 1;
            } else if (scrollX < itemWidth * 3 - itemWidth / 2) {
                binding.horizontalScrollView.setScrollX(itemWidth * 2);
                item = 3;
                position = 2;
            } else if (scrollX < itemWidth * 4 - itemWidth / 2) {
                binding.horizontalScrollView.setScrollX(itemWidth * 3);
                item = 4;
                position = 3;
            } else if (scrollX < itemWidth * 5 - itemWidth / 2) {
                binding.horizontalScrollView.setScrollX(itemWidth * 4);
                item = 6;
                position = 4;
            }

            // Writes the snapped type into UseTypeStore, so later taps and saves use it.
            setFolderName(item);

            // Only type 3 shows the printed/handwritten switch; child type 3000002 selects index 0
            // and any other value selects index 1.
            if (item == 3) {
                initWordItem();
                clickWordItem(cameraChildType == 3000002 ? 0 : 1);
                binding.llWordItemContain.setVisibility(View.VISIBLE);
            } else {
                binding.llWordItemContain.setVisibility(View.INVISIBLE);
            }

            // The selected title is drawn at full white and 13 sp, and the rest at #b3ffffff and
            // 11 sp.
            for (int i = 0; i < titleView.size(); i++) {
                if (i == position) {
                    titleView.get(i).setTextColor(Color.parseColor("#ffffff"));
                    titleView.get(i).setTextSize(13);
                } else {
                    titleView.get(i).setTextColor(Color.parseColor("#b3ffffff"));
                    titleView.get(i).setTextSize(11);
                }
            }

            UiHelper.refresh();
        }
    };
    /**
     * Built once by initWordItem: index 0 is printed text (subtype 3000002) and index 1 is
     * handwriting (subtype 3000001).
     */
    private final List<TextView> wordTypeContains = new ArrayList<>();
    /**
     * The fraction of the camera view's height that stays visible above the bottom controls. It is
     * 1.0 until calcPicPercent measures it, and every frame, shot and animation bitmap is cut to
     * this fraction from the top.
     */
    private float showPercent = 1.0f;
    /**
     * Makes sure the shade view is sized only once, from the aspect ratio of the first analysed
     * frame.
     */
    private boolean setShade;
    /**
     * Corners from the latest analysed frame; the next frame is compared with it, and savePic uses
     * it for an auto-camera shot and then clears it.
     */
    private CornerPoint[] lastPoint;
    /**
     * Time of the last frame accepted for detection. It starts at 0, so the first frame always
     * passes the 200 ms throttle.
     */
    private long preCheck;

    @Override
    @NonNull
    public View getBindView() {
        // binding is assigned only here, and every other method goes through it.
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initListener() {
        super.initListener();

        binding.llMore.setOnClickListener(this::onMoreClick);

        binding.cameraView.addCallback(new CameraView.Callback() {

            // Runs on a TaskRunner thread: the JPEG bytes are decoded no larger than the preview
            // maximum, turned right when the EXIF check says so, cut to the visible fraction, and
            // saved as a camera shot. A null bitmap ends the save with nothing written.
            private void savePictureBytes(byte[] data) {
                Bitmap bitmap = ImageUtils.decodeBytesByAxis(data, AppConfig.INSTANCE.getPreviewMaxSize(), true);
                if (app.scanner.files.ImageUtils.isRotatedByExif(data)) {
                    bitmap = app.scanner.files.ImageUtils.rotateRight(bitmap);
                }
                if (bitmap == null) {
                    return;
                }
                // Passes height × showPercent, truncated; for example a 2000 px tall image with
                // showPercent 0.8 is cut at 1600 px.
                Bitmap cropped = ImageUtils.cropTop(bitmap, (int) (bitmap.getHeight() * showPercent));
                savePic(cropped, true);
            }

            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                super.onPictureTaken(cameraView, data);
                // Decoding and saving stay off the main thread; savePic posts its UI work back
                // with runOnUiThread.
                TaskRunner.INSTANCE.execute(() -> savePictureBytes(data));
            }

            @Override
            public void onBitmapChange(CameraView cameraView, Bitmap bitmap) {
                super.onBitmapChange(cameraView, bitmap);

                // Scan count, area measure and recognition modes skip live corner detection, so no
                // overlay is drawn for them.
                if (UseTypeStore.getCurrentType() == 5 ||
                        UseTypeStore.getCurrentType() == 7 ||
                        UseTypeStore.getCurrentType() == 18) {
                    return;
                }

                checkBitmap(bitmap);
            }
        });
        binding.llAutoCamera.setOnClickListener(this::onAutoCameraClick);
        binding.llFlash.setOnClickListener(this::onFlashClick);
        // Each release cancels any pending snap and schedules a new one 200 ms later, so several
        // quick flings end in a single snap after the strip settles.
        binding.horizontalScrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(int scrollX) {
            }

            @Override
            public void onTouchReleased() {
                handler.removeCallbacks(up);
                handler.postDelayed(up, 200);
            }
        });

        binding.ivClose.setOnClickListener(v -> {
            MainActivity.Companion.jumpHome();
        });
        binding.ivTakePic.setOnClickListener(this::onTakePicClick);
        binding.llAlbum.setOnClickListener(this::onAlbumClick);
        binding.ivPicTemp.setOnClickListener(this::onMultiClick);
        binding.rlMulti.setOnClickListener(this::onMultiBarClick);
    }

    /**
     * Logs the album event for the current type, then opens the album with request code 1;
     * onActivityResult handles the pick. When an api is set, the sample images already on disk are
     * passed along as "apiSampleList".
     */
    private void onAlbumClick(View v) {
        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 2) {
            MyEvent.logEvent("pictrans_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 6) {
            MyEvent.logEvent("excelocr_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 5) {
            MyEvent.logEvent("scancount_user_click_album");
        } else if (UseTypeStore.getCurrentType() == 7) {
            MyEvent.logEvent("area_measure_user_click_album");
        }else if(UseTypeStore.getCurrentType() == 18){
            MyEvent.logEvent("recognize_click_album");
        }

        Intent intent = new Intent(App.context, AlbumActivity.class);
        if (!TextUtils.isEmpty(api)) {
            ArrayList<String> sampleList = getSampleImg();
            if (!sampleList.isEmpty()) {
                intent.putStringArrayListExtra("apiSampleList", sampleList);
            }
        }
        startActivityForResult(intent, 1);
    }

    private void onMultiClick(View v) {
        clickMulti();
    }

    private void onMultiBarClick(View v) {
        clickMulti();
    }


    /**
     * Downloads each sample only if its cache file is missing. File names are the MD5 of the URL,
     * so a URL that does not change is fetched once. Runs on a TaskRunner thread.
     */
    public static void downloadSamples(
            File file1, String url1,
            File file2, String url2,
            File file3, String url3
    ) {
        if (!file1.exists()) {
            OkHttpUtil.INSTANCE.downloadFile(url1, file1.getAbsolutePath(), null);
        }
        if (!file2.exists()) {
            OkHttpUtil.INSTANCE.downloadFile(url2, file2.getAbsolutePath(), null);
        }
        if (!file3.exists()) {
            OkHttpUtil.INSTANCE.downloadFile(url3, file3.getAbsolutePath(), null);
        }
    }

    /**
     * All three sample handlers differ only in the file they get from initScannerCountSample; the
     * decode and save run in the background.
     */
    private void onSample1Click(File file, View v) {
        MyEvent.logEvent("scancount_user_click_sample_pic");

        TaskRunner.INSTANCE.execute(() -> saveSample(file));
    }

    private void onSample2Click(File file, View v) {
        MyEvent.logEvent("scancount_user_click_sample_pic");

        TaskRunner.INSTANCE.execute(() -> saveSample(file));
    }

    private void onSample3Click(File file, View v) {
        MyEvent.logEvent("scancount_user_click_sample_pic");

        TaskRunner.INSTANCE.execute(() -> saveSample(file));
    }

    /**
     * If the sample has not been downloaded yet, or cannot be decoded, the tap does nothing.
     * Otherwise the sample is saved as a non-camera image, so it gets full-frame corners and no
     * animation, and the preview opens marked as a sample.
     */
    private void saveSample(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        savePic(bitmap, false);
        runOnUiThread(() -> jumpPreview(true));
    }


    private void onWordItemClick(int position, View v) {
        clickWordItem(position);
    }

    /**
     * Posted to the UI thread after the last album image is saved; it closes the progress dialog
     * before leaving the screen.
     */
    private void finishProcessing() {
        ProcessDialog.close();
        jumpPreview();
    }

    /**
     * Runs on a TaskRunner thread. The dialog is posted first, the images are saved one by one in
     * the order the album returned them, and the screen then closes into the preview. Each image
     * is saved with fromCamera false, so no thumbnail animation runs for album picks.
     */
    private void savePicsFromAlbum(ArrayList<String> result) {
        runOnUiThread(this::showProcessDialog);

        for (String img : result) {

            Bitmap rotateBitmap = ImageUtils.decodeFileScaledLong(img, AppConfig.INSTANCE.getPreviewMaxSize());
            savePic(rotateBitmap, false);
        }

        runOnUiThread(this::finishProcessing);
    }

    private void showProcessDialog() {
        ProcessDialog.show(this, "图片正在处理中");
    }

    /**
     * This and the three other updaters below each change one layout parameter of rlAnimContain on
     * every animation frame; picAnimEnd runs all four at once.
     */
    private void updateRlAnimHeight(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        layoutParams.height = value;
        binding.rlAnimContain.setLayoutParams(layoutParams);
    }

    private void updateRlAnimWidth(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        layoutParams.width = value;
        binding.rlAnimContain.setLayoutParams(layoutParams);
    }

    private void updateRlAnimLeftMargin(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        layoutParams.leftMargin = value;
        binding.rlAnimContain.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the overlay at screen width and derives its height from the frame's width/height
     * ratio; for example 1080 px with a ratio of 0.75 gives 1440 px.
     */
    private void setShadeSize(float corpWidth1) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cameraShadeView.getLayoutParams();
        layoutParams.width = Util.getScreenWidth();
        layoutParams.height = (int) (Util.getScreenWidth() / corpWidth1);
        binding.cameraShadeView.setLayoutParams(layoutParams);
    }

    private void updateRlAnimTopMargin(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        layoutParams.topMargin = value;
        binding.rlAnimContain.setLayoutParams(layoutParams);
    }


    /**
     * Waits for the first layout that gives the camera view a non-zero size, then removes the
     * listener so the ratio is computed only once. For example a 2340 px screen minus 160 dp (480
     * px at density 3) is 1860, and with a 2480 px view this gives 0.75. A view shorter than that
     * space gives a ratio above 1.
     */
    private void calcPicPercent() {
        ViewTreeObserver vto = binding.cameraView.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = binding.cameraView.getWidth();
                int height = binding.cameraView.getHeight();
                if (width > 0 && height > 0) {
                    binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    float screenHeight = Util.getScreenHeight() - Util.dpToPx(160.0f);
                    showPercent = screenHeight / height;
                }
            }
        });
    }

    /**
     * Frames that arrive within 200 ms of the last accepted one are dropped; frames at 0, 100 and
     * 250 ms mean only the 0 and 250 ms frames are analysed.
     */
    private void checkBitmap(Bitmap bitmap) {
        if ((System.currentTimeMillis() - preCheck) < 200) {
            return;
        }

        preCheck = System.currentTimeMillis();

        TaskRunner.INSTANCE.execute(() -> detectShade(bitmap));
    }

    /**
     * Ignored while the thumbnail animation is running; only types 1 to 4 log a confirm event
     * before going to the preview.
     */
    private void clickMulti() {
        if (picAniming) return;

        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_click_confirm");
        } else if (UseTypeStore.getCurrentType() == 2) {
            MyEvent.logEvent("pictrans_user_click_confirm");
        } else if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_click_confirm");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_click_confirm");
        }

        jumpPreview();
    }


    /**
     * Restyles both buttons and sets the OCR subtype: position 0 gives 3000002 and any other
     * position gives 3000001.
     */
    private void clickWordItem(int position) {
        for (int i = 0; i < wordTypeContains.size(); i++) {
            TextView textView = wordTypeContains.get(i);
            if (position == i) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.item_word_type_bg);
            } else {
                textView.setTextColor(Color.parseColor("#b3ffffff"));
                textView.setBackground(null);
            }
        }

        if (position == 0) {
            UseTypeStore.setCurrentSubType(3000002);
        } else {
            UseTypeStore.setCurrentSubType(3000001);
        }
    }

    /**
     * The overlay is shown with the new corners only while detection is stable; otherwise it is
     * hidden.
     */
    private void updateShade(boolean ok, CornerPoint[] points) {
        if (ok) {
            binding.cameraShadeView.setVisibility(View.VISIBLE);
            binding.cameraShadeView.setPoint(points);
        } else {
            binding.cameraShadeView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on a TaskRunner thread. The frame is scaled to a longest side of 500 so detection stays
     * cheap, then cut to the visible fraction the same way captured photos are, which keeps
     * overlay and shot geometry alike.
     */
    private void detectShade(Bitmap bitmap) {
        Bitmap bmp = ImageUtils.scaleToMaxSide(bitmap, 500);
        if (bmp == null) return;

        Bitmap bmp1 = ImageUtils.cropTop(bmp, (int) (bmp.getHeight() * showPercent));
        // Width over height of the cut frame; a 375 × 500 frame gives 0.75.
        float corpWidth = (bmp1.getWidth() * 1.0f / bmp1.getHeight());

        if (!setShade) {
            setShade = true;
            runOnUiThread(() -> setShadeSize(corpWidth));
        }

        CornerPoint[] cornerPoints = CornerDetector.detectCorners(bmp1);
        // The first frame has no lastPoint and so counts as unstable, which means the overlay
        // appears only after two frames that agree.
        boolean searchSucc = isSearchSucc(lastPoint, cornerPoints);
        lastPoint = cornerPoints;
        runOnUiThread(() -> updateShade(searchSucc, cornerPoints));
    }

    /**
     * Reads the stored scan-count config and, for each scene entry whose api matches, adds the
     * paths of sample files already cached, in the order 1, 2, 3. A parse error or a missing field
     * is caught and returns whatever paths were gathered up to that point.
     */
    private ArrayList<String> getSampleImg() {
        ArrayList<String> paths = new ArrayList<>();

        try {
            ScanCountTypeResponse scanCountTypeResponse = JsonUtil.INSTANCE.parse(ScanCountStore.INSTANCE.getScanCountData(), ScanCountTypeResponse.class);
            for (Map<String, Bean> scence : scanCountTypeResponse.getScences()) {
                Set<Map.Entry<String, Bean>> entries = scence.entrySet();
                for (Map.Entry<String, Bean> entry : entries) {

                    Bean bean1 = entry.getValue();
                    if (bean1.getApi().equals(api)) {
                        String sample1Url = bean1.getSample1_url();
                        String sample2Url = bean1.getSample2_url();
                        String sample3Url = bean1.getSample3_url();
                        File s1 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample1Url) + ".png");
                        File s2 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample2Url) + ".png");
                        File s3 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample3Url) + ".png");
                        if (s1.exists()) {
                            paths.add(s1.getAbsolutePath());
                        }
                        if (s2.exists()) {
                            paths.add(s2.getAbsolutePath());
                        }
                        if (s3.exists()) {
                            paths.add(s3.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Throwable ignored) {

        }

        return paths;
    }

    /**
     * savePic calls this from a background thread, so the view work is posted to the UI thread.
     */
    private void handleMultiAnim(String path, boolean isPreview) {
        runOnUiThread(() -> showMulti(isPreview, path));
    }

    /**
     * View.setForeground needs API 23, hence the version check. The call is posted from showMulti
     * so that rlMulti has been measured when the selector is sized.
     */
    private void updateMultiForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.rlMulti.setForeground(PressedStateDrawables.createWhiteRectSelector(binding.rlMulti.getWidth(), binding.rlMulti.getHeight()));
        }
    }

    /**
     * The intent extras take priority over stored values; the type and child type are written to
     * UseTypeStore, and initView then reads them back from there.
     */
    private void initCameraType() {
        cameraType = getIntent().getIntExtra("type", UseTypeStore.getSavedType());
        if (cameraType == 3) {
            cameraChildType = getIntent().getIntExtra("childType", 3000002);
        } else if (cameraType == 5) {
            cameraChildType = getIntent().getIntExtra("childType", 5000001);
        } else if (cameraType == 18) {
            cameraChildType = getIntent().getIntExtra("childType", 18000001);
        }

        UseTypeStore.setCurrentType(cameraType);
        UseTypeStore.setCurrentSubType(cameraChildType);

        api = getIntent().getStringExtra("api");
    }

    /**
     * Nine items of one fifth of the screen each, with two empty items on each side, so that the
     * first and last real titles can scroll into the middle column. Only titled items are
     * clickable, and once the strip is laid out syncCameraType scrolls to the current type.
     */
    private void initFuncItem() {
        List<String> titleList = new ArrayList<>();
        titleList.add("");
        titleList.add("");
        titleList.add("文件扫描");
        titleList.add("拍照翻译");
        titleList.add("文字识别");
        titleList.add("图片转PDF");
        titleList.add("表格识别");
        titleList.add("");
        titleList.add("");

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(itemWidth, -1);

        for (int i = 0; i < titleList.size(); i++) {
            View view = LayoutInflater.from(App.context).inflate(R.layout.item_title, null, false);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(titleList.get(i));

            if (!TextUtils.isEmpty(titleList.get(i))) {
                titleView.add(tvTitle);

                int finalI = i;
                // Passes the list index, from 2 to 6; onTitleItemClick takes 2 off it to get the
                // scroll offset.
                view.setOnClickListener(v -> onTitleItemClick(finalI, v));
            }

            binding.llTitleContent.addView(view, llp);
        }


        binding.horizontalScrollView.post(() -> syncCameraType());
    }

    /**
     * For each config entry whose api matches, the three sample thumbnails are loaded, cached in
     * the background and given click handlers. ok is overwritten by every match, so the last
     * matching entry decides it, and it stays false when nothing matches. Any error hides the
     * sample strip.
     */
    private void initScannerCountSample() {
        try {
            ScanCountTypeResponse scanCountTypeResponse = JsonUtil.INSTANCE.parse(ScanCountStore.INSTANCE.getScanCountData(), ScanCountTypeResponse.class);
            boolean ok = false;
            for (Map<String, Bean> scence : scanCountTypeResponse.getScences()) {
                Set<Map.Entry<String, Bean>> entries = scence.entrySet();
                for (Map.Entry<String, Bean> entry : entries) {

                    Bean bean = entry.getValue();
                    if (bean.getApi().equals(api)) {
                        String sample1Url = bean.getSample1_url();
                        String sample2Url = bean.getSample2_url();
                        String sample3Url = bean.getSample3_url();

                        Glide.with(this).load(sample1Url).into(binding.ivSample1);
                        Glide.with(this).load(sample2Url).into(binding.ivSample2);
                        Glide.with(this).load(sample3Url).into(binding.ivSample3);

                        // The hint and the download need all three sample URLs to be non-empty.
                        ok = !TextUtils.isEmpty(sample1Url) && !TextUtils.isEmpty(sample2Url) && !TextUtils.isEmpty(sample3Url);

                        File s1 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample1Url) + ".png");
                        File s2 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample2Url) + ".png");
                        File s3 = new File(FileStore.getScannerCountSampleFolder(), Md5Utils.md5(sample3Url) + ".png");


                        if (ok) {
                            TaskRunner.INSTANCE.execute(() -> downloadSamples(s1, sample1Url, s2, sample2Url, s3, sample3Url));
                        }

                        binding.ivSample1.setOnClickListener(v -> onSample1Click(s1, v));
                        binding.ivSample2.setOnClickListener(v -> onSample2Click(s2, v));
                        binding.ivSample3.setOnClickListener(v -> onSample3Click(s3, v));
                    }

                }
            }

            // When the sample setting is off, the strip keeps the GONE state that initView gave
            // it.
            if (ok) {
                if (AppConfig.INSTANCE.isScanCountSampleOn()) {
                    // The sample hint is shown only once per api
                    File tip = new File(FileStore.getScannerCountCameraTipFolder(), api);
                    if (tip.exists()) {
                        binding.llScannerCountSample.setVisibility(View.GONE);
                    } else {
                        tip.mkdirs();
                        binding.llScannerCountSample.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.llScannerCountSample.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            binding.llScannerCountSample.setVisibility(View.GONE);
        }
    }

    /**
     * The child-count guard stops repeated snaps to type 3 from adding the buttons again; the
     * first button starts selected, and clickWordItem then restyles both.
     */
    private void initWordItem() {
        if (binding.llWordItemContain.getChildCount() > 0) {
            return;
        }

        for (int i = 0; i < 2; i++) {
            View view = View.inflate(App.context, R.layout.item_word_type, null);
            TextView textView = view.findViewById(R.id.tvType);
            wordTypeContains.add(textView);

            if (i == 0) {
                textView.setText("印刷体");
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.item_word_type_bg);
            } else {
                textView.setText("手写体");
                textView.setTextColor(Color.parseColor("#b3ffffff"));
                textView.setBackground(null);
            }

            int finalI = i;
            textView.setOnClickListener(v -> onWordItemClick(finalI, v));

            binding.llWordItemContain.addView(view);
        }
    }

    // The detection is stable when every corner moved less than 0.05 since the previous frame
    private boolean isSearchSucc(CornerPoint[] pre, CornerPoint[] next) {
        // Needs at least four corners on each side; null on either side counts as unstable. Each
        // of the eight coordinates must differ by less than 0.05: x going from 0.30 to 0.33
        // passes, while 0.30 to 0.36 fails the whole check.
        if (pre == null) return false;
        if (next == null) return false;

        float preLt_x = pre[0].x;
        float preLt_y = pre[0].y;

        float preRt_x = pre[1].x;
        float preRt_y = pre[1].y;

        float preRb_x = pre[2].x;
        float preRb_y = pre[2].y;

        float preLb_x = pre[3].x;
        float preLb_y = pre[3].y;


        float nextLt_x = next[0].x;
        float nextLt_y = next[0].y;

        float nextRt_x = next[1].x;
        float nextRt_y = next[1].y;

        float nextRb_x = next[2].x;
        float nextRb_y = next[2].y;

        float nextLb_x = next[3].x;
        float nextLb_y = next[3].y;

        float near = 0.05f;
        boolean near1 = Math.abs(nextLt_x - preLt_x) < near;
        boolean near2 = Math.abs(nextLt_y - preLt_y) < near;

        boolean near3 = Math.abs(nextRt_x - preRt_x) < near;
        boolean near4 = Math.abs(nextRt_y - preRt_y) < near;

        boolean near5 = Math.abs(nextRb_x - preRb_x) < near;
        boolean near6 = Math.abs(nextRb_y - preRb_y) < near;

        boolean near7 = Math.abs(nextLb_x - preLb_x) < near;
        boolean near8 = Math.abs(nextLb_y - preLb_y) < near;

        return near1 && near2 && near3 && near4 && near5 && near6 && near7 && near8;
    }


    /**
     * Used by the confirm, album and one-shot paths, which are not samples.
     */
    private void jumpPreview() {
        jumpPreview(false);
    }

    /**
     * Area measure opens its own preview with no extras; every other type gets the camera, api and
     * sample flags. finish() closes the camera so that Back does not return to it.
     */
    private void jumpPreview(boolean sample) {
        if (UseTypeStore.getCurrentType() == 7) {
            Intent intent1 = new Intent(App.context, CalcAreaPreviewActivity.class);
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent(App.context, PreviewActivity.class);
            intent1.putExtra("fromCamera", true);
            intent1.putExtra("api", api);
            intent1.putExtra("isSample", sample);
            startActivity(intent1);
        }

        finish();
    }

    /**
     * For camera shots the album button is hidden and the fly-in animation plays. Types 5, 7 and
     * 18 never show the multi bar. For other types the bar shows "完成(n)", where n is the number of
     * source images, and it is hidden if counting fails.
     */
    private void showMulti(boolean isPreview, String path) {
        if (isPreview) {
            binding.llAlbum.setVisibility(View.GONE);
            picAnim(path);
        }

        if (UseTypeStore.getCurrentType() == 5 ||
                UseTypeStore.getCurrentType() == 7 ||
                UseTypeStore.getCurrentType() == 18) {
            return;
        }

        binding.rlMulti.setVisibility(View.VISIBLE);
        binding.rlMulti.post(CameraActivity.this::updateMultiForeground);

        try {
            int count = FileStore.listSrcImageFiles().length;
            binding.tvMultiCount.setText("完成(" + count + ")");
        } catch (Throwable ignore) {
            binding.rlMulti.setVisibility(View.GONE);
        }
    }


    /**
     * position is the title list index; tapping index 4 scrolls to 2 × itemWidth, and the posted
     * snap then selects type 3.
     */
    private void onTitleItemClick(int position, View view) {
        binding.horizontalScrollView.setScrollX(itemWidth * (position - 2));
        binding.horizontalScrollView.post(up);
    }

    /**
     * Runs after the strip's first layout, so that the scroll offsets used by setCameraType take
     * effect.
     */
    private void syncCameraType() {
        int currentType = UseTypeStore.getCurrentType();
        setCameraType(currentType);
    }

    /**
     * Uses the corners just saved for this shot, together with the live preview bitmap cut the
     * same way as the photo. A blurred copy fills the background, and the rectified crop is shown
     * and also becomes the rounded thumbnail. Without corners or a preview bitmap no animation
     * runs and picAniming stays false.
     */
    private void picAnim(String path) {
        CornerPoint[] cornerPoints = app.scanner.files.ImageUtils.readCorners(path);
        if (cornerPoints == null) return;
        Bitmap bitmap = binding.cameraView.getBitmap();
        if (bitmap == null) return;
        bitmap = ImageUtils.cropTop(bitmap, (int) (bitmap.getHeight() * showPercent));

        picAniming = true;

        binding.rlAnimContain.setVisibility(View.VISIBLE);
        binding.ivPicAnim.setVisibility(View.VISIBLE);
        binding.ivPicAnimBg.setVisibility(View.VISIBLE);
        binding.ivPicTemp.setVisibility(View.INVISIBLE);
        binding.tvPicTemp.setVisibility(View.INVISIBLE);

        binding.ivPicAnimBg.setImageBitmap(ImageUtils.gaussianBlur(bitmap));

        Bitmap warpBitmap = app.scanner.files.ImageUtils.cropAndRectify(bitmap, cornerPoints, true);
        if (warpBitmap != null) {
            binding.ivPicAnim.setImageBitmap(warpBitmap);
            // The corner radius is one eighth of the width; a 400 px wide crop gets a 50 px
            // radius.
            Bitmap bitmap1 = ImageUtils.roundedCorners(warpBitmap, warpBitmap.getWidth() / 8);
            binding.ivPicTemp.setImageBitmap(bitmap1);
        }

        picAnimScale();
    }

    /**
     * Four 400 ms animators shrink the container from the full area above the bottom bar to 30 dp
     * wide at the same aspect ratio, moving it to 70 dp from the right and 70 dp above the bottom
     * bar. For example, a ratio of 0.75 with 30 dp = 90 px ends at 120 px tall.
     */
    private void picAnimEnd() {
        float whRatio = binding.rlAnimContain.getWidth() * 1.0f / binding.rlAnimContain.getHeight();

        int animEdge2 = Util.intDpToPx(30);

        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(Util.getScreenHeight() - binding.llCameraBottom.getHeight(), (int) (animEdge2 / whRatio));
        valueAnimator1.setDuration(400);
        valueAnimator1.addUpdateListener(this::updateRlAnimHeight);
        valueAnimator1.start();


        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(Util.getScreenWidth(), animEdge2);
        valueAnimator2.setDuration(400);
        valueAnimator2.addUpdateListener(this::updateRlAnimWidth);
        valueAnimator2.start();

        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(0, Util.getScreenWidth() - Util.intDpToPx(70));
        valueAnimator3.setDuration(400);
        valueAnimator3.addUpdateListener(this::updateRlAnimLeftMargin);
        valueAnimator3.start();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Util.getScreenHeight() - binding.llCameraBottom.getHeight() - Util.intDpToPx(70));
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(this::updateRlAnimTopMargin);
        // All four animators start together with the same duration, so the end handler on this one
        // also marks the end of the others.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                binding.black.setVisibility(View.GONE);
                binding.rlAnimContain.setVisibility(View.GONE);
                picAniming = false;

                binding.tvPicTemp.setVisibility(View.VISIBLE);
                binding.ivPicTemp.setVisibility(View.VISIBLE);

                // The thumbnail takes the container's final size and window position, and the 14
                // dp count badge is centred on its top-right corner, offset by half its size.
                int[] location = new int[2];
                binding.rlAnimContain.getLocationInWindow(location);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(binding.rlAnimContain.getWidth(), binding.rlAnimContain.getHeight());
                rlp.leftMargin = location[0];
                rlp.topMargin = location[1];
                binding.ivPicTemp.setLayoutParams(rlp);

                RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
                        Util.intDpToPx(14),
                        Util.intDpToPx(14));
                rlp1.leftMargin = location[0] + binding.rlAnimContain.getWidth() - (Util.intDpToPx(14) / 2);
                rlp1.topMargin = location[1] - (Util.intDpToPx(14) / 2);
                binding.tvPicTemp.setLayoutParams(rlp1);

                // Types 5, 6, 7 and 18 go straight to the preview after one shot; type 5 logs the
                // scan-count confirm event and the other three log the table-OCR event.
                int type = UseTypeStore.getCurrentType();
                if (type == 5 ||
                        type == 18 ||
                        type == 6 || type == 7) {
                    if (type == 5) {
                        MyEvent.logEvent("scancount_user_click_confirm");
                    }else{
                        MyEvent.logEvent("excelocr_user_click_confirm");
                    }

                    jumpPreview();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                binding.black.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.start();
    }

    /**
     * The crop grows from 0.8 to 1.0 over 500 ms and is then held for another 500 ms before
     * picAnimEnd shrinks it into the thumbnail.
     */
    private void picAnimScale() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                binding.ivPicAnim.setScaleX(value);
                binding.ivPicAnim.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private void runPicAnimEnd() {
                picAnimEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Util.getMainHandler().postDelayed(this::runPicAnimEnd, 500);
            }
        });
        valueAnimator.start();
    }


    /**
     * Called when the settings dialog reports a change; the sample strip follows the setting only
     * when an api is set.
     */
    private void refreshGridSettings() {
        binding.rlGridLine.setVisibility(AppConfig.INSTANCE.isGridLineOn() ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(api)) {
            boolean scanCountSampleOn = AppConfig.INSTANCE.isScanCountSampleOn();
            binding.llScannerCountSample.setVisibility(scanCountSampleOn ? View.VISIBLE : View.GONE);
        }
    }

    private void onMoreClick(View v) {
        CameraSettingDialog cameraSettingDialog = new CameraSettingDialog(() -> {
            refreshGridSettings();
        });
        cameraSettingDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs on a TaskRunner thread and writes up to four sets of files under one name: the source
     * image with its corners, the enhanced crop in the handle folder, the filtered crop in the
     * handle-filter folder, and the filter marker. Any throwable ends the save silently, leaving
     * the files already written.
     */
    private void savePic(Bitmap bitmap, boolean fromCamera) {
        try {

            String srcPath = new File(FileStore.getSrcFolder(), FileStore.getNextSrcFileName()).getAbsolutePath();
            ImageUtils.saveBitmap(bitmap, srcPath);

            // Auto-camera shots use the last detected corners, or detect on the full image if
            // there are none, and lastPoint is then cleared so the next shot does not reuse it.
            // Every other case, album and samples included, uses the full-frame quad (0,0)–(1,1).
            if (AppConfig.INSTANCE.isAutoCameraOn() && fromCamera) {
                if (lastPoint == null) {
                    lastPoint = CornerDetector.detectCorners(bitmap);
                }
                app.scanner.files.ImageUtils.saveCorners(srcPath, lastPoint);
                lastPoint = null;
            } else {
                app.scanner.files.ImageUtils.saveCorners(srcPath, new CornerPoint[]{
                        new CornerPoint(0, 0),
                        new CornerPoint(1, 0),
                        new CornerPoint(1, 1),
                        new CornerPoint(0, 1)
                });
            }

            // Corners are read back from the file; if that fails, the full frame is written again
            // so that the animation and the crop always have a quad.
            CornerPoint[] cornerPoints = app.scanner.files.ImageUtils.readCorners(srcPath);
            if (cornerPoints == null) {
                cornerPoints = new CornerPoint[]{
                        new CornerPoint(0, 0),
                        new CornerPoint(1, 0),
                        new CornerPoint(1, 1),
                        new CornerPoint(0, 1)
                };
                app.scanner.files.ImageUtils.saveCorners(srcPath, cornerPoints);
            }

            handleMultiAnim(srcPath, fromCamera);

            Bitmap warp = app.scanner.files.ImageUtils.cropByCorners(bitmap, cornerPoints);
            String path = new File(FileStore.getHandleFolder(), new File(srcPath).getName()).getAbsolutePath();
            Bitmap warpEnhance = ImageUtils.enhance(warp);
            ImageUtils.saveBitmap(warpEnhance, path);

            String handleFilterPath = new File(FileStore.getHandleFilterFolder(), new File(srcPath).getName()).getAbsolutePath();
            // Modes 5, 6, 7 and 18 keep the enhanced crop as it is; the other modes store it with
            // the document filter, and filterCode below records the same choice ("0" or "3").
            if (UseTypeStore.getCurrentType() == 5 ||
                    UseTypeStore.getCurrentType() == 6 ||
                    UseTypeStore.getCurrentType() == 7 ||
                    UseTypeStore.getCurrentType() == 18) {
                ImageUtils.saveBitmap(warpEnhance, handleFilterPath);
            } else {
                ImageUtils.saveBitmap(FilterEffects.applyDocument(warpEnhance), handleFilterPath);
            }


            // A 60 dp square is made from the whole, uncropped image, with the aspect ratio
            // ignored; at density 3 that is 180 × 180 px.
            Bitmap warpBig = Bitmap.createScaledBitmap(bitmap, Util.intDpToPx(60), Util.intDpToPx(60), true);

            String filterCode;

            if (UseTypeStore.getCurrentType() == 5 ||
                    UseTypeStore.getCurrentType() == 6 ||
                    UseTypeStore.getCurrentType() == 7 ||
                    UseTypeStore.getCurrentType() == 18) {
                filterCode = "0";
            } else {
                filterCode = "3";
            }

            String fileName = new File(srcPath).getName();

            // An empty marker named filter_<name>_<code>_0 is written; for type 1 it ends in
            // "_3_0".
            FileHelper.recreateFile(new File(FileStore.getHandleFilterFolder(), "filter_" + fileName + "_" + filterCode + "_" + 0));

            // Filter preview thumbnails are generated only once
            File itemFile = new File(FileStore.getHandleFilterItemFolder(), "item");
            if (!itemFile.exists()) {
                FileHelper.recreateFile(itemFile);
                List<FilterManager.FilterItem> filterItems = FilterManager.getFilterItems();
                Bitmap filterBitmap = null;
                // One JPEG is written per filter code. Codes 1 and 5 both use applyEnhance, and an
                // unknown code writes the previous bitmap again, or null if it comes first.
                for (int i = 0; i < filterItems.size(); i++) {
                    String code = filterItems.get(i).code;

                    if (code.equals("0")) {
                        filterBitmap = warpBig;
                    } else if (code.equals("1")) {
                        filterBitmap = FilterEffects.applyEnhance(warpBig);
                    } else if (code.equals("2")) {
                        filterBitmap = FilterEffects.applyGray(warpBig);
                    } else if (code.equals("3")) {
                        filterBitmap = FilterEffects.applyDocument(warpBig);
                    } else if (code.equals("4")) {
                        filterBitmap = FilterEffects.applyBlackWhite(warpBig);
                    } else if (code.equals("5")) {
                        filterBitmap = FilterEffects.applyEnhance(warpBig);
                    }

                    ImageUtils.saveBitmap(filterBitmap, new File(FileStore.getHandleFilterItemFolder(), code + ".jpeg").getAbsolutePath());
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * The mirror of the `up` table: types 1, 2, 3, 4 and 6 scroll to 0 through 4 item widths, and
     * the posted snap then applies the selection. Any other type, such as 5, 7 or 18, leaves the
     * strip untouched.
     */
    private void setCameraType(int type) {
        if (type == 1) {
            binding.horizontalScrollView.setScrollX(0);
            handler.post(up);
        } else if (type == 2) {
            binding.horizontalScrollView.setScrollX(itemWidth);
            handler.post(up);
        } else if (type == 3) {
            binding.horizontalScrollView.setScrollX(itemWidth * 2);
            handler.post(up);
        } else if (type == 4) {
            binding.horizontalScrollView.setScrollX(itemWidth * 3);
            handler.post(up);
        } else if (type == 6) {
            binding.horizontalScrollView.setScrollX(itemWidth * 4);
            handler.post(up);
        }
    }

    /**
     * Besides storing the type, builds the default document name from the scan type name and the
     * current date and time.
     */
    private void setFolderName(int type) {
        UseTypeStore.setCurrentType(type);
        String name = Util.getScanTypeName() + " " + CountdownFormatter.nowDateTime();
        Constants.lastFileName = name;
    }

    /**
     * Switches the camera's flash between modes 0 and 2 and updates the icon and label to match.
     */
    private void onFlashClick(View v) {
        if (binding.cameraView.getFlash() == 0) {
            binding.cameraView.setFlash(2);
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_open);
            binding.tvFlash.setText("打开");
        } else {
            binding.cameraView.setFlash(0);
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close);
            binding.tvFlash.setText("关闭");
        }
    }

    /**
     * The toggle is kept in AppConfig, and savePic reads it to decide whether a shot uses the
     * detected corners.
     */
    private void onAutoCameraClick(View view) {
        AppConfig.INSTANCE.setAutoCameraOn(!AppConfig.INSTANCE.isAutoCameraOn());

        binding.ivAutoCamera.setImageResource(AppConfig.INSTANCE.isAutoCameraOn() ? R.drawable.frame_icon_camera_press : R.drawable.frame_icon_camera_default);
    }

    /**
     * Ignored during the thumbnail animation; the photo arrives later through onPictureTaken.
     */
    private void onTakePicClick(View v) {
        if (picAniming) return;

        if (UseTypeStore.getCurrentType() == 1) {
            MyEvent.logEvent("filescan_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 2) {
            MyEvent.logEvent("pictrans_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 6) {
            MyEvent.logEvent("excelocr_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 4) {
            MyEvent.logEvent("pic_pdf_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 5) {
            MyEvent.logEvent("scancount_user_take_photo");
        } else if (UseTypeStore.getCurrentType() == 7) {
            MyEvent.logEvent("area_measure_user_take_photo");
        }else if(UseTypeStore.getCurrentType() == 18){
            MyEvent.logEvent("recognize_take_photo");
        }

        binding.cameraView.takePicture();
    }

    /**
     * Request code 1 is the album started in onAlbumClick; the chosen paths in "data" are saved in
     * the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("data");
                TaskRunner.INSTANCE.execute(() -> savePicsFromAlbum(result));
            }
        }
    }

    /**
     * The camera is stopped in onPause and started again in onResume, so it only runs while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.cameraView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraView.start();
    }

    /**
     * Clears the stored type and then loads it from the intent; initView reads the type stored
     * here.
     */
    @Override
    public void initParams() {
        super.initParams();

        UseTypeStore.resetType();
        initCameraType();
    }

    /**
     * calcPicPercent registers its listener before the first layout. Types 5, 7 and 18 hide the
     * mode strip and turn auto-camera off, so their shots always use full-frame corners. Because
     * syncCameraType does not move the strip for these types, the setFolderName call below is
     * their only one.
     */
    @Override
    public void initView() {
        super.initView();

        binding.rlGridLine.setVisibility(AppConfig.INSTANCE.isGridLineOn() ? View.VISIBLE : View.GONE);

        binding.ivAutoCamera.setImageResource(AppConfig.INSTANCE.isAutoCameraOn() ? R.drawable.frame_icon_camera_press : R.drawable.frame_icon_camera_default);

        calcPicPercent();
        Utils.setCameraViewSize(binding.cameraView);
        initFuncItem();
        if (binding.cameraView.getFlash() == 0) {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close);
            binding.tvFlash.setText("关闭");
        } else {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_open);
            binding.tvFlash.setText("打开");
        }

        binding.rlMulti.setVisibility(View.GONE);
        binding.llScannerCountSample.setVisibility(View.GONE);

        int type = UseTypeStore.getCurrentType();
        if (type == 5 ||
                type == 7 ||
                type == 18) {
            binding.llAutoCamera.setVisibility(View.GONE);
            binding.rlNormalTitle.setVisibility(View.GONE);
            binding.tvJustScannerCount.setVisibility(View.VISIBLE);
            // Writes to the shared AppConfig, so the auto-camera toggle stays off when other modes
            // open later.
            AppConfig.INSTANCE.setAutoCameraOn(false);

            if (type == 5) {
                binding.tvJustScannerCount.setText("扫描计数");
                initScannerCountSample();
            } else if (type == 7) {
                binding.tvJustScannerCount.setText("面积测量");
            }else{
                binding.tvJustScannerCount.setText("万物识图");
            }


            setFolderName(type);
        } else {
            binding.rlNormalTitle.setVisibility(View.VISIBLE);
            binding.tvJustScannerCount.setVisibility(View.GONE);
        }

        if (type == 5) {
            MyEvent.logEvent("scancount_camera_page_show");
        } else if (type == 1) {
            MyEvent.logEvent("filescan_camera_page_show");
        } else if (type == 2) {
            MyEvent.logEvent("pictrans_camera_page_show");
        } else if (type == 6) {
            MyEvent.logEvent("excelocr_camera_page_show");
        } else if (type == 3) {
            MyEvent.logEvent("fileocr_camera_page_show");
        } else if (type == 4) {
            MyEvent.logEvent("pic_pdf_camera_page_show");
        } else if (type == 7) {
            MyEvent.logEvent("area_measure_camera_page_show");
        }else if(type == 18){
            MyEvent.logEvent("recognize_cam_show");
        }
    }


}
