/*
 * Formats a byte count as whole MiB below 1024 MiB, otherwise as GiB with one decimal:
 * 5,368,709,120 bytes is 5120 MiB, giving "5.0GB", and anything under 1 MiB prints "0MB".
 */
package app.util;

import java.text.DecimalFormat;

public class SizeFormat {

    public static String formatSize(long size) {
        long mSize = size / 1024 / 1024;
        if (mSize < 1024) {
            return mSize + "MB";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String result = mSize / 1024f + "";
            result = decimalFormat.format(Float.parseFloat(result));
            return result + "GB";
        }
    }

}
