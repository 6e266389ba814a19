/*
 * Shows an image under a cover view that holds four crop corners, and turns those corners into a
 * cropped bitmap or into fractions of the view size. The cover view reports each edge's midpoint
 * position and angle through DrawMiddleListener, and the four handle image views are moved and
 * rotated to match. Every image change or rotation posts a call that resizes the cover to the
 * image view once it has been laid out; setCropPoints is posted the same way.
 */
package com.lormeria.scanner.ui.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CornerPoint;
import app.util.ImageUtils;
import app.util.Util;

import com.lormeria.scanner.R;

import java.util.List;

public class CropView extends FrameLayout {

    private static final String TAG = "CropView";
    public MyImageView      imageView;
    public CoverView        coverView;
    public ImageView        topMiddleView;
    public ImageView        bottomMiddleView;
    public ImageView        leftMiddleView;
    public ImageView        rightMiddleView;

    public CropView(@NonNull Context context) {
        this(context, null);
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(context, R.layout.layout_crop, null));
        imageView = findViewById(R.id.ivImg);
        coverView = findViewById(R.id.cover);
        topMiddleView = findViewById(R.id.ivTopMiddle);
        bottomMiddleView = findViewById(R.id.ivBottomMiddle);
        leftMiddleView = findViewById(R.id.ivLeftMiddle);
        rightMiddleView = findViewById(R.id.ivRightMiddle);
        // Top and bottom handles take the horizontal edge bitmap, left and right take the vertical
        // one; arc goes to setRotation, which takes degrees.
        coverView.setDrawMiddleListener(new CoverView.DrawMiddleListener() {
            @Override
            public void onTopMiddle(float arc, int x, int y) {
                topMiddleView.setImageBitmap(coverView.edgeBitmapHorizontal);
                topMiddleView.setX(x);
                topMiddleView.setY(y);
                topMiddleView.setRotation(arc);
            }

            @Override
            public void onBottomMiddle(float arc, int x, int y) {
                bottomMiddleView.setImageBitmap(coverView.edgeBitmapHorizontal);
                bottomMiddleView.setX(x);
                bottomMiddleView.setY(y);
                bottomMiddleView.setRotation(arc);
            }

            @Override
            public void onLeftMiddle(float arc, int x, int y) {
                leftMiddleView.setImageBitmap(coverView.edgeBitmapVertical);
                leftMiddleView.setX(x);
                leftMiddleView.setY(y);
                leftMiddleView.setRotation(arc);
            }

            @Override
            public void onRightMiddle(float arc, int x, int y) {
                rightMiddleView.setImageBitmap(coverView.edgeBitmapVertical);
                rightMiddleView.setX(x);
                rightMiddleView.setY(y);
                rightMiddleView.setRotation(arc);
            }
        });
    }

    /*
            更新覆盖视图的大小和位置
     */
    private void updateCoverBounds() {
        // The cover matches the image view's current size with an 8 dp padding.
        coverView.setSizeAndPadding(imageView.getWidth(), imageView
                .getHeight(), Util.intDpToPx(8));
    }

    private void updateCoverPoints(Point lt, Point tr, Point ld, Point rd) {
        // Same sizing as updateCoverBounds, plus the four given corners.
        coverView.setCropRect(imageView.getWidth(), imageView
                .getHeight(), Util.intDpToPx(8), lt, tr, ld, rd);
    }

    public void resetCover() {
        coverView.resetToDefault();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asked on every event so a scrolling parent does not take over a drag on the crop
        // corners.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void refreshCover() {
        // Posting waits until the image view has been laid out, so its width and height reflect
        // the new image or rotation.
        imageView.post(() -> updateCoverBounds());
    }

    /**
     * The image view's size can change with the rotation, so the cover is refreshed afterwards.
     */
    public void rotateLeft() {
        imageView.rotateImage(-90);
        refreshCover();
    }

    public Bitmap getCropBitmap() {
        try {
            if (imageView.getDrawable() == null) {
                Log.i(TAG, "drawable is null");
                return null;
            }
            // Indices 0 to 3 are read as lt, tr, ld, rd.
            List<Point> points = coverView.getPoint();
            Point lt = points.get(0);
            Point tr = points.get(1);
            Point ld = points.get(2);
            Point rd = points.get(3);
            // The cast needs a BitmapDrawable; any other drawable throws and the catch below
            // returns null.
            Bitmap bitmap = ((BitmapDrawable) (imageView.getDrawable())).getBitmap();
            // One ratio from the widths scales both axes: a 2000 px wide bitmap under a 500 px
            // wide cover gives 4, so (100, 50) maps to (400, 200).
            float ratio = bitmap.getWidth() * 1.0f / coverView.getWidth();
            Point aa = new Point((int) (lt.x * ratio), (int) (lt.y * ratio));
            Point bb = new Point((int) (rd.x * ratio), (int) (rd.y * ratio));
            Point cc = new Point((int) (ld.x * ratio), (int) (ld.y * ratio));
            Point dd = new Point((int) (tr.x * ratio), (int) (tr.y * ratio));

            Path clipPath = new Path();
            clipPath.moveTo(aa.x, aa.y);
            clipPath.lineTo(bb.x, bb.y);
            clipPath.lineTo(cc.x, cc.y);
            clipPath.lineTo(dd.x, dd.y);
            clipPath.close();
            return ImageUtils.clipToPath(bitmap, clipPath);
        } catch (Throwable e) {
            Log.e(TAG, "getCropBitmap failed", e);
            return null;
        }

    }

    public CornerPoint[] getEdgePoint() {
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Null until the image view has a size, which also avoids dividing by zero.
        if (viewWidth == 0 || viewHeight == 0) {
            return null;
        }
        CornerPoint[] cornerPoints = new CornerPoint[4];
        List<Point> points = getPoint();
        // Each corner is divided by the view size: in a 400 by 600 view, (100, 300) becomes (0.25,
        // 0.5).
        CornerPoint point1 = new CornerPoint(points.get(0).x * 1.0f / viewWidth, points
                .get(0).y * 1.0f / viewHeight);
        CornerPoint point2 = new CornerPoint(points.get(1).x * 1.0f / viewWidth, points
                .get(1).y * 1.0f / viewHeight);
        CornerPoint point3 = new CornerPoint(points.get(2).x * 1.0f / viewWidth, points
                .get(2).y * 1.0f / viewHeight);
        CornerPoint point4 = new CornerPoint(points.get(3).x * 1.0f / viewWidth, points
                .get(3).y * 1.0f / viewHeight);
        cornerPoints[0] = point1;
        cornerPoints[1] = point2;
        cornerPoints[2] = point3;
        cornerPoints[3] = point4;
        return cornerPoints;
    }

    public List<Point> getPoint() {
        return coverView.getPoint();
    }

    public void rotateRight() {
        imageView.rotateImage(90);
        refreshCover();
    }

    public void setCropPoints(Point lt, Point tr, Point ld, Point rd) {
        // Posted like refreshCover so the corners are applied after layout.
        imageView.post(() -> updateCoverPoints(lt, tr, ld, rd));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // The cover is resized once the new image has been laid out.
        refreshCover();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
        refreshCover();
    }

}
