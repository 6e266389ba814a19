package app.measure.ar.render.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a measured segment is drawn: 0 while its end still follows the aim, 1 once both ends are
 * placed.
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface DrawMode {
}
