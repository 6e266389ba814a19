/*
 * Mutable holder pairing an ARCore Anchor with an isPlaced flag; both fields are public.
 */
package app.ar.model;

import com.google.ar.core.Anchor;

/**
 * description：锚点信息
 */
public class AnchorHit {
    public boolean isPlaced;
    public Anchor anchor;

    public AnchorHit(boolean isPlaced, Anchor anchor) {
        this.isPlaced = isPlaced;
        this.anchor = anchor;
    }
}
