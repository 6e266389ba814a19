/*
 * Shows freshly captured source images as pages of a ViewPager, each holding a CropView where the
 * user sets four corners, and offers rotate, auto-detect, reset, delete and retake on the current
 * page. The views list and currPosition are shared state: setPicData rebuilds the list from disk,
 * CropPagerAdapter renders it, and the page listener and button handlers act on the entry at
 * currPosition. Pressing next saves changed corners and writes cropped, filtered and copied images
 * on a background thread, then returns to the UI thread to open the preview. A broadcast receiver
 * registered in onResume and removed in onPause reacts to success and error actions.
 */
package com.lormeria.scanner.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.scanner.files.CornerDetector;
import app.scanner.files.FileHelper;
import app.util.ImageUtils;
import app.util.CornerPoint;
import app.util.FilterEffects;
import app.util.FileStore;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityMultiCropBinding;
import com.lormeria.scanner.ui.view.crop.CropView;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import java.io.File;
import java.util.ArrayList;

public class MultiCropActivity extends MyBaseActivity {

    /**
     * Intent extra keys read in initParams; finishToPreview passes the position under the literal
     * "currPosition", which equals key_currPosition.
     */
    public static final String key_cardCopyChild = "cardCopyChild";
    public static final String key_currPosition = "currPosition";
    public static final String key_isFromCardCopy = "isFromCardCopy";
    public static final String key_isFromPreview = "isFromPreview";
    public CropPagerAdapter adapter;
    public int cardCopyChild;
    /**
     * Index of the page being edited; every handler reads views at this index, so it must stay
     * within views.size().
     */
    public int currPosition = 0;
    public boolean isFromCardCopy;
    public boolean isFromPreview;
    /**
     * When true, onStop finishes this activity.
     */
    public boolean jumpPdf;
    public long lastPicTime;
    /**
     * Holds the receiver from the latest register() call so onPause can unregister that same
     * instance.
     */
    public RefreshReceiver refreshReciver;
    /**
     * Rebuilt by setPicData; CropPagerAdapter.getCount returns its size, so list and adapter
     * always agree.
     */
    public ArrayList<CropItem> views = new ArrayList<>();
    private ActivityMultiCropBinding bindView;

