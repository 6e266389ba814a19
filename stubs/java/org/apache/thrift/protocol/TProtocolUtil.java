// Stands in for the Thrift runtime's helper that skips a field of a given wire type.
package org.apache.thrift.protocol;

import org.apache.thrift.TException;

public final class TProtocolUtil {
    private TProtocolUtil() { }

    public static void skip(TProtocol prot, byte type) throws TException {
        switch (type) {
            case TType.BOOL: prot.readBool(); break;
            case TType.I32: prot.readI32(); break;
            case TType.I64: prot.readI64(); break;
            case TType.STRING: prot.readString(); break;
            case TType.STRUCT:
                prot.readStructBegin();
                for (TField f = prot.readFieldBegin(); f.type != TType.STOP; f = prot.readFieldBegin()) {
                    skip(prot, f.type);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            case TType.MAP:
                TMap map = prot.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType);
                    skip(prot, map.valueType);
                }
                prot.readMapEnd();
                break;
            case TType.LIST:
            case TType.SET:
                TList list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) skip(prot, list.elemType);
                prot.readListEnd();
                break;
            default: throw new TException("unknown type " + type);
        }
    }
}
