/*
 * Offers a free trial or a VIP purchase. A static check decides, from the stored free-use config
 * and the local scan count, whether the trial is still available.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.store.AppConfig;
import app.store.Constants;

import com.lormeria.scanner.databinding.DialogFreeUseBinding;
import com.common.base.BaseDialog;

import org.json.JSONObject;

/**
 * 免费试用弹窗
 */
public class FreeUseDialog extends BaseDialog {

    private DialogFreeUseBinding binding;

    public interface FreeUseCallback {
        void onFree();

        void onVip();
    }

    public FreeUseCallback callback;

    public FreeUseDialog(FreeUseCallback callback) {
        this.callback = callback;
    }

    public FreeUseDialog() {

    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogFreeUseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvFree.setOnClickListener(this::onFreeClick);
        binding.tvVip.setOnClickListener(this::onVipClick);
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Parses the config as JSON and returns true only when trial_limit is true and the local scan
     * count is below limit_times. With limit_times 3, counts 0 to 2 pass and 3 fails. Bad JSON, a
     * missing key or any other error returns false.
     */
    public static boolean canFreeUse() {
        try {
            AppConfig appConfig = AppConfig.INSTANCE;
            String can_free_use = appConfig.getFreeUseConfig();
            JSONObject jsonObject = new JSONObject(can_free_use);
            boolean trial_limit = jsonObject.getBoolean("trial_limit");
            int limit_times = jsonObject.getInt("limit_times");
            if(trial_limit && appConfig.getLocalScanTime() < limit_times){
                return true;
            }
        } catch (Throwable ignore){

        }
        return false;
    }

    private void onFreeClick(View view) {
        // Set before the callback, so the code it runs already sees isScanning as true.
        Constants.isScanning = true;

        if (callback != null) {
            callback.onFree();
        }

        dismiss();
    }

    private void onVipClick(View view) {
        // The VIP path leaves isScanning unchanged.
        if (callback != null) {
            callback.onVip();
        }
        dismiss();
    }
}
