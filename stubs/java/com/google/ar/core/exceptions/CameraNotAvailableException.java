// Stand-in for Google ARCore (not served): the camera is taken by another app.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
}
