// Temporary placeholder, not a stand-in: the real RateDialog is still excluded; this lets the result
// screen compile until issue 7 brings the real class into the build, whose file then replaces this one.
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.base.BaseDialog;

public class RateDialog extends BaseDialog {
    public static boolean canShow() {
        return false;
    }

    @NonNull
    @Override
    public View getBindView() {
        return new View(requireContext());
    }
}
