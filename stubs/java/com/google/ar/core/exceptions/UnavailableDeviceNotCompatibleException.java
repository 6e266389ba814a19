// Stand-in for Google ARCore (not served): the device does not support AR.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends Exception {
}
