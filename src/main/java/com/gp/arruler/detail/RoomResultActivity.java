/*
 * Shows the result of a room area measurement as a shareable image card and lets the user close,
 * retake, share or save it. The screen runs in one of two modes, chosen by the "fromResult" extra.
 * When that extra is true, it only displays and shares an existing image file passed in "path".
 * Otherwise it renders the area as digit images with a unit and date, captures the laid-out image
 * container into a shared cache JPEG, and shows that JPEG. Save and share capture the whole
 * content container as a bitmap and write it out as JPEG.
 */
package com.gp.arruler.detail;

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
import app.resource.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomResultActivity extends ArBaseActivity {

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

    private String areaResultString;
    private String areaUnitString;

    /**
     * True means the screen shows an existing image at path and skips the area display. False
     * means it builds the card from the area strings and the cached snapshot.
     */
    private boolean fromResult;
    /**
     * Read only in the fromResult mode, both for display and for sharing.
     */
    private String path;


    /**
     * Fixed cache file shared by every instance. It is overwritten by each snapshot and deleted when
     * the screen finishes, not when it is recreated. Common.context must be set before this
     * activity is constructed.
     */
    private final File room2dFile = new File(Common.context.getExternalCacheDir(), "room_2d.jpeg");


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_room_result);
        // Must run before initView, which reads fromResult, path and the area strings to decide
        // what to show.
        initParams();
        initView();
        initListener();
        MyEvent.logEvent("room_measure_result_show");
    }


    private void onCloseClick(View view) {
        finish();
    }


    private void onRetakeClick(View view) {
        MyEvent.logEvent("room_measure_result_restart");
        // finish() does not stop this method, so the new measuring screen is still started and
        // replaces this one.
        finish();
        startActivity(new Intent(this, ArAreaRoomActivity.class));
    }


    private void onShareClick(View view) {
        MyEvent.logEvent("room_measure_result_share");
        if (fromResult) {
            shareImageFile(path);
        } else {
            final Bitmap bmp = ImageUtils.captureView(llContain);
            final String absolutePath =
                    new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".jpeg").getAbsolutePath();
            if (ImageUtils.saveJpeg(bmp, absolutePath)) {
                shareImageFile(absolutePath);
            }
        }
    }


    private void onSaveClick(View view) {
        MyEvent.logEvent("room_measure_result_save");
        // The displayed image already exists in this mode, so saving only closes the screen.
        if (fromResult) {
            finish();
            return;
        }

        final Bitmap bmp = ImageUtils.captureView(llContain);
        if (ImageUtils.saveJpeg(bmp, new File(FileStore.getArRoomFolder(),
                "室内扫描 " + CountdownFormatter.nowDateTime() + ".jpeg").getAbsolutePath())) {
            // Listeners for the "arRoomSave" action are notified before the screen closes; on
            // failure the screen stays open and shows a short toast.
            sendBroadcast(new Intent("arRoomSave"));
            finish();
        } else {
            ToastUtil.showShortToast("保存失败");
        }
    }


    private void initListener() {
        ivClose.setOnClickListener(this::onCloseClick);
        rlRetake.setOnClickListener(this::onRetakeClick);
        rlShare.setOnClickListener(this::onShareClick);
        tvSave.setOnClickListener(this::onSaveClick);
    }

    private void initParams() {
        areaResultString = getIntent().getStringExtra("areaResultString");
        areaUnitString = getIntent().getStringExtra("areaUnitString");
        path = getIntent().getStringExtra("path");
        fromResult = getIntent().getBooleanExtra("fromResult", false);
    }


    private void initView() {

        ivClose = findViewById(AppResources.ViewIds.iv_close);
        llContain = findViewById(AppResources.ViewIds.ll_contain);
        rlTopNum = findViewById(AppResources.ViewIds.rl_top_num);
        tvUnit = findViewById(AppResources.ViewIds.tv_unit);
        llCount = findViewById(AppResources.ViewIds.ll_count);
        rlImgContain = findViewById(AppResources.ViewIds.rl_img_contain);
        ivImg = findViewById(AppResources.ViewIds.iv_img);
        rlTime = findViewById(AppResources.ViewIds.rl_time);
        tvDate = findViewById(AppResources.ViewIds.tv_date);
        rlRetake = findViewById(AppResources.ViewIds.rl_retake);
        rlShare = findViewById(AppResources.ViewIds.rl_share);
        tvSave = findViewById(AppResources.ViewIds.tv_save);

        // The time row and the top number row are both shown only in the measurement mode and
        // hidden when fromResult is true.
        rlTime.setVisibility(fromResult ? View.GONE : View.VISIBLE);
        rlTopNum.setVisibility(!fromResult ? View.VISIBLE : View.GONE);

        tvDate.setText(CountdownFormatter.nowDateTime());
        // In measurement mode this loads whatever the shared cache file holds, possibly an older
        // snapshot. BitmapFactory.decodeFile returns null if the file is absent, which leaves the
        // image empty until saveRoomSnapshot replaces it.
        final Bitmap bitmap = BitmapFactory.decodeFile(fromResult ? path : room2dFile.getAbsolutePath());
        ivImg.setImageBitmap(bitmap);
        {
            if (!fromResult) {
                // areaResultString must be non-null in this mode because setCountResult calls
                // length() on it.
                setCountResult(areaResultString);
                tvUnit.setText(areaUnitString);

                // A view has no size before layout, so capturing it earlier would give an empty
                // bitmap. The listener waits for a non-zero width and height, then removes itself
                // so the snapshot is scheduled only once.
                rlImgContain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int width = rlImgContain.getWidth();
                        final int height = rlImgContain.getHeight();
                        if (width > 0 && height > 0) {
                            rlImgContain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The method reference targets the anonymous listener's own
                            // saveRoomSnapshot. The 500 ms delay gives the freshly laid-out
                            // container time to draw before it is captured.
                            Util.getMainHandler().postDelayed(this::saveRoomSnapshot, 500);
                        }
                    }

                    private void saveRoomSnapshot() {
                        // The capture includes ivImg itself, so the saved file becomes the
                        // rendered container. It overwrites the shared cache file and is then
                        // reloaded into ivImg.
                        final Bitmap bmp = ImageUtils.captureView(rlImgContain);
                        if (ImageUtils.saveJpeg(bmp, room2dFile.getAbsolutePath())) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(room2dFile.getAbsolutePath());
                            ivImg.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
    }


    /**
     * Maps each character to a digit drawable, and any other character to digit_symbol. For
     * example, "12.5" gives digit_1, digit_2, digit_symbol and digit_5, so four ImageViews are
     * added, each wrap-content wide and 32dp high. An empty string leaves the row empty.
     */
    private void setCountResult(String areaResultString) {
        // Clears earlier digits so that a repeated call replaces the row instead of appending to
        // it.
        llCount.removeAllViews();
        final List<Integer> id = new ArrayList<>();
        for (int i = 0; i < areaResultString.length(); i++) {
            final char character = areaResultString.charAt(i);
            if (character == '0') {
                id.add(AppResources.DrawableIds.digit_0);
            } else if (character == '1') {
                id.add(AppResources.DrawableIds.digit_1);
            } else if (character == '2') {
                id.add(AppResources.DrawableIds.digit_2);
            } else if (character == '3') {
                id.add(AppResources.DrawableIds.digit_3);
            } else if (character == '4') {
                id.add(AppResources.DrawableIds.digit_4);
            } else if (character == '5') {
                id.add(AppResources.DrawableIds.digit_5);
            } else if (character == '6') {
                id.add(AppResources.DrawableIds.digit_6);
            } else if (character == '7') {
                id.add(AppResources.DrawableIds.digit_7);
            } else if (character == '8') {
                id.add(AppResources.DrawableIds.digit_8);
            } else if (character == '9') {
                id.add(AppResources.DrawableIds.digit_9);
            } else {
                id.add(AppResources.DrawableIds.digit_symbol);
            }
        }
        for (Integer id1 : id) {
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(id1);
            final LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            Util.intDpToPx(32));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            llCount.addView(imageView, layoutParams);
        }
    }

    private void shareImageFile(String path) {
        // A null or empty path ends the call silently with no share.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final Intent lShareIntent = new Intent(Intent.ACTION_SEND);
        lShareIntent.setType("image/*");
        final Uri uri;
        // From API 23 on, the file is exposed as a content URI through FileProvider. Older
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, "com.lormeria.scanner.fileProvider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        // The read grant flag covers the receiving activity. The loop below also grants the URI
        // explicitly to each matching package.
        lShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        lShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // 给每一个可用的App授权
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(lShareIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(lShareIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deleting only when finishing keeps the snapshot across recreation, such as a
        // configuration change, which still needs the file for decodeFile in initView.
        if (isFinishing() && room2dFile.exists()) {
            room2dFile.delete();
        }
    }
}
