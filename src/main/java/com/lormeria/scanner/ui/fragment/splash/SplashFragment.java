/*
 * Shows one page of a multi-page intro, where position picks the title, subtitle, description and
 * image together. Any position other than 0, 1 or 2 shows the fourth page. initView fills the
 * texts and sizes the image to the screen width. The skip button clears the guide flag in
 * AppConfig and then runs the caller's EndCallback.
 */
package com.lormeria.scanner.ui.fragment.splash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.store.AppConfig;
import app.util.Util;

import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.FragmentSplashBinding;
import com.common.base.BaseFragment;

public class SplashFragment extends BaseFragment {

    /**
     * Assigned in getBindView and read by initListener and initView, so both depend on getBindView
     * having run first.
     */
    private FragmentSplashBinding binding;

    private EndCallback callback;


    /**
     * Values 0 to 2 select the first three pages; any other value, including negatives, falls
     * through to the fourth page in every getter.
     */
    private int position = 0;

    public interface EndCallback {

        void call();


    }

    /**
     * Leaves position at 0 and callback null, so page 0 is shown and skip only clears the guide
     * flag.
     */
    public SplashFragment() {

    }


    public SplashFragment(int position, EndCallback callback) {

        this.position = position;

        this.callback = callback;

    }


    @NonNull

    @Override
    public View getBindView() {

        binding = FragmentSplashBinding.inflate(getLayoutInflater());

        return binding.getRoot();

    }

    @Override
    public void initListener() {

        super.initListener();

        binding.tvSkip.setOnClickListener(this::skip);

    }

    @Override
    public void initView() {

        super.initView();


        binding.tv1.setText(get1Txt());

        binding.tv2.setText(get2Txt());

        binding.tv3.setText(get3Txt());


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivImg.getLayoutParams();


        // The image spans the full screen width, and its height keeps a fixed ratio to that width.
        // For example, a 1080 px screen gives 1080 × 1.196296 ≈ 1291.99, truncated to 1291 px.
        layoutParams.width = Util.getScreenWidth();

        layoutParams.height = (int) (Util.getScreenWidth() * 1.196296f);


        binding.ivImg.setLayoutParams(layoutParams);


        binding.ivImg.setImageResource(getImgRes());


    }


    private void skip(View v) {


        // The flag is cleared before the callback runs, so code reached from the callback already
        // sees the updated value.
        AppConfig.INSTANCE.setShowGuide(false);


        end();

    }


    private void end() {


        if (callback != null) {

            callback.call();

        }


    }


    /**
     * Each of the first three positions has its own title, and every other position returns the
     * last one. get2Txt, get3Txt and getImgRes use the same position mapping, so a page's texts
     * and image always match.
     */
    private String get1Txt() {

        if (position == 0) {

            return "拍照计数";

        } else if (position == 1) {

            return "相机测距&测面积";

        } else if (position == 2) {

            return "拍照答疑";

        }

        return "AI写作";

    }

    private String get2Txt() {

        if (position == 0) {

            return "一键智能计算";

        } else if (position == 1) {

            return "实时测量建筑、家具长宽和面积";

        } else if (position == 2) {

            return "AI在线答疑";

        }

        return "已全面接入DeepSeek-R1模型";

    }

    private String get3Txt() {

        if (position == 0) {

            return "统计物品数量，如：钢管、钢筋、圆木、方管等材料的精确化统计";

        } else if (position == 1) {

            return "只需点起始点和终点，即可实时测量出距离，并快速计算面积大小";

        } else if (position == 2) {

            return "拍摄难题一键解答，答案即刻展现";

        }

        return "爆款文案创作，如自媒体文案，总结汇报，PPT大纲等";

    }


    private int getImgRes() {

        if (position == 0) {

            return R.drawable.img1_guide_v3;

        } else if (position == 1) {

            return R.drawable.img2_guide_v3;

        } else if (position == 2) {

            return R.drawable.img3_guide_v3;

        }

        return R.drawable.img4_guide_v3;

    }


}
