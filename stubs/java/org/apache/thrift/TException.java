// Stands in for the Thrift runtime's checked exception.
package org.apache.thrift;

public class TException extends Exception {
    public TException(String message) { super(message); }

    public TException(Throwable cause) { super(cause); }
}
