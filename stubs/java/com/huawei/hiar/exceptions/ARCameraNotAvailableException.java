// Stand-in for Huawei HiAR (AR Engine SDK, not served): the camera is taken by another app.
package com.huawei.hiar.exceptions;

public class ARCameraNotAvailableException extends RuntimeException {
}
