/*
 * Previews a text watermark over one or more images in a ViewPager and, for VIP users, writes
 * watermarked copies to a destination folder. initParams reads the text, source paths, destination
 * and PDF flag from the intent, and initView builds the pager adapter and then the color swatch
 * row. Swatch taps and the size and opacity sliders only change the curr* fields and call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is then rebuilt,
 * so each overlay is redrawn from getColor and the current size. Saving reuses the same color and
 * size formula on a background task and closes the screen when done.
 */
package com.lormeria.scanner.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.scanner.files.BuyUtil;
import app.scanner.files.FileHelper;
import app.store.TaskRunner;
import app.store.UserStore;
import app.util.FileStore;
import app.util.FilterOverlay;
import app.util.MyEvent;
import app.util.PdfUtils;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityWaterMarkPreviewBinding;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddWaterMarkActivity extends MyBaseActivity {

    private ActivityWaterMarkPreviewBinding bindView;

    public static final String key_water_name = "key_water_name";
    public static final String key_src_paths = "key_src_paths";
    public static final String key_is_pdf_file_add_water = "is_pdf_file_add_water";
    public static final String key_pdf_file_name = "pdf_file_name";
    public static final String key_dst_paths = "key_dst_paths";
    public String waterMarkName = "";
    /**
     * Source image paths from the intent. This may be null, in which case the adapter reports zero
     * pages.
     */
    public ArrayList<String> paths;
    public int currPosition;
    /**
     * Slider values in percent. Wherever an overlay is drawn, currSizePercent is scaled to
     * (percent / 100) * 40 and truncated, so 50 gives 20, 33 gives 13 and 0 gives 0.
     */
    public int currSizePercent;
    public int currColorPercent;
    public int currIndex;
    /**
     * Check-mark views of the swatches, indexed the same way as currIndex and the branches of
     * getColor.
     */
    public List<ImageView> images = new ArrayList<>();
    public WaterMarkPagerAdapter adapter;
    public boolean isPdfFileAddWater;
    public String pdfFileName;
    public String dstPath;

    /**
     * Builds an "#AARRGGBB" string from the selected swatch and the opacity slider. Indices 0 to 4
     * each pick their own RGB, and any other index gets the last one. For example, with opacity 45
     * and currIndex 2, the under-50 step gives alpha 73, so the result is "#73FB6567". Values of
     * 90 and above keep f2, and a negative value lands in the first step.
     */
    public int getColor() {
        String hexColor;
        if (currIndex == 0) {
            hexColor = "343434";
        } else if (currIndex == 1) {
            hexColor = "ffffff";
        } else if (currIndex == 2) {
            hexColor = "FB6567";
        } else if (currIndex == 3) {
            hexColor = "F79032";
        } else if (currIndex == 4) {
            hexColor = "3488F1";
        } else {
            hexColor = "4EBC9B";
        }
        // Opacity percentage mapped to the alpha byte of the color
        String alphaLevel = "f2";
        if (currColorPercent < 10) {
            alphaLevel = "0d";
        } else if (currColorPercent < 20) {
            alphaLevel = "26";
        } else if (currColorPercent < 30) {
            alphaLevel = "40";
        } else if (currColorPercent < 40) {
            alphaLevel = "59";
        } else if (currColorPercent < 50) {
            alphaLevel = "73";
        } else if (currColorPercent < 60) {
            alphaLevel = "8c";
        } else if (currColorPercent < 70) {
            alphaLevel = "a6";
        } else if (currColorPercent < 80) {
            alphaLevel = "bf";
        } else if (currColorPercent < 90) {
            alphaLevel = "d9";
        }
        return Color.parseColor("#" + alphaLevel + hexColor);
    }

    /**
     * Adds six swatches to llColorContain in the order getColor expects, marks the first as chosen
     * and sets currIndex to 0. Each click handler captures its own index through finalI, because
     * the changing loop variable can't be used inside the lambda. Each swatch is 53.33dp wide and
     * 60dp tall.
     */
    public void initColor() {
        List<Integer> color = new ArrayList<>();
        color.add(R.drawable.black_icon_pdf);
        color.add(R.drawable.white_icon_pdf);
        color.add(R.drawable.red_icon_pdf);
        color.add(R.drawable.orange_icon_pdf);
        color.add(R.drawable.blue_icon_pdf);
        color.add(R.drawable.green_icon_pdf);
        for (int i = 0; i < color.size(); i++) {
            View view = View.inflate(App.context, R.layout.item_color_select, null);
            ImageView ivColor = view.findViewById(R.id.ivColor);
            ImageView ivChoose = view.findViewById(R.id.ivChoose);
            images.add(ivChoose);
            ivColor.setImageResource(color.get(i));
            if (i == 0) {
                ivChoose.setVisibility(View.VISIBLE);
                currIndex = 0;
            } else {
                ivChoose.setVisibility(View.GONE);
            }
            int finalI = i;
            ivColor.setOnClickListener(v -> {
                selectColor(finalI, v);
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dpToPx(53.333332F), Util.intDpToPx(60));
            bindView.llColorContain.addView(view, layoutParams);
        }
    }

    /**
     * Shows only the chosen swatch's check mark and rebuilds the pages so the overlay takes the
     * new color. adapter must already exist; initView ensures this by creating it before
     * initColor.
     */
    private void selectColor(int finalI, View v) {
        currIndex = finalI;
        for (int i = 0; i < images.size(); i++) {
            if (i == currIndex) {
                images.get(i).setVisibility(View.VISIBLE);
            } else {
                images.get(i).setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getBindView() {
        bindView = ActivityWaterMarkPreviewBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    /**
     * Non-VIP users are sent to the purchase flow and nothing is saved. VIP users save through the
     * PDF or image path, chosen by the intent flag.
     */
    private void onSaveClick(View v) {
        MyEvent.logEvent("cardscan_user_keep_shuiyin");
        boolean vip = UserStore.isVip();
        if(!vip){
            BuyUtil.INSTANCE.buy("addWater");
        } else {
            if (isPdfFileAddWater) {
                savePdf2Imgs();
            } else {
                saveImgs();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void updateSizePercent(int percent) {
        currSizePercent = percent;
        bindView.tvSizePercent.setText(percent + "%");
        adapter.notifyDataSetChanged();
    }

    private void updateAlphaPercent(int percent) {
        currColorPercent = percent;
        bindView.tvAlphaPercent.setText(percent + "%");
        adapter.notifyDataSetChanged();
    }

    /**
     * The arrow buttons stop at the first and last page themselves, rather than passing an
     * out-of-range index to the pager.
     */
    private void onLeftClick(View v) {
        if (currPosition == 0) {
            return;
        }
        bindView.viewPager.setCurrentItem(currPosition - 1);
    }

    private void onRightClick(View v) {
        if (currPosition == adapter.getCount() - 1) {
            return;
        }
        bindView.viewPager.setCurrentItem(currPosition + 1);
    }

    @Override
    public void initListener() {
        bindView.tvSave.setOnClickListener(this::onSaveClick);
        bindView.ivBack.setOnClickListener(this::onBackClick);
        bindView.progressSize.setListener(this::updateSizePercent);
        bindView.progressAlpha.setListener(this::updateAlphaPercent);

        bindView.ivLeft.setOnClickListener(this::onLeftClick);
        bindView.ivRight.setOnClickListener(this::onRightClick);
        // Tracks the visible page for the arrow buttons and greys out whichever arrow points past
        // an end. The counter is 1-based, so page index 2 of 5 reads "3/5".
        bindView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPosition = position;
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
                bindView.tvNumber.setText((currPosition + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initParams() {
        super.initParams();
        // Missing watermark text becomes an empty string, so the overlay and save calls never
        // receive null.
        waterMarkName = getIntent().getStringExtra(key_water_name);
        if (waterMarkName == null) {
            waterMarkName = "";
        }
        paths = getIntent().getStringArrayListExtra(key_src_paths);
        isPdfFileAddWater = getIntent().getBooleanExtra(key_is_pdf_file_add_water, false);
        pdfFileName = getIntent().getStringExtra(key_pdf_file_name);
        dstPath = getIntent().getStringExtra(key_dst_paths);
    }

    @Override
    public void initView() {
        adapter = new WaterMarkPagerAdapter();
        bindView.viewPager.setAdapter(adapter);
        initColor();
        // onPageSelected doesn't fire for the initial page, so the counter is set here. For a
        // single page, both arrows are greyed here as well.
        bindView.tvNumber.setText("1/" + adapter.getCount());
        if (adapter.getCount() == 1) {
            bindView.ivLeft.setImageResource(R.drawable.last_icon_crop_grey);
            bindView.ivRight.setImageResource(R.drawable.next_icon_crop_grey);
        }
        MyEvent.logEvent("cardscan_shuiyin_yulan_page_show");
    }

    public class WaterMarkPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(App.context, R.layout.item_water_mark, null);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            ImageView ivWater = view.findViewById(R.id.ivWater);
            Glide.with(AddWaterMarkActivity.this).load(new File(paths.get(position))).into(ivImg);
            // Decoding with inJustDecodeBounds reads only the source's width and height, without
            // loading pixels, so FilterOverlay receives the real image dimensions while Glide
            // loads the displayed copy.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(position), options);
            options.inJustDecodeBounds = false;

            ivWater.setImageDrawable(FilterOverlay.create(App.context, waterMarkName, getColor(), (int) ((currSizePercent / 100f) * 40), options.outWidth, options.outHeight, true));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
         * re-creates them all. Without it, color, size and opacity changes would not reach pages
         * that are already built.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the tip hides once the user returns as VIP from the
        // purchase flow.
        bindView.ivVipTip.setVisibility(UserStore.isVip() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the process dialog, then off the main thread applies the overlay to every source path
     * into dstPath and calls FileHelper.recreateFile on the "water" folder under the handle
     * folder. It then returns to the UI thread to close the dialog and finish. Color and size come
     * from the current fields, the same values the preview was drawn with.
     */
    public void saveImgs() {
        ProcessDialog.show(this);
        TaskRunner.INSTANCE.runAsync(() -> {
            PdfUtils.applyFilterToImages(paths, dstPath, waterMarkName, getColor(), (int) ((currSizePercent / 100f) * 40));
            FileHelper.recreateFile(new File(FileStore.getHandleFolder(), "water"));
            runOnUiThread(this::onSaveComplete);
        });
    }

    public void savePdf2Imgs() {}

    private void onSaveComplete() {
        ProcessDialog.close();
        finish();
    }
}
