/*
 * Shows the privacy notice with parts of it bolded and gates the rest of app start-up on consent.
 * The agree box starts ticked. Agreeing while ticked closes the dialog, runs the optional
 * callback, records consent in AppConfig and then runs the App's post-consent init, in that order.
 * Disagreeing shakes the tick row on the first two taps; the third tap closes the dialog and
 * finishes the host activity. The static isShow flag is raised when the view is built and lowered
 * on dismiss.
 */
package com.lormeria.scanner.ui.dialog;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.store.AppConfig;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogPrivacyBinding;
import com.common.base.BaseDialog;

public class PrivacyDialog extends BaseDialog {
    /**
     * Static, so it is shared by all instances: true from getBindView until onDismiss, and
     * readable from outside the dialog.
     */
    public static boolean isShow;
    private DialogPrivacyBinding binding;
    private PrivacyCallback callback;
    /**
     * Starts true, so agree works without touching the box; onTickClick flips it.
     */
    private boolean agree = true;
    /**
     * Counts disagree taps for this instance only; ticking or unticking does not reset it.
     */
    private int disagreeCount = 0;


    public PrivacyDialog() {}

    public PrivacyDialog(PrivacyCallback callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public View getBindView() {
        isShow = true;
        binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.tvUserProtocol.setOnClickListener(v -> {
            Util.openUserAgreement();
        });
        binding.tvUserPrivacy.setOnClickListener(v -> {
            Util.openPrivacy();
        });
        binding.rlDisagree.setOnClickListener(v -> {
            onDisagreeClick(v);
        });
        binding.llTick.setOnClickListener(v -> {
            onTickClick(v);
        });
        binding.rlAgree.setOnClickListener(v -> {
            onAgreeClick(v);
        });
    }

    @Override
    public void initView() {
        MyEvent.logEvent("app_privacy_popup_show");
        // The title ends with the app_name string resource.
        binding.tvTitle.setText("感谢您信任并下载使用" + getString(R.string.app_name));
        String s = "为了更好的提供文件扫描、拍图识字、取词翻译、格式转换等相关服务，我们会根据您使用服务的具体功能，收集必要的用户信息。但未经您个人同意，我们不会对外提供或从第三方获取您的任何信息：\n" +
                "1.为了保障您账号、网络访问和服务的基本安全，我们需要调用您设备的手机状态，我们需要收集您的唯一设备识别符（AAID、DEVICEID、VAID、HAID、GAID、MEID、OAID、MAC地址、IP、IMEI、IMSI、IDFA、Android ID、Face ID、通过算法得出的唯一标识）、手机系统的语言、国家、城市、IP地址，读取设备IP，设备信息（浏览器类型，设备类型和型号，CPU，系统语言，内存，操作系统版本，Wi-Fi状态，读取WIFI的SSID，Wi-Fi的BSSID，时间戳和区域，设备运动参数和载体）、您的网络行为轨迹（包括点击次数、参与时间）、访问日期和时间、服务日志信息。以上作为应用服务与统计的必要基础信息，在功能使用过程中请求频率较为频繁，每次与服务端交互均需要上传以用于统计用户行为，优化用户体验。我们收集您的上述信息是为了保障您的账号、网络访问和应用运行的安全，由于您无法关闭收集上述数据的权限，如您不提供这类信息，则您将无法使用我们的服务。出于统计分析，优化功能的需求，在使用期间应用在前后台都会持续收集Device ID、IMEI等设备信息。\n" +
                "2.为向您提供件扫描、拍图识字、拍图翻译等功能，我们会申请您设备的相机和手机存储权限\n" +
                "3.为向您提供更好的产品和服务，我们会与第三方应用提供方合作，申请您的设备信息(IMEI和mac地址）、读取设备序列号、日志信息、位置信息或其他经您授权的信息，如穿山甲广告SDK会读取精细位置信息，SDK列表参见《隐私政策》完整版\n" +
                "4.本产品需接入数据网络或WLAN网络，可能产生流量费用，具体详情需请您咨询当地运营商\n" +
                "5.出于统计分析，优化功能的需求，在使用期间应用会持续收集Device ID、IMEI等设备信息，友盟SDK会持续读取设备序列号。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        // Bold fixed character ranges of the notice text
        try {
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
            StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
            // If an end index is past the length of s, setSpan throws, and the catch skips this
            // call and any later setSpan in the block, leaving that text plain.
            ssb.setSpan(styleSpan1, 612, 624, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(styleSpan2, 660, 704, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(styleSpan3, 144, 237, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Throwable e) {
        }

        binding.tvContent.setText(ssb);
    }

    private void onDisagreeClick(View v) {
        MyEvent.logEvent("app_user_click_disagree");
        ToastUtil.show("同意后才能使用");
        // Example: taps one and two shake the tick row. On tap three disagreeCount reaches 3, so
        // the dialog closes and the activity finishes.
        disagreeCount++;
        if (disagreeCount >= 3){
            dismiss();
            // getLifecycleActivity returns null once the fragment is detached, so the check avoids
            // calling finish on null.
            if (getLifecycleActivity() != null){
                getLifecycleActivity().finish();
            }
        }else{
            anim();
        }
    }

    private void anim() {
        // Animates the left margin 0 → 20dp → 0 over 200 ms. A repeat count of 2 with RESTART
        // plays it three times in all, a sideways shake.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Util.intDpToPx(20), 0).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast assumes llTick sits in a LinearLayout. The params are set again on
                // every frame so each margin change triggers a new layout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.llTick.getLayoutParams();
                lp.leftMargin = (int) animation.getAnimatedValue();
                binding.llTick.setLayoutParams(lp);
            }
        });
        valueAnimator.setRepeatCount(2);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();
    }

    private void onTickClick(View v) {
        // Flag and icon change together, so the image always shows the current agree value.
        if (!agree) {
            agree = true;
            binding.ivTick.setImageResource(R.drawable.privacy_tick_icon_press);
        } else {
            agree = false;
            binding.ivTick.setImageResource(R.drawable.privacy_tick_icon_default);
        }
    }

    private void onAgreeClick(View v) {
        // Consent is saved only on this ticked path; the unticked branch leaves the dialog open
        // and shows a toast asking the user to tick the box.
        if (agree) {
            MyEvent.logEvent("app_user_click_agree");
            dismiss();
            if (callback != null) {
                callback.call();
            }

            AppConfig.INSTANCE.setPrivacyAgreed();
            App.Companion.initAfterPrivacy();
        } else {
            Toast.makeText(App.context, "请勾选同意用户协议和隐私协议", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The flag is cleared on every dismissal, including the disagree path that also finishes
        // the activity.
        super.onDismiss(dialog);
        isShow = false;
    }


    public interface PrivacyCallback {
        void call();
    }
}
