/*
 * Binds the sec_diy layout: it inflates the layout, looks up six child views by id and exposes
 * them with the root RelativeLayout as final fields. bind fails with an exception naming the first
 * required view it cannot find.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class SecDiyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView agreement;

    @NonNull
    public final ImageView ivTick;

    @NonNull
    public final TextView login;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvOther;

    private SecDiyBinding(@NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = relativeLayout2;
        this.agreement = textView;
        this.ivTick = imageView;
        this.login = textView2;
        this.phone = textView3;
        this.tvBottom = textView4;
        this.tvOther = textView5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecDiyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the layout_* attributes of the root are not resolved against
        // any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SecDiyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always passes attachToParent false; attaching is done by hand below, so z may
        // only be true when viewGroup is non-null.
        View inflate = layoutInflater.inflate(R.layout.sec_diy, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SecDiyBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception at the end names the first view
        // that was missing.
        int i = R.id.agreement;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.iv_tick;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.login;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.phone;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.tv_bottom;
                        TextView textView4 = (TextView) view.findViewById(i);
                        if (textView4 != null) {
                            i = R.id.tv_other;
                            TextView textView5 = (TextView) view.findViewById(i);
                            if (textView5 != null) {
                                // The root view is cast to RelativeLayout, which requires the
                                // layout's top element to be one.
                                return new SecDiyBinding((RelativeLayout) view, textView, imageView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. if tv_bottom is missing the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
