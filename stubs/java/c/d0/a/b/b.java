// Stands in for the channel reader the code names c.d0.a.b.b (the GDT build's): this APK carries no channel block, so there is no channel.
package c.d0.a.b;

import android.content.Context;

public final class b {
    private b() { }

    public static String d(Context context) {
        return null;
    }
}
