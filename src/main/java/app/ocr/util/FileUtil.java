package app.ocr.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    /**
     * Reads the whole file into memory as text, decoded with the platform default charset.
     */
    public static String readText(String name) throws IOException {
        File file = new File(name);
        if (!file.exists()) {
            throw new FileNotFoundException(name);
        }

        // Read file from start to end; files over 1 GiB are rejected.
        long fileSize = file.length();
        // 1073741824 is 1024^3. Capping at that size also keeps the int cast for the builder
        // capacity from overflowing.
        if (fileSize > 1073741824L) {
            throw new IOException("File is too large");
        }
        StringBuilder builder = new StringBuilder((int) fileSize);

        // A reader decodes across chunk boundaries, so a character split by a chunk stays whole.
        InputStreamReader fin = new InputStreamReader(new FileInputStream(name));
        char[] buffer = new char[10240];
        while (true) {
            int n = fin.read(buffer);
            // read returns -1 at end of file. A return of 0 also stops the loop.
            if (n <= 0) {
                break;
            }
            builder.append(buffer, 0, n);
        }
        fin.close();
        return builder.toString();
    }

    /**
     * Reads the whole file into one byte array. The stream is closed even when reading throws.
     */
    public static byte[] readBytes(String name) throws IOException {
        File file = new File(name);
        if (!file.exists()) {
            throw new FileNotFoundException(name);
        }
        // The file length only sets the initial capacity. The buffer grows if more bytes arrive.
        ByteArrayOutputStream outStr = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                outStr.write(buffer, 0, len);
            }
            return  outStr.toByteArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A failed close is only logged, so it cannot replace the read result or an
                    // earlier exception.
                    e.printStackTrace();
                }
            }
            outStr.close();
        }
    }
}
