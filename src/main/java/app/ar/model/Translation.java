/*
 * Mutable holder for three float offsets along x, y and z, with a readable toString.
 */
package app.ar.model;

import androidx.annotation.NonNull;

/**
 * description： 位移信息
 */
public class Translation {
    public float translateX;
    public float translateY;
    public float translateZ;

    public Translation(float translateX, float translateY, float translateZ) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;
    }

    @NonNull
    @Override
    public String toString() {
        // For translateX 1, translateY 2 and translateZ 0.5 this yields "tx=1.0 ty=2.0 tz=0.5",
        // using Java's default float text.
        StringBuilder sb = new StringBuilder();
        sb.append("tx=").append(translateX)
                .append(" ty=").append(translateY)
                .append(" tz=").append(translateZ);
        return sb.toString();
    }
}
