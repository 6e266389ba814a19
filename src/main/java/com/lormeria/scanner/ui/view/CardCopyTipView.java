package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.Util;

/**
 * The card frame over the camera preview: the preview is dimmed except for a centred frame 80% of
 * the view's width whose width/height ratio is set by setWidthHeightScale (1.5715 for ID and bank
 * cards, 1.4666 for licences), the same ratio the shot is cropped to.
 */
public class CardCopyTipView extends View {
    private float widthHeightScale = 1.5715f;
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shade = new Path();
    private final RectF frame = new RectF();

    public CardCopyTipView(Context context) {
        this(context, null);
    }

    public CardCopyTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCopyTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(Util.intDpToPx(2));
    }

    public void setWidthHeightScale(float scale) {
        widthHeightScale = scale;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() * 0.8f;
        float h = w / widthHeightScale;
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float radius = Util.intDpToPx(8);
        shade.reset();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRoundRect(frame, radius, radius, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRoundRect(frame, radius, radius, framePaint);
    }
}
