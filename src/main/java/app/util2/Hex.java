/*
 * Converts between bytes and hex text: digits and whole strings parse back into bytes, and byte
 * arrays, ranges, files and streams are written as two lowercase or uppercase digits per byte.
 * Files and streams are read in 1024-byte chunks; the file form closes its stream, while the
 * stream form leaves closing to the caller.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Hex {
    final private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    final private static char[] upperHexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Accepts either letter case; any other character throws IllegalArgumentException.
     */
    public static int hexDigitValue(char ch) {
        if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        } else if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        } else if (ch >= '0' && ch <= '9') {
            return ch - '0';
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static byte[] hexToBytes(String s) {
        if (s == null) {
            return null;
        }
        // Odd length throws, since each byte needs two digits.
        if ((s.length() % 2) != 0) {
            throw new IllegalArgumentException();
        }

        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; ++i) {
            // The high digit is shifted four bits and or-ed with the low one: "fF" gives 15<<4 |
            // 15 = 255, stored as byte -1.
            int byteValue = (hexDigitValue(s.charAt(i * 2)) << 4) | hexDigitValue(s.charAt(i * 2 + 1));

            bytes[i] = (byte) byteValue;
        }
        return bytes;
    }

    public static String fileToHex(File file) throws IOException {
        return fileToHexWithCase(file, false);
    }

    public static String fileToHexWithCase(File file, boolean upperCase) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return streamToHexWithCase(is, upperCase);
        } finally {
            // Closes the file even when reading or conversion throws.
            IoUtils.closeQuietly(is);
        }
    }

    public static String streamToHex(InputStream inputStream) throws IOException {
        return streamToHexWithCase(inputStream, false);
    }

    public static String streamToHexWithCase(InputStream inputStream, boolean upperCase) throws IOException {
        char[] cd = upperCase ? upperHexDigits : hexDigits;
        StringBuilder builder = new StringBuilder(1024);
        byte[] buff = new byte[1024];
        int count = 0;
        // Loops until read returns -1 at end of stream; the stream is not closed here.
        while ((count = inputStream.read(buff)) > 0) {
            for (int i = 0; i < count; ++i) {
                byte bv = buff[i];
                // Masking with 0xf0 drops the sign extension of negative bytes: -1 becomes 0xff
                // and writes 'f' then 'f'.
                builder.append(cd[(bv & 0xf0) >> 4]);
                builder.append(cd[bv & 0xf]);
            }
        }

        return builder.toString();
    }

    public static String bytesToHex(byte[] target) {
        return bytesToHexWithCase(target, false);
    }

    public static String bytesRangeToHex(byte[] bytes, int from, int length) {
        return bytesRangeToHexWithCase(bytes, from, length, false);
    }

    public static String bytesRangeToHexWithCase(byte[] bytes, int from, int length, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        // The range must lie inside the array: for {1,2,3}, from 1 and length 2 gives "0203",
        // while length 3 throws.
        if (from < 0 || length < 0 || from + length > bytes.length) {
            throw new IllegalArgumentException();
        }

        char[] cd = upperCase ? upperHexDigits : hexDigits;
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = 0; i < length; ++i) {
            byte bv = bytes[from + i];
            builder.append(cd[(bv & 0xf0) >> 4]);
            builder.append(cd[bv & 0xf]);
        }

        return builder.toString();
    }

    public static String bytesToHexWithCase(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return null;
        }

        char[] cd = upperCase ? upperHexDigits : hexDigits;
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (byte bv : bytes) {
            builder.append(cd[(bv & 0xf0) >> 4]);
            builder.append(cd[bv & 0xf]);
        }

        return builder.toString();
    }
}
