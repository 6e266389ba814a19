/*
 * Shows the signed-in account's id, VIP state and expiry, phone-binding state and device model,
 * and offers logout, account deletion and a hidden VIP-restore entry. initView starts initData,
 * which hides the info block and asks Api for account info. The coroutine callback posts the
 * result to the main thread, where next fills in the views or closes the screen on failure. When
 * the phone is unbound, tapping that row registers loginReceiver before starting login, and the
 * broadcast it waits for reruns initData so the screen refreshes itself. bindView must be set by
 * getBindView before initListener or initView touch any view.
 */
package com.lormeria.scanner.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.Api;
import app.store.UserStore;
import app.util.ClipboardUtil;
import app.util.CountdownFormatter;
import app.util.LoginUtil;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.databinding.ActivityAccountBinding;
import com.common.base.MyBaseActivity;
import com.common.dialog.LogoutDialog;
import com.common.ui.activity.DestroyAccountActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class AccountActivity extends MyBaseActivity {

    private ActivityAccountBinding bindView;

    /**
     * Listens once for the "loginSucc" broadcast. It unregisters itself on the first delivery, so
     * later broadcasts don't reload again, then reruns initData to redraw with the new login
     * state.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            initData();
        }
    };

    private void onCloseClick(View v) {
        finish();
    }

    private void onDestroyAccountClick(View v) {
        startActivity(new Intent(App.context, DestroyAccountActivity.class));
    }

    private void onRestoreVipClick(View v) {
        startActivity(new Intent(App.context, RestoreVipActivity.class));
    }

    private void initData() {
        // Kept hidden until next runs, so empty or stale fields aren't shown while the request is
        // pending.
        bindView.llInfo.setVisibility(View.GONE);
        // The suspend function is called from Java through a hand-built Continuation. The empty
        // context adds no dispatcher, so resumeWith is not guaranteed to run on the main thread,
        // hence the post to the main handler before touching views.
        Api.INSTANCE.fetchAccountInfo(new Continuation<Boolean>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                boolean b = (boolean) o;
                Util.getMainHandler().post(() -> AccountActivity.this.next(b));
            }
        });
    }

    private void onLogoutClick(View v) {
        LogoutDialog dialog = new LogoutDialog(new LogoutDialog.CallBack() {
            @Override
            public void callback() {
                // Runs only after the user confirms in LogoutDialog. Success closes this screen,
                // while failure shows a toast and leaves it open.
                Api.INSTANCE.logout(new Continuation<Boolean>() {
                    @NonNull
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(@NonNull Object o) {
                        boolean b = (boolean) o;
                        Util.getMainHandler().post(() -> {
                            if (b) {
                                ToastUtil.show("退出成功");
                                AccountActivity.this.finish();
                            } else {
                                ToastUtil.show("退出失败");
                            }
                        });
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * b is the fetch outcome: true fills the views from UserStore, and false shows a toast and
     * finishes, so the screen never stays open without account data.
     */
    private void next(boolean b) {
        bindView.llInfo.setVisibility(View.VISIBLE);
        if (b) {
            bindView.tvAccountName.setText(UserStore.getUserId());
            if (UserStore.isVip()) {
                bindView.tvAccountState.setText("高级账户(VIP)");
                bindView.rlVipDate.setVisibility(View.VISIBLE);
                bindView.tvVipDate.setText(CountdownFormatter.format(UserStore.getVipTime()));
                // An expiry roughly 50 years away is shown as a lifetime membership
                if (UserStore.getVipTime() - System.currentTimeMillis() > 1576800000000L) {
                    bindView.tvVipDate.setText("终身会员");
                }
            } else {
                bindView.tvAccountState.setText("普通账户(非VIP)");
                bindView.rlVipDate.setVisibility(View.GONE);
            }
            // When logged in, the binding row is made inert by clearing its listener and hiding
            // the arrow. Otherwise tapping it registers loginReceiver before calling
            // LoginUtil.login, so the receiver is already listening when the success broadcast is
            // sent.
            if (UserStore.isLogin()) {
                bindView.tvPhoneBind.setText("已绑定");
                bindView.rlPhoneBind.setOnClickListener(null);
                bindView.ivArrow.setVisibility(View.INVISIBLE);
            } else {
                bindView.tvPhoneBind.setText("去绑定");
                bindView.ivArrow.setVisibility(View.VISIBLE);
                bindView.rlPhoneBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registerReceiver(loginReceiver, new IntentFilter("loginSucc"), Context.RECEIVER_NOT_EXPORTED);
                        LoginUtil.login();
                    }
                });
            }
        } else {
            ToastUtil.show("获取账户信息失败");
            finish();
        }
    }

    @NonNull
    @Override
    public View getBindView() {
        bindView = ActivityAccountBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        bindView.ivClose.setOnClickListener(this::onCloseClick);
        // Tapping the account id copies it to the clipboard.
        bindView.tvAccountName.setOnClickListener(v -> ClipboardUtil.copy(UserStore.getUserId()));
        bindView.rlDestroyAccount.setOnClickListener(this::onDestroyAccountClick);
        // The restore-VIP row keeps its click handler but is hidden, so it can't be reached from
        // this screen.
        bindView.rlRestoreVip.setVisibility(View.GONE);
        bindView.rlRestoreVip.setOnClickListener(this::onRestoreVipClick);
        bindView.tvLogout.setOnClickListener(this::onLogoutClick);
    }

    @Override
    public void initView() {
        super.initView();
        bindView.tvModel.setText(Build.MODEL);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver isn't registered, which happens if binding
        // was never tapped or onReceive already unregistered it; the catch absorbs that case.
        try {
            unregisterReceiver(loginReceiver);
        } catch (Throwable ignored) {
        }
    }
}
