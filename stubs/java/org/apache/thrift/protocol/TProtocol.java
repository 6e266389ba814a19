// Stands in for the Thrift runtime's protocol: the read/write calls the models make.
package org.apache.thrift.protocol;

import org.apache.thrift.TException;

public abstract class TProtocol {
    public abstract void writeStructBegin(TStruct struct) throws TException;

    public abstract void writeStructEnd() throws TException;

    public abstract void writeFieldBegin(TField field) throws TException;

    public abstract void writeFieldEnd() throws TException;

    public abstract void writeFieldStop() throws TException;

    public abstract void writeListBegin(TList list) throws TException;

    public abstract void writeListEnd() throws TException;

    public abstract void writeMapBegin(TMap map) throws TException;

    public abstract void writeMapEnd() throws TException;

    public abstract void writeBool(boolean b) throws TException;

    public abstract void writeI32(int i) throws TException;

    public abstract void writeI64(long l) throws TException;

    public abstract void writeString(String s) throws TException;

    public abstract TStruct readStructBegin() throws TException;

    public abstract void readStructEnd() throws TException;

    public abstract TField readFieldBegin() throws TException;

    public abstract void readFieldEnd() throws TException;

    public abstract TList readListBegin() throws TException;

    public abstract void readListEnd() throws TException;

    public abstract TMap readMapBegin() throws TException;

    public abstract void readMapEnd() throws TException;

    public abstract boolean readBool() throws TException;

    public abstract int readI32() throws TException;

    public abstract long readI64() throws TException;

    public abstract String readString() throws TException;
}
