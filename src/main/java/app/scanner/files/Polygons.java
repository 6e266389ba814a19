/*
 * Computes the area enclosed by an ordered vertex list with the shoelace formula, wrapping from
 * the last vertex back to the first.
 */
package app.scanner.files;

import android.graphics.PointF;

import java.util.List;

public class Polygons {

    public static double polygonArea(List<PointF> l){
        double result = 0;
        for (int i = 0; i < l.size() ; i++) {
            int n = (i + 1) % (l.size());
            result += l.get(i).x * l.get(n).y - l.get(n).x * l.get(i).y;
        }
        return Math.abs(result / 2);
    }
}
