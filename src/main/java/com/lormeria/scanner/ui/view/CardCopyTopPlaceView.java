package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The band above the card frame in the card camera; it is shown and hidden with the tip
 * (rlTip), and its look comes from the layout.
 */
public class CardCopyTopPlaceView extends View {

    public CardCopyTopPlaceView(Context context) {
        this(context, null);
    }

    public CardCopyTopPlaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCopyTopPlaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
