// Stands in for the crash-reporting library's entry point: it keeps the configuration it is given and reports nothing.
package c.x.a.c;

public class d_2 {
    private static final d_2 instance = new d_2();
    private e_2 config;

    public static d_2 x() {
        return instance;
    }

    /** Whether a configuration has been set. */
    public boolean D() {
        return config != null;
    }

    public void C(e_2 config) {
        this.config = config;
    }
}
