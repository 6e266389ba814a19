// Stands in for the Thrift runtime's struct descriptor.
package org.apache.thrift.protocol;

public class TStruct {
    public final String name;

    public TStruct() { this(""); }

    public TStruct(String name) { this.name = name; }
}
