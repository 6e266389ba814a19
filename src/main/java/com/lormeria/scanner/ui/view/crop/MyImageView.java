/*
 * Rotates the image it shows by replacing its bitmap with a rotated copy. Only BitmapDrawable
 * content is handled; any other drawable leaves the view unchanged. Each call rotates whatever is
 * currently shown, so calls add up.
 */
package com.lormeria.scanner.ui.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The crop view's image: rotateImage turns the shown bitmap by the given degrees (negative turns
 * left).
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rotateImage(int degrees) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap with a rotation matrix sizes the result to the rotated bounds. For example,
        // a 400×300 bitmap turned 90 degrees comes back 300×400. The true flag filters the pixels
        // while rotating.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }
}
