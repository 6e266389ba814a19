/*
 * Builds StateListDrawable backgrounds that show a coloured shape of width by height while
 * pressed, and an empty ColorRectDrawable otherwise. The pressed entry is added first because a
 * StateListDrawable uses the first state set that matches. The empty set new int[0] matches every
 * state, so adding it first would hide the pressed colour.
 */
package app.scanner.files;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.camera.widget.ColorOvalDrawable;
import app.camera.widget.ColorRectDrawable;

import com.lormeria.scanner.R;

public class PressedStateDrawables
{


    public static Drawable createWhiteRectSelector(int width, int height)
    {
        StateListDrawable listDrawable = new StateListDrawable();
        // Color.parseColor reads an #AARRGGBB string and throws IllegalArgumentException for a
        // malformed one.
        ColorRectDrawable drawable = new ColorRectDrawable(Color.parseColor("#4dffffff"), width, height);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
        listDrawable.addState(new int[0], new ColorRectDrawable());
        return listDrawable;
    }

    public static Drawable createBlueRectSelector(int width, int height)
    {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorRectDrawable(Color.parseColor("#334495FC"), width, height));
        listDrawable.addState(new int[0], new ColorRectDrawable());
        return listDrawable;
    }

    public static Drawable createWhiteOvalSelector(int width, int height)
    {
        StateListDrawable listDrawable = new StateListDrawable();
        ColorOvalDrawable drawable = new ColorOvalDrawable(Color.parseColor("#4dffffff"), width, height);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
        // The oval appears only while pressed; the default state uses the same empty rectangle as
        // the other selectors.
        listDrawable.addState(new int[0], new ColorRectDrawable());
        return listDrawable;
    }

    public static Drawable createBlueRoundedSelector(int width, int height)
    {
        StateListDrawable listDrawable = new StateListDrawable();
        // Builds the same pressed rectangle and colour as createBlueRectSelector.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorRectDrawable(Color.parseColor("#334495FC"), width, height));
        listDrawable.addState(new int[0], new ColorRectDrawable());
        return listDrawable;
    }

}
