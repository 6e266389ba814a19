// Stands in for the Tencent GDT ad SDK: a load or show error.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_FILL = 5004;

    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
