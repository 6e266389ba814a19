/*
 * Shows a percentage that a main-looper Handler advances every 80 ms, from the moment the view is
 * set up until the dialog is dismissed.
 */
package com.lormeria.scanner.ui.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogHdClearBinding;
import com.common.base.BaseDialogJava;

import org.jetbrains.annotations.NotNull;

public class HDClearDialog extends BaseDialogJava {

    private DialogHdClearBinding binding;

    /**
     * Public, so callers may move it; the handler carries on counting from whatever value it
     * holds.
     */
    public int percent = 0;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogHdClearBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);

            // Keeps the display from passing 98. When percent reaches 99 it is reset, shown as 98
            // and incremented back to 99, so 98 repeats. Counting from 0 gets there after 98 × 80
            // ms, about 7.8 s.
            if(percent == 99){
                percent = 98;
            }

            setPercent(percent ++);

            // Each message schedules the next one, so the loop runs until its messages are
            // removed.
            sendEmptyMessageDelayed(1, 80);
        }
    };

    @Override
    public void initView() {
        // Counting starts as soon as the view is initialised, with the first tick sent without
        // delay.
        handler.sendEmptyMessage(1);
    }

    /**
     * The parameter shadows the field, so this only changes the text and leaves percent as it is.
     */
    public void setPercent(int percent){
        binding.tvPercent.setText(percent + "%");
    }


    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Removes every pending tick; otherwise the handler would keep posting to the binding
        // after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
