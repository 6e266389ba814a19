/*
 * Reads a whole file into memory, either as text decoded with the platform default charset or as
 * raw bytes. Both throw FileNotFoundException for a missing path and IOException on read errors.
 */
package app.service.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileContents {
    /**
     * 读取txt的所有的文件
     */
    public static String readText(String path) throws IOException {
        String result = "";
        InputStreamReader instance = null;
        File file = new File(path);
        if (file.exists()) {
            // Files over 1 GiB are refused before reading, which also keeps the int cast of the
            // StringBuilder capacity in range.
            if (file.length() > 1024 * 1024 * 1024) {
                throw new IOException("File is too large");
            }
        } else {
            throw new FileNotFoundException(path);
        }

        StringBuilder sb = new StringBuilder((int) (file.length()));
        instance = new InputStreamReader(new FileInputStream(path));
        char[] buff = new char[10240];

        int len;
        // read returns -1 at end of stream, which ends the loop.
        while ((len = instance.read(buff)) > 0) {
            // Decoded with the platform default charset; the reader keeps a character split by a
            // chunk whole.
            sb.append(buff, 0, len);
        }
        instance.close();
        result = sb.toString();

        return result;
    }

    public static byte[] readBytes(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }

        // The output buffer starts at the file length, so a file that doesn't change while it is
        // read needs no regrowth.
        ByteArrayOutputStream baos = new ByteArrayOutputStream((int) (file.length()));
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                baos.write(buffer, 0, len);
            }
            // The array is built before finally closes the streams; a failure to close the input
            // is only printed.
            return baos.toByteArray();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            baos.close();
        }
    }
}
