/*
 * Runs a camera screen that captures cards of a chosen sub-type, or imports them from the album,
 * and writes each picture as an original file, a corners record, a cropped file, a filtered file
 * and, on the first save only, filter thumbnails. Preview frames pass through checkBitmap, which
 * is throttled to 200 ms and runs corner detection on TaskRunner, keeping the latest result in
 * lastPoint so a captured photo can reuse it. Captured photos are decoded and saved on TaskRunner;
 * a shrink animation then runs on the UI thread, and its end advances the tip sequence in
 * showTipMsg until the set is complete and jumpPreview opens the preview. The current sub-type is
 * held both in cameraChildType and in UseTypeStore, and savePic reads the UseTypeStore copy, so
 * changeType keeps the two equal. showPercent is shared by the capture crop and the detection
 * crop.
 */
package com.lormeria.scanner.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.AppConfig;
import app.store.Constants;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.util.CornerPoint;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.FilterEffects;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import app.scanner.files.CornerDetector;
import app.scanner.files.FileHelper;
import app.filter.FilterManager;
import com.bumptech.glide.Glide;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityCameraCardCopyBinding;
import com.camera.CameraView;
import com.camera.Utils;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CameraActivityCardCopy extends MyBaseActivity {
    /**
     * Set to 19 by initCameraType and copied into UseTypeStore; nothing else here changes it.
     */
    public int cameraType;
    /**
     * Selected sub-type code, written by changeType and initCameraType; it decides the album
     * limit, the tip sequence, the thumbnail load and the "type" extra sent to the preview.
     */
    public int cameraChildType;
    /**
     * Wall-clock milliseconds of the last preview frame accepted by checkBitmap; it starts at 0,
     * so the first frame always passes.
     */
    private long preCheck;
    //预览中可用于显示图片的高度占预览高度的比例
    private float showPercent = 1.0f;
    //是否在进行动画
    public static boolean picAniming;
    private final int selectColor = Color.parseColor("#010101");
    /**
     * Current prompt text, which also serves as the step marker of the multi-shot sequence:
     * showTipView seeds it and showTipMsg advances it by comparing strings, so the literals in the
     * two methods must match exactly.
     */
    private String cardCopyTipMsg = "";
    private ActivityCameraCardCopyBinding binding;

    /**
     * Main-looper handler, used to post showMultiCount and the delayed picAnimEnd onto the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    @Override
    public View getBindView() {
        // Every other method goes through binding, so they all depend on this inflation having
        // happened first.
        binding = ActivityCameraCardCopyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Preview frames arrive through onBitmapChange and captured JPEG bytes through
        // onPictureTaken.
        binding.cameraView.addCallback(new CameraView.Callback() {

            @Override
            public void onBitmapChange(CameraView cameraView, Bitmap bitmap) {
                super.onBitmapChange(cameraView, bitmap);
                checkBitmap(bitmap);
            }

            @Override
            public void onPictureTaken(CameraView cameraView, byte[] picData) {
                super.onPictureTaken(cameraView, picData);
                // Decoding and the whole file pipeline run in a TaskRunner task rather than inline
                // in the camera callback.
                TaskRunner.INSTANCE.execute(() -> decodeAndSavePhoto(picData));
            }

            private void decodeAndSavePhoto(byte[] picData) {
                // Decodes with the longest side bounded by the configured maximum picture size,
                // then rotates when the EXIF data says so.
                Bitmap b = ImageUtils.decodeBytesByAxis(picData, AppConfig.INSTANCE.getMaxPictureSize(), true);
                if (app.scanner.files.ImageUtils.isRotatedByExif(picData)) {
                    b = app.scanner.files.ImageUtils.rotateRight(b);
                }
                if (b == null) {
                    return;
                }
                //按预览中可见区域的比例裁剪图片高度
                b = ImageUtils.cropTop(b, (int) (b.getHeight() * showPercent));
                // true makes savePic reuse the preview corners and start the capture animation.
                savePic(b, true);
            }
        });
        binding.llFlash.setOnClickListener(this::toggleFlash);
        // The top close button goes to MainActivity through launch(), while ivCloseBottom only
        // finishes this activity.
        binding.ivClose.setOnClickListener(v -> MainActivity.Companion.launch());
        binding.tvMakeNow.setOnClickListener(this::onMakeNowClick);
        binding.ivTakePic.setOnClickListener(this::onTakePicClick);
        binding.tvIdCard.setOnClickListener(this::onIdCardClick);
        binding.tvBank.setOnClickListener(this::onBankClick);
        binding.tvShop.setOnClickListener(this::onShopClick);
        binding.tvPassport.setOnClickListener(this::onPassportClick);
        binding.tvDriver.setOnClickListener(this::onDriverClick);
        binding.tvWalk.setOnClickListener(this::onWalkClick);
        binding.rlMulti.setOnClickListener(this::onMultiClick);
        binding.ivCloseBottom.setOnClickListener(this::onCloseBottomClick);
        binding.ivAlbum.setOnClickListener(this::openAlbum);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Reset comes first so the type and sub-type written by initCameraType are not wiped.
        UseTypeStore.resetType();
        initCameraType();
    }

    @Override
    public void initView() {
        super.initView();
        // The layout listener is registered before the camera view is resized, so showPercent is
        // computed from the first layout that has a non-zero size.
        calcPicPercent();
        Utils.setCameraViewSize(binding.cameraView);
        // Selects the first type button at startup, which also logs a choose-type event and sets
        // the tip image.
        changeType(1900001);
        // Flash mode 0 is shown as off and any other mode as on; toggleFlash only switches between
        // 0 and 2.
        if (binding.cameraView.getFlash() == 0) {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close);
            binding.tvFlash.setText("关闭");
        } else {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_open);
            binding.tvFlash.setText("打开");
        }
        MyEvent.logEvent("cardscan_camera_page_show");
    }

    private void onMultiClick(View view) {
        jumpPreview();
    }

    private void onCloseBottomClick(View view) {
        finish();
    }

    private void showMultiCount() {
        binding.rlMulti.setVisibility(View.VISIBLE);
        // The count is the length of what FileStore.getPictureList returns, not a counter kept by
        // this activity.
        binding.tvMultiCount.setText("完成(" + FileStore.getPictureList().length + ")");
    }

    private void openAlbum(View v) {
        Intent intent = new Intent(App.context, AlbumActivity.class);
        int maxCount;
        // Album limits match the number of shots showTipMsg asks for: one for 1900003, three for
        // 1900006, two for the other chained types, and 20 for 1900004, which has no fixed end.
        if (cameraChildType == 1900003) {
            maxCount = 1;
        } else if (cameraChildType == 1900004) {
            maxCount = 20;
        } else if (cameraChildType == 1900006) {
            maxCount = 3;
        } else {
            maxCount = 2;
        }
        intent.putExtra("maxCount", maxCount);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are ignored, and a missing result intent returns
        // early.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            ArrayList<String> tempList = data.getStringArrayListExtra("data");

            // Decoding and saving many files runs on TaskRunner; savePicList posts its UI work
            // back itself.
            TaskRunner.INSTANCE.execute(() -> savePicList(tempList));
        }
    }

    /**
     * Works through each picked path in order, decoding it scaled on its long side and saving it
     * without animation, so corners are detected on each full image. The dialog is shown before
     * the loop and closed after it through runOnUiThread, because this method runs in a TaskRunner
     * task.
     */
    private void savePicList(ArrayList<String> tempList) {
        //显示处理中对话框
        runOnUiThread(this::showProcessDialog);

        for (String f : tempList) {
            Bitmap b = ImageUtils.decodeFileScaledLong(f, AppConfig.INSTANCE.getMaxPictureSize());
            savePic(b, false);
        }
        // Only after every file is saved does the flow close the dialog and open the preview.
        runOnUiThread(this::onMultiSaveDone);
    }

    private void showProcessDialog() {
        ProcessDialog.show(this, "图片正在处理中");
    }

    private void onMultiSaveDone() {
        ProcessDialog.close();
        jumpPreview();
    }

    /**
     * Computes showPercent once as (screen height - 180dp) / camera view height. For example, with
     * a 2400 px screen at density 3 (180dp = 540 px) and a 2400 px view, the result is 1860 / 2400
     * = 0.775. The same 180dp bottom strip is subtracted again in picAnim and picAnimEnd.
     */
    private void calcPicPercent() {
        binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = binding.cameraView.getWidth();
                int h = binding.cameraView.getHeight();
                // A layout pass with a zero size is skipped and the listener stays registered for
                // the next pass.
                if (w <= 0 || h <= 0) {
                    return;
                }

                // Removed before computing, so the ratio is fixed at the first valid layout and
                // later layouts do not change it.
                binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Util util = Util.INSTANCE;
                float realHeight = util.getScreenHeight() - util.dpToPxFloat(180);
                showPercent = realHeight / h;
            }
        });
    }

    /**
     * Records the sub-type in both the field and UseTypeStore, logs the choice as a value from 1
     * to 6 (an unknown code logs an empty map), then restyles the six buttons and swaps the tip
     * image.
     */
    private void changeType(int type) {
        cameraChildType = type;
        UseTypeStore.setCurrentSubType(type);
        HashMap values = new HashMap<>();
        if (type == 1900001) {
            values.put("value", 1);
        } else if(type == 1900002) {
            values.put("value", 2);
        } else if(type == 1900003) {
            values.put("value", 3);
        } else if(type == 1900004) {
            values.put("value", 4);
        } else if(type == 1900005) {
            values.put("value", 5);
        } else if(type == 1900006) {
            values.put("value", 6);
        }
        MyEvent.logEventWithParams("cardscan_user_choose_type", values);

        // Every button is reset to the default look first, so only the one matched below ends up
        // highlighted.
        binding.tvIdCard.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvBank.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvShop.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvPassport.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvDriver.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvWalk.setBackgroundResource(R.drawable.card_copy_item_default_bg);
        binding.tvIdCard.setTextColor(Color.WHITE);
        binding.tvBank.setTextColor(Color.WHITE);
        binding.tvShop.setTextColor(Color.WHITE);
        binding.tvPassport.setTextColor(Color.WHITE);
        binding.tvDriver.setTextColor(Color.WHITE);
        binding.tvWalk.setTextColor(Color.WHITE);
        if (type == 1900001) {
            binding.ivImgTip.setImageResource(R.drawable.idcard_img_camera);
            binding.tvIdCard.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvIdCard.setTextColor(selectColor);
        } else if(type == 1900002) {
            binding.ivImgTip.setImageResource(R.drawable.bankcard_img_camera);
            binding.tvBank.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvBank.setTextColor(selectColor);
        } else if(type == 1900003) {
            binding.ivImgTip.setImageResource(R.drawable.business_img_camera);
            binding.tvShop.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvShop.setTextColor(selectColor);
        } else if(type == 1900004) {
            binding.ivImgTip.setImageResource(R.drawable.passport_img_camera);
            binding.tvPassport.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvPassport.setTextColor(selectColor);
        } else if(type == 1900005) {
            binding.ivImgTip.setImageResource(R.drawable.drive_img_camera);
            binding.tvDriver.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvDriver.setTextColor(selectColor);
        } else if(type == 1900006) {
            binding.ivImgTip.setImageResource(R.drawable.driving_img_camera);
            binding.tvWalk.setBackgroundResource(R.drawable.card_copy_item_select_bg);
            binding.tvWalk.setTextColor(selectColor);
        }
    }

    /**
     * Lets through at most one frame every 200 ms: frames at 0, 100 and 250 ms process only 0 and
     * 250. preCheck is updated on the calling thread before detection is handed to TaskRunner.
     */
    private void checkBitmap(Bitmap bitmap) {
        //允许检测的间隔为200ms
        if (System.currentTimeMillis() - preCheck < 200) {
            return;
        }
        preCheck = System.currentTimeMillis();
        TaskRunner.INSTANCE.execute(() -> {
            detectCardPoints(bitmap);
        });
    }

    /**
     * Corners from the most recent preview detection. detectCardPoints writes it, savePic reuses
     * it for captures and then clears it, and it is null before the first detection.
     */
    private CornerPoint[] lastPoint;

    private void detectCardPoints(Bitmap bitmap) {
        //对大图降低尺寸,提高速度
        Bitmap copy = ImageUtils.scaleToMaxSide(bitmap, 500);
        if (copy == null) {
            return;
        }
        // The scaled copy is cropped by the same showPercent as the captured photo, so preview
        // corners and photo corners describe the same visible region.
        copy = ImageUtils.cropTop(copy, (int) (copy.getHeight() * showPercent));

        CornerPoint[] point = CornerDetector.detectCorners(copy);

        //和上次检测的四角点对比,如果上下2个框框的四角都在5%的误差内,就表示可以识别到物体了
        isSearchSucc(lastPoint, point);

        // Kept so the next frame is compared with it and a capture can reuse it.
        lastPoint = point;
    }

    /**
     * Returns true only when both arrays are non-null and all eight coordinates of the four
     * corners differ by less than 0.05; for example, an x of 0.10 against 0.14 passes while 0.10
     * against 0.16 fails. The fallback in savePic places the corners at (0,0) to (1,1), so 0.05 is
     * 5% of a side. Both arrays must hold at least four entries.
     */
    private boolean isSearchSucc(CornerPoint[] lastPoint, CornerPoint[] newPoint) {
        if (lastPoint == null || newPoint == null) {
            return false;
        }
        float lf1 = lastPoint[0].x;
        float lt1 = lastPoint[0].y;
        float rf1 = lastPoint[1].x;
        float rt1 = lastPoint[1].y;
        float rb1 = lastPoint[2].x;
        float rl1 = lastPoint[2].y;
        float lb1 = lastPoint[3].x;
        float ll1 = lastPoint[3].y;

        float lf2 = newPoint[0].x;
        float lt2 = newPoint[0].y;
        float rf2 = newPoint[1].x;
        float rt2 = newPoint[1].y;
        float rb2 = newPoint[2].x;
        float rl2 = newPoint[2].y;
        float lb2 = newPoint[3].x;
        float ll2 = newPoint[3].y;

        float lfDiff = Math.abs(lf2 - lf1);
        float ltDiff = Math.abs(lt2 - lt1);

        float rfDiff = Math.abs(rf2 - rf1);
        float rtDiff = Math.abs(rt2 - rt1);
        float rbDiff = Math.abs(rb1 - rb2);
        float rlDiff = Math.abs(rl1 - rl2);

        float lbDiff = Math.abs(lb1 - lb2);
        float llDiff = Math.abs(ll1 - ll2);

        if (lfDiff < 0.05f && ltDiff < 0.05f && rfDiff < 0.05f && rtDiff < 0.05f && rbDiff < 0.05f
                && rlDiff < 0.05f && lbDiff < 0.05f && llDiff < 0.05f) {
            return true;
        }
        return false;
    }

    /**
     * Switches between mode 0 and mode 2 and updates the icon and label in the same branches used
     * by initView.
     */
    private void toggleFlash(View v) {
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

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped on pause and restarted in onResume, so it runs only while this
        // screen is in front.
        binding.cameraView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraView.start();
    }

    private void onMakeNowClick(View view) {
        showTipView();
    }

    private void onTakePicClick(View view) {
        // Shutter taps are ignored while the capture animation runs; picAniming is static, so it
        // is shared by every instance of this activity.
        if (picAniming) {
            return;
        }

        // While the type selector is visible, the first tap only hides it and shows the tips; a
        // picture is taken only on a later tap.
        if (binding.rlTypeContain.getVisibility() == View.VISIBLE) {
            binding.rlTypeContain.setVisibility(View.GONE);
            showTipView();
        } else {
            MyEvent.logEvent("cardscan_user_take_photo");
            takePic();
        }
    }

    private void takePic() {
        binding.cameraView.takePicture();
    }

    /**
     * Writes the original JPEG and its corners, crops by sub-type into the crop directory, writes
     * the filtered image, and builds filter thumbnails the first time. It runs in TaskRunner tasks
     * for both captures and album imports.
     */
    private void savePic(Bitmap b, boolean showAnim) {
        //保存原始图片
        File picFile = new File(FileStore.getOriginalDir(), FileStore.newFileName());
        String imageFilePath = picFile.getAbsolutePath();
        ImageUtils.saveJpeg(b, imageFilePath);

        //读取拍照的四角点
        CornerPoint[] corners = showAnim ? lastPoint : null;
        if (corners == null) {
            // Corners from the last preview detection are reused for the captured photo when
            // present; otherwise detection runs on the full saved image. Album imports always take
            // this path.
            corners = CornerDetector.detectCorners(b);
        }
        app.scanner.files.ImageUtils.saveCorners(imageFilePath, corners);
        // Cleared so a later capture never reuses corners from a frame older than this save.
        lastPoint = null;

        // Corners are read back from storage, so the crop and the animation use exactly what was
        // saved; if reading fails, the full-image quad (0,0), (1,0), (1,1), (0,1) is written in
        // their place.
        CornerPoint[] point = app.scanner.files.ImageUtils.readCorners(imageFilePath);
        if (point == null) {
            //读取失败时使用整张图片
            point = new CornerPoint[4];
            point[0] = new CornerPoint(0, 0);
            point[1] = new CornerPoint(1, 0);
            point[2] = new CornerPoint(1, 1);
            point[3] = new CornerPoint(0, 1);
            app.scanner.files.ImageUtils.saveCorners(imageFilePath, point);
        }

        // The animation is posted only after the corners are stored, because picAnim reads them
        // from the file.
        if (showAnim) {
            String file = imageFilePath;
            runOnUiThread(() -> startPicAnim(file));
        }

        //当前证件类型
        int type = UseTypeStore.getCurrentSubType();

        Bitmap XJpg;
        // 1900001 and 1900002 are cropped to a width/height ratio of 1.5715 with a corner radius
        // ratio of 0.0589, 1900005 and 1900006 to 1.4666 with 0.0666, and all others follow the
        // corners with no fixed ratio.
        if (type == 1900001) {
            XJpg = app.scanner.files.ImageUtils.cropFileWithAspect(imageFilePath, point, 1.5715f);
            XJpg = ImageUtils.roundedCornersRatio(XJpg, 0.0589f);
        } else if(type == 1900002) {
            XJpg = app.scanner.files.ImageUtils.cropFileWithAspect(imageFilePath, point, 1.5715f);
            XJpg = ImageUtils.roundedCornersRatio(XJpg, 0.0589f);
        } else if(type == 1900005) {
            XJpg = app.scanner.files.ImageUtils.cropFileWithAspect(imageFilePath, point, 1.4666f);
            XJpg = ImageUtils.roundedCornersRatio(XJpg, 0.0666f);
        } else if(type == 1900006) {
            XJpg = app.scanner.files.ImageUtils.cropFileWithAspect(imageFilePath, point, 1.4666f);
            XJpg = ImageUtils.roundedCornersRatio(XJpg, 0.0666f);
        } else {
            XJpg = app.scanner.files.ImageUtils.cropFileByCorners(imageFilePath, point, true);
        }

        // If the crop yields nothing, the original file and its corners stay but no crop or filter
        // files are written.
        if (XJpg == null) {
            return;
        }
        //将处理后的图片保存到文件中
        String fileName = (new File(imageFilePath)).getName();
        File srcFile = new File(FileStore.getCropDir(), fileName);
        String source = srcFile.getAbsolutePath();
        ImageUtils.saveJpeg(XJpg, source);

        //制作预览图给滤镜用
        Bitmap bitmapSmall = Bitmap.createScaledBitmap(
                XJpg, Util.intDpToPx(60), Util.intDpToPx(60), true);


        File filterOutDir = new File(FileStore.getFilterDir(), "filter_" + fileName + "_2_0");
        // The per-picture filter output directory is recreated empty on each save.
        FileHelper.resetDir(filterOutDir);

        //生成滤镜处理后的图片
        Bitmap result = FilterEffects.applyFilterTwo(XJpg);
        ImageUtils.saveJpeg(result, new File(FileStore.getFilterDir(), fileName).getAbsolutePath());

        //生成所有滤镜item图片
        File files = new File(FileStore.getFilterItemDir(), "item");
        if (!files.exists()) {
            FileHelper.resetDir(files);
            List<FilterManager.FilterItem> data = FilterManager.getFilters();

            Bitmap temp = null;
            for (int i = 0; i < data.size(); i++) {
                String filterTag = data.get(i).tag;
                if (filterTag.equals("0")) {
                    // Tag "0" stores the unfiltered thumbnail.
                    temp = bitmapSmall;
                } else if (filterTag.equals("1")) {
                    temp = FilterEffects.applyFilterOne(bitmapSmall);
                } else if (filterTag.equals("2")) {
                    temp = FilterEffects.applyFilterTwo(bitmapSmall);
                } else if (filterTag.equals("3")) {
                    temp = FilterEffects.applyFilterThree(bitmapSmall);
                } else if (filterTag.equals("4")) {
                    temp = FilterEffects.applyFilterFour(bitmapSmall);
                } else if (filterTag.equals("5")) {
                    temp = FilterEffects.applyFilterOne(bitmapSmall);
                }

                String filterPath = new File(FileStore.getFilterItemDir(), filterTag + ".jpeg").getAbsolutePath();
                ImageUtils.saveJpeg(temp, filterPath);
            }
        }
    }

    /**
     * Hides the album button before the animation starts.
     */
    private void startPicAnim(String file) {
        binding.ivAlbum.setVisibility(View.GONE);
        picAnim(file);
    }

    /**
     * Reads the saved corners and decodes the photo at a quarter of its size (4000x3000 becomes
     * 1000x750). It stretches the container to full width and to the preview height minus 180dp,
     * shows the photo as background with the rectified crop on top, then starts the shrink. If the
     * corners are missing it returns before setting picAniming, so the shutter stays enabled.
     */
    private void picAnim(String picFile) {
        CornerPoint[] pointDst = app.scanner.files.ImageUtils.readCorners(picFile);
        if (pointDst == null) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(picFile, options);
        picAniming = true;

        //动画由2部分组成:
        //一是原图作为背景
        //二是裁剪后的图片
        binding.ivPicAnim.setVisibility(View.VISIBLE);
        binding.ivPicAnimBg.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        params.width = Util.getScreenWidth();
        params.height = binding.sizeView.getHeight() - Util.intDpToPx(180);
        binding.rlAnimContain.setLayoutParams(params);
        binding.rlAnimContain.setVisibility(View.VISIBLE);

        binding.ivPicAnimBg.setImageBitmap(bitmap);
        Bitmap b = app.scanner.files.ImageUtils.cropAndRectify(bitmap, pointDst, true);
        if (b != null) {
            binding.ivPicAnim.setImageBitmap(b);
        }
        picAnimEnd(picFile);
    }

    private void picAnimEnd(String picFile) {
        // The end height keeps the container's width/height ratio: a 1080x1800 container gives wh
        // 0.6, so an endSize of 90 px gives an endHeight of 150 px.
        float wh = binding.rlAnimContain.getWidth() * 1.0f / binding.rlAnimContain.getHeight();
        int endSize = Util.intDpToPx(30);
        int endHeight = (int) (endSize / wh);
        // Four 400 ms animators run together, each driving one layout parameter of the container.
        ValueAnimator heightAnim = ValueAnimator.ofInt(binding.sizeView.getHeight() - Util.intDpToPx(180),
                endHeight).setDuration(400);
        heightAnim.addUpdateListener(this::setAnimHeight);
        heightAnim.start();

        ValueAnimator widthAnim = ValueAnimator.ofInt(Util.getScreenWidth(), endSize).setDuration(400);
        widthAnim.addUpdateListener(this::setAnimWidth);
        widthAnim.start();

        // With a 1080 px screen and 320dp = 960 px, sideSize is 60, so the left target is 1080 -
        // 60 - half of ivShowImage's width.
        float sideSize = (Util.getScreenWidth() - Util.intDpToPx(320)) / 2.0f;
        ValueAnimator leftMarginAnim = ValueAnimator.ofInt(0,
                (int) (Util.getScreenWidth() - sideSize - binding.ivShowImage.getWidth() / 2.0f)
        ).setDuration(400);
        leftMarginAnim.addUpdateListener(this::setAnimLeftMargin);
        leftMarginAnim.start();

        // The top target is the middle of the 180dp bottom strip, at preview height minus 180dp
        // plus 90dp, raised by half of ivShowImage's height.
        ValueAnimator topMarginAnim = ValueAnimator.ofInt(0,
                (int) (binding.sizeView.getHeight() - Util.intDpToPx(180) + Util.intDpToPx(90) - binding.ivShowImage.getHeight() / 2.0f)
        ).setDuration(400);
        topMarginAnim.addUpdateListener(this::setAnimTopMargin);
        // Only this animator has a listener; the four share one duration, so its end stands for
        // the end of the whole shrink.
        topMarginAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.black.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the overlay, re-enables the shutter, shows the saved photo in ivShowImage
                // except for 1900004, then advances the tip sequence.
                super.onAnimationEnd(animation);
                CameraActivityCardCopy.this.binding.black.setVisibility(View.GONE);
                CameraActivityCardCopy.this.binding.rlAnimContain.setVisibility(View.INVISIBLE);
                picAniming = false;
                if (cameraChildType != 1900004) {
                    Glide.with(CameraActivityCardCopy.this).load(new File(picFile)).into(CameraActivityCardCopy.this.binding.ivShowImage);
                }
                showTipMsg();
            }
        });
        topMarginAnim.start();
    }

    /**
     * Each setter reads the container's current params and changes one field, so values set by the
     * other animators in the same frame are kept.
     */
    private void setAnimHeight(ValueAnimator valueAnimator) {
        int h = (int) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        params.height = h;
        binding.rlAnimContain.setLayoutParams(params);
    }

    private void setAnimWidth(ValueAnimator valueAnimator) {
        int w = (int) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        params.width = w;
        binding.rlAnimContain.setLayoutParams(params);
    }

    private void setAnimLeftMargin(ValueAnimator valueAnimator) {
        int l = (int) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        params.leftMargin = l;
        binding.rlAnimContain.setLayoutParams(params);
    }

    private void setAnimTopMargin(ValueAnimator valueAnimator) {
        int t = (int) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlAnimContain.getLayoutParams();
        params.topMargin = t;
        binding.rlAnimContain.setLayoutParams(params);
    }

    /**
     * Grows ivPicAnim from 0.8 to full scale over 500 ms, then waits a further 500 ms on the main
     * handler before starting picAnimEnd.
     */
    private void picAnimScale(String picFile) {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.8f, 1.0f).setDuration(500);
        scaleAnim.addUpdateListener(this::setAnimScale);
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.postDelayed(() -> CameraActivityCardCopy.this.picAnimEnd(picFile), 500);
            }
        });
        scaleAnim.start();
    }

    /**
     * Scales only the cropped overlay, not the background image.
     */
    private void setAnimScale(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        binding.ivPicAnim.setScaleX(scale);
        binding.ivPicAnim.setScaleY(scale);
    }

    /**
     * 根据已拍摄的页面提示用户拍摄下一页, 拍完则跳转预览
     */
    private void showTipMsg() {

        // Each chained type finishes on the tap after its last prompt: for 1900006, showTipView
        // sets "请拍摄主页", the first shot moves to "请拍摄副页", the second to "请拍摄车辆照片页", and the third
        // finishes, giving three shots. 1900003 finishes after one shot, and 1900004 never
        // finishes here.
        boolean hasFinish = false;
        if (cameraChildType == 1900001) {
            if (!TextUtils.equals(cardCopyTipMsg, "请拍摄国徽面")) {
                binding.ivIdCardTipView.setImageResource(R.drawable.back_img_idcard);
                cardCopyTipMsg = "请拍摄国徽面";
            } else {
                hasFinish = true;
            }
        } else if (cameraChildType == 1900002) {
            if (!TextUtils.equals(cardCopyTipMsg, "请拍摄反面")) {
                cardCopyTipMsg = "请拍摄反面";
            } else {
                hasFinish = true;
            }
        } else if (cameraChildType == 1900003) {
            hasFinish = true;
        } else if (cameraChildType == 1900005) {
            if (!TextUtils.equals(cardCopyTipMsg, "请拍摄副页")) {
                cardCopyTipMsg = "请拍摄副页";
            } else {
                hasFinish = true;
            }
        } else if (cameraChildType == 1900006) {
            if (!TextUtils.equals(cardCopyTipMsg, "请拍摄车辆照片页")) {
                if (TextUtils.equals(cardCopyTipMsg, "请拍摄主页")) {
                    cardCopyTipMsg = "请拍摄副页";
                } else if (TextUtils.equals(cardCopyTipMsg, "请拍摄副页")) {
                    cardCopyTipMsg = "请拍摄车辆照片页";
                }
            } else {
                hasFinish = true;
            }
        } else if (cameraChildType == 1900004) {
            cardCopyTipMsg = "请拍摄下一页";
        }

        // The finished set opens the preview; otherwise the next prompt is shown, and 1900004
        // reveals the "完成" count button, whose click opens the preview.
        if (hasFinish) {
            jumpPreview();
        } else {
            ToastUtil.show(cardCopyTipMsg);
            if (cameraChildType == 1900004) {
                //无限拍
                handler.post(this::showMultiCount);
            }
        }
    }

    /**
     * 跳转到预览页面
     */
    private void jumpPreview() {
        // Sends the sub-type and the camera origin to the preview, then finishes so going back
        // does not return to this camera.
        Intent intent = new Intent(App.context, CardCopyPreviewActivity.class);
        intent.putExtra("fromCamera", true);
        intent.putExtra("type", cameraChildType);
        startActivity(intent);
        finish();
    }

    private void onIdCardClick(View v) {
        changeType(1900001);
    }

    private void onBankClick(View v) {
        changeType(1900002);
    }

    private void onShopClick(View v) {
        changeType(1900003);
    }

    private void onPassportClick(View v) {
        changeType(1900004);
    }

    private void onDriverClick(View v) {
        changeType(1900005);
    }

    private void onWalkClick(View v) {
        changeType(1900006);
    }

    /**
     * Hides the type selector and shows the guide frame, sets the frame ratio for card types, and
     * hides the frame for 1900003 and 1900004. For 1900001 the tip image is sized to 80% of the
     * screen width: 1080 px gives 864 wide and 864 / 1.5715 ≈ 549 high. It then seeds
     * cardCopyTipMsg with the first prompt that showTipMsg expects.
     */
    private void showTipView() {
        MyEvent.logEvent("cardscan_user_click_start");
        MyEvent.logEvent("cardscan_camera_detail_show");
        binding.rlTypeContain.setVisibility(View.GONE);
        binding.rlTip.setVisibility(View.VISIBLE);
        binding.v1.setVisibility(View.VISIBLE);
        // Default label, used only by 1900001 and by any code not listed below.
        String xxType = "身份证";
        if (cameraChildType == 1900001) {
            binding.tipScaleView.setWidthHeightScale(1.5715f);

            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) binding.ivIdCardTipView.getLayoutParams();
            p.width = (int) (Util.getScreenWidth() * 0.8f);
            p.height = (int) (p.width / 1.5715f);
            binding.ivIdCardTipView.setLayoutParams(p);
            binding.ivIdCardTipView.setImageResource(R.drawable.front_img_idcard);
        } else if(cameraChildType == 1900002) {
            binding.tipScaleView.setWidthHeightScale(1.5715f);
            xxType = "银行卡";
        } else if(cameraChildType == 1900003) {
            binding.rlTip.setVisibility(View.GONE);
            binding.v1.setVisibility(View.GONE);
            xxType = "营业执照";
        } else if(cameraChildType == 1900004) {
            binding.rlTip.setVisibility(View.GONE);
            binding.v1.setVisibility(View.GONE);
            xxType = "护照";
        } else if(cameraChildType == 1900005) {
            binding.tipScaleView.setWidthHeightScale(1.4666f);
            xxType = "驾驶证";
        } else if(cameraChildType == 1900006) {
            binding.tipScaleView.setWidthHeightScale(1.4666f);
            xxType = "行驶证";
        }
        binding.tvFuncName.setText(xxType);

        // Reads the sub-type from UseTypeStore; changeType keeps it equal to cameraChildType, so
        // the seeded prompt matches the chain showTipMsg follows.
        int subType = UseTypeStore.getCurrentSubType();
        if (subType == 1900001) {
            cardCopyTipMsg = "请拍摄人像面";
        } else if(subType == 1900002) {
            cardCopyTipMsg = "请拍摄正面";
        } else if(subType == 1900003) {
            cardCopyTipMsg = "请拍摄正面";
        } else if(subType == 1900005) {
            cardCopyTipMsg = "请拍摄主页";
        } else if(subType == 1900006) {
            cardCopyTipMsg = "请拍摄主页";
        } else if(subType == 1900004) {
            cardCopyTipMsg = "请拍摄第一页";
        }
        ToastUtil.show(cardCopyTipMsg);
    }

    /**
     * Sets type 19 and sub-type 1900001 in the fields and in UseTypeStore, and builds
     * Constants.lastFileName as the scan type name, a space, and the formatted current time.
     */
    private void initCameraType() {
        cameraType = 19;
        cameraChildType = 1900001;

        UseTypeStore.setCurrentType(cameraType);
        UseTypeStore.setCurrentSubType(cameraChildType);

        String currentTime = CountdownFormatter.getFormattedTime();

        String scanTypeName = Util.getScanTypeName();
        Constants.lastFileName = scanTypeName + " " + currentTime;
    }
}
