/*
 * Runs the splash screen, which ends on one of two paths and then calls jumpMain to open
 * MainActivity and finish. On first launch it shows a four-page ViewPager2 guide, and the
 * main-thread handler moves it forward: each message scrolls one page, and each time the pager
 * settles a new two-second message is queued, until a message arriving on the last page leaves.
 * That auto-advance starts only after privacy is agreed, either at once in initView or through the
 * PrivacyDialog callback in onResume. On later launches it requests a splash ad, with a two-second
 * fallback that leaves only if no ad reported itself.
 */
package com.lormeria.scanner.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import app.ads.request.ViewRequestBuilder;
import app.store.AppConfig;
import app.util.MyEvent;
import app.scanner.files.ViewPagerAnimator;

import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivitySplashBinding;
import com.lormeria.scanner.ui.dialog.PrivacyDialog;
import com.lormeria.scanner.ui.fragment.splash.SplashFragment;
import com.common.base.MyBaseActivity;

public class SplashActivity extends MyBaseActivity {
    private ActivitySplashBinding bindView;
    private ValueAnimator animator;
    /**
     * Set by onReady or onStop and read only by the two-second fallback, so once an ad reports in,
     * leaving waits for onPause2.
     */
    private boolean isHaveAd = false;

    /**
     * Bound to the main looper so handleMessage can touch views; every message it receives is
     * treated as an advance request, whatever its what value.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Pages run 0 to 3 because the adapter reports 4: from page 2 the target is 3 and the
            // pager scrolls, while from page 3 the target is 4 and main opens.
            int target = bindView.viewPager.getCurrentItem() + 1;
            if (target < 4) {
                // If the one-second scroll ends in the idle state, the page callback queues the
                // next two-second message, which keeps the loop going.
                ViewPagerAnimator.animatePageScroll(bindView.viewPager, target, 1000L);
            } else {
                jumpMain();
            }
        }
    };

    private void onGuideConfirmClick(View v) {
        MyEvent.logEvent("app_user_click_guide");
        AppConfig.INSTANCE.setFirstLaunch(false);
        jumpMain();
    }

    /**
     * Fallback body: with no ad reported, leave now; otherwise wait for the ad's callbacks.
     */
    private void jumpMainIfNoAd() {
        if (!isHaveAd) {
            jumpMain();
        }
    }

    private void showAd() {
        // Requests the "splash" placement into layoutAd; the callbacks below decide when to leave.
        AdManager.getInstance(this).requestAd(this, new ViewRequestBuilder(this, "splash")
                .setContainer(bindView.layoutAd)
                .build(), new EventListener<AdSession>() {
            @Override
            public void onPlay(AdSession ad) {
                super.onPlay(ad);

                // The container is hidden once playback starts.
                bindView.layoutAd.setVisibility(View.GONE);
            }

            @Override
            public void onPause2(AdSession ad) {
                super.onPause2(ad);

                jumpMain();
            }

            @Override
            public void onStop(AdSession ad) {
                super.onStop(ad);

                isHaveAd = true;
            }

            @Override
            public void onReady(AdSession ad) {
                super.onReady(ad);

                isHaveAd = true;
            }
        });
    }

    private void startAnim() {
        // Scales the confirm button 1 to 1.1 and back every 600 ms and repeats until stopAnim
        // cancels it in onDestroy.
        animator = ValueAnimator.ofFloat(1, 1.1f, 1).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                bindView.tvConfirm.setScaleX(scale);
                bindView.tvConfirm.setScaleY(scale);
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        animator.setRepeatMode(ValueAnimator.RESTART); // 每次从头开始

        animator.start();
    }

    private void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @NonNull
    @Override
    public View getBindView() {
        // Sets bindView, which initListener and initView dereference, so this must run before
        // them.
        bindView = ActivitySplashBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    @Override
    public void initListener() {
        // 手动滑动时，重新计时
        bindView.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is idle; dropping pending what-1 messages first keeps only one advance
                // queued, so a manual swipe restarts the two-second count.
                if (state == 0) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 2000L);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly one of the four dots gets the selected drawable, matching the page
                // position.
                bindView.point1.setBackgroundResource(position == 0 ? R.drawable.splash_point_select : R.drawable.splash_point_default);
                bindView.point2.setBackgroundResource(position == 1 ? R.drawable.splash_point_select : R.drawable.splash_point_default);
                bindView.point3.setBackgroundResource(position == 2 ? R.drawable.splash_point_select : R.drawable.splash_point_default);
                bindView.point4.setBackgroundResource(position == 3 ? R.drawable.splash_point_select : R.drawable.splash_point_default);
            }
        });

        bindView.tvConfirm.setOnClickListener(v -> onGuideConfirmClick(v));
    }

    @Override
    public void initView() {
        AppConfig appConfig = AppConfig.INSTANCE;
        // First launch shows the guide layout; otherwise the ad layout is shown.
        if (appConfig.isFirstLaunch()) {
            MyEvent.logEvent("app_guide_page_show");
            startAnim();
            bindView.rlFirst.setVisibility(View.VISIBLE);
            bindView.rlSecond.setVisibility(View.GONE);

            bindView.viewPager.setAdapter(new FragmentStateAdapter(this) {
                private void skipToMain() {
                    jumpMain();
                }

                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Each page receives its position and a callback that leads to jumpMain.
                    return new SplashFragment(position, ()->skipToMain());
                }

                @Override
                public int getItemCount() {
                    return 4;
                }
            });

            // Without agreement the first advance waits for the PrivacyDialog callback in
            // onResume.
            if (appConfig.isPrivacyAgreed()) {
                // 4页滑动动画
                handler.sendEmptyMessageDelayed(1, 2000L);
            }
        } else {
            bindView.rlFirst.setVisibility(View.GONE);
            bindView.rlSecond.setVisibility(View.VISIBLE);

            showAd();

            // A posted Runnable runs in place of handleMessage, so this timeout never advances
            // pages.
            handler.postDelayed(() -> {
                jumpMainIfNoAd();
            }, 2000);
        }

        // Early layout passes can report zero size; the listener waits for positive width and
        // height, stores them in AppConfig, then removes itself so it stores only once.
        bindView.showSpace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取视图的宽度和高度
                int viewWidth = bindView.showSpace.getWidth();
                int viewHeight = bindView.showSpace.getHeight();

                if (viewWidth > 0 && viewHeight > 0) {
                    // 移除监听，避免重复回调
                    bindView.showSpace.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // 保存宽高
                    AppConfig instance = AppConfig.INSTANCE;
                    instance.setShowSpaceWidth(viewWidth);
                    instance.setShowSpaceHeight(viewHeight);
                }
            }
        });
    }

    public void jumpMain() {
        // Clears both pending advance messages and the fallback Runnable so none of them fires
        // after the switch.
        handler.removeCallbacksAndMessages(null);
        // Clearing the flag sends the next launch down the ad path.
        AppConfig.INSTANCE.setFirstLaunch(false);

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnim();

        // Dropping queued work stops late messages from touching bindView after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppConfig appConfig = AppConfig.INSTANCE;
        // The static isShow flag keeps each resume from stacking another dialog; agreeing starts
        // the guide's auto-advance.
        if (!appConfig.isPrivacyAgreed() && !PrivacyDialog.isShow) {
            new PrivacyDialog(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void call() {
                    handler.sendEmptyMessageDelayed(1, 2000L);
                }
            }).show(getSupportFragmentManager(), "");
        }
    }
}
