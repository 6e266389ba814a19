// Stands in for the Thrift runtime's field descriptor; the name is the field's key in the JSON form.
package org.apache.thrift.protocol;

public class TField {
    private final String name;
    public final byte type;
    public final short id;
    public final Object metadata;

    public TField() { this("", TType.STOP, (short) 0, null); }

    public TField(String name, byte type, short id) { this(name, type, id, null); }

    public TField(String name, byte type, short id, Object metadata) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.metadata = metadata;
    }

    public String name() { return name; }
}
