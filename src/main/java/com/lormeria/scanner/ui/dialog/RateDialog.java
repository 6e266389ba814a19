/*
 * Decides whether to show a five-star rating prompt, then shows it and acts on the rating. canShow
 * combines a remote JSON config with counters kept in the "rate_popup" preferences, and initView
 * updates those counters each time the dialog appears, so every display counts against the daily
 * limit, interval and day window. The stars are set by dragging across the row. Lifting the finger
 * schedules up one second later, and a later release replaces that task while dismissal cancels
 * it. Ratings of 4 or more open an app market, and lower ratings open RateNextDialog.
 */
package com.lormeria.scanner.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.store.AppConfig;
import app.store.UserStore;
import app.util.AppLogger;
import app.util.BrandUtil;
import app.util.CountdownFormatter;
import app.util.MyEvent;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogRateBinding;
import com.common.base.BaseDialog;

import org.json.JSONObject;

public class RateDialog extends BaseDialog {
    private DialogRateBinding binding;

    /**
     * Returns false when already rated, when show_rate is not "true", for a VIP-only config and a
     * non-VIP user, when today's count has reached show_limit, when show_interval has not elapsed,
     * or when more than show_day days have passed since the first display. Any missing key or
     * malformed JSON also lands in the catch and returns false. Note the side effect: a date
     * change resets the stored daily count even when the method returns false.
     */
    public static boolean canShow() {
        try {
            if (AppConfig.hasRated()) {
                AppLogger.log("已经评分过了");
                return false;
            }
            String config = AppConfig.INSTANCE.getRatePopupData();
            AppLogger.log("config=" + config);
            JSONObject jsonObject = new JSONObject(config);
            String isShowString = jsonObject.getString("show_rate");
            boolean isShow = isShowString.equals("true");
            String showUser = jsonObject.getString("show_user");
            boolean isVip = showUser.equals("vip");
            int showLimit = jsonObject.getInt("show_limit");
            int show_interval = jsonObject.getInt("show_interval");
            int show_day = jsonObject.getInt("show_day");
            if (!isShow) {
                AppLogger.log("isShow=false return false");
                return false;
            }

            if (isVip && !UserStore.isVip()) {
                AppLogger.log("vip 展示  不是vip return false");
                return false;
            }

            // The daily limit resets whenever the stored date string differs from
            // CountdownFormatter.todayDate(): the count goes to 0 and the new date is stored
            // before the limit check.
            String todayString = CountdownFormatter.todayDate();
            if (!todayString.equals(getTodayString())) {
                setTodayCount(0);
                setTodayString();
            }

            if (getTodayCount() >= showLimit) {
                AppLogger.log("当天次数超过限制 return false");
                return false;
            }

            long preShowTime = getPreShowTime();
            long now = System.currentTimeMillis();
            // show_interval is in seconds, so 3600 needs 3,600,000 ms since the last show.
            // preShowTime is -1 when the dialog has never been shown, so the gap is always large
            // enough then.
            if (now - preShowTime < show_interval * 1000) {
                AppLogger.log("距离上次小于间隔 return false");
                return false;
            }

            long firstShowTime = getFirstShowTime();
            // show_day is in days, so 7 gives 604,800,000 ms. The firstShowTime > 0 guard is
            // needed because the default -1 would otherwise make max true before the first
            // display.
            boolean max = System.currentTimeMillis() - firstShowTime > 86400000L * show_day;

            if (firstShowTime > 0 && max) {
                AppLogger.log("当前时间距离第一次展示大于最大天数 return false");
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * up clears this before dismissing, so onDismiss logs the close event only when the dialog
     * closes without a rating.
     */
    private boolean canEvent = true;

    /**
     * Holds the delayed rating action so a later release or dismissal can remove it from the main
     * handler.
     */
    private Runnable pendingUp;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogRateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The row width is split into five equal slots, and x / slot + 1 is the star. With a width
        // of 500, each slot is 100, so x = 250 gives star 3. Returning true consumes DOWN, so MOVE
        // and UP keep arriving here.
        binding.llRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int size = binding.llRate.getWidth();
                int itemSize = size / 5;
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int star = (int) event.getX() / itemSize + 1;
                    clickStar(star);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int star = (int) event.getX() / itemSize + 1;
                    // Only the last release counts. The one-second delay keeps the chosen stars
                    // visible before the dialog acts on them.
                    Util.getMainHandler().removeCallbacks(pendingUp);
                    pendingUp = new Runnable() {
                        @Override
                        public void run() {
                            pendingUp = null;
                            up(star);
                        }
                    };
                    Util.getMainHandler().postDelayed(pendingUp, 1000);
                }
                return true;
            }
        });
    }

    /**
     * The first star is always lit, and star n lights stars 1 to n. For example, star 3 lights iv1
     * to iv3 and leaves iv4 and iv5 at the default.
     */
    private void clickStar(int star) {
        binding.iv1.setImageResource(R.drawable.star_icon_popup_press);
        binding.iv2.setImageResource(star > 1 ? R.drawable.star_icon_popup_press : R.drawable.star_icon_popup_default);
        binding.iv3.setImageResource(star > 2 ? R.drawable.star_icon_popup_press : R.drawable.star_icon_popup_default);
        binding.iv4.setImageResource(star > 3 ? R.drawable.star_icon_popup_press : R.drawable.star_icon_popup_default);
        binding.iv5.setImageResource(star > 4 ? R.drawable.star_icon_popup_press : R.drawable.star_icon_popup_default);
    }


    /**
     * Records the display: the first-show time is written only while it is still the default -1,
     * and the last-show time and today's count are updated every time. The star row becomes
     * visible only when the intro animation ends.
     */
    @Override
    public void initView() {
        super.initView();
        MyEvent.event("rate_popup_show", null);
        setCancelable(true);

        if (getFirstShowTime() < 0) {
            setFirstShowTime();
        }
        setPreShowTime();
        setTodayCount(getTodayCount() + 1);

        initSize();
        binding.lott.setImageAssetsFolder("rate/images");
        binding.lott.setAnimation("rate/data.json");
        binding.lott.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.lott.setVisibility(View.INVISIBLE);
                binding.llRate.setVisibility(View.VISIBLE);
            }
        });
        binding.lott.playAnimation();
    }

    /**
     * Sizes everything from a fixed 282 dp width. At 3x density that is 846 px, which gives a
     * height of 367, a top margin of 30, a left margin of 59, stars 120 px square and 32 px gaps.
     * The casts require llRate to sit in a RelativeLayout and its children in a LinearLayout.
     */
    private void initSize() {
        int size = Util.dp2pxInt(282);
        int height = (int) (size / 2.3d);

        ViewGroup.LayoutParams layoutParams1 = binding.rlStartContain.getLayoutParams();
        layoutParams1.width = size;
        layoutParams1.height = height;
        binding.rlStartContain.setLayoutParams(layoutParams1);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llRate.getLayoutParams();
        layoutParams.topMargin = (int) (height * 0.083);
        layoutParams.leftMargin = (int) (size * 0.07);
        binding.llRate.setLayoutParams(layoutParams);

        int childCount = binding.llRate.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.llRate.getChildAt(i);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                layoutParams2.leftMargin = 0;
            } else {
                layoutParams2.leftMargin = (int) (size * 0.038);
            }
            layoutParams2.width = layoutParams2.height = (int) (size * 0.143);
            view.setLayoutParams(layoutParams2);
        }
    }

    private static void setFirstShowTime() {
        getRatePopupPrefs().edit().putLong("firstShowTime", System.currentTimeMillis()).apply();
    }

    private static long getFirstShowTime() {
        return getRatePopupPrefs().getLong("firstShowTime", -1);
    }

    private static void setPreShowTime() {
        getRatePopupPrefs().edit().putLong("preShowTime", System.currentTimeMillis()).apply();
    }

    private static void setTodayCount(int count) {
        getRatePopupPrefs().edit().putInt("todayCount", count).apply();
    }

    private static int getTodayCount() {
        return getRatePopupPrefs().getInt("todayCount", 0);
    }

    private static void setTodayString() {
        getRatePopupPrefs().edit().putString("todayString", CountdownFormatter.todayDate()).apply();
    }

    public static String getTodayString() {
        return getRatePopupPrefs().getString("todayString", "");
    }

    public static long getPreShowTime() {
        return getRatePopupPrefs().getLong("preShowTime", -1);
    }

    /**
     * All rate-prompt state lives in this private file under the keys firstShowTime, preShowTime,
     * todayCount and todayString. apply() updates memory at once and writes to disk in the
     * background.
     */
    private static SharedPreferences getRatePopupPrefs() {
        return App.context.getSharedPreferences("rate_popup", Context.MODE_PRIVATE);
    }

    /**
     * When BrandUtil reports isHuawei or isHonor, any rating marks the app as rated. Elsewhere
     * only ratings below 4 do, so a high rating there leaves the prompt eligible again. For high
     * ratings, the brand-specific store is tried first and falls back to jumpMarket when it
     * returns false, and any throwable is ignored. Low ratings show RateNextDialog only while an
     * activity is still attached.
     */
    private void up(int star) {
        if (BrandUtil.INSTANCE.isHuawei() || BrandUtil.INSTANCE.isHonor()) {
            AppConfig.setRated(true);
        } else {
            if (star < 4) {
                AppConfig.setRated(true);
            }
        }

        if (star > 3) {
            MyEvent.event("user_positive_feedback", null);
            try {
                if (BrandUtil.INSTANCE.isHuawei()) {
                    if (!Util.INSTANCE.toHuaWeiMarketDetails()) {
                        Util.jumpMarket();
                    }
                } else if (BrandUtil.INSTANCE.isHonor()) {
                    if (!Util.INSTANCE.toHonorMarketDetails()) {
                        Util.jumpMarket();
                    }
                } else {
                    Util.jumpMarket();
                }
            } catch (Throwable ignore) {
            }
        } else {
            MyEvent.event("user_negative_feedback", null);
            if (getLifecycleActivity() != null) {
                RateNextDialog rateNextDialog = new RateNextDialog();
                rateNextDialog.show(getLifecycleActivity().getSupportFragmentManager(), "");
            }
        }
        canEvent = false;
        dismiss();
    }

    /**
     * Removing the pending task stops a release made just before dismissal from rating after the
     * dialog is gone.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Util.getMainHandler().removeCallbacks(pendingUp);
        pendingUp = null;
        if (canEvent) {
            MyEvent.event("user_close_rate", null);
        }
    }
}
