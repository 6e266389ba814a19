/*
 * Abstract hook whose subclasses decide AR availability from an Android Context.
 */
package app.ar.base;

import android.content.Context;

public abstract class ArAvailabilityCheck {
    public abstract void check(Context context);
}
