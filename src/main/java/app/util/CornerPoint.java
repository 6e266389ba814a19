/*
 * A mutable two-float point with value equality, plus one shared origin instance.
 */
package app.util;

import androidx.annotation.Nullable;

public class CornerPoint
{
    public float x;
    public float y;

    public CornerPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * The fields are public and mutable, so changing this shared instance would change it for
     * every user of ORIGIN.
     */
    public static final CornerPoint ORIGIN = new CornerPoint(0, 0);

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj instanceof CornerPoint)
        {
            CornerPoint that = (CornerPoint) obj;
            // Float == makes 0.0 equal -0.0, and NaN never equal to anything, itself included.
            if (this.x == that.x && this.y == that.y)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash combines the float bits of both coordinates, with -0.0 treated as 0.0.
        return Float.floatToIntBits(x == 0.0f ? 0.0f : x) * 31 + Float.floatToIntBits(y == 0.0f ? 0.0f : y);
    }

    @Override
    public String toString()
    {
        return "EdgePoint{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
