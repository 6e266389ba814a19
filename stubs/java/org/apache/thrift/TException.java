// Stands in for the Thrift runtime's exception type.
package org.apache.thrift;

public class TException extends Exception {
    public TException() { }

    public TException(String message) { super(message); }

    public TException(Throwable cause) { super(cause); }
}
