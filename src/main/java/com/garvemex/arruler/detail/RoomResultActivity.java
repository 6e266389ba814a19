/*
 * Shows the result of a room area measurement: the area as a row of digit images, its unit, the
 * measurement time and a room image, with buttons to close, retake, share or save. The boolean
 * extra "fromResult" picks one of two modes. In that mode the image at the passed path is shown,
 * the number and time rows are hidden, save just closes the screen and share sends that file.
 * Otherwise the digits are drawn from the area string, and after the image container is first laid
 * out it is captured to the snapshot file and shown. Save and share then capture the whole content
 * layout as a JPEG.
 */
package com.garvemex.arruler.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.common.Common;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import app.ruler.resource.AppResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomResultActivity extends ArBaseActivity {

    /**
     * Snapshot of the image area, reused between the layout capture and the initial display. It is
     * deleted when this screen finishes, so a screen recreated after a rotation still shows it.
     */
    private final File room2dFile = new File(Common.context.getExternalCacheDir(), "room_2d.jpeg");
    //界面元素
    private ImageView ivClose;
    private LinearLayout llContain;
    private RelativeLayout rlTopNum;
    private TextView tvUnit;
    private LinearLayout llCount;
    private RelativeLayout rlImgContain;
    private ImageView ivImg;
    private RelativeLayout rlTime;
    private TextView tvDate;
    private RelativeLayout rlRetake;
    private RelativeLayout rlShare;
    private TextView tvSave;

    //传入参数
    private String areaResultString;
    private String areaUnitString;
    private String path;
    /**
     * True when the screen was opened for an existing image at path rather than for a fresh
     * measurement.
     */
    private boolean fromResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initParams runs before
        // initView because the visibility and image choices read fromResult.
        setContentView(AppResource.Layout.activity_room_result);
        initParams();
        initView();
        initListener();
        MyEvent.logEvent("room_measure_result_show");
    }

    private void initListener() {
        ivClose.setOnClickListener(this::onCloseClicked);
        rlRetake.setOnClickListener(this::onRetakeClicked);
        rlShare.setOnClickListener(this::onShareClicked);
        tvSave.setOnClickListener(this::onSaveClicked);
    }

    private void initParams() {
        areaResultString = getIntent().getStringExtra("areaResultString");
        areaUnitString = getIntent().getStringExtra("areaUnitString");
        path = getIntent().getStringExtra("path");
        fromResult = getIntent().getBooleanExtra("fromResult", false);
    }

    private void initView() {
        ivClose = findViewById(AppResource.Id.iv_close);
        llContain = findViewById(AppResource.Id.ll_contain);
        rlTopNum = findViewById(AppResource.Id.rl_top_num);
        tvUnit = findViewById(AppResource.Id.tv_unit);
        llCount = findViewById(AppResource.Id.ll_count);
        rlImgContain = findViewById(AppResource.Id.rl_img_contain);
        ivImg = findViewById(AppResource.Id.iv_img);
        rlTime = findViewById(AppResource.Id.rl_time);
        tvDate = findViewById(AppResource.Id.tv_date);
        rlRetake = findViewById(AppResource.Id.rl_retake);
        rlShare = findViewById(AppResource.Id.rl_share);
        tvSave = findViewById(AppResource.Id.tv_save);

        rlTime.setVisibility(fromResult ? View.GONE : View.VISIBLE);
        rlTopNum.setVisibility(fromResult ? View.GONE : View.VISIBLE);
        //设置测量时间
        tvDate.setText(CountdownFormatter.nowDateTime());
        //设置图片
        Bitmap bitmap = BitmapFactory.decodeFile(fromResult ? path : room2dFile.getAbsolutePath());
        // BitmapFactory.decodeFile returns null when the file is absent, so on a fresh measurement
        // the image stays empty until saveRoomImage has written the snapshot.
        ivImg.setImageBitmap(bitmap);
        if (!fromResult){
            setCountResult(areaResultString);
            tvUnit.setText(areaUnitString);
            //截取图片区域并保存
            rlImgContain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Renders rlImgContain into room2dFile and shows the decoded result; if the JPEG
                // cannot be written the image already shown is left as is.
                private void saveRoomImage() {
                    boolean success = ImageUtils.saveJpeg(ImageUtils.captureView(rlImgContain), room2dFile.getAbsolutePath());
                    if(!success) return;
                    Bitmap bitmap = BitmapFactory.decodeFile(room2dFile.getAbsolutePath());
                    ivImg.setImageBitmap(bitmap);
                }

                @Override
                public void onGlobalLayout() {
                    int width = rlImgContain.getWidth();
                    int height = rlImgContain.getHeight();
                    // A zero width or height means layout has not happened yet, so the listener
                    // waits; once the size is known it unregisters itself so the capture is
                    // scheduled only once, half a second later.
                    if (width > 0 && height > 0) {
                        rlImgContain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 布局完成后的操作
                        Util.getMainHandler().postDelayed(this::saveRoomImage, 500);
                    }
                }
            });
        }
    }

    /**
     * Turns each character of the area string into one image: '0' to '9' map to num_0 to num_9,
     * and any other character maps to num_symbol, so "12.5" yields num_1, num_2, num_symbol,
     * num_5. The string must not be null.
     */
    private void setCountResult(String areaString) {
        // Clears earlier digits so a second call replaces the row instead of appending to it.
        llCount.removeAllViews();
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < areaString.length(); i++) {
            // 获取当前位置的字符
            char character = areaString.charAt(i);
            if (character == '0') result.add(AppResource.Drawable2.num_0);
            else if (character == '1') result.add(AppResource.Drawable2.num_1);
            else if (character == '2') result.add(AppResource.Drawable2.num_2);
            else if (character == '3') result.add(AppResource.Drawable2.num_3);
            else if (character == '4') result.add(AppResource.Drawable2.num_4);
            else if (character == '5') result.add(AppResource.Drawable2.num_5);
            else if (character == '6') result.add(AppResource.Drawable2.num_6);
            else if (character == '7') result.add(AppResource.Drawable2.num_7);
            else if (character == '8') result.add(AppResource.Drawable2.num_8);
            else if (character == '9') result.add(AppResource.Drawable2.num_9);
            else result.add(AppResource.Drawable2.num_symbol);
        }
        for (Integer integer : result) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(integer);
            // Each digit view is 32 dp tall, and its width follows the drawable.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.intDpToPx(32));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            llCount.addView(imageView, layoutParams);
        }
    }

    private void onSaveClicked(View view) {
        MyEvent.logEvent("room_measure_result_save");
        // In fromResult mode the image is already stored, so saving only closes the screen.
        if(fromResult){
            finish();
            return;
        }

        Bitmap bitmap = ImageUtils.captureView(llContain);
        // The file name carries the current date-time text, so two saves with the same text write
        // to the same file.
        File tempFile = new File(FileStore.getArRoomFolder(), "室内扫描 " + CountdownFormatter.nowDateTime() + ".jpeg");
        boolean success = ImageUtils.saveJpeg(bitmap, tempFile.getAbsolutePath());
        if (!success) {
            ToastUtil.showShortToast("保存失败");
            return;
        }
        // The "arRoomSave" broadcast is sent only after a successful write, and the screen closes
        // only then; on failure a toast is shown and the screen stays open.
        sendBroadcast(new Intent("arRoomSave"));
        finish();
    }

    private void onShareClicked(View view) {
        MyEvent.logEvent("room_measure_result_share");
        if(fromResult){
            shareImageFile(path);
            return;
        }

        Bitmap bitmap = ImageUtils.captureView(llContain);
        // A random UUID name in the external cache keeps repeated shares from overwriting a file
        // another app may still be reading.
        File file = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".jpeg");
        boolean success = ImageUtils.saveJpeg(bitmap, file.getAbsolutePath());
        if(success) shareImageFile(file.getAbsolutePath());
    }

    private void shareImageFile(String path) {
        // A null or empty path shares nothing.
        if (TextUtils.isEmpty(path)) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "com.lormeria.scanner.fileProvider", new File(path)):Uri.fromFile(new File(path));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read access is also granted explicitly to every package that can handle the intent, so
        // whichever app the user picks can open the URI.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(shareIntent);
    }

    private void onRetakeClicked(View view) {
        MyEvent.logEvent("room_measure_result_restart");
        // The result screen closes and a new room measurement starts.
        finish();
        startActivity(new Intent(this, ArAreaRoomActivity.class));
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isFinishing() && room2dFile.exists()) room2dFile.delete();
    }
}