    /**
     * PreviewActivity opens only when not coming from card copy and isRepair is false, which it
     * always is in this class; the activity finishes in every case.
     */
    private void finishToPreview() {
        ProcessDialog.close();
        if (!isFromCardCopy) {
            if (!isRepair()) {
                Intent intent = new Intent(App.context, PreviewActivity.class);
                intent.putExtra("currPosition", currPosition);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * selectAll must run first because it acts on the current CropItem before setPicData discards
     * the list and inflates new page views that reload the rotated file.
     */
    private void refreshAfterRotate() {
        selectAll();
        setPicData();
    }

    //点击向左旋转
    private void clickRotateLeft() {
        // Decoding, rotating and re-encoding a full image happens on the background executor so
        // the UI thread stays free.
        TaskRunner.AsyncExecutor.execute(this::rotateCurrentPicture);
    }

    /**
     * Overwrites the current source file with a copy rotated 90 degrees counterclockwise, then
     * bumps the turn count in its filter marker file so processFilterBitmap can compensate later.
     */
    private void rotateCurrentPicture() {
        if (currPosition >= views.size()) {
            return;
        }
        String path = views.get(currPosition).path;
        String name = new File(path).getName();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        // With a 90 degree rotation the new bitmap has width and height swapped, e.g. 3000x4000
        // becomes 4000x3000.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ImageUtils.saveJpeg(bitmap1, path);
        bitmap1.recycle();
        //旋转完成，更新滤镜文件
        File[] files = FileStore.listHandleFilterAll();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Marker names have the form filter_<name>_<type>_<turn>; only the first match is
                // rewritten because of the break below.
                if (file.getName().startsWith("filter_" + name)) {
                    String[] strings = file.getName().split("_");
                    int index = Integer.parseInt(strings[3]);
                    index += 1;
                    // Example: "filter_a.jpg_2_1" splits into filter, a.jpg, 2, 1 and becomes
                    // "filter_a.jpg_2_2"; the old file is deleted and a new one is created under
                    // the new name.
                    String filterString = strings[0] + "_" + strings[1] + "_" + strings[2] + "_" + index;
                    file.delete();
                    File filterFile = new File(FileStore.getHandleFilterFolder(), filterString);
                    FileHelper.recreateFile(filterFile);
                    break;
                }
            }
        }
        // View changes must happen on the UI thread.
        runOnUiThread(this::refreshAfterRotate);
    }

    //点击向左旋转
    private void onRotateLeftClicked(View view) {
        clickRotateLeft();
    }

    //点击关闭
    private void onCloseClicked(View view) {
        finish();
    }

    //点击上一张
    private void onLeftClicked(View view) {
        // Already on the first page, so there is nothing to go back to.
        if (currPosition == 0) {
            return;
        }
        bindView.viewPager.setCurrentItem(currPosition - 1);
    }

    //点击下一张
    private void onRightClicked(View view) {
        // Already on the last page.
        if (currPosition == adapter.getCount() - 1) {
            return;
        }
        bindView.viewPager.setCurrentItem(currPosition + 1);
    }

    /**
     * Decides whether a page's corners must be saved again: false when there are no current
     * corners, true when none were saved, otherwise true when any coordinate moved more than 0.01,
     * e.g. 0.500 to 0.515 differs by 0.015. It loops over lastCorner's length and indexes corner
     * with the same index.
     */
    private boolean needHandle(CornerPoint[] lastCorner, CornerPoint[] corner) {
        if (corner == null) {
            return false;
        }
        if (lastCorner == null) {
            return true;
        }
        boolean flag = false;
        for (int i = 0; i < lastCorner.length; i++) {
            if (Math.abs(lastCorner[i].x - corner[i].x) > 0.01 || Math.abs(lastCorner[i].y - corner[i].y) > 0.01) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The dialog shown here is closed by saveEditedPictures, either through finishToPreview or in
     * its error branch.
     */
    private void next() {
        ProcessDialog.show(MultiCropActivity.this);
        TaskRunner.AsyncExecutor.execute(MultiCropActivity.this::saveEditedPictures);
    }

    /**
     * Deletes the files tied to the current image name; with a single page left it returns home,
     * otherwise it rebuilds the pages from what remains on disk. Any exception also returns home.
     */
    private void onDeleteClicked(View view) {
        try {
            app.scanner.files.ImageUtils.deleteScanFiles(new File(views.get(currPosition).path).getName());
            if (views.size() == 1) {
                MainActivity.Companion.backToHome();
                return;
            }
            setPicData();
        } catch (Throwable throwable) {
            MainActivity.Companion.backToHome();
        }
    }

    /**
     * Opens the camera in replace mode for the current path; the new picture appears when onResume
     * calls setPicData.
     */
    private void onRetryClicked(View view) {
        if (currPosition >= views.size()) {
            return;
        }
        Intent intent = new Intent(App.context, JustPicCameraActivity.class);
        intent.putExtra("isReplace", true);
        intent.putExtra("replacePath", views.get(currPosition).path);
        startActivity(intent);
        overridePendingTransition(R.anim.camera_in, R.anim.camera_out);
    }

    /**
     * Runs corner detection on the UI thread using a quarter-size copy, e.g. 4000x3000 becomes
     * 1000x750, which speeds detection. The result is treated as fractions of the image.
     */
    private void onAutoClicked(View view) {
        if (currPosition >= views.size()) {
            return;
        }
        Bitmap oriBitmap = BitmapFactory.decodeFile(views.get(currPosition).path);
        if (oriBitmap == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(oriBitmap, oriBitmap.getWidth() / 4, oriBitmap.getHeight() / 4, true);
        CornerPoint[] cornerPoint = CornerDetector.detectCorners(bitmap);
        boolean flag = true;
        for (CornerPoint point : cornerPoint) {
            // A result is rejected when any coordinate is negative or the fourth corner has a zero
            // x or y; the cover is then reset instead.
            if (point.x < 0 || point.y < 0 || cornerPoint[3].x == 0 || cornerPoint[3].y == 0) {
                flag = false;
                break;
            }
        }
        CropView cropView = views.get(currPosition).view.findViewById(R.id.cropImageView);
        if (flag) {
            int width = cropView.getWidth();
            int height = cropView.getHeight();
            // Fractions are scaled by the CropView size, e.g. x 0.25 on a width of 1080 gives 270.
            Point point0 = new Point((int) (width * cornerPoint[0].x), (int) (height * cornerPoint[0].y));
            Point point1 = new Point((int) (width * cornerPoint[1].x), (int) (height * cornerPoint[1].y));
            Point point2 = new Point((int) (width * cornerPoint[2].x), (int) (height * cornerPoint[2].y));
            Point point3 = new Point((int) (width * cornerPoint[3].x), (int) (height * cornerPoint[3].y));
            cropView.setCropPoints(point0, point1, point2, point3);
        } else {
            cropView.resetCover();//复位
        }
    }

    /**
     * Resets the current page's crop cover; a position beyond the list is ignored.
     */
    private void selectAll() {
        if (currPosition >= views.size()) {
            return;
        }
        CropItem item = views.get(currPosition);
        CropView cropView = item.view.findViewById(R.id.cropImageView);
        cropView.resetCover();//复位
    }

    private void onSelectAllClicked(View view) {
        selectAll();
    }

    private void onNextClicked(View view) {
        next();
    }

    /**
     * Runs on the background executor. For each page whose corners changed it stores the corners
     * and, unless coming from card copy, crops the source, writes it to the handle folder, then
     * writes a filtered and rotated version. On the first exception it stops, closes the dialog
     * and shows a failure toast, leaving earlier pages saved.
     */
    private void saveEditedPictures() {
        for (int i = 0; i < views.size(); i++) {
            CropItem item = views.get(i);
            try {
                CropView cropView = item.view.findViewById(R.id.cropImageView);
                CornerPoint[] cornerPoint = cropView.getEdgePoint();

                CornerPoint[] lastCorner = app.scanner.files.ImageUtils.readCorners(item.path);
                if (needHandle(lastCorner, cornerPoint)) {
                    app.scanner.files.ImageUtils.saveCorners(item.path, cornerPoint);
                    String name = new File(item.path).getName();
                    String path = new File(FileStore.getHandleFolder(), name).getAbsolutePath();
                    String path2 = new File(FileStore.getHandleFilterFolder(), name).getAbsolutePath();
                    String path3 = new File(FileStore.getWaterFolder(), name).getAbsolutePath();

                    if (!isFromCardCopy) {
                        Bitmap b = app.scanner.files.ImageUtils.cropFileByCorners(item.path, cornerPoint, true);
                        ImageUtils.saveJpeg(b, path);
                        Bitmap filterBitmap = processFilterBitmap(name,b);
                        // When the filter folder holds no files, the filtered bitmap overwrites
                        // the plain crop in the handle folder instead.
                        if (FileStore.listHandleFilterFiles() == null || FileStore.listHandleFilterFiles().length == 0) {
                            path2 = path;
                        }
                        ImageUtils.saveJpeg(filterBitmap, path2);
                        filterBitmap.recycle();
                    }

                    // Runs for card copy too, copying whatever file the handle folder holds for
                    // this name into the water folder.
                    FileHelper.copyFileSafe(new File(path), new File(path3));
                }
            } catch (Throwable ignore) {
                runOnUiThread(() -> {
                    ProcessDialog.close();
                    ToastUtil.show("识别失败，请重试");
                });
                return;
            }
        }
        runOnUiThread(this::finishToPreview);
    }

    /**
     * Called by the receiver for any action other than success: closes this screen, reopens the
     * camera and shows a failure toast.
     */
    public void err() {
        finish();
        Intent intent = new Intent(App.context, CameraActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.camera_in, R.anim.camera_out);
        ToastUtil.show("识别失败，请重试");
    }

    @Override
    public
    @androidx.annotation.NonNull
    View getBindView() {
        // bindView stays null until this runs, and initListener, initView and setPicData all
        // dereference it.
        bindView = ActivityMultiCropBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    @Override
    public void initListener() {
        bindView.rlRotateLeft.setOnClickListener(this::onRotateLeftClicked);
        bindView.ivClose.setOnClickListener(this::onCloseClicked);
        bindView.ivLeft.setOnClickListener(this::onLeftClicked);
        bindView.ivRight.setOnClickListener(this::onRightClicked);
        bindView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currPosition in step with swipes and arrow taps, so the buttons act on the
                // visible page.
                currPosition = position;
                // The arrows turn grey at the ends: the left one on the first page, the right one
                // on the last.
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
                // Integer addition happens before concatenation: position 2 of 5 pages shows
                // "3/5".
                bindView.tvNumber.setText(currPosition + 1 + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bindView.rlDelete.setOnClickListener(this::onDeleteClicked);
        bindView.rlRetry.setOnClickListener(this::onRetryClicked);
        bindView.rlAuto.setOnClickListener(this::onAutoClicked);
        bindView.rlSelectAll.setOnClickListener(this::onSelectAllClicked);
        bindView.rlNext.setOnClickListener(this::onNextClicked);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Defaults are position 0, not card copy, child -1 and not from preview.
        currPosition = getIntent().getIntExtra(key_currPosition, 0);
        isFromCardCopy = getIntent().getBooleanExtra(key_isFromCardCopy, false);
        cardCopyChild = getIntent().getIntExtra(key_cardCopyChild, -1);
        isFromPreview = getIntent().getBooleanExtra(key_isFromPreview, false);
    }

    @Override
    public void initView() {
        bindView.tvTitle.setText(Util.getScanTypeName());
        // Keeps one page on each side alive, so neighbouring CropViews keep their state while
        // swiping.
        bindView.viewPager.setOffscreenPageLimit(1);
        bindView.viewPager.setPageTransformer(false, new MyPageTransformer());
        adapter = new CropPagerAdapter();
        // Card copy shows rotate and hides delete; the normal flow does the reverse.
        if (isFromCardCopy) {
            bindView.rlRotateLeft.setVisibility(View.VISIBLE);
            bindView.rlDelete.setVisibility(View.GONE);
        } else {
            bindView.rlRotateLeft.setVisibility(View.GONE);
            bindView.rlDelete.setVisibility(View.VISIBLE);
        }
        // Logs a page view event keyed by the current use type; types not listed log nothing.
        int type = UseTypeStore.getCurrentType();
        if (type == 5) {
            MyEvent.logEvent("scancount_cut_page_show");
        } else if (type == 1) {
            MyEvent.logEvent("filescan_cut_page_show");
        } else if (type == 2) {
            MyEvent.logEvent("pictrans_cut_page_show");
        } else if (type == 6) {
            MyEvent.logEvent("excelocr_cut_page_show");
        } else if (type == 3) {
            MyEvent.logEvent("fileocr_cut_page_show");
        } else if (type == 4) {
            MyEvent.logEvent("pic_pdf_cut_page_show");
        } else if (type == 19) {
            MyEvent.logEvent("cardscan_cut_page_show");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so broadcasts are handled only while the screen is in
        // the foreground.
        unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        register();
        // Pages are rebuilt on each resume, so a retaken picture appears, and crop positions
        // reload from the saved corners.
        setPicData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (jumpPdf == true) {
            finish();
        }
    }

    /**
     * Applies the effect and rotation recorded in the image's marker file named
     * filter_<name>_<type>_<turn>. Types 1 and 5 both enhance, 2 sharpens, 3 makes grayscale and 4
     * makes black and white; type 0, no marker or an unknown type leaves the bitmap unchanged.
     * Card copy skips rotation.
     */
    public Bitmap processFilterBitmap(String name,Bitmap bitmap) {
        // The trailing underscore stops a name like a.jpg from matching a marker for a.jpg2.
        String flag = "filter_" + name + "_";
        String type = "0";
        int turn = 0;
        File[] filterFiles = FileStore.listHandleFilterAll();
        if (filterFiles != null && filterFiles.length > 0) {
            for (File filterFile : filterFiles) {
                if (filterFile.getName().startsWith(flag)) {
                    type = filterFile.getName().split("_")[2];
                    turn = Integer.parseInt(filterFile.getName().split("_")[3]);
                    break;
                }
            }
        }
        if (!type.equals("0")) {
            if (type.equals("1")) {
                bitmap = FilterEffects.enhance(bitmap);
            } else if (type.equals("2")) {
                bitmap = FilterEffects.sharpen(bitmap);
            } else if (type.equals("3")) {
                bitmap = FilterEffects.grayscale(bitmap);
            } else if (type.equals("4")) {
                bitmap = FilterEffects.blackWhite(bitmap);
            } else if (type.equals("5")) {
                bitmap = FilterEffects.enhance(bitmap);
            }
        }
        if (isFromCardCopy) {
            return bitmap;
        }
        // Example: turn 3 gives 270 and a rotation of -270 degrees; turn 4 gives 0, so no new
        // bitmap is made.
        int nowRotate = turn * 90 % 360;
        if (nowRotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-nowRotate);
            Bitmap  b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return b;
        }
        return bitmap;
    }

    /**
     * Registers on the application context with RECEIVER_NOT_EXPORTED, so only broadcasts from
     * within the app reach it; each call creates a new receiver.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_succ");
        filter.addAction("action_err");
        refreshReciver = new RefreshReceiver();
        App.context.registerReceiver(refreshReciver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Rebuilds the page list from source files modified after lastPicTime, inflating a fresh page
     * view for each, and finishes the activity when none remain.
     */
    public void setPicData() {
        views.clear();
        File[] files = FileStore.listSrcFilesModifiedAfter(lastPicTime);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                View view = View.inflate(App.context, R.layout.item_idcard_crop, null);
                CropItem item = new CropItem(view, files[i].getAbsolutePath());
                views.add(item);
            }
        }
        if (views.size() == 0) {
            // Tells the pager the list is now empty before the activity closes.
            adapter.notifyDataSetChanged();
            finish();
            return;
        }
        // getCount already reflects the new list; e.g. after deleting the last of three pages at
        // position 2, count is 2 and the position resets to 0.
        if (currPosition >= adapter.getCount()) {
            currPosition = 0;
        }
        // Setting the adapter again makes the pager re-create its pages from the new views.
        bindView.viewPager.setAdapter(adapter);
        bindView.viewPager.setCurrentItem(currPosition);
        bindView.tvNumber.setText(currPosition + 1 + "/" + adapter.getCount());
        // With a single page both arrows are greyed.
        if (adapter.getCount() == 1) {
            bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_grey);
            bindView.ivRight.setImageResource(R.drawable.next_icon_crop_grey);
        }
    }

    /**
     * Called on the success broadcast: closes this screen and opens the result screen with
     * feedback enabled.
     */
    public void succ() {
        finish();
        Intent intent = new Intent(App.context, ResultActivity.class);
        intent.putExtra("isShowFeedBack", true);
        startActivity(intent);
    }

    public void unRegister() {
        App.context.unregisterReceiver(refreshReciver);
    }

    public boolean isRepair() {
        return false;
    }

    /**
     * Pairs a prebuilt page view with its source image path; the path is the key for stored
     * corners and for the derived file names.
     */
    public static class CropItem {
        public View view;
        public String path;

        public CropItem(View view, String path) {
            this.view = view;
            this.path = path;
        }
    }

    /**
     * Pages are the prebuilt views from the views list, and each page's key object is its view
     * itself.
     */
    public class CropPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public int getCount() {
            return views.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Loads the image while skipping Glide's memory and disk caches, so a file rewritten by
         * rotation shows its new pixels. A pre-draw listener waits until the image view has a
         * size, removes itself, then places the saved corners scaled to that size, or calls
         * refreshCover when none are saved.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            CropItem item = views.get(position);
            View view = item.view;
            CropView cropView = view.findViewById(R.id.cropImageView);
            Glide.with(MultiCropActivity.this).load(new File(item.path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(cropView.imageView);
            cropView.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int width = cropView.imageView.getWidth();
                    int height = cropView.imageView.getHeight();
                    if (width > 0 && height > 0) {
                        cropView.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        CornerPoint[] cornerPoint = app.scanner.files.ImageUtils.readCorners(item.path);
                        if (cornerPoint == null) {
                            cropView.refreshCover();
                        } else {
                            Point point0 = new Point((int) (width * cornerPoint[0].x), (int) (height * cornerPoint[0].y));
                            Point point1 = new Point((int) (width * cornerPoint[1].x), (int) (height * cornerPoint[1].y));
                            Point point2 = new Point((int) (width * cornerPoint[2].x), (int) (height * cornerPoint[2].y));
                            Point point3 = new Point((int) (width * cornerPoint[3].x), (int) (height * cornerPoint[3].y));
                            cropView.setCropPoints(point0, point1, point2, point3);
                        }
                    }
                    // Returning true lets the current frame draw even before the size is known.
                    return true;
                }
            });
            container.addView(view);
            return view;
        }
    }

    /**
     * Shrinks pages vertically as they move off center: scale 1 at the center down to 0.8 at one
     * page away.
     */
    public static class MyPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE_Y = 0.8f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position >= 1 || position <= -1) {
                page.setScaleY(MIN_SCALE_Y);
            } else if (position < 0) {
                // Example: position -0.5 gives 0.2 * 0.5 + 0.8 = 0.9.
                float scaleY = (1 - MIN_SCALE_Y) * (1 + position) + MIN_SCALE_Y;
                page.setScaleY(scaleY);
            } else {
                float scaleY = (1 - MIN_SCALE_Y) * (1 - position) + MIN_SCALE_Y;
                page.setScaleY(scaleY);
            }
        }
    }

    /**
     * Closes the progress dialog for any action, then routes action_succ to succ and anything else
     * to err.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ProcessDialog.close();
            if (TextUtils.equals(action, "action_succ")) {
                succ();
            } else {
                err();
            }
        }
    }
}
