// Stands in for the renamed logging library's logger (m.f.c_2): a named logger; the code logs nothing through it yet.
package m.f;

public class c_2 {
    public final String name;

    c_2(String name) { this.name = name; }
}
