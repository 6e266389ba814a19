// Stands in for the crash-reporting library's configuration.
package c.x.a.c;

import android.content.Context;

public class e_2 {
    final Context context;
    final c_2 options;

    private e_2(Context context, c_2 options) {
        this.context = context;
        this.options = options;
    }

    public static class b {
        private final Context context;
        private c_2 options;

        public b(Context context) {
            this.context = context;
        }

        public b u(c_2 options) {
            this.options = options;
            return this;
        }

        public e_2 t() {
            return new e_2(context, options);
        }
    }
}
