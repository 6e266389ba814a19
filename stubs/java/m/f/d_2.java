// Stands in for the renamed logging library's logger factory (m.f.d_2).
package m.f;

public final class d_2 {
    public static c_2 j(String name) { return new c_2(name); }
}
