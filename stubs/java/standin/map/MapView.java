// Stand-in for a map SDK's map view: no tiles and no network. It shows a plain background for the
// standard or the satellite mode around a centre position, with the zoom's scale, draws the points,
// the line or the area it is given, reports taps as positions and snapshots itself.
package standin.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    public static final int MODE_STANDARD = 1;
    public static final int MODE_SATELLITE = 2;
    /** Metres per degree of latitude (and of longitude at the equator), earth radius 6378137 m. */
    private static final double METRES_PER_DEGREE = Math.PI * 6378137.0 / 180.0;
    private static final int MIN_ZOOM = 3;
    private static final int MAX_ZOOM = 21;

    public interface OnMapClickListener {
        void onMapClick(GeoPoint point);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GeoPoint> shape = new ArrayList<>();
    private boolean closed;
    private GeoPoint center = new GeoPoint(0, 0);
    private GeoPoint myLocation;
    private int zoom = 17;
    private int mode = MODE_STANDARD;
    private OnMapClickListener clickListener;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
        invalidate();
    }

    public GeoPoint getCenter() {
        return center;
    }

    /** The blue dot of the device's position; null hides it. */
    public void setMyLocation(GeoPoint location) {
        myLocation = location;
        invalidate();
    }

    public void zoomIn() {
        zoom = Math.min(MAX_ZOOM, zoom + 1);
        invalidate();
    }

    public void zoomOut() {
        zoom = Math.max(MIN_ZOOM, zoom - 1);
        invalidate();
    }

    public void setMapMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The points to draw, joined in order; closed joins the last back to the first as an area. */
    public void setShape(List<GeoPoint> points, boolean closed) {
        shape.clear();
        shape.addAll(points);
        this.closed = closed;
        invalidate();
    }

    private double metresPerPixel() {
        return 40075016.686 / (256.0 * Math.pow(2, zoom));
    }

    public PointF toScreen(GeoPoint p) {
        double mpp = metresPerPixel();
        double x = (p.lng - center.lng) * METRES_PER_DEGREE * Math.cos(Math.toRadians(center.lat)) / mpp;
        double y = (p.lat - center.lat) * METRES_PER_DEGREE / mpp;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 - y));
    }

    public GeoPoint fromScreen(float x, float y) {
        double mpp = metresPerPixel();
        double lat = center.lat + (getHeight() / 2.0 - y) * mpp / METRES_PER_DEGREE;
        double lng = center.lng + (x - getWidth() / 2.0) * mpp / (METRES_PER_DEGREE * Math.cos(Math.toRadians(center.lat)));
        return new GeoPoint(lat, lng);
    }

    public Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20
                && clickListener != null) {
            clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = mode == MODE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(46, 74, 46) : Color.rgb(234, 240, 230));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(satellite ? Color.rgb(70, 100, 70) : Color.rgb(210, 218, 205));
        for (int x = 0; x < getWidth(); x += 100) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 100) canvas.drawLine(0, y, getWidth(), y, paint);
        if (!shape.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < shape.size(); i++) {
                PointF p = toScreen(shape.get(i));
                if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
            }
            if (closed && shape.size() > 2) {
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(80, 56, 131, 254));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.rgb(56, 131, 254));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (GeoPoint g : shape) {
                PointF p = toScreen(g);
                canvas.drawCircle(p.x, p.y, 10, paint);
            }
        }
        if (myLocation != null) {
            PointF p = toScreen(myLocation);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(p.x, p.y, 14, paint);
        }
    }
}
