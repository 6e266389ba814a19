/*
 * Lets the user pick either a date or a time of day. The choice is kept in two static strings
 * shared by every instance, and getTs later joins and parses them into epoch milliseconds.
 * Building a dialog in date mode clears both strings, so the calls must come in order: a date
 * dialog, then a time dialog, then getTs. The picker's selection listener stores its part and
 * dismisses, and onDismiss fires the callback only once the strings this mode needs are filled.
 */
package com.lormeria.scanner.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import c.i.a.d.TimePickerBuilder;
import c.i.a.f.OnTimeSelectListener;
import c.i.a.h.TimePickerView;

import com.lormeria.scanner.databinding.DialogChangeTimeBinding;
import com.common.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 设置时间弹窗
 */
public class ChangeTimeDialog extends BaseDialog {

    private DialogChangeTimeBinding binding;

    private TimePickerView pvTime;

    /**
     * The same pattern splits a picked Date into its date and time parts and parses them back in
     * getTs, so changing it affects both directions at once.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Defaults to the current time, so the no-arg constructor still gives the picker Calendar a
     * value.
     */
    private long ts = System.currentTimeMillis();

    private boolean isYearMonthDay = true;

    /**
     * Static, so a later time dialog and getTs still see the date an earlier date dialog stored.
     */
    public static String yearMonthDay = "";

    /**
     * Static like yearMonthDay; it is empty until a time is picked or getTs fills in a default.
     */
    public static String hourMinuteSecond = "";

    private TimeCallback callback;
    private AppCompatActivity activityObj;

    public interface TimeCallback {
        void call();
    }

    public ChangeTimeDialog() {
    }

    public ChangeTimeDialog(AppCompatActivity activity,
                            long ts,
                            boolean isYearMonthDay,
                            TimeCallback callback) {
        this.ts = ts;
        this.isYearMonthDay = isYearMonthDay;
        this.callback = callback;
        this.activityObj = activity;
        // Only date mode resets the shared strings, so a time dialog keeps the date already
        // chosen.
        if(isYearMonthDay){
            yearMonthDay = "";
            hourMinuteSecond = "";
        }
    }



    /**
     * Joins the strings as "date time" and parses them. A missing time becomes "00:00:00" and is
     * written back to the static field. An empty or unparseable date makes parse throw, which is
     * caught and turned into -1.
     */
    public static long getTs() {
        try {
            if(TextUtils.isEmpty(hourMinuteSecond)){
                hourMinuteSecond = "00:00:00";
            }
            return format.parse(yearMonthDay+" "+hourMinuteSecond).getTime();
        } catch (Throwable ignore) {
            return -1;
        }
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogChangeTimeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initView() {
        super.initView();

        if(isYearMonthDay){
            binding.tvTitle.setText("设置日期");
        } else {
            binding.tvTitle.setText("设置时间");
        }

        Calendar nowTime = Calendar.getInstance();
        // The Calendar is set from ts, which holds the current time unless the caller passed
        // another value.
        nowTime.setTimeInMillis(ts);

        //时间选择器
        boolean[] type = {false, false, false, true, true, true};

        // In time mode only the last three flags are set; date mode sets only the first three.
        if (isYearMonthDay) {
            //年月日选择器
            type = new boolean[]{true, true, true, false, false, false};
        }

        pvTime = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
            @Override
            public void a(Date date, View v, boolean isPm) {
                //时间选择后回调
                String data = format.format(date);
                // The formatted text has exactly one space, so index 0 is the yyyy-MM-dd part and
                // index 1 is the HH:mm:ss part.
                String[] split = data.split(" ");
                if(isYearMonthDay){
                    yearMonthDay = split[0];
                } else {
                    hourMinuteSecond = split[1];
                    // When isPm is true, twelve is added to the hour: "08:15:30" becomes
                    // "20:15:30". parseInt drops any leading zero, so "01" becomes 13.
                    if(isPm){
                        String[] split1 = hourMinuteSecond.split(":");
                        hourMinuteSecond = (Integer.parseInt(split1[0]) + 12) + ":"+ split1[1] +":"+split1[2];
                    }
                }
                dismiss();
            }
        })
                .J(type)
                .B(Color.parseColor("#3883FE"))
                .l(nowTime)
                .b();
        // The container is cleared and dateView is detached from any earlier parent first, because
        // Android throws if a view that already has a parent is added again.
        binding.rlContain.removeAllViews();
        View dateView = pvTime.n();
        if(dateView.getParent() != null){
            ((ViewGroup)(dateView.getParent())).removeView(dateView);
        }
        binding.rlContain.addView(dateView);
    }



    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        pvTime.I();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // This runs after every dismissal, cancel included. Time mode fires the callback only when
        // both strings are set, and date mode only when the date is set.
        if(callback != null){
            if(!TextUtils.isEmpty(yearMonthDay) && !TextUtils.isEmpty(hourMinuteSecond) && !isYearMonthDay){
                callback.call();
                return;
            }
            if(!TextUtils.isEmpty(yearMonthDay) && isYearMonthDay){
                callback.call();
            }
        }

    }
}
