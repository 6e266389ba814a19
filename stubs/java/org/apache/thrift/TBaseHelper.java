// Stands in for the Thrift runtime's comparison helpers used by the models' compareTo.
package org.apache.thrift;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class TBaseHelper {
    private TBaseHelper() { }

    public static int compareTo(boolean a, boolean b) { return Boolean.compare(a, b); }

    public static int compareTo(byte a, byte b) { return Byte.compare(a, b); }

    public static int compareTo(short a, short b) { return Short.compare(a, b); }

    public static int compareTo(int a, int b) { return Integer.compare(a, b); }

    public static int compareTo(long a, long b) { return Long.compare(a, b); }

    public static int compareTo(double a, double b) { return Double.compare(a, b); }

    public static int compareTo(String a, String b) { return a.compareTo(b); }

    public static int compareTo(List a, List b) {
        int c = compareTo(a.size(), b.size());
        for (int i = 0; c == 0 && i < a.size(); i++) c = compareTo(a.get(i), b.get(i));
        return c;
    }

    public static int compareTo(Map a, Map b) {
        int c = compareTo(a.size(), b.size());
        if (c != 0) return c;
        Iterator<Map.Entry> ia = new TreeMap(a).entrySet().iterator();
        Iterator<Map.Entry> ib = new TreeMap(b).entrySet().iterator();
        while (c == 0 && ia.hasNext()) {
            Map.Entry ea = ia.next(), eb = ib.next();
            c = compareTo(ea.getKey(), eb.getKey());
            if (c == 0) c = compareTo(ea.getValue(), eb.getValue());
        }
        return c;
    }

    public static int compareTo(Object a, Object b) {
        if (a instanceof List && b instanceof List) return compareTo((List) a, (List) b);
        if (a instanceof Map && b instanceof Map) return compareTo((Map) a, (Map) b);
        return ((Comparable) a).compareTo(b);
    }
}
