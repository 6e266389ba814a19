/*
 * Pairs an AR anchor with a flag marking whether it is selected.
 */
package app.ar.data;

import com.huawei.hiar.ARAnchor;

public class AnchorRecord {
    public boolean selected;
    public ARAnchor anchor;
    public AnchorRecord(boolean s, ARAnchor a) {
        selected = s;
        anchor = a;
    }
}
