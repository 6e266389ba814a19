/*
 * Compresses and decompresses whole byte arrays in memory with the gzip format, so each call holds
 * the full input and the full output at once.
 */
package app.analytics.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        return IoUtils.readBytes(new GZIPInputStream(bais));
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length / 8);
        GZIPOutputStream gzos = new GZIPOutputStream(baos);
        gzos.write(data);
        gzos.flush();
        // Closing finishes the deflate stream and writes the gzip trailer, so the bytes must be
        // taken only after this call.
        gzos.close();
        return baos.toByteArray();
    }
}
