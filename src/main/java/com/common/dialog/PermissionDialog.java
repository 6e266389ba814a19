/*
 * Explains a permission before it is requested. The type given at construction picks the icon,
 * title and description, and the confirm button dismisses the dialog and then runs the callback.
 * Any type other than the four constants, including the 0 left by the no-arg constructor, shows
 * the default file-query text with no icon.
 */
package com.common.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.AppResources;

import com.common.base.BaseDialog;
import com.common.databinding.DialogPermissionBinding;

public class PermissionDialog extends BaseDialog {
    /**
     * Type codes passed as currType; sd and android11 both concern storage but differ in wording,
     * photo album versus phone files.
     */
    public static final int sd = 1;
    public static final int camera = 2;
    public static final int location = 3;
    public static final int android11 = 4;

    public interface PermissionCallback {
        void call();
    }

    private int currType;
    private PermissionCallback callback;
    private DialogPermissionBinding binding;

    public PermissionDialog() {
    }

    public PermissionDialog(int currType, PermissionCallback callback) {
        this.currType = currType;
        this.callback = callback;
    }

    @Override
    public @NonNull View getBindView() {
        binding = DialogPermissionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        // A non-positive result means the type has no icon, so the image is hidden; otherwise it
        // is shown explicitly before the resource is set.
        int res = getRes();
        if (res > 0) {
            binding.ivImg.setVisibility(View.VISIBLE);
            binding.ivImg.setImageResource(res);
        } else {
            binding.ivImg.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(getTitle());
        binding.tvDesc.setText(getDesc());
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Confirm is the only wired control; it dismisses first, then calls the callback only when one
     * was supplied.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (callback != null) {
            callback.call();
        }
    }

    private String getTitle() {
        if (currType == sd) {
            return "访问手机相册需要开启存储权限";
        } else if (currType == camera) {
            return "使用拍照功能需要开启相机权限";
        } else if (currType == location) {
            return "访问GPS需要开启位置权限";
        } else if (currType == android11) {
            return "访问手机文件需要开启存储权限";
        }
        // Reached for unknown types, e.g. currType 0, giving the generic file-query title.
        return "文件查询权限申请";
    }

    private String getDesc() {
        if (currType == sd) {
            return "存储权限将用于选取照片，以便接下来的功能使用。";
        } else if (currType == camera) {
            return "相机权限将用于拍摄照片，以便接下来的功能使用。";
        } else if (currType == location) {
            return "开启位置权限将用于获取定位，以便接下来的功能使用。";
        } else if (currType == android11) {
            return "我们需要申请您的文件访问权限，来扫描收集需要转换的手机文件";
        }
        return "开启权限我们将为您查找对应文件，以便实现PDF转换功能";
    }

    private int getRes() {
        // sd and android11 share the storage icon; unknown types return -1 so initView hides the
        // image.
        if (currType == sd || currType == android11) {
            return AppResources.Drawables.STORAGE_ICON;
        } else if (currType == camera) {
            return AppResources.Drawables.CAMERA_ICON;
        } else if (currType == location) {
            return AppResources.Drawables.LOCATION_ICON;
        }
        return -1;
    }
}
