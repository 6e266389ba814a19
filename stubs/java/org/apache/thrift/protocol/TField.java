// Stands in for the Thrift runtime's field descriptor; the name is the field's key in the JSON form.
package org.apache.thrift.protocol;

public class TField {
    private final String name;
    public final byte type;
    public final short id;
    public final Object meta;

    public TField(String name, byte type, short id, Object meta) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.meta = meta;
    }

    public String name() { return name; }
}
