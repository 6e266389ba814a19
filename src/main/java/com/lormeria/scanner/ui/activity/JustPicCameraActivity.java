/*
 * This activity runs a camera preview that checks preview frames for document corners and saves
 * each shot or album pick into the app's file store. At most one frame every 200 ms is scaled down
 * on a background executor and passed to CornerDetector. When two detections in a row agree, a
 * shade outlines the corners. The latest corners stay in lastPoint, which savePic stores next to
 * each image before clearing it. savePic runs on the executor: it decodes, rotates and trims the
 * JPEG, then writes it to the source folder or over replacePath, and outside card-copy mode also
 * writes cropped and filtered copies to the handle folders. On the UI thread, picAnim then shrinks
 * a rectified preview toward the bottom-right corner, and the static picAniming flag blocks new
 * shots until that ends.
 */
package com.lormeria.scanner.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.scanner.files.CornerDetector;
import app.scanner.files.ImageUtils;
import app.scanner.files.PressedStateDrawables;
import app.store.Constants;
import app.store.TaskRunner;
import app.store.UserStore;
import app.util.CornerPoint;
import app.util.FileStore;
import app.util.FilterEffects;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityJustSinglePicCameraBinding;
import com.camera.CameraView;
import com.camera.Utils;
import com.common.base.MyBaseActivity;

import java.io.File;

public class JustPicCameraActivity extends MyBaseActivity {
    /**
     * Intent extra keys read in onCreate. isAdd writes a new numbered source file, isReplace
     * overwrites the file at replacePath, and isCardCopy skips the crop-and-filter step in
     * savePic.
     */
    public static final String key_isAdd = "isAdd";
    public static final String key_isReplace = "isReplace";
    public static final String key_replacePath = "replacePath";
    public static final String key_isCardCopy = "isCardCopy";
    public static final String key_cardCopyChild = "cardCopyChild";
    public ActivityJustSinglePicCameraBinding bindView;
    public boolean isAdd = false;
    public boolean isReplace = false;
    public boolean isCardCopy = false;
    public int cardCopyChild;

    public float cameraZoomPercent;
    public String replacePath;
    public int saveCount;

    public int handCount;
    /**
     * Count of handle files taken in onCreate, before any shot is saved; onMultiClicked passes it
     * to PreviewActivity as currPosition.
     */
    private int beforeHandleFilesCount;
    /**
     * Static, so every instance shares it. It is set when picAnim shows a preview and cleared when
     * the last shrink animator ends, and takePic ignores taps while it is true.
     */
    public static boolean picAniming;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isAdd = getIntent().getBooleanExtra(key_isAdd, false);
        isReplace = getIntent().getBooleanExtra(key_isReplace, false);
        replacePath = getIntent().getStringExtra(key_replacePath);
        isCardCopy = getIntent().getBooleanExtra(key_isCardCopy, false);
        cardCopyChild = getIntent().getIntExtra(key_cardCopyChild, -1);

        if (isAdd) {
            // showMultiPreview lists source files modified after this time to count the shots of
            // this session; onDestroy resets it to 0.
            Constants.lastActionTime = System.currentTimeMillis();
        }

