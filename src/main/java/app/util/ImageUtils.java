/*
 * Static helpers that load, resize, reshape, mask and save Android bitmaps, plus view capture, an
 * OpenCV blur and an auto-levels pass. Many of the decoders read the image bounds first, pick a
 * power-of-two inSampleSize through the private sample-size helpers, decode, and then pass the
 * result to scaleToWidth, scaleToHeight or an inline ratio to get the exact size. The masking
 * helpers paint a shape and then draw the bitmap in SRC_IN mode, and the merge and concat helpers
 * finish by calling saveJpeg. Most transforms return a new bitmap. createScaledBitmap and
 * createBitmap can return the input object itself when the size and position do not change.
 * Helpers wrapped in catch-all blocks report failure as null, false or an empty string; the rest
 * let exceptions reach the caller.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import app.common.Common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ImageUtils {
    static {
        app.imaging.cv.NativeLibraryLoader.load();
    }

    
    /**
     * Scales so the longer side becomes exactly maxSideLength, keeping the aspect ratio, and it
     * enlarges as well as shrinks. For example, 4000x3000 with 1000 gives a ratio of 4.0 and a
     * 1000x750 result. A maxSideLength of 0 makes both sizes 0; createScaledBitmap rejects that,
     * and the catch returns null.
     */
    public static Bitmap scaleToMaxSide(Bitmap bitmap, int maxSideLength)
    {
        try {
            float ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 1.0f / maxSideLength;
            int rWidth = (int) (bitmap.getWidth() * 1.0f / ratio);
            int rHeight = (int) (bitmap.getHeight() * 1.0f / ratio);
            bitmap = Bitmap.createScaledBitmap(bitmap,rWidth,rHeight,true);
            return bitmap;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Delegates unchanged to decodeFileScaledLong.
     */
    public static Bitmap decodeCompressed(String path, int longEdge) { return decodeFileScaledLong(path, longEdge); }

    /**
     * Decodes a file at full resolution, then scales its longer edge to exactly longEdge. If the
     * file cannot be decoded, origin is null, and the exception that follows is caught and
     * returned as null.
     */
    public static Bitmap decodeFileScaledLong(String path, int longEdge) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight, but inSampleSize keeps its
            // default here. The second decode therefore still reads every pixel before
            // createScaledBitmap resizes the image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            Bitmap origin = BitmapFactory.decodeFile(path, options);
            float ratio = Math.max(origin.getWidth(), origin.getHeight()) * 1.0f / longEdge;
            int rWidth = (int) (origin.getWidth() * 1.0f / ratio);
            int rHeight = (int) (origin.getHeight() * 1.0f / ratio);
            Bitmap scaled = Bitmap.createScaledBitmap(origin, rWidth, rHeight, true);
            return scaled;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Downscales encoded bytes in two stages: a cheap power-of-two subsample while decoding, then
     * an exact filtered scale of the long edge to maxEdge.
     */
    public static Bitmap decodeBytesScaled(byte[] rawImageData, int maxEdge) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(rawImageData, 0, rawImageData.length, options);
            options.inJustDecodeBounds = false;
            // For example, 4000x3000 bytes with maxEdge 1000 give a sample size of 4, so the
            // decoder yields 1000x750 and the final ratio is 1.0. For 3000x2000 the sample size is
            // 2: it decodes 1500x1000 and then scales to 1000x666.
            options.inSampleSize = calculateSampleSize(options, maxEdge);
            Bitmap origin = BitmapFactory.decodeByteArray(rawImageData, 0, rawImageData.length, options);
            float ratio = Math.max(origin.getWidth(), origin.getHeight()) * 1.0f / maxEdge;
            int rWidth = (int) (origin.getWidth() * 1.0f / ratio);
            int rHeight = (int) (origin.getHeight() * 1.0f / ratio);
            Bitmap scaled = Bitmap.createScaledBitmap(origin, rWidth, rHeight, true);
            return scaled;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Uses the same arithmetic as scaleToMaxSide, keeping the result in a separate local. For
     * example, 500x2000 with maxEdge 1000 gives a ratio of 2.0 and a 250x1000 result.
     */
    public static Bitmap scaleToMaxEdge(Bitmap bitmap, int maxEdge) {
        try {
            float ratio = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 1.0f / maxEdge;
            int rWidth = (int) (bitmap.getWidth() * 1.0f / ratio);
            int rHeight = (int) (bitmap.getHeight() * 1.0f / ratio);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, rWidth, rHeight, true);
            return scaled;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Decodes a resource from Common.context's resources with a sample size chosen from the longer
     * edge, then scaleToWidth sets the width to exactly width. Any exception along the way,
     * including one from either decode, ends in null through the catch.
     */
    public static Bitmap decodeResourceByWidth(int resId, int width) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(Common.context.getResources(),resId,options);
            options.inJustDecodeBounds = false;
            // calculateSampleSize compares the longer edge, not the width, against width. For an
            // image taller than wide, the subsample therefore depends on its height.
            options.inSampleSize = calculateSampleSize(options,width);
            Bitmap origin = BitmapFactory.decodeResource(Common.context.getResources(),resId,options);
            Bitmap bitmap = scaleToWidth(origin,width);
            return bitmap;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * File counterpart of decodeResourceByWidth with the same two-pass decode. On failure it
     * prints the exception message to stdout and then returns null.
     */
    public static Bitmap decodeFileByWidth(String path, int width) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(options,width);
            Bitmap origin = BitmapFactory.decodeFile(path, options);
            Bitmap bitmap = scaleToWidth(origin,width);
            return bitmap;
        }catch (Throwable e){
            System.out.println("qglog getBitmapMaxWidth error " + e.getMessage());
            return null;
        }
    }

    /**
     * Scales so the chosen axis (height when isHeight is true, width otherwise) becomes exactly
     * axisLength; the other axis follows the aspect ratio.
     */
    public static Bitmap decodeBytesByAxis(byte[] rawImageData, int axisLength, boolean isHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(rawImageData, 0, rawImageData.length, options);
            options.inJustDecodeBounds = false;
            // For example, 3000x2000 with axisLength 1000 and isHeight true gives a half-height of
            // 1000, which is not above 1000, so the sample size stays 1. The full decode then has
            // a ratio of 2.0 and ends as 1500x1000.
            options.inSampleSize = calculateSampleSizeAxis(options, axisLength, isHeight);
            Bitmap origin = BitmapFactory.decodeByteArray(rawImageData, 0, rawImageData.length, options);
            int currentAxis = isHeight ? origin.getHeight() : origin.getWidth();
            float ratio = currentAxis * 1.0f / axisLength;
            int rWidth = (int) (origin.getWidth() * 1.0f / ratio);
            int rHeight = (int) (origin.getHeight() * 1.0f / ratio);
            Bitmap scaled = Bitmap.createScaledBitmap(origin, rWidth, rHeight, true);
            return scaled;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Never shrinks. If the decoded width is strictly above width, the decode is returned
     * untouched; otherwise the bitmap is scaled to exactly width and the height follows. For
     * example, 400x300 with width 800 gives a ratio of 2.0 and an 800x600 result. An undecodable
     * file gives null through the catch.
     */
    public static Bitmap decodeFileMinWidth(String path, int width) {
        try {
            Bitmap origin = BitmapFactory.decodeFile(path);
            // An image exactly width pixels wide does not take this return; it goes through
            // createScaledBitmap at scale 1.0.
            if (origin.getWidth()>width)return origin;
            float ratio = width * 1.0f / origin.getWidth();
            Bitmap scaled = Bitmap.createScaledBitmap(origin, width, (int)(origin.getHeight() * ratio), true);
            return scaled;
        }catch (Throwable e){
            System.out.println("qglog getBitmapMinWidth error " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns where the drawable's top-left corner lies inside the ImageView, read from the
     * translation terms of its image matrix; the scale terms are ignored.
     */
    public static int[] getImageOffset(ImageView img, boolean includePadding) {
        int[] location = new int[2];
        float[] values = new float[9];
        Matrix m = img.getImageMatrix();
        m.getValues(values);
        // Matrix.getValues fills a row-major 3x3 array, so index 2 is the x translation and index
        // 5 is the y translation. The float values are truncated to int.
        location[0] = (int) values[2];
        location[1] = (int) values[5];
        if (includePadding) {
            // When includePadding is true, the layout params must be MarginLayoutParams. Otherwise
            // this cast throws ClassCastException, which is not caught here.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            int paddingTop = img.getPaddingTop();
            int paddingLeft = img.getPaddingLeft();
            location[0] += (paddingLeft + margin.leftMargin);
            location[1] += (paddingTop + margin.topMargin);
        }
        return location;
    }

    /**
     * Delegates to toCircle.
     */
    public static Bitmap toDisplayBitmap(Bitmap bitmap) { return toCircle(bitmap); }

    /**
     * Center-crops to a square the size of the shorter side, then masks that square to an
     * inscribed circle through clipToPath.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int size = Math.min(w, h);
        Bitmap squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squared);
        // For example, a 300x500 bitmap gives a size of 300 and is drawn at y = -100, so rows 100
        // to 399 fill the square. A square input takes the else branch with an offset of 0.
        if (h > w) {
            // Taller than wide: offset vertically
            canvas.drawBitmap(bitmap, 0, -((h - w) / 2), null);
        } else {
            // Wider than tall: offset horizontally
            canvas.drawBitmap(bitmap, -((w - h) / 2), 0, null);
        }
        Path circle = new Path();
        // size / 2 is integer division, so for an odd size such as 301 the centre and the radius
        // are both 150.
        circle.addCircle(size / 2, size / 2, size / 2, Path.Direction.CCW);
        return clipToPath(squared, circle);
    }

    /**
     * Scales so the width becomes exactly 2000 pixels, keeping the aspect ratio, and it enlarges
     * or shrinks. For example, 1000x500 gives a ratio of 0.5 and a 2000x1000 result. No exceptions
     * are caught here.
     */
    public static Bitmap scaleBy2000(Bitmap bm)
    {
        float ratio = bm.getWidth() * 1.0f / 2000;
        int rWidth = (int) (bm.getWidth() * 1.0f / ratio);
        int rHeight = (int) (bm.getHeight() * 1.0f / ratio);
        bm = Bitmap.createScaledBitmap(bm,rWidth,rHeight,true);
        return bm;
    }
    /**
     * Returns the bitmap behind the ImageView's drawable, or null when there is no drawable or it
     * is not a BitmapDrawable. No new bitmap is created, so recycling the result affects what the
     * view shows.
     */
    public static Bitmap getViewBitmap(ImageView view)
    {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * Enlarges only when both sides are below the target, because the negated condition means w <
     * targetWidth && h < targetHeight. It uses the smaller ratio so the result fits inside the
     * target box: 200x100 into 800x800 takes min(4, 8) = 4 and gives 800x400. Any exception is
     * swallowed and the input is returned.
     */
    public static Bitmap enlargeToFit(Bitmap bitmap, int targetWidth, int targetHeight) {
        try {
            if (!(bitmap.getWidth() >= targetWidth || bitmap.getHeight() >= targetHeight)) {
                float enlargeRatio = Math.min(
                        targetWidth * 1.0f / bitmap.getWidth(),
                        targetHeight * 1.0f / bitmap.getHeight()
                );
                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (int)(bitmap.getWidth() * enlargeRatio),
                        (int)(bitmap.getHeight() * enlargeRatio),
                        true
                );
            }
        }catch (Throwable e){}
        return bitmap;
    }

    /**
     * Computes the inset that padToSize uses to centre a bitmap, with the same arithmetic, but
     * returns 0 instead of a negative value.
     */
    public static float getCropOffset(Bitmap bitmap, int targetWidth, int targetHeight) {
        // This is the same enlargement as enlargeToFit. The scaled copy is used only for the
        // measurements below and is not returned.
        if (bitmap.getWidth() < targetWidth && bitmap.getHeight() < targetHeight) {
            float enlargeRatio = Math.min(
                    targetWidth * 1.0f / bitmap.getWidth(),
                    targetHeight * 1.0f / bitmap.getHeight()
            );
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (int)(bitmap.getWidth() * enlargeRatio),
                    (int)(bitmap.getHeight() * enlargeRatio),
                    true
            );
        }
        float ratio;
        float scaledDimension;
        float originalDimension;
        // A square bitmap is not taller than wide, so it takes the else branch and measures
        // height.
        boolean cropHorizontally = bitmap.getHeight() > bitmap.getWidth();
        if (cropHorizontally) {
            ratio = bitmap.getHeight() * 1.0f / targetHeight;
            // This reduces to targetWidth * height / targetHeight: the width needed to match the
            // target aspect at the bitmap's current height. For example, 600x1200 against 800x800
            // gives a ratio of 1.5, a width of 1200 and an offset of (1200 - 600) / 2 = 300.
            scaledDimension = (bitmap.getWidth() * targetWidth) / (bitmap.getWidth() / ratio);
            originalDimension = bitmap.getWidth();
        } else {
            ratio = bitmap.getWidth() * 1.0f / targetWidth;
            // This is the mirror case: targetHeight * width / targetWidth. For example, 1000x500
            // against 800x800 gives a ratio of 1.25, a height of 1000 and an offset of 250.
            scaledDimension = (bitmap.getHeight() * targetHeight) / (bitmap.getHeight() / ratio);
            originalDimension = bitmap.getHeight();
        }
        float offset = (scaledDimension - originalDimension) / 2;
        // A negative value means the bitmap is already wider (or taller) than the target aspect
        // along that axis, and 0 is returned instead.
        if (offset < 0) offset = 0;
        return offset;
    }


    /**
     * Delegates to captureView.
     */
    public static Bitmap snapshotView(View v) {
        return captureView(v);
    }

    /**
     * Flattens transparency onto opaque white at the same size; pixels with partial alpha blend
     * toward white.
     */
    public static Bitmap addWhiteBackground(Bitmap bitmap){
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }

    /**
     * The border on each side is always Util.intDpToPx(5). borderSize only sets the corner radius
     * of the white rounded rectangle behind the image, and the image itself is drawn with square
     * corners. If intDpToPx(5) returns 10, a 100x100 input becomes 120x120.
     */
    public static Bitmap addWhiteBorder(Bitmap bitmap, int borderSize) {
        int border = Util.intDpToPx(5);
        Bitmap bmpWithBorder = Bitmap.createBitmap(bitmap.getWidth() + border * 2, bitmap.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(
                0,
                0,
                bmpWithBorder.getWidth(),
                bmpWithBorder.getHeight(),
                borderSize,
                borderSize,
                paint
        );
        canvas.drawBitmap(bitmap, border, border, new Paint());
        return bmpWithBorder;
    }

    /**
     * Scales up or down until the bitmap just fits inside maxWidth x maxHeight, dividing by the
     * larger of the two ratios. For example, 1600x900 into 800x800 divides by 2.0 for 800x450, and
     * 400x200 divides by 0.5 for 800x400. This is the same fit as fitInside, which multiplies by
     * the reciprocal.
     */
    public static Bitmap scaleDownTo(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.max(
                bitmap.getWidth() * 1.0f / maxWidth,
                bitmap.getHeight() * 1.0f / maxHeight
        );
        Bitmap scaled = Bitmap.createScaledBitmap(
                bitmap,
                (int)(bitmap.getWidth() / ratio),
                (int)(bitmap.getHeight() / ratio),
                true
        );
        return scaled;
    }

    /**
     * Height counterpart of decodeResourceByWidth: the sample size comes from the longer edge,
     * then scaleToHeight sets the exact height. Any failure gives null.
     */
    public static Bitmap decodeResourceByHeight(int resId, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(Common.context.getResources(),resId,options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(options,height);
            Bitmap origin = BitmapFactory.decodeResource(Common.context.getResources(),resId,options);
            Bitmap bitmap = scaleToHeight(origin,height);
            return bitmap;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Stacks bitmaps top to bottom, left-aligned, on a canvas as wide as the widest and as tall as
     * their summed heights; narrower bitmaps leave the area to their right undrawn. An empty list
     * asks for a 0x0 bitmap, which createBitmap rejects with an exception that is not caught.
     */
    public static Bitmap stackVertically(List<Bitmap> bitmaps) {
        int totalHeight = 0;
        int maxWidth = 0;
        for (Bitmap b : bitmaps) {
            maxWidth = Math.max(maxWidth, b.getWidth());
            totalHeight += b.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(
                maxWidth,
                totalHeight,
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(result);
        int currentHeight = 0;
        for (Bitmap b : bitmaps) {
            canvas.drawBitmap(b, 0, currentHeight, null);
            currentHeight += b.getHeight();
        }
        return result;
    }

    /**
     * Stacks top over bottom after scaling each to the wider width. It then writes a JPEG with a
     * random UUID name into FileStore.getTempFolder() and returns its absolute path. It returns an
     * empty string if saving returns false or anything throws.
     */
    public static String mergeVerticalToFile(Bitmap top,Bitmap bottom)
    {
        try {
        int  outputWidth = Math.max(top.getWidth(),bottom.getWidth());
        float ratio = top.getWidth()*1.0f / outputWidth;
        // The wider input has a ratio of exactly 1 and is left as is, while the narrower one is
        // enlarged. For example, top 1000x500 over bottom 500x500 enlarges bottom to 1000x1000,
        // giving a 1000x1500 output.
        if (ratio!=1)
        {
            int rWidth = (int) (top.getWidth() *1.0f/ ratio);
            int rHeight = (int) (top.getHeight() *1.0f/ ratio);
            top = Bitmap.createScaledBitmap(top,rWidth,rHeight,true);
        }
        float ratio2 = bottom.getWidth()*1.0f / outputWidth;
            if (ratio2!=1)
            {
        int rWidth2 = (int) (bottom.getWidth() *1.0f/ ratio2);
        int rHeight2 = (int) (bottom.getHeight() *1.0f/ ratio2);
        bottom = Bitmap.createScaledBitmap(bottom,rWidth2,rHeight2,true);
        }
        int outputHeight = top.getHeight() + bottom.getHeight();
        Bitmap bmOverlay = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        // PorterDuff.Mode.SRC replaces every pixel with opaque white. Any area the images do not
        // cover, and any transparent pixels in them, are therefore saved as white.
        canvas.drawColor(Color.WHITE,PorterDuff.Mode.SRC);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        File f = new File(FileStore.getTempFolder(),UUID.randomUUID().toString()+".jpeg");
        if(saveJpeg(
                bmOverlay,
                f.getAbsolutePath()
        ))return f.getAbsolutePath();
        }catch (Throwable e)
        {
            System.out.println("mergeBitmap err " + e.getMessage());
        }
        return "";
    }
    /**
     * Same as mergeVerticalToFile, except the file is named name inside FileStore.getTempFolder().
     * saveJpeg deletes an existing file with that name first, so repeated calls with the same name
     * overwrite it.
     */
    public static String mergeVerticalToPath(Bitmap top,Bitmap bottom,String name)
    {
        try {
            int  outputWidth = Math.max(top.getWidth(),bottom.getWidth());
            float ratio = top.getWidth()*1.0f / outputWidth;
            if (ratio!=1)
            {
                int rWidth = (int) (top.getWidth() *1.0f/ ratio);
                int rHeight = (int) (top.getHeight() *1.0f/ ratio);
                top = Bitmap.createScaledBitmap(top,rWidth,rHeight,true);
            }
            float ratio2 = bottom.getWidth()*1.0f / outputWidth;
            if (ratio2!=1)
            {
                int rWidth2 = (int) (bottom.getWidth() *1.0f/ ratio2);
                int rHeight2 = (int) (bottom.getHeight() *1.0f/ ratio2);
                bottom = Bitmap.createScaledBitmap(bottom,rWidth2,rHeight2,true);
            }
            int outputHeight = top.getHeight() + bottom.getHeight();
            Bitmap bmOverlay = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawColor(Color.WHITE,PorterDuff.Mode.SRC);
            canvas.drawBitmap(top, 0, 0, null);
            canvas.drawBitmap(bottom, 0, top.getHeight(), null);
            File f = new File(FileStore.getTempFolder(),name);
            if(saveJpeg(
                    bmOverlay,
                    f.getAbsolutePath()
            ))return f.getAbsolutePath();
        }catch (Throwable e)
        {
            System.out.println("mergeBitmap err " + e.getMessage());
        }
        return "";
    }

    /**
     * Draws bottom and then top at the origin onto a white canvas sized and configured like
     * bottom. Parts of top beyond bottom's bounds are cut off, and transparent areas of top let
     * bottom show through.
     */
    public static Bitmap overlayBitmaps(Bitmap bottom, Bitmap top)
    {
        Bitmap overlay = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), bottom.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawRGB(255,255,255);
        canvas.drawBitmap(bottom, new Matrix(), null);
        canvas.drawBitmap(top, new Matrix(), null);
        return overlay;
    }

    /**
     * Joins image files top to bottom into one JPEG at file and returns whether that succeeded.
     */
    public static boolean concatFilesToFile(ArrayList<String> list,String file)
    {
        try {
            int totalHeight = 0;
            int width = 0;
            // The first pass reads only the headers, so the canvas can be sized from the maximum
            // width and the summed height without decoding any pixels.
            for (String f : list) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f,options);
                options.inJustDecodeBounds = false;
                width = Math.max(width,options.outWidth);
                totalHeight += options.outHeight;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas combineCanvas = new Canvas(bitmap);
            int top = 0;
            for (String f : list) {
                // The second pass decodes one image at a time at full size and recycles it after
                // drawing. A file that cannot be decoded yields null here, and the exception that
                // follows is caught and returned as false. An empty list fails at createBitmap and
                // also returns false.
                Bitmap image = BitmapFactory.decodeFile(f);
                // draw image to the combined image
                combineCanvas.drawBitmap(image, 0f, top, null);
                top += image.getHeight();
                image.recycle(); // clear image
            }
            if (saveJpeg(bitmap,file))return true;
        }catch (Throwable e)
        {
            System.out.println("qglog " + e.getMessage());
            return false;
        }
        return false;
    }
    /**
     * Scales by the smaller of the two ratios so the result fits inside the target box, enlarging
     * or shrinking. For example, 1600x900 into 800x800 uses 0.5 and gives 800x450.
     */
    public static Bitmap fitInside(Bitmap bitmap, int targetWidth, int targetHeight) {
        float ratio = Math.min(
                targetWidth * 1.0f / bitmap.getWidth(),
                targetHeight * 1.0f / bitmap.getHeight()
        );
        return Bitmap.createScaledBitmap(
                bitmap,
                (int)(bitmap.getWidth() * ratio),
                (int)(bitmap.getHeight() * ratio),
                true
        );
    }
    /**
     * Rotates clockwise by angle degrees. createBitmap sizes the result to the rotated bounds, so
     * 90 or 270 swap width and height, and other angles produce a larger box around the tilted
     * image.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle)
    {
        Matrix m = new Matrix();
        m.postRotate(angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }
    /**
     * Delegates to saveJpeg.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        return saveJpeg(bitmap, filePath);
    }

    /**
     * Writes a JPEG at quality 90, replacing any existing file and creating missing parent
     * folders. A return of true only means that no exception was thrown along the way.
     */
    public static boolean saveJpeg(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()){
                file.delete();
            }
            // A bare file name has no parent, so getParentFile() returns null, this line throws,
            // and the method returns false.
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }catch (Throwable e)
        {
            System.out.println("save2File err " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns a bitmap padding rows taller, with the original drawn at the top and nothing drawn
     * into the added rows at the bottom. Compare padTop and addBottomWhite.
     */
    public static Bitmap padBottom(Bitmap bitmap,int padding)
    {
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight() + padding,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }

    /**
     * Writes a quality-50 JPEG without creating parent folders, so a missing folder makes
     * FileOutputStream throw and the method returns false. An existing file is truncated and
     * overwritten.
     */
    public static boolean saveJpegLowQuality(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }catch (Throwable e)
        {
            return false;
        }
    }

    /**
     * Adds bottomSize rows of white below the image: it draws the original at the top, then fills
     * the new strip with a white rectangle path. For example, a 100x200 bitmap with 40 gives
     * 100x240, with rows 200 to 239 white.
     */
    public static Bitmap addBottomWhite(Bitmap bitmap,int bottomSize)
    {
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
        Path p = new Path();
        p.moveTo(0, bitmap.getHeight());
        p.lineTo(bitmap.getWidth(), bitmap.getHeight());
        p.lineTo(bitmap.getWidth(), bitmap.getHeight() + bottomSize);
        p.lineTo(0, bitmap.getHeight() + bottomSize);
        p.close();
        Bitmap result = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight() + bottomSize,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap,0,0,null);
        canvas.drawPath(p, bgPaint);
        // Logs the input height, bottomSize and result height to stdout on every call.
        System.out.println("qglog addBottomWhite  bitmap.height = " +bitmap.getHeight() + " bottomSize=" + bottomSize + " result.height=" + result.getHeight());
        return result;
    }

    /**
     * Like saveJpeg but without deleting first; FileOutputStream truncates an existing file
     * instead.
     */
    public static boolean saveJpegSafe(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }catch (Throwable e)
        {
            System.out.println("save2File err " + e.getMessage());
            return false;
        }
    }

    /**
     * Mirror of padBottom: the original is drawn padding rows down, and the top rows are left
     * undrawn.
     */
    public static Bitmap padTop(Bitmap bitmap,int padding)
    {
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight() + padding,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, padding, null);
        return newBitmap;
    }

    /**
     * PNG is lossless, so compress ignores the quality argument of 90. Folder creation and error
     * handling match saveJpegSafe.
     */
    public static boolean savePng(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }catch (Throwable e)
        {
            System.out.println("save2File err " + e.getMessage());
            return false;
        }
    }

    /**
     * Adds empty space around the source until it matches the output aspect ratio, keeping the
     * source centred. The result keeps the source's resolution; it is not resized to outputWidth x
     * outputHeight.
     */
    public static Bitmap padToSize(Bitmap srcBitmap,int outputWidth,int outputHeight)
    {
        // Small sources are first enlarged exactly as in enlargeToFit.
        if (srcBitmap.getWidth()<outputWidth && srcBitmap.getHeight()<outputHeight)
        {
            float enlargeRatio = Math.min(
                    outputWidth * 1.0f / srcBitmap.getWidth(),
                    outputHeight * 1.0f / srcBitmap.getHeight()
            );
            srcBitmap = Bitmap.createScaledBitmap(
                    srcBitmap,
                    (int)(srcBitmap.getWidth() * enlargeRatio),
                    (int)(srcBitmap.getHeight() * enlargeRatio),
                    true
            );
        }
        Bitmap result;
        boolean expandVertical = srcBitmap.getHeight()>  srcBitmap.getWidth();
        if (expandVertical) {
            float scale = srcBitmap.getHeight()*1.0f / outputHeight;
            // The new width becomes outputWidth * height / outputHeight. For example, 600x1200
            // into 800x800 gives a scale of 1.5, a width ratio of 2.0, a 1200x1200 canvas and an
            // offset of 300.
            float widthRatio = outputWidth / (srcBitmap.getWidth()/scale) ;
            float outputWidthScaled = srcBitmap.getWidth() * widthRatio;
            result = Bitmap.createBitmap(
                    (int) outputWidthScaled,
                    srcBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT);
            // If the source is already wider than the output aspect, the offset is negative and
            // both sides are cut. For example, 1000x1250 into 400x1000 gives a 500x1250 canvas and
            // an offset of -250.
            float offset = (outputWidthScaled - srcBitmap.getWidth())/2.0f;
            canvas.drawBitmap(srcBitmap, offset, 0, null);
        }else {
            float scale = srcBitmap.getWidth()*1.0f / outputWidth;
            // Mirror case for images at least as wide as tall. For example, 1000x500 into 800x800
            // gives a scale of 1.25, a height of (500 * 800) / 400 = 1000, a 1000x1000 canvas and
            // an offset of 250.
            float outputHeightScaled = (srcBitmap.getHeight()*outputHeight) / (srcBitmap.getHeight()/scale) ;
            result = Bitmap.createBitmap(
                    srcBitmap.getWidth(),
                    (int) outputHeightScaled,
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT);
            float offset = (outputHeightScaled - srcBitmap.getHeight())/2.0f;
            canvas.drawBitmap(srcBitmap, 0, offset, null);
        }
        return result;
    }

    /**
     * Writes WEBP at quality 100. Folder creation and error handling match saveJpegSafe.
     */
    public static boolean saveWebp(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            if (!file.getParentFile().exists())
            {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }catch (Throwable e)
        {
            System.out.println("save2File err " + e.getMessage());
            return false;
        }
    }

    /**
     * Decodes the whole file with no subsampling and passes it to padToSize. An undecodable file
     * gives a null source, and padToSize throws an exception that is not caught.
     */
    public static Bitmap decodeFileToSize(String filePath, int outputWidth, int outputHeight) {
        Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
        return padToSize(srcBitmap, outputWidth, outputHeight);
    }

    /**
     * Scales to exactly maxHeight, keeping the aspect ratio, and it enlarges or shrinks. For
     * example, 1000x500 with 250 gives a ratio of 2.0 and a 500x250 result.
     */
    public static Bitmap scaleToHeight(Bitmap bitmap, int maxHeight) {
        float ratio = bitmap.getHeight() * 1.0f / maxHeight;
        int rWidth = (int) (bitmap.getWidth() * 1.0f / ratio);
        int rHeight = (int) (bitmap.getHeight() * 1.0f / ratio);
        bitmap = Bitmap.createScaledBitmap(bitmap,rWidth,rHeight,true);
        return bitmap;
    }

    /**
     * Chooses a power-of-two inSampleSize from the longer edge. When the result is above 1, the
     * decoded long edge stays roughly between longEdge and twice longEdge, so the caller's exact
     * scale only shrinks.
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                          int longEdge) {
        // Raw height and width of image
        final int height = options.outHeight;
        // A failed bounds read leaves outWidth and outHeight at -1, which gives ratio 0 and a
        // sample size of 1.
        final int width = options.outWidth;
        final int longerEdge = Math.max(width, height);

        // The loop compares half the long edge, so there is no subsampling unless the image
        // exceeds twice longEdge. For example, 4000 against 1000 starts at 2000 and goes 1, 2, 4,
        // stopping when 2000 / 4 = 500 falls below 1000.
        final int ratio = longerEdge / 2;

        int inSampleSize = 1;
        if (ratio > longEdge) {
            // longEdge must be positive. With 0, the condition stays true until inSampleSize
            // overflows to 0 and the division throws ArithmeticException.
            while (ratio / inSampleSize >= longEdge) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Scales to exactly maxWidth, keeping the aspect ratio, and it enlarges or shrinks. For
     * example, 800x600 with 400 gives a ratio of 2.0 and a 400x300 result.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int maxWidth) {
        float ratio = bitmap.getWidth() * 1.0f / maxWidth;
        int rWidth = (int) (bitmap.getWidth() * 1.0f / ratio);
        int rHeight = (int) (bitmap.getHeight() * 1.0f / ratio);
        bitmap = Bitmap.createScaledBitmap(bitmap,rWidth,rHeight,true);
        return bitmap;
    }

    /**
     * Unlike calculateSampleSize, this checks each side against its own limit.
     */
    private static int calculateSampleSize2D(BitmapFactory.Options options,
                                            int maxWidth,int maxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For example, 4000x3000 against 1000x1000 halves to 2000x1500 and doubles to 2. Then 1000
        // still meets 1000 but 750 does not, so 2 is returned and the decode yields 2000x1500.
        if (height > maxHeight || width > maxWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= maxHeight
                    && (halfWidth / inSampleSize) >= maxWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Splits at the 0.5 edge into two crops through cropPolygon. Each four-point array follows the
     * corner order cropPolygon reads: top-left, top-right, bottom-right, bottom-left.
     */
    public static Bitmap[] splitIntoTwo(Bitmap bitmap) {
        Bitmap[] result = new Bitmap[2];
        CornerPoint topLeft = new CornerPoint(0.0f, 0.0f);
        CornerPoint topCenter = new CornerPoint(0.5f, 0.0f);
        CornerPoint bottomCenter = new CornerPoint(0.5f, 1.0f);
        CornerPoint bottomLeft = new CornerPoint(0.0f, 1.0f);
        CornerPoint bottomRight = new CornerPoint(1.0f, 1.0f);
        CornerPoint topRight = new CornerPoint(1.0f, 0.0f);
        CornerPoint[] leftPoints = new CornerPoint[] {topLeft, topCenter, bottomCenter, bottomLeft};
        CornerPoint[] rightPoints = new CornerPoint[] {topCenter, topRight, bottomRight, bottomCenter};
        result[0] = cropPolygon(bitmap,leftPoints);
        result[1] = cropPolygon(bitmap,rightPoints);
        return result;
    }
    /**
     * Works like calculateSampleSize, but on the axis chosen by isHeight, with the same
     * half-length threshold.
     */
    private static int calculateSampleSizeAxis(BitmapFactory.Options options,
                                              int axisLength,boolean isHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        final int originAxis = isHeight ? height : width;

        final int ratio = originAxis / 2;

        int inSampleSize = 1;
        if (ratio > axisLength) {
            while (ratio / inSampleSize >= axisLength) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Keeps the top min(targetHeight, height) rows. For example, a 300x500 bitmap with 200 gives
     * 300x200, and with 800 it gives the full 300x500, where createBitmap may return the input
     * itself. A targetHeight of 0 or less is rejected by createBitmap.
     */
    public static Bitmap cropTop(Bitmap bitmap, int targetHeight) {
        int top = 0;
        if (targetHeight>bitmap.getHeight())
        {
            top = bitmap.getHeight();
        }else
        {
            top = targetHeight;
        }
        Bitmap clip =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), top);
        return clip;
    }

    /**
     * Masks bitmap to clipPath, given in bitmap pixels. The path is painted first, then SRC_IN
     * keeps the bitmap's pixels only where that paint left coverage. Everything outside the path
     * ends up transparent, and anti-aliasing softens the edge.
     */
    public static Bitmap clipToPath(Bitmap bitmap, Path clipPath) {
        // Bitmap for output
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Paint to do masking
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(clipPath, paint);
        // The xfermode is set only after the path is drawn. Drawing the path in SRC_IN mode onto
        // the empty canvas would leave nothing to mask with.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * 四个点的坐标都是相对坐标，范围为0~1
     * @param bitmap
     * @param cornerPoints
     * @return
     */
    public static Bitmap cropPolygon(Bitmap bitmap, CornerPoint[] cornerPoints)
    {
        // Only the bounding box of the four points is used, so the crop is always an axis-aligned
        // rectangle. For example, 1000x800 with x from 0.25 to 0.75 and y from 0 to 1 gives x =
        // 250, y = 0 and a 500x800 output starting at column 250.
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        CornerPoint topLeft = cornerPoints[0];
        CornerPoint topRight = cornerPoints[1];
        CornerPoint bottomRight = cornerPoints[2];
        CornerPoint bottomLeft = cornerPoints[3];
        float left = Math.min(topLeft.x,bottomLeft.x);
        float right = Math.max(topRight.x,bottomRight.x);
        float top = Math.min(topLeft.y,topRight.y);
        float bottom = Math.max(bottomLeft.y,bottomRight.y);

        int x = (int) (bw * left);
        int y = (int) (bh * top);

        // A box reaching outside 0 to 1 leaves undrawn areas, and a box of zero width or height
        // makes createBitmap throw.
        Bitmap output = Bitmap.createBitmap((int) (bw*(right - left)), (int)(bh * (bottom - top)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap,-x,-y,null);
        return output;
    }
    /**
     * Makes the corners transparent with a radius of height / 12, capped at Util.intDpToPx(12).
     * For example, a height of 60 gives a radius of 5, while a tall image is held to the cap. It
     * uses the same path-then-SRC_IN masking as clipToPath.
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        float corner = bitmap.getHeight() / 12f;
        if (corner>Util.intDpToPx(12))corner = Util.intDpToPx(12);
        path.addRoundRect(
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                corner,
                corner,
                Path.Direction.CCW
        );
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Rounds the corners, then roundedCornersPadded flattens the result onto white.
     */
    public static Bitmap roundedCorners(Bitmap bitmap, int pixels){
        return roundedCornersPadded(bitmap,pixels,true);
    }
    /**
     * Returns null for a null bitmap. The mask path is painted in opaque red, but SRC_IN uses only
     * the destination's alpha, so the colour never shows. The source and destination rects are
     * identical, so the bitmap is drawn 1:1.
     */
    public static Bitmap roundedCornersPadded(Bitmap bitmap, int pixels, boolean whitePaddng){
        Bitmap output = null;
        if(bitmap != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Path path = new Path();
            RectF rectF = new RectF(0, 0, width, height);
            path.addRoundRect(rectF, pixels, pixels, Path.Direction.CCW);
            output = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(output);
            Rect rect = new Rect(0, 0, width, height);
            Rect rectF1 = new Rect(0, 0, width, height);
            Paint paint = new Paint();
            paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(0xffff0000);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rectF1, paint);
            // With whitePaddng, addWhiteBackground fills the transparent corners with white;
            // without it they stay transparent.
            if (whitePaddng)
            {
                output = addWhiteBackground(output);
            }
        }
        return output;
    }

    /**
     * The radius is a fraction of the height, truncated. For example, a height of 400 with 0.05
     * gives 20. A null bitmap throws here on getHeight, before roundedCornersPadded's null check
     * is reached.
     */
    public static Bitmap roundedCornersRatio(Bitmap bitmap, float ratio) {
        int pixels = (int) (bitmap.getHeight() * ratio);
        return roundedCorners(bitmap,pixels);
    }

    /**
     * Makes transparent rounded corners first, then addWhiteBorder places the result on a white
     * rounded rectangle with the same radius and that method's fixed border width.
     */
    public static Bitmap roundedCornersWithBorder(Bitmap bitmap, int pixels){
       if (bitmap == null) {
           return null;
       }
       Bitmap output = roundedCornersPadded(bitmap, pixels, false);
       return addWhiteBorder(output,pixels);
    }

    /**
     * Mirrors horizontally. createBitmap moves the flipped bounds back to the origin, so the
     * result has the input's size.
     */
    public static Bitmap mirrorHorizontal(Bitmap source)
    {
        Matrix matrix = new Matrix();
        // Scale the matrix horizontally by multiplying coordinates
        // with -1.0f
        matrix.setScale(-1.0f, 1.0f);

        // Create a new Bitmap from the original Bitmap
        // by applying the mirroring matrix
        source = Bitmap.createBitmap(
                source,
                0,
                0,
                source.getWidth(),
                source.getHeight(),
                matrix,
                true
        );
        return source;
    }

    /**
     * Blurs through OpenCV: the bitmap is copied into a Mat, blurred with a square kernel about
     * one tenth of the width, and copied back into a new ARGB_8888 bitmap of the same size.
     */
    public static Bitmap gaussianBlur(Bitmap bitmap) {
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        int blurSize = bitmap.getWidth()/10;
        // GaussianBlur needs an odd kernel size, so even values are increased by one. For example,
        // a width of 400 gives 40 and then 41, and a width of 5 gives 0 and then 1. A sigma of 0
        // lets OpenCV derive sigma from the kernel size.
        if (blurSize%2==0) blurSize ++;
        Mat dst = new Mat();
        Imgproc.GaussianBlur(
                src,
                dst,
                new Size(blurSize, blurSize),
                0
        );

        Bitmap output = Bitmap.createBitmap(
                dst.width(),
                dst.height(),
                Bitmap.Config.ARGB_8888
        );
        Utils.matToBitmap(dst, output);
        // Mats hold native memory, so they are released explicitly once the pixels are back in the
        // bitmap.
        src.release();
        dst.release();
        return output;
    }
    /**
     * Decodes the bytes and rotates the image upright according to its EXIF orientation tag.
     */
    public static Bitmap decodeWithExif(byte[] bytes)
    {
        InputStream inputStream=new ByteArrayInputStream(bytes);
        int degree = 0;
        try {
            ExifInterface exifInterface=new ExifInterface(inputStream);
             degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped to degrees. Mirrored or transposed
            // orientations, a missing tag and unreadable EXIF all leave degree at 0.
            if(degree ==ExifInterface.ORIENTATION_ROTATE_180){
                 degree = 180;
            } else if(degree==ExifInterface.ORIENTATION_ROTATE_90){
                 degree = 90;
            }else if(degree==ExifInterface.ORIENTATION_ROTATE_270){
                 degree = 270;
            }else {
                 degree = 0;
            }
        } catch (IOException e) {
            System.out.println("qglog exifInterface err " + e.getMessage());
            degree = 0;
        }
        // The bytes are decoded in full here, separately from the EXIF read. If decoding fails,
        // bitmap is null: it is returned as is when degree is 0, and otherwise createBitmap
        // throws.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        System.out.println("qglog exifInterface result degree=" + degree);
        if (degree!=0)
        {
            Matrix m = new Matrix();
            // A positive angle rotates clockwise on screen, so ORIENTATION_ROTATE_90 turns the
            // image 90 degrees clockwise and swaps its width and height.
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    m,
                    true
            );
            return bitmap;
        }else return bitmap;
    }

    /**
     * 横图按宽、竖图按高：原图长边小于目标尺寸或 forceCompute 时重新计算缩放,否则直接加载原图
     * @param resourceId
     * @param width
     * @param height
     * @param forceCompute  强制不用原图
     * @return
     */
    public static Bitmap decodeResourceFit(int resourceId, int width, int height, boolean forceCompute)
    {
        // The bounds-only decode reads the resource size without loading pixels, to pick a branch.
        // A square resource is not wider than tall, so it takes the height branch.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(Common.context.getResources(),resourceId,options);
        options.inJustDecodeBounds = false;
        int oWidth = options.outWidth;
        int oHeight = options.outHeight;
        if (oWidth>oHeight)
        {
            if (oWidth<width || forceCompute) return decodeResourceByWidth(resourceId, width);
        }else
        {
            if (oHeight<height || forceCompute) return decodeResourceByHeight(resourceId, height);
        }
        // For example, a 3000x2000 resource asked for 1000 wide with forceCompute false is
        // returned at its full 3000x2000, with no sampling.
        return BitmapFactory.decodeResource(Common.context.getResources(), resourceId);
    }

    /**
     * Delegates with forceCompute set to false.
     */
    public static Bitmap decodeFileFit(String filePath, int width, int height) {
        return decodeFileFitOrForce(filePath, width, height,false);
    }
    /**
     * File counterpart of decodeResourceFit. A missing file reads as -1x-1, takes the height
     * branch, and ends as null from decodeFileByHeight.
     */
    public static Bitmap decodeFileFitOrForce(String filePath, int width, int height, boolean forceCompute) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int oWidth = options.outWidth;
        int oHeight = options.outHeight;
        if (oWidth>oHeight)
        {
            if (oWidth<width || forceCompute) return decodeFileByWidth(filePath, width);
        }else
        {
            if (oHeight<height || forceCompute) return decodeFileByHeight(filePath, height);
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Sizes the bitmap to the scroll view's width and the sum of its children's heights, so
     * content beyond the visible height has room. Each child's background is set to opaque white
     * first, and that change stays on the views after the call. A scroll view that has not been
     * laid out has width 0, and createBitmap throws.
     */
    public static Bitmap captureScrollView(ScrollView scrollView)
    {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    public static Bitmap viewToBitmap(View v) { return captureView(v); }

    /**
     * Draws the view's current appearance into a new bitmap of its laid-out size; a view with zero
     * width or height makes createBitmap throw. As a side effect, the view loses focus.
     * setBitmap(null) detaches the bitmap from the canvas before it is returned.
     */
    public static Bitmap captureView(View v) {
        v.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        c.setBitmap(null);
        return bitmap;
    }

    /**
     * Height counterpart of decodeFileByWidth: the sample size comes from the longer edge and
     * scaleToHeight sets the exact height. Failures return null without logging.
     */
    public static Bitmap decodeFileByHeight(String path, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(options,height);
            Bitmap origin = BitmapFactory.decodeFile(path, options);
            Bitmap bitmap = scaleToHeight(origin,height);
            return bitmap;
        }catch (Throwable e){
            return null;
        }
    }


    /**
     * Auto levels for a scanned page: the darkest and brightest 1% of grey levels are clipped and
     * the range between them is stretched to 0..255 on every channel. A null bitmap gives null.
     */
    public static Bitmap enhance(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] hist = new int[256];
        // Luma uses the weights 0.299, 0.587 and 0.114 scaled to integers by 1000. The largest sum
        // is 255 * 1000, so the index stays within 0 to 255.
        for (int c : px) hist[(((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000]++;
        // cut is 1% of the pixels; for example, a 100x100 page has a cut of 100. Below 100 pixels
        // the cut is 0, so low and high only skip empty bins and stop at the darkest and brightest
        // levels present.
        int cut = px.length / 100, low = 0, high = 255;
        // low moves up while the running count from the dark end stays within cut, and the next
        // loop does the same for high from the bright end.
        for (int sum = 0; low < 255 && (sum += hist[low]) <= cut; ) low++;
        for (int sum = 0; high > 0 && (sum += hist[high]) <= cut; ) high--;
        // A page whose clipped range collapses, such as a single flat colour, is returned as an
        // unchanged ARGB_8888 copy. This also avoids dividing by zero below.
        if (high <= low) return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int[] lut = new int[256];
        // For example, low 20 and high 220 map 120 to (100 * 255) / 200 = 127. Levels at or below
        // 20 map to 0, and levels at or above 220 map to 255.
        for (int v = 0; v < 256; v++) lut[v] = Math.max(0, Math.min(255, (v - low) * 255 / (high - low)));
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // The same table is applied to red, green and blue separately and alpha is kept, so
            // the range found on luma stretches every channel.
            px[i] = (c & 0xff000000) | lut[(c >> 16) & 0xff] << 16 | lut[(c >> 8) & 0xff] << 8 | lut[c & 0xff];
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
