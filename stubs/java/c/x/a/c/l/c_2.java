// Stands in for the crash-reporting library's size limit option.
package c.x.a.c.l;

public class c_2 {
    public final int value;

    public c_2(int value) {
        this.value = value;
    }
}
