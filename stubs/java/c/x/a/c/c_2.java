// Stands in for the crash-reporting library's report options.
package c.x.a.c;

public class c_2 {
    final boolean first;
    final boolean second;
    final c.x.a.c.l.c_2 limit;

    private c_2(boolean first, boolean second, c.x.a.c.l.c_2 limit) {
        this.first = first;
        this.second = second;
        this.limit = limit;
    }

    public static class b {
        private boolean first;
        private boolean second;
        private c.x.a.c.l.c_2 limit;

        public b w(boolean value) {
            first = value;
            return this;
        }

        public b z(boolean value) {
            second = value;
            return this;
        }

        public b E(c.x.a.c.l.c_2 value) {
            limit = value;
            return this;
        }

        public c_2 u() {
            return new c_2(first, second, limit);
        }
    }
}
