/*
 * Gives typed access to the 35 child views of the card-copy camera layout, plus its RelativeLayout
 * root, so each one is looked up only once. Either inflate method builds the view tree from
 * R.layout.activity_camera_card_copy and passes it to bind. bind looks up each required id in a
 * fixed order and calls the private constructor only after all of them are found. Otherwise it
 * throws an exception naming the first id it could not find. After that, callers read the public
 * final fields directly and use getRoot as the content view.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.CardCopyTipView;
import com.lormeria.scanner.ui.view.CardCopyTopPlaceView;
import com.camera.CameraView;

/**
 * Each instance is immutable: every reference is final and set once by the constructor. bind
 * builds an instance only after every lookup has returned non-null, so no field here is ever null
 * on a constructed binding.
 */
public final class ActivityCameraCardCopyBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot. bind casts the view it is given
     * to RelativeLayout, so the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, this holds the view found under the matching R.id entry. The
     * fields are declared in the same order in which bind looks them up and passes them to the
     * constructor.
     */
    @NonNull
    public final View black;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseBottom;

    @NonNull
    public final ImageView ivFlash;

    @NonNull
    public final ImageView ivIdCardTipView;

    @NonNull
    public final ImageView ivImgTip;

    @NonNull
    public final ImageView ivPicAnim;

    @NonNull
    public final ImageView ivPicAnimBg;

    @NonNull
    public final ImageView ivShowImage;

    @NonNull
    public final ImageView ivTakePic;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llCardTip;

    @NonNull
    public final LinearLayout llFlash;

    @NonNull
    public final RelativeLayout rlAnimContain;

    @NonNull
    public final RelativeLayout rlCameraBottom;

    @NonNull
    public final RelativeLayout rlMulti;

    @NonNull
    public final RelativeLayout rlTip;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlTypeContain;

    @NonNull
    public final View sizeView;

    @NonNull
    public final CardCopyTipView tipScaleView;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvDriver;

    @NonNull
    public final TextView tvFlash;

    @NonNull
    public final TextView tvFuncName;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvMakeNow;

    @NonNull
    public final TextView tvMultiCount;

    @NonNull
    public final TextView tvPassport;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvWalk;

    /**
     * Typed as CardCopyTopPlaceView because bind assigns the R.id.v1 lookup to a variable of that
     * type.
     */
    @NonNull
    public final CardCopyTopPlaceView v1;

    /**
     * Called only from bind, after every argument has been checked as non-null. The constructor
     * does no checks itself. Many parameters share a type, such as the ImageView and TextView
     * runs, so reordering either this list or the argument list in bind would put views into the
     * wrong fields without any compile error.
     */
    private ActivityCameraCardCopyBinding(@NonNull RelativeLayout rootView, @NonNull View black,
            @NonNull CameraView cameraView, @NonNull ImageView ivAlbum,
            @NonNull ImageView ivClose, @NonNull ImageView ivCloseBottom,
            @NonNull ImageView ivFlash, @NonNull ImageView ivIdCardTipView,
            @NonNull ImageView ivImgTip, @NonNull ImageView ivPicAnim,
            @NonNull ImageView ivPicAnimBg, @NonNull ImageView ivShowImage,
            @NonNull ImageView ivTakePic, @NonNull View line, @NonNull LinearLayout llCardTip,
            @NonNull LinearLayout llFlash, @NonNull RelativeLayout rlAnimContain,
            @NonNull RelativeLayout rlCameraBottom, @NonNull RelativeLayout rlMulti,
            @NonNull RelativeLayout rlTip, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlTypeContain, @NonNull View sizeView,
            @NonNull CardCopyTipView tipScaleView, @NonNull TextView tvBank,
            @NonNull TextView tvDriver, @NonNull TextView tvFlash, @NonNull TextView tvFuncName,
            @NonNull TextView tvIdCard, @NonNull TextView tvMakeNow, @NonNull TextView tvMultiCount,
            @NonNull TextView tvPassport, @NonNull TextView tvShop, @NonNull TextView tvTip,
            @NonNull TextView tvWalk, @NonNull CardCopyTopPlaceView v1) {
        this.rootView = rootView;
        this.black = black;
        this.cameraView = cameraView;
        this.ivAlbum = ivAlbum;
        this.ivClose = ivClose;
        this.ivCloseBottom = ivCloseBottom;
        this.ivFlash = ivFlash;
        this.ivIdCardTipView = ivIdCardTipView;
        this.ivImgTip = ivImgTip;
        this.ivPicAnim = ivPicAnim;
        this.ivPicAnimBg = ivPicAnimBg;
        this.ivShowImage = ivShowImage;
        this.ivTakePic = ivTakePic;
        this.line = line;
        this.llCardTip = llCardTip;
        this.llFlash = llFlash;
        this.rlAnimContain = rlAnimContain;
        this.rlCameraBottom = rlCameraBottom;
        this.rlMulti = rlMulti;
        this.rlTip = rlTip;
        this.rlTop = rlTop;
        this.rlTypeContain = rlTypeContain;
        this.sizeView = sizeView;
        this.tipScaleView = tipScaleView;
        this.tvBank = tvBank;
        this.tvDriver = tvDriver;
        this.tvFlash = tvFlash;
        this.tvFuncName = tvFuncName;
        this.tvIdCard = tvIdCard;
        this.tvMakeNow = tvMakeNow;
        this.tvMultiCount = tvMultiCount;
        this.tvPassport = tvPassport;
        this.tvShop = tvShop;
        this.tvTip = tvTip;
        this.tvWalk = tvWalk;
        this.v1 = v1;
    }

    /**
     * Returns the same RelativeLayout that bind received, so the activity can pass it to
     * setContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The layout is inflated without a parent, so layout_*
     * attributes on the XML root are not resolved against any container.
     */
    @NonNull
    public static ActivityCameraCardCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params and, when attachToParent is true, receives the root.
     * In that case parent must not be null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityCameraCardCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, then adds the view by hand. The returned root is then
        // the layout's own top view rather than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_camera_card_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and validation happen in bind, so a layout missing any id fails here, at inflate
        // time.
        return bind(root);
    }

    /**
     * Wraps an existing view tree, for example one inflated elsewhere. rootView must be the
     * layout's RelativeLayout root, and every id looked up below must exist somewhere inside it.
     */
    @NonNull
    public static ActivityCameraCardCopyBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so the failure path after the block can
        // report which view was missing.
        int id;
        // Any break leaves this block, skips the return at its end and falls through to the
        // exception. The only normal exit is after all 35 lookups have succeeded.
        missingId: {
            id = R.id.black;
            // findViewById searches rootView and all of its descendants and returns the first view
            // with this id, or null if there is none.
            View black = rootView.findViewById(id);
            if (black == null) {
                break missingId;
            }

            id = R.id.cameraView;
            // findViewById is generic, so assigning its result to CameraView is an unchecked cast.
            // A view with this id but of another class would raise ClassCastException here, not
            // the missing-view error.
            CameraView cameraView = rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.ivAlbum;
            ImageView ivAlbum = rootView.findViewById(id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCloseBottom;
            ImageView ivCloseBottom = rootView.findViewById(id);
            if (ivCloseBottom == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            ImageView ivFlash = rootView.findViewById(id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.ivIdCardTipView;
            ImageView ivIdCardTipView = rootView.findViewById(id);
            if (ivIdCardTipView == null) {
                break missingId;
            }

            id = R.id.ivImgTip;
            ImageView ivImgTip = rootView.findViewById(id);
            if (ivImgTip == null) {
                break missingId;
            }

            id = R.id.ivPicAnim;
            ImageView ivPicAnim = rootView.findViewById(id);
            if (ivPicAnim == null) {
                break missingId;
            }

            id = R.id.ivPicAnimBg;
            ImageView ivPicAnimBg = rootView.findViewById(id);
            if (ivPicAnimBg == null) {
                break missingId;
            }

            id = R.id.ivShowImage;
            ImageView ivShowImage = rootView.findViewById(id);
            if (ivShowImage == null) {
                break missingId;
            }

            id = R.id.ivTakePic;
            ImageView ivTakePic = rootView.findViewById(id);
            if (ivTakePic == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llCardTip;
            LinearLayout llCardTip = rootView.findViewById(id);
            if (llCardTip == null) {
                break missingId;
            }

            id = R.id.llFlash;
            LinearLayout llFlash = rootView.findViewById(id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.rlAnimContain;
            RelativeLayout rlAnimContain = rootView.findViewById(id);
            if (rlAnimContain == null) {
                break missingId;
            }

            id = R.id.rlCameraBottom;
            RelativeLayout rlCameraBottom = rootView.findViewById(id);
            if (rlCameraBottom == null) {
                break missingId;
            }

            id = R.id.rlMulti;
            RelativeLayout rlMulti = rootView.findViewById(id);
            if (rlMulti == null) {
                break missingId;
            }

            id = R.id.rlTip;
            RelativeLayout rlTip = rootView.findViewById(id);
            if (rlTip == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rlTypeContain;
            RelativeLayout rlTypeContain = rootView.findViewById(id);
            if (rlTypeContain == null) {
                break missingId;
            }

            id = R.id.sizeView;
            View sizeView = rootView.findViewById(id);
            if (sizeView == null) {
                break missingId;
            }

            id = R.id.tipScaleView;
            // Same unchecked cast as for cameraView: the view under R.id.tipScaleView must be a
            // CardCopyTipView.
            CardCopyTipView tipScaleView = rootView.findViewById(id);
            if (tipScaleView == null) {
                break missingId;
            }

            id = R.id.tvBank;
            TextView tvBank = rootView.findViewById(id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tvDriver;
            TextView tvDriver = rootView.findViewById(id);
            if (tvDriver == null) {
                break missingId;
            }

            id = R.id.tvFlash;
            TextView tvFlash = rootView.findViewById(id);
            if (tvFlash == null) {
                break missingId;
            }

            id = R.id.tvFuncName;
            TextView tvFuncName = rootView.findViewById(id);
            if (tvFuncName == null) {
                break missingId;
            }

            id = R.id.tvIdCard;
            TextView tvIdCard = rootView.findViewById(id);
            if (tvIdCard == null) {
                break missingId;
            }

            id = R.id.tvMakeNow;
            TextView tvMakeNow = rootView.findViewById(id);
            if (tvMakeNow == null) {
                break missingId;
            }

            id = R.id.tvMultiCount;
            TextView tvMultiCount = rootView.findViewById(id);
            if (tvMultiCount == null) {
                break missingId;
            }

            id = R.id.tvPassport;
            TextView tvPassport = rootView.findViewById(id);
            if (tvPassport == null) {
                break missingId;
            }

            id = R.id.tvShop;
            TextView tvShop = rootView.findViewById(id);
            if (tvShop == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvWalk;
            TextView tvWalk = rootView.findViewById(id);
            if (tvWalk == null) {
                break missingId;
            }

            // Last lookup in the chain. If it succeeds, every earlier lookup has already passed
            // its null check.
            id = R.id.v1;
            CardCopyTopPlaceView v1 = rootView.findViewById(id);
            if (v1 == null) {
                break missingId;
            }

            // The cast on rootView is the only check of the root's type. A root of another class
            // throws ClassCastException even when all child ids are present.
            return new ActivityCameraCardCopyBinding((RelativeLayout) rootView, black, cameraView,
                    ivAlbum, ivClose, ivCloseBottom, ivFlash, ivIdCardTipView, ivImgTip, ivPicAnim,
                    ivPicAnimBg, ivShowImage, ivTakePic, line, llCardTip, llFlash, rlAnimContain,
                    rlCameraBottom, rlMulti, rlTip, rlTop, rlTypeContain, sizeView, tipScaleView,
                    tvBank, tvDriver, tvFlash, tvFuncName, tvIdCard, tvMakeNow, tvMultiCount,
                    tvPassport, tvShop, tvTip, tvWalk, v1);
        }
        // getResourceName turns the saved numeric id into a readable name of the form
        // package:id/entry. For example, if ivFlash were absent, id would still hold R.id.ivFlash
        // and the message would end with id/ivFlash.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so a layout that lacks a
        // required id fails right at binding time instead of later, when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