        beforeHandleFilesCount = FileStore.listHandleFiles().length;
    }

    @Override
    public void initView() {
        // Until the camera view has a non-zero size, showPercent keeps its initial value of 1.
        calcPicPercent();

        // Flash value 0 is the state toggleFlash treats as off.
        bindView.cameraView.setFlash(0);

        Utils.setCameraViewSize(bindView.cameraView);

        // Posted so that it runs after layout, because the selector is sized from the button's
        // width and height, which are 0 before measuring.
        bindView.ivTakePic.post(this::applyTakeButtonBackground);

        bindView.rlMulti.setVisibility(View.GONE);

        // isPicRepair returns false in this class, so the album entry stays hidden here.
        if (isPicRepair()) {
            bindView.llAlbum.setVisibility(View.VISIBLE);
        } else {
            bindView.llAlbum.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public View getBindView() {
        bindView = ActivityJustSinglePicCameraBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        bindView.ivClose.setOnClickListener(this::onCloseClicked);
        bindView.llFlash.setOnClickListener(this::toggleFlash);

        // Preview frames feed corner detection, while the JPEG bytes of a taken picture go to the
        // executor so decoding and file writes stay off the UI thread.
        bindView.cameraView.addCallback(new CameraView.Callback() {

            @Override
            public void onBitmapChange(CameraView cameraView, Bitmap bitmap) {
                super.onBitmapChange(cameraView, bitmap);
                checkBitmap(bitmap);
            }

            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                super.onPictureTaken(cameraView, data);

                TaskRunner.asyncExecutor.execute(() -> {
                    savePic(data);
                });
            }
        });

        bindView.ivTakePic.setOnClickListener(this::onTakePicClicked);

        bindView.rlMulti.setOnClickListener(this::onMultiClicked);

        bindView.llAlbum.setOnClickListener(this::onAlbumClicked);

    }

    public float downX;
    public float oldDoubleDistance;

    /**
     * Runs on TaskRunner.asyncExecutor, once per shutter press or once per album path. The corners
     * are written under the image path before the image itself, because the crop step below reads
     * them back from that path.
     */
    public void savePic(byte[] data) {

        saveCount++;
        File file = null;
        if (isAdd) {
            file = new File(FileStore.getSrcFolder(), FileStore.getNextSrcFileName());
        } else if (isReplace) {
            file = new File(replacePath);
        }

        ImageUtils.saveCorners(file.getAbsolutePath(), lastPoint);
        // Cleared so that the next save cannot reuse these corners; detectCorners or
        // onActivityResult sets it again.
        lastPoint = null;

        // The handle copy takes the same file name as the source image, only in another folder.
        File handleFile = new File(FileStore.getHandleFolder(), file.getName());

        Bitmap bitmap_orig = BitmapFactory.decodeByteArray(data, 0, data.length);
        // If the bytes cannot be decoded, the corners are already stored and saveCount already
        // counted, but no image is written and no animation runs.
        if (bitmap_orig == null) {
            return;
        }
        bitmap_orig = ImageUtils.isRotatedByExif(data) ? ImageUtils.rotateRight(bitmap_orig) : bitmap_orig;

        // scaleY is the share of the camera view's height above the bottom bar, capped at 1.
        // Example: a 2000 px screen with a 400 px bar and a 2000 px camera view gives 0.8, so a
        // photo 4000 px tall keeps its top 3200 rows.
        float scaleY = Math.min(1, (Util.getScreenHeight() - bindView.rlBottom.getHeight()) * 1f / bindView.cameraView.getHeight());
        bitmap_orig = Bitmap.createBitmap(bitmap_orig, 0, 0, bitmap_orig.getWidth(), (int) (bitmap_orig.getHeight() * scaleY));
        app.util.ImageUtils.saveJpeg(bitmap_orig, file.getAbsolutePath());

        // The bitmap was already written to disk, so it is released here.
        bitmap_orig.recycle();

        if (!isCardCopy) {
            // The unfiltered crop is saved to the handle folder first. The filtered result then
            // goes to the handle-filter folder if that folder already holds files; otherwise it
            // overwrites the same handle file.
            Bitmap cropBitmapForHandle = ImageUtils.cropFileByCorners(file.getAbsolutePath(), ImageUtils.readCorners(file.getAbsolutePath()), true);
            app.util.ImageUtils.saveJpeg(cropBitmapForHandle, handleFile.getAbsolutePath());
            cropBitmapForHandle = processFilterBitmap(file.getName(), cropBitmapForHandle);
            app.util.ImageUtils.saveJpeg(cropBitmapForHandle, FileStore.listHandleFilterFiles() != null && FileStore.listHandleFilterFiles().length > 0 ? new File(FileStore.getHandleFilterFolder(), file.getName()).getAbsolutePath() : new File(FileStore.getHandleFolder(), file.getName()).getAbsolutePath());

        }

        String filterFilePath = handleFile.getName();


        // Both branches do their UI work through runOnUiThread, because this method runs on the
        // executor.
        if (isAdd) {
            handleMulti();
        } else if (isReplace) {
            File replacedFile = file;
            runOnUiThread(() -> animateFromFile(replacedFile));
        }
    }

    /**
     * Applies the filter stored for this file (marker files are named filter_&lt;file&gt;_&lt;type&gt;).
     */
    public Bitmap processFilterBitmap(String fileName, Bitmap bitmap) {
        // The type is the third "_"-separated part of the first matching marker name. Example:
        // "filter_a.jpg_2" splits into filter, a.jpg and 2, giving "2".
        String filterPrefix = "filter_" + fileName + "_";
        File[] filterFiles = FileStore.listFilterFiles();
        // "0" means no filter, and it is kept when no marker matches or the listing is null or
        // empty.
        String filterType = "0";
        if (filterFiles != null && filterFiles.length > 0) {
            for (File filterFile : filterFiles) {
                if (filterFile.getName().startsWith(filterPrefix)) {
                    filterType = filterFile.getName().split("_")[2];
                    break;
                }
            }
        }

        // In add mode outside card copy, any marker is overridden and grayscale ("3") is applied.
        if (isAdd && !isCardCopy) {
            filterType = "3";
        }

        // 1 and 5 brighten, 2 sharpens, 3 turns grayscale and 4 makes black and white; any other
        // value returns the bitmap unchanged.
        if (!filterType.equals("0")) {
            if (filterType.equals("1")) {
                bitmap = FilterEffects.brighten(bitmap);
            } else if (filterType.equals("2")) {
                bitmap = FilterEffects.sharpen(bitmap);
            } else if (filterType.equals("3")) {
                bitmap = FilterEffects.grayscale(bitmap);
            } else if (filterType.equals("4")) {
                bitmap = FilterEffects.blackAndWhite(bitmap);
            } else if (filterType.equals("5")) {
                bitmap = FilterEffects.brighten(bitmap);
            }
        }
        return bitmap;
    }


    private void onCloseClicked(View view) {
        finish();
    }

    private void toggleFlash(View view) {
        // Flips the flash between the values 0 and 2, and sets the icon and label to match the new
        // state.
        if (bindView.cameraView.getFlash() == 0) {
            bindView.cameraView.setFlash(2);
            bindView.ivFlash.setImageResource(R.drawable.flash_icon_camera_open);
            bindView.tvFlash.setText("打开");

        } else {
            bindView.cameraView.setFlash(0);
            bindView.ivFlash.setImageResource(R.drawable.flash_icon_camera_close);
            bindView.tvFlash.setText("关闭");
        }
    }

    private void onTakePicClicked(View view) {
        takePic();
    }

    public void takePic() {
        if (picAniming) {
            return;
        }
        bindView.cameraView.takePicture();
    }

    /**
     * Uses the live preview frame, not the saved photo, trimmed by the same visible fraction as in
     * savePic. The blurred frame becomes the backdrop and the corner-rectified crop becomes the
     * foreground. If there are no stored corners or no frame, nothing is shown and picAniming
     * stays false. Otherwise the shrink starts 200 ms later.
     */
    private void picAnim(String path) {
        CornerPoint[] points = ImageUtils.readCorners(path);
        Bitmap bitmap = bindView.cameraView.getBitmap();
        if (points != null && bitmap != null) {
            float scaleY = Math.min(1, (Util.getScreenHeight() - bindView.rlBottom.getHeight()) * 1f / bindView.cameraView.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (bitmap.getHeight() * scaleY));
            bindView.rlAnimContain.setVisibility(View.VISIBLE);
            bindView.ivPicAnim.setVisibility(View.VISIBLE);
            bindView.ivPicAnimBg.setVisibility(View.VISIBLE);
            bindView.ivPicTemp.setVisibility(View.INVISIBLE);
            bindView.ivPicAnimBg.setImageBitmap(app.util.ImageUtils.gaussianBlur(bitmap));

            Bitmap newBitmap = ImageUtils.cropAndRectify(bitmap, points, true);
            bindView.ivPicAnim.setImageBitmap(newBitmap);
            picAniming = true;
            Util.getMainHandler().postDelayed(() -> {
                runPicAnimEnd();
            }, 200);
        }
    }

    /**
     * ivPicTemp takes a snapshot of ivPicAnim at the same position. Four 300 ms animators, started
     * together, then drive its height, width, left margin and top margin through its layout
     * params.
     */
    private void picAnimEnd() {
        bindView.ivPicTemp.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams animParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        animParams.topMargin = bindView.ivPicAnim.getTop();
        animParams.leftMargin = bindView.ivPicAnim.getLeft();
        bindView.ivPicTemp.setLayoutParams(animParams);
        bindView.ivPicTemp.setImageBitmap(app.util.ImageUtils.getViewBitmap(bindView.ivPicAnim));
        bindView.ivPicAnim.setVisibility(View.INVISIBLE);

        // The aspect ratio keeps the shrunken thumbnail in proportion. Example: a 600×800 view
        // gives 0.75, so the width goes to 30 dp and the height to 30 dp / 0.75 = 40 dp.
        float scaleHW = bindView.ivPicAnim.getWidth() * 1f / bindView.ivPicAnim.getHeight();

        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(bindView.ivPicAnim.getHeight(), (int) (Util.intDpToPx(30) / scaleHW)).setDuration(300);
        valueAnimator1.addUpdateListener(animator -> {
            updateHeight(animator);
        });
        valueAnimator1.start();

        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(bindView.ivPicAnim.getWidth(), Util.intDpToPx(30)).setDuration(300);
        valueAnimator2.addUpdateListener(animator -> {
            updateWidth(animator);
        });
        valueAnimator2.start();

        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(bindView.ivPicAnim.getLeft(), Util.getScreenWidth() - Util.intDpToPx(70)).setDuration(300);
        valueAnimator3.addUpdateListener(animator -> {
            updateLeftMargin(animator);
        });
        valueAnimator3.start();

        // The thumbnail ends 70 dp in from the right edge and 70 dp above the bottom bar.
        ValueAnimator valueAnimator4 = ValueAnimator.ofInt(bindView.ivPicAnim.getTop(), Util.getScreenHeight() - bindView.rlBottom.getHeight() - Util.intDpToPx(70)).setDuration(300);
        valueAnimator4.addUpdateListener(animator -> {
            updateTopMargin(animator);
        });
        // Only this animator has an end listener, which is enough because all four share the same
        // duration and start together.
        valueAnimator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                picAniming = false;
                bindView.rlAnimContain.setVisibility(View.INVISIBLE);

                if (isReplace) {
                    finish();
                }
            }
        });
        valueAnimator4.start();
    }

    /**
     * Taps from non-VIP users do nothing. Card-copy and replace modes simply close. Add mode first
     * opens PreviewActivity at the index recorded in onCreate, unless isPicRepair is true.
     */
    private void onMultiClicked(View view) {

        if (!UserStore.isVip()) {
            return;
        }

        if (isCardCopy || isReplace) {
            finish();
        } else if (isAdd) {
            if (!isPicRepair()) {
                Intent intent = new Intent(App.context, PreviewActivity.class);
                intent.putExtra("currPosition", beforeHandleFilesCount);
                startActivity(intent);
            }
            finish();
        }
    }

    private void onAlbumClicked(View view) {
        // Add mode allows up to 20 picks, other modes 1. The picked paths come back through
        // onActivityResult with request code 1.
        int maxCount = isAdd ? 20 : 1;
        Intent intent = new Intent(App.context, AlbumActivity.class);
        intent.putExtra("maxCount", maxCount);
        startActivityForResult(intent, 1);
    }


    public boolean isImg2Word() {
        return false;
    }


    public boolean isPicRepair() {
        return false;
    }


    private float spacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((x * x + y * y));
        } else {
            return -1;
        }
    }

    private void applyTakeButtonBackground() {
        bindView.ivTakePic.setBackground(
                PressedStateDrawables.createBlueRoundedSelector(
                        bindView.ivTakePic.getWidth(),
                        bindView.ivTakePic.getHeight()
                )
        );
    }

    private void handleMulti() {
        runOnUiThread(this::showMultiPreview);

    }

    private void showMultiPreview() {
        // Only sources written after lastActionTime count. The last entry in the array is
        // animated, and the array length appears in the label.
        File[] files = FileStore.listSrcFilesModifiedAfter(Constants.lastActionTime);
        if (files != null) {
            bindView.rlMulti.setVisibility(View.VISIBLE);
            bindView.rlMulti.post(this::applyMultiForeground);
            bindView.llAlbum.setVisibility(View.GONE);

            picAnim(files[files.length - 1].getAbsolutePath());

            bindView.tvMultiCount.setText("完成(" + files.length + ")");
        }
    }

    private void applyMultiForeground() {
        // View.setForeground needs API 23 (M), so on older devices the button gets no
        // pressed-state foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            bindView.rlMulti.setForeground(PressedStateDrawables.createWhiteOvalSelector(bindView.rlMulti.getWidth(), bindView.rlMulti.getHeight()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the activity is in the background and restarted in
        // onResume.
        bindView.cameraView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindView.cameraView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a later session does not count files from this one.
        Constants.lastActionTime = 0;
    }

    /**
     * The album pick (request code 1) is saved like a shot, with the full frame as its corners,
     * as the scan camera does for album images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            java.util.ArrayList<String> result = data.getStringArrayListExtra("data");
            // Picks are saved one after another on the executor.
            TaskRunner.asyncExecutor.execute(() -> {
                for (String path : result) {
                    try {
                        // Set again before every path, because savePic clears lastPoint once it
                        // has stored it. A file that cannot be read is skipped without any notice.
                        lastPoint = new CornerPoint[]{new CornerPoint(0, 0), new CornerPoint(1, 0), new CornerPoint(1, 1), new CornerPoint(0, 1)};
                        savePic(org.apache.commons.io.FileUtils.readFileToByteArray(new File(path)));
                    } catch (java.io.IOException ignored) {
                    }
                }
            });
        }
    }

    private void animateFromFile(File file) {
        picAnim(file.getAbsolutePath());
    }

    private CornerPoint[] lastPoint;
    private long preCheck;
    private float showPercent = 1;


    /**
     * The corners count as found when every coordinate moved less than 0.05 since the last detection.
     */
    private boolean isSearchSucc(CornerPoint[] last, CornerPoint[] detected) {
        if (last != null && detected != null) {
            float last1x = last[0].x, last1y = last[0].y, last2x = last[1].x, last2y = last[1].y, last3x = last[2].x, last3y = last[2].y, last4x = last[3].x, last4y = last[3].y;
            float d1x = Math.abs(detected[0].x - last1x), d1y = Math.abs(detected[0].y - last1y), d2x = Math.abs(detected[1].x - last2x), d2y = Math.abs(detected[1].y - last2y),
                    d3x = Math.abs(detected[2].x - last3x), d3y = Math.abs(detected[2].y - last3y), d4x = Math.abs(detected[3].x - last4x), d4y = Math.abs(detected[3].y - last4y);

            float per = 0.05f;
            return d1x < per && d1y < per && d2x < per && d2y < per && d3x < per && d3y < per && d4x < per && d4y < per;
        }
        return false;
    }

    /**
     * The shade appears, with the current corners, only when the detection was stable; otherwise
     * it is hidden.
     */
    private void updateCameraShade(boolean isSearchSucc, CornerPoint[] corners) {
        if (isSearchSucc) {
            bindView.cameraShade.setVisibility(View.VISIBLE);
            bindView.cameraShade.setPoint(corners);
        } else {
            bindView.cameraShade.setVisibility(View.GONE);
        }
    }

    private void checkBitmap(Bitmap src) {

        // Frames that arrive within 200 ms of the last accepted one are dropped, so detection runs
        // at most about five times per second.
        if (System.currentTimeMillis() - preCheck < 200) {
            return;
        }

        preCheck = System.currentTimeMillis();

        TaskRunner.asyncExecutor.execute(() -> {
            detectCorners(src);
        });
    }

    private void detectCorners(Bitmap src) {
        // Detection runs on a copy made by scaleToMaxSide with a limit of 500; a null result skips
        // this frame.
        src = app.util.ImageUtils.scaleToMaxSide(src, 500);
        if (src == null) {
            return;
        }

        // Only the top showPercent of the rows is searched. Example: 0.85 on a 500-row image keeps
        // 425 rows.
        src = app.util.ImageUtils.cropTop(src, (int) (src.getHeight() * showPercent));

        CornerPoint[] currently = CornerDetector.detectCorners(src);

        boolean isSearchSucc = isSearchSucc(lastPoint, currently);

        // Each detection replaces lastPoint, so the next comparison and the next savePic both use
        // the most recent corners.
        lastPoint = currently;

        runOnUiThread(() -> updateCameraShade(isSearchSucc, currently));

    }

    /**
     * Each update writes one field of ivPicTemp's layout params and sets them again so that the
     * new size or position is laid out.
     */
    private void updateHeight(ValueAnimator va) {
        int height = (int) va.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivPicTemp.getLayoutParams();
        params.height = height;
        bindView.ivPicTemp.setLayoutParams(params);
    }

    private void updateWidth(ValueAnimator va) {
        int width = (int) va.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivPicTemp.getLayoutParams();
        params.width = width;
        bindView.ivPicTemp.setLayoutParams(params);
    }

    private void updateLeftMargin(ValueAnimator va) {
        int leftMargin = (int) va.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivPicTemp.getLayoutParams();
        params.leftMargin = leftMargin;
        bindView.ivPicTemp.setLayoutParams(params);
    }

    private void updateTopMargin(ValueAnimator va) {
        int topMargin = (int) va.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivPicTemp.getLayoutParams();
        params.topMargin = topMargin;
        bindView.ivPicTemp.setLayoutParams(params);
    }

    private void runPicAnimEnd() {
        picAnimEnd();
    }


    @Override
    public void finish() {
        super.finish();
        // The camera exit transition is applied after every finish, including the one triggered
        // from onAnimationEnd.
        overridePendingTransition(R.anim.camera_in, R.anim.camera_out);
    }

    /**
     * The listener removes itself after the first layout in which the camera view has a non-zero
     * size, so showPercent is computed once. Example: a 2000 px screen with 120 dp = 360 px and a
     * camera view 2000 px tall gives 0.82. Unlike scaleY, this value is not capped at 1.
     */
    private void calcPicPercent() {
        bindView.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int cameraViewWidth = bindView.cameraView.getWidth();
                int cameraViewHeight = bindView.cameraView.getHeight();

                if (cameraViewWidth > 0 && cameraViewHeight > 0) {
                    bindView.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showPercent = (Util.getScreenHeight() - Util.dpToPxFloat(120)) / cameraViewHeight;
                }
            }
        });
    }
}
