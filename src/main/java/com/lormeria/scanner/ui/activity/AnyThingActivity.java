/*
 * Shows an object-recognition result: the source image plus one expandable row per recognized
 * keyword, built from the JSON label held by UseTypeStore. Share and save are VIP-only and
 * otherwise open the purchase flow. Both capture the image view and the scroll view and merge them
 * vertically into one JPEG. Save also writes the raw label JSON to the result folder, copies the
 * JPEG into the save folder and switches MainActivity to tab 2. If the screen was opened with
 * fromResult, save just closes it instead.
 */
package com.lormeria.scanner.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.scanner.files.BuyUtil;
import app.scanner.files.PercentFormatter;
import app.scanner.files.ShareHelper;
import app.store.AppConfig;
import app.store.Constants;
import app.store.UseTypeStore;
import app.store.UserStore;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityAnyThingBinding;
import com.common.base.MyBaseActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AnyThingActivity extends MyBaseActivity {

    private ActivityAnyThingBinding bindView;

    /**
     * Read from the "fromResult" intent extra; when true, the save button only closes the screen
     * without writing anything.
     */
    private boolean fromResult = false;

    @NonNull
    @Override
    public View getBindView() {
        bindView = ActivityAnyThingBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    /**
     * Expects an object whose "result" array holds entries with score, keyword and an optional
     * baike_info.description. Entries scoring below 0.01 are skipped, so 0.005 is dropped while
     * 0.01 is kept.
     */
    public void initItems() {
        try {
            JSONObject jo = new JSONObject(UseTypeStore.getCurrentLabel());
            JSONArray array = jo.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                double score = obj.getDouble("score");
                if (score < 0.01) {
                    continue;
                }
                String per = PercentFormatter.formatPercent(score + "");
                String name = obj.getString("keyword");
                // Stays empty when baike_info or its description field is absent.
                String content = "";
                if (obj.has("baike_info")) {
                    JSONObject baike_info = obj.getJSONObject("baike_info");
                    if (baike_info.has("description")) {
                        content = baike_info.getString("description");
                    }
                }
                View itemView = View.inflate(App.context, R.layout.item_any_thing, null);
                RelativeLayout rlTop = itemView.findViewById(R.id.rlTop);
                TextView tvName = itemView.findViewById(R.id.tvName);
                TextView tvScore = itemView.findViewById(R.id.tvScore);
                TextView tvContent = itemView.findViewById(R.id.tvContent);

                tvName.setText(name);
                // The score line is left unset when PercentFormatter returns an empty string.
                if (!TextUtils.isEmpty(per)) {
                    tvScore.setText("可信度" + per + "%");
                }
                tvContent.setText(content);

                // Tapping a row's header shows or hides that row's description.
                rlTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvContent.getVisibility() == View.VISIBLE) {
                            tvContent.setVisibility(View.GONE);
                        } else {
                            tvContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
                bindView.llContent.addView(itemView);
            }
        } catch (Throwable t) {
            // Any JSON or layout error closes the screen instead of showing a partial list.
            finish();
        }
    }

    private void onShareClick(View v) {
        if (!UserStore.isVip()) {
            toVip();
        } else {
            MyEvent.logEvent("recognize_user_share");
            Bitmap bitmapItems = ImageUtils.captureView(bindView.ivImg);
            Bitmap bitmapTop = ImageUtils.captureScrollView(bindView.scroll);
            // The merged image is named with CountdownFormatter.getTimestamp(). An empty returned
            // path means the merge produced no file, which is reported with a toast instead of
            // sharing.
            String outFilePath = ImageUtils.mergeVerticalToPath(bitmapItems, bitmapTop, "识别结果_" + CountdownFormatter.getTimestamp() + ".jpeg");
            if (TextUtils.isEmpty(outFilePath)) {
                ToastUtil.show("分享失败");
            } else {
                ShareHelper.sendImage(outFilePath);
            }
        }
    }

    private void onSaveClick(View v) {
        if (!UserStore.isVip()) {
            toVip();
        } else {
            if (fromResult) {
                finish();
            } else {
                MyEvent.logEvent("recognize_user_save");
                File labelFile = new File(FileStore.getResultFolder(), "anyThing");
                try {
                    // The raw label JSON is written before the image is built. An IOException here
                    // or in the copy skips the tab switch and shows a toast instead.
                    FileUtils.write(labelFile, UseTypeStore.getCurrentLabel());

                    Bitmap bitmapItems = ImageUtils.captureView(bindView.ivImg);
                    Bitmap bitmapTop = ImageUtils.captureScrollView(bindView.scroll);

                    // The merged image is named from Constants.lastFileName and copied into the
                    // save folder only when the merge returned a path.
                    String fileName = Constants.lastFileName + ".jpeg";
                    String outFilePath = ImageUtils.mergeVerticalToPath(bitmapItems, bitmapTop, fileName);
                    if (!TextUtils.isEmpty(outFilePath)) {
                        File dst = new File(FileStore.getSaveFolder(), fileName);
                        FileUtils.copyFile(new File(outFilePath), dst);
                    }

                    MainActivity.Companion.openTab(2);
                } catch (IOException e) {
                    ToastUtil.show("保存失败");
                }
            }
        }
    }

    private void toVip() {
        BuyUtil.INSTANCE.buy("万物识图");
    }

    @Override
    public void initListener() {
        // Close goes to the home screen through MainActivity rather than just finishing this
        // activity.
        bindView.ivClose.setOnClickListener(v -> MainActivity.Companion.goHome());
        bindView.tvShare.setOnClickListener(this::onShareClick);
        bindView.tvSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initParams() {
        super.initParams();
        fromResult = getIntent().getBooleanExtra("fromResult", false);
    }

    @Override
    public void initView() {
        Glide.with(this).load(FileStore.getLastSrcFile()).into(bindView.ivImg);
        initItems();

        // isScanning is cleared before resetRecognizeFlag runs, so a later initView does not reset
        // the recognize flag a second time.
        if (Constants.isScanning) {
            Constants.isScanning = false;
            AppConfig.INSTANCE.resetRecognizeFlag();
        }

        MyEvent.logEvent("recognize_result_show");
    }
}
