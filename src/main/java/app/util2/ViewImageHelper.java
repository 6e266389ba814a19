/*
 * Loads an image URL into any View through Universal Image Loader. ImageViews get the library's
 * ImageViewAware target, and other views get ViewTarget, which places the bitmap or drawable as
 * the view background. setBitmapOn and setDrawableOn hold that ImageView-or-background choice for
 * both paths.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class ViewImageHelper {

    public static void loadImageInto(String imageUrl, View view) {
        if (imageUrl == null || view == null) {
            return;
        }
        // Uses the ImageLoader singleton, which must have been initialised beforehand.
        ImageLoader.getInstance().displayImage(imageUrl, createTarget(view));
    }

    public static void setBitmapOn(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            // A null view fails the instanceof test and reaches this call, so it throws
            // NullPointerException.
            view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(bitmap));
        }
    }

    public static void setDrawableOn(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static ViewAware createTarget(View view) {
        if (view instanceof ImageView) {
            return new ImageViewAware((ImageView) view);
        }
        return new ViewTarget(view);
    }

    /**
     * The library calls these hooks with the view it still holds, and they route results through
     * the same ImageView-or-background rule.
     */
    public static class ViewTarget extends ViewAware {
        public ViewTarget(View view) {
            super(view);
        }

        @Override
        public void setImageBitmapInto(Bitmap loadedBitmap, View currentView) {
            ViewImageHelper.setBitmapOn(currentView, loadedBitmap);
        }

        @Override
        public void setImageDrawableInto(Drawable failedDrawable, View currentView) {
            ViewImageHelper.setDrawableOn(currentView, failedDrawable);
        }
    }
}
