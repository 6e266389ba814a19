/*
 * Lets the user tap points to build a polygon, storing each tap's result as a full snapshot in a
 * history list so that undo and redo only move currentIndex. Tapping near the first point closes
 * the shape by appending that start point again. Once closed, taps select an edge instead, which
 * is briefly highlighted and reported to the Listener. onDraw renders the current snapshot as
 * fill, edges, highlight and handles. calcAndDraw takes one edge's real length, scales every edge
 * and the enclosed area by it, draws the result over an image file, saves it, and returns area and
 * path as JSON.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.ImageUtils;
import app.util.Util;
import app.scanner.files.Polygons;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CalcCoverView extends View {

    private Paint strokePaint;

    private Paint fillPaint;

    private final Path path = new Path();

    /**
     * Diameter of a drawn handle. It is also the half-width of the square around the start point
     * that counts as a closing tap, and the base size for handles on the exported image.
     */
    private static final int pointSize = Util.intDpToPx(15);

    /**
     * History of point lists, one per tap or undo step, oldest first. Entries after currentIndex
     * are the states that redo can return to.
     */
    private final List<List<PointF>> shapes = new ArrayList<>();

    /**
     * Index of the snapshot shown; -1 means no shape exists and the history is empty.
     */
    private int currentIndex = -1;

    public CalcCoverView(Context context) {
        this(context, null);
    }


    public CalcCoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalcCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();


    }

    /**
     * strokePaint is shared by edges, handles and labels, so each drawing step sets its colour
     * again before use.
     */
    private void initPaints() {

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStrokeWidth(Util.intDpToPx(3));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint.setColor(Color.parseColor("#803E8AFF"));

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Besides skipping an empty view, this guards the shapes.get(currentIndex) calls below,
        // which would throw at index -1.
        if (currentIndex < 0) {

            return;

        }


        // Layers are drawn in this order so the outline, highlight and handles appear on top of
        // the fill.
        drawShapes(canvas);


        drawOutline(canvas);


        drawHighlight(canvas);


        drawHandles(canvas);


    }


    /**
     * Fill is emitted only when a point equal to the start point is reached, so an open polyline
     * gets no fill. After each closure the path restarts at the start point.
     */
    private void drawShapes(Canvas canvas) {

        if (shapes.size() > 0) {

            PointF point_0 = shapes.get(currentIndex).get(0);

            path.reset();

            path.moveTo(point_0.x, point_0.y);


            for (int i = 1; i < shapes.get(currentIndex).size(); i++) {

                PointF temp = shapes.get(currentIndex).get(i);

                // Exact float equality works because closing appends the start point itself, not a
                // nearby tap position.
                if (temp.x == point_0.x && temp.y == point_0.y) {

                    path.close();

                    canvas.drawPath(path, fillPaint);

                    path.reset();

                    path.moveTo(point_0.x, point_0.y);

                } else {

                    path.lineTo(temp.x, temp.y);

                }

            }


        }


    }


    /**
     * Segment i runs from point i-1 to point i. In a closed shape the last point is the start
     * point, so no extra closing line is drawn.
     */
    private void drawOutline(Canvas canvas) {


        strokePaint.setColor(Color.parseColor("#3E8AFF"));

        for (int i = 1; i < shapes.get(currentIndex).size(); i++) {

            canvas.drawLine(shapes.get(currentIndex).get(i - 1).x, shapes.get(currentIndex).get(i - 1).y, shapes.get(currentIndex).get(i).x, shapes.get(currentIndex).get(i).y, strokePaint);

        }


    }


    /**
     * highlightIndex values of -1 or 0 draw nothing. The empty catch ignores an index left over
     * from a longer snapshot after undo.
     */
    private void drawHighlight(Canvas canvas) {


        try {

            // 线段i连接第i-1个点和第i个点

            if (highlightIndex > 0) {

                float x1 = shapes.get(currentIndex).get(highlightIndex - 1).x;

                float y1 = shapes.get(currentIndex).get(highlightIndex - 1).y;


                float x2 = shapes.get(currentIndex).get(highlightIndex).x;

                float y2 = shapes.get(currentIndex).get(highlightIndex).y;


                strokePaint.setColor(Color.parseColor("#FDC014"));


                canvas.drawLine(x1, y1, x2, y2, strokePaint);

            }


        } catch (Throwable e) {

        }


    }


    /**
     * Each handle is two filled discs, since strokePaint keeps the default FILL style. With
     * pointSize at 45 px, the outer radius is 22.5 px and the inner white one 11.25 px.
     */
    private void drawHandles(Canvas canvas) {


        for (int i = 0; i < shapes.get(currentIndex).size(); i++) {

            float x = shapes.get(currentIndex).get(i).x;

            float y = shapes.get(currentIndex).get(i).y;


            strokePaint.setColor(Color.parseColor("#3E8AFF"));

            canvas.drawCircle(x, y, pointSize / 2f, strokePaint);

            strokePaint.setColor(Color.WHITE);

            canvas.drawCircle(x, y, pointSize / 4f, strokePaint);

        }


    }


    /**
     * Returning true keeps the view receiving the rest of the gesture, so ACTION_UP arrives and
     * reports the closed state. Move events are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {

            handleTouchDown(event);

        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {

            notifyState();

        }


        return true;
    }


    /**
     * There are three cases: a closed shape turns taps into edge selection, an empty history
     * starts a new shape, and otherwise a point is added as a new snapshot.
     */
    private void handleTouchDown(MotionEvent event) {


        if (isClosed()) {

            // 查找当前触摸到的线段

            int touchedSegmentIndex = findTouchedSegment(event);


            // findTouchedSegment never returns 0, since its loop starts at 1, so this only filters
            // out the -1 miss.
            if (touchedSegmentIndex > 0) {

                if (listener != null) {

                    listener.onSegmentSelected(touchedSegmentIndex);

                }


                // 高亮选中的线段

                highlightIndex = touchedSegmentIndex;

                invalidate(); // 重绘界面以高亮显示线段


                // 恢复

                Util.getMainHandler().postDelayed(this::clearHighlight, 500);

            }


            return;

        }


        // The first tap ever creates a one-point snapshot and makes it current.
        if (shapes.size() == 0) {

            // 新建shape，起点

            List<PointF> list = new ArrayList<>();

            list.add(new PointF(event.getX(), event.getY()));

            shapes.add(list);


            currentIndex = shapes.size() - 1;

        } else {

            // The user is at the newest snapshot. A copy with the tapped point added is appended,
            // leaving the previous state available to undo.
            if (currentIndex == shapes.size() - 1) {

                // 当前shape一样，继续画点

                List<PointF> add = new ArrayList<>();


                add.addAll(shapes.get(currentIndex));


                if (isNearStart((int) event.getX(), (int) event.getY())) {

                    // 如果点靠近起点，则闭合图形

                    add.add(shapes.get(currentIndex).get(0));

                } else {

                    // 保存当前触摸点

                    add.add(new PointF(event.getX(), event.getY()));

                }


                // 移除重复点

                try {

                    // If the new point equals the one before it, it is dropped. For example,
                    // tapping near the start of a one-point shape would append the start twice, so
                    // a single point cannot close itself. The catch covers lists shorter than two.
                    PointF last = add.get(add.size() - 1);

                    PointF pLast = add.get(add.size() - 2);

                    if (last.x == pLast.x && last.y == pLast.y) {

                        add.remove(add.size() - 1);

                    }

                } catch (Throwable e) {

                }


                shapes.add(add);


                currentIndex = shapes.size() - 1;


            } else {

                // 移除后面所有的图形

                for (int i = shapes.size() - 1; i > currentIndex; i--) {

                    // The user is behind the newest state after an undo, so every redo state after
                    // currentIndex is discarded. Removal runs from the end so the remaining
                    // indices stay valid.
                    shapes.remove(i);

                }


                // Push a copy of the current snapshot so the pre-tap state stays available to undo.
                shapes.add(new ArrayList<>(shapes.get(currentIndex)));

                currentIndex = shapes.size() - 1;


                if (isNearStart((int) event.getX(), (int) event.getY())) {

                    // 如果点靠近起点，则闭合图形

                    PointF point = shapes.get(currentIndex).get(0);

                    shapes.get(currentIndex).add(point);

                } else {

                    // 保存当前触摸点

                    shapes.get(currentIndex).add(new PointF(event.getX(), event.getY()));

                }


                // 移除重复点

                try {

                    PointF last = shapes.get(currentIndex).get(shapes.get(currentIndex).size() - 1);

                    PointF pLast = shapes.get(currentIndex).get(shapes.get(currentIndex).size() - 2);

                    if (last.x == pLast.x && last.y == pLast.y) {

                        shapes.get(currentIndex).remove(shapes.get(currentIndex).size() - 1);

                    }

                } catch (Throwable e) {

                }


            }


        }


        // 重新绘制

        invalidate();


    }


    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    private float distance(float x1, float y1, float x2, float y2) {

        float dx = x1 - x2;

        float dy = y1 - y2;

        return (float) Math.sqrt((dx * dx + dy * dy));
    }


    /**
     * Hit area is a square of side 2 × pointSize centred on the start point; Rect.contains
     * includes left and top but excludes right and bottom. With pointSize 45 and start (100,100),
     * x and y must lie in [55,145). Returns false when there is no current snapshot.
     */
    private boolean isNearStart(int x, int y) {


        try {


            PointF point = shapes.get(currentIndex).get(0);


            return new Rect((int) (point.x - pointSize), (int) (point.y - pointSize), (int) (point.x + pointSize), (int) (point.y + pointSize)).contains(x, y);

        } catch (Throwable e) {

        }


        return false;
    }


    /**
     * Closed means any later point equals the start point. At index -1, get throws and the method
     * returns false.
     */
    private boolean isClosed() {


        boolean isClosed = false;


        try {

            int size = shapes.get(currentIndex).size();

            PointF point0 = shapes.get(currentIndex).get(0);


            for (int i = 1; i < size; i++) {

                PointF point = shapes.get(currentIndex).get(i);

                if (point.x == point0.x && point.y == point0.y) {

                    // 如果链接到起点，则闭合完成

                    isClosed = true;

                }

            }

        } catch (Throwable e) {

        }


        return isClosed;
    }


    // 当前选中的线段索引（1表示起点和第二个点之间的线段，以此类推；-1表示未选中）

    private int highlightIndex = -1;


    // 检测触摸点是否在某个线段上并返回触摸的线段索引

    private int findTouchedSegment(MotionEvent event) {

        // Each segment's axis-aligned bounding box is grown by 3 dp on every side, and the first
        // segment in order whose box holds the tap wins. For segment (0,0)-(100,100) with a 9 px
        // margin, the box is (-9,-9,109,109), so a tap at (90,10) counts.
        try {

            int size = shapes.get(currentIndex).size();


            for (int i = 1; i < size; i++) {

                PointF start = shapes.get(currentIndex).get(i - 1);

                PointF end = shapes.get(currentIndex).get(i);


                int tab = Util.intDpToPx(3);

                int startX = (int) Math.min(start.x, end.x) - tab;

                int startY = (int) Math.min(start.y, end.y) - tab;

                int endX = (int) Math.max(start.x, end.x) + tab;

                int endY = (int) Math.max(start.y, end.y) + tab;


                Rect bounds = new Rect(startX, startY, endX, endY);

                if (bounds.contains((int) event.getX(), (int) event.getY())) {

                    return i;


                }


            }

        } catch (Throwable e) {

        }


        return -1; // 如果不在任何线段上，返回-1

    }


    /**
     * Posted 500 ms after a selection; it clears whichever segment is highlighted at that moment.
     */
    private void clearHighlight() {

        highlightIndex = -1;

        invalidate(); // 重绘界面以去除高亮显示

    }


    /**
     * onSegmentSelected receives index i for the segment from point i-1 to i, the same index
     * calcAndDraw expects as lineIndex. onClosedChanged fires on each touch-up, undo and redo,
     * whether or not the state changed.
     */
    public interface Listener {

        void onSegmentSelected(int index);

        void onClosedChanged(boolean isClosed);


    }


    private Listener listener;


    /**
     * Steps back one snapshot. From the first snapshot, or with nothing drawn, it clears the whole
     * history, so redo is no longer possible.
     */
    public void undo() {

        if (currentIndex > 0) {

            currentIndex--;


            invalidate();

        } else {

            clearAll();

        }

        notifyState();

    }


    public void redo() {

        if (currentIndex < shapes.size() - 1) {

            currentIndex++;


            invalidate();

        }

        notifyState();

    }


    /**
     * Does not notify the listener; undo calls notifyState after using this.
     */
    public void clearAll() {

        currentIndex = -1;

        shapes.clear();

        invalidate();

    }


    /**
     * For a closed shape, the count includes the repeated start point.
     */
    public int getCurrCount() {

        if (currentIndex >= 0 && currentIndex < shapes.size()) {

            return shapes.get(currentIndex).size();

        }

        return 0;

    }

    /**
     * Returns the stored list itself, not a copy. Call only when hasCurrentShape() is true, since
     * index -1 throws.
     */
    public List<PointF> getCurrPoints() {

        return shapes.get(currentIndex);

    }


    public boolean canRedo() {

        return currentIndex < shapes.size() - 1;

    }


    public boolean hasCurrentShape() {

        return currentIndex >= 0;

    }

    public boolean hasAnyShape() {

        return !shapes.isEmpty();

    }


    /**
     * With no current shape, the state is reported as open.
     */
    public void notifyState() {

        if (currentIndex < 0) {

            if (listener != null) {

                listener.onClosedChanged(false);

            }

            return;

        }

        if (listener != null) {

            listener.onClosedChanged(isClosed());

        }

    }


    public void setCallback(Listener listener) {

        this.listener = listener;

    }


    /**
     * Points are fractions of the image, scaled here by w and h. Labels are centred along each
     * segment by the offset (dis - tl) / 2 and lifted size / 2 above it. Text size is w / 20, so a
     * 1080 px wide image gives 54 px. labels.get(i) belongs to segment i.
     */
    private void drawSegmentLabels(List<PointF> points, List<String> labels, int w, int h, Canvas canvas) {

        strokePaint.setColor(Color.WHITE);

        float size = w / 20f;

        strokePaint.setTextSize(size);


        float off = -size / 2;


        for (int i = 1; i < points.size(); i++) {

            float x1 = points.get(i - 1).x * w;

            float y1 = points.get(i - 1).y * h;


            float x2 = points.get(i).x * w;

            float y2 = points.get(i).y * h;


            float dis = distance(x1, y1, x2, y2);


            String text = labels.get(i);

            float tl = strokePaint.measureText(text);


            path.reset();


            path.moveTo(x1, y1);

            path.lineTo(x2, y2);


            canvas.drawTextOnPath(text, path, (dis - tl) / 2, off, strokePaint);

        }


    }

    /**
     * 图像计算，结果图下方附带合计面积栏
     *
     * @param lineLength 选定线段的长度
     * @param lineIndex  选定的那条线段索引
     * @param imgPath    封面图
     * @param unit       长度单位
     * @return {"area":"","path":""}
     */
    public String calcAndDrawWithBanner(float lineLength, int lineIndex, String imgPath, String unit) {
        return calcAndDraw(lineLength, lineIndex, imgPath, unit, true);
    }

    /**
     * @param lineLength 选定线段的长度
     * @param lineIndex  选定的那条线段索引
     * @param imgPath    封面图
     * @param unit       长度单位
     * @param withBanner true-附带合计面积栏，否则只有图片
     * @return {"area":"","path":""}
     */
    public String calcAndDraw(float lineLength, int lineIndex, String imgPath, String unit, boolean withBanner) {

        System.out.println("calcAndDraw lineLength=" + lineLength + " lineIndex=" + lineIndex + " unit=" + unit);

        // lineIndex must be at least 1 and less than the point count; this measures that segment
        // in view pixels.
        float lineDistance = distance(shapes.get(currentIndex).get(lineIndex - 1).x, shapes.get(currentIndex).get(lineIndex - 1).y,
                shapes.get(currentIndex).get(lineIndex).x, shapes.get(currentIndex).get(lineIndex).y);

        // View pixels per real unit. For example, a 300 px segment given as 1.5 units gives 200 px
        // per unit.
        float lineScale = lineDistance / lineLength;


        System.out.println("calcAndDraw lineDistance=" + lineDistance + " lineScale=" + lineScale);


        List<PointF> points = new ArrayList<>();


        for (int i = 0; i < shapes.get(currentIndex).size(); i++) {

            PointF p = shapes.get(currentIndex).get(i);

            // Points are stored as fractions of the view size. A point at (540,960) in a 1080×1920
            // view becomes (0.5,0.5) and lands at the bitmap's centre.
            PointF pointF = new PointF(p.x / getWidth(), p.y / getHeight());

            points.add(pointF);

        }


        List<String> texts = new ArrayList<>();

        // Index 0 is a placeholder so each label's index matches its segment index.
        texts.add("");

        for (int i = 1; i < shapes.get(currentIndex).size(); i++) {

            float s = distance(shapes.get(currentIndex).get(i - 1).x, shapes.get(currentIndex).get(i - 1).y,
                    shapes.get(currentIndex).get(i).x, shapes.get(currentIndex).get(i).y);

            // Real length is pixel length divided by the scale; for example, 150 px at 200 px per
            // unit gives 0.75.
            String v = Util.formatTwoDecimals(s / lineScale);

            texts.add(v + unit);

        }


        Bitmap base = BitmapFactory.decodeFile(imgPath);


        // Drawing goes into a new ARGB_8888 bitmap, since a Canvas needs a mutable bitmap.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(result);


        canvas.drawBitmap(base, 0, 0, null);

        drawLines(points, base.getWidth(), base.getHeight(), canvas);

        drawPolygonFill(points, base.getWidth(), base.getHeight(), canvas);


        // 按屏幕上的相对比例换算点的大小

        float scale = pointSize * 1f / getWidth();


        // Handles keep the same size relative to image width as on screen. For example, 45 px on a
        // 1080 px view is a ratio of about 0.0417, giving a 125 px handle on a 3000 px wide image.
        float size = base.getWidth() * scale;


        drawPoints(points, base.getWidth(), base.getHeight(), canvas, size);


        drawSegmentLabels(points, texts, base.getWidth(), base.getHeight(), canvas);


        // The area uses view-pixel coordinates converted to real units, so the result is in square
        // units of unit.
        String area = computeArea(lineScale);


        String path;


        if (withBanner) {

            // 将结果图，和合计面积图 合并成一张图

            int bh = (int) (result.getHeight() * 0.2f);

            Bitmap ab = Bitmap.createBitmap(result.getWidth(), bh, Bitmap.Config.ARGB_8888);

            drawAreaBanner(ab, area + unit);


            path = ImageUtils.mergeVerticalToFile(result, ab);

        } else {

            // withBanner==false 时，不合并上下两张图，只有图片

            path = new File(FileStore.getTempFolder(), UUID.randomUUID().toString() + ".jpeg").getAbsolutePath();

            ImageUtils.saveJpeg(result, path);

        }


        // The area is stored without the unit, while the banner text includes it.
        JSONObject data = new JSONObject();

        try {

            data.put("area", area);


            data.put("path", path);

        } catch (JSONException e) {

            e.printStackTrace();

        }


        return data.toString();
    }


    private void drawLines(List<PointF> points, int w, int h, Canvas canvas) {

        strokePaint.setColor(Color.parseColor("#3E8AFF"));

        for (int i = 1; i < points.size(); i++) {

            float x1 = points.get(i - 1).x * w;

            float y1 = points.get(i - 1).y * h;


            float x2 = points.get(i).x * w;

            float y2 = points.get(i).y * h;


            canvas.drawLine(x1, y1, x2, y2, strokePaint);

        }


    }


    /**
     * The path is closed explicitly, so an open shape is still filled. For a closed shape the
     * repeated start point only adds a zero-length edge.
     */
    private void drawPolygonFill(List<PointF> points, int w, int h, Canvas canvas) {

        path.reset();

        for (int i = 0; i < points.size(); i++) {

            PointF pointF = points.get(i);

            float x = pointF.x * w;

            float y = pointF.y * h;


            if (i == 0) {

                path.moveTo(x, y);

            } else {

                path.lineTo(x, y);

            }

        }


        path.close();


        canvas.drawPath(path, fillPaint);


    }


    private void drawPoints(List<PointF> points, int w, int h, Canvas canvas, float size) {


        for (int i = 0; i < points.size(); i++) {

            float x = points.get(i).x * w;

            float y = points.get(i).y * h;


            strokePaint.setColor(Color.parseColor("#3E8AFF"));

            canvas.drawCircle(x, y, size / 2f, strokePaint);

            strokePaint.setColor(Color.WHITE);

            canvas.drawCircle(x, y, size / 4f, strokePaint);

        }


    }


    /**
     * 将计算结果绘制成一张图
     *
     * @param area 面积文本（含长度单位，平方符号另行绘制）
     */
    private void drawAreaBanner(Bitmap ab, String area) {

        // All sizes derive from the banner height. With h = 800, the text size is about 153.8 px
        // and the baseline about 307.7 px. The area follows the label text, with a half-size "2"
        // raised by size / 2 just after it. The image on the right is scaled to 20% of the width
        // and placed three quarters above the baseline. The date sits below it, right-aligned with
        // the same 1% margin.
        int w = ab.getWidth();

        int h = ab.getHeight();


        Canvas c = new Canvas(ab);


        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        float size = h / 5.2f;

        p.setTextSize(size);


        p.setColor(Color.parseColor("#2F2F2F"));

        String v1 = "合计面积：";

        float v1Width = p.measureText(v1);

        float left = 0.01f * w;

        float y = size * 2;

        c.drawText(v1, left, y, p);


        p.setColor(Color.parseColor("#358BFE"));


        float v2S = v1Width * 1;

        c.drawText(area, left + v2S, y, p);

        float v2W = p.measureText(area);


        p.setTextSize(size / 2);

        c.drawText("2", left + v2S + v2W, y - size / 2f, p);


        Bitmap aiLabel = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ai_label_num);

        aiLabel = ImageUtils.scaleToWidth(aiLabel, (int) (w * 0.2f));


        int imgLeft = (int) (w - aiLabel.getWidth() - left);

        int imgTop = (int) (y - aiLabel.getHeight() * 3 / 4f);


        c.drawBitmap(aiLabel, imgLeft, imgTop, null);


        int dateSize = (int) (h / 8f);

        p.setTextSize(dateSize);

        p.setColor(Color.parseColor("#717171"));


        String date = CountdownFormatter.currentDate();


        c.drawText(date, w - p.measureText(date) - left, imgTop + aiLabel.getHeight() + dateSize * 2, p);


    }


    /**
     * Each coordinate is divided by the pixels-per-unit scale before Polygons.polygonArea. For
     * example, a 400×400 px square at 200 px per unit becomes 2×2, giving "4.00".
     */
    private String computeArea(float scale) {


        List<PointF> list = new ArrayList<>();


        for (int i = 0; i < shapes.get(currentIndex).size(); i++) {

            PointF point = shapes.get(currentIndex).get(i);

            PointF pointF = new PointF();

            pointF.x = point.x / scale;

            pointF.y = point.y / scale;


            list.add(pointF);


            System.out.println("calcAndDraw calcArea pointF=" + pointF);

        }


        return Util.formatTwoDecimals(Polygons.polygonArea(list));
    }


}
