/*
 * Stream and resource helpers: closeQuietly closes several kinds of handles while swallowing
 * errors, and copy and toByteArray move all bytes from an InputStream to a destination in
 * fixed-size chunks. None of the copy methods close either stream, so the caller keeps ownership.
 */
package app.util2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ads.model.AdConstants;

public final class IoUtils {
    public static void closeQuietly(Object closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Closeable is tested first, then Cursor and SQLiteDatabase. Anything else gets a
            // reflective call, which only finds a method declared on the object's own class.
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else if (closeable instanceof Cursor) {
                ((Cursor) closeable).close();
            } else if (closeable instanceof SQLiteDatabase) {
                ((SQLiteDatabase) closeable).close();
            } else {
                // fall back to invoking a named no-arg method via reflection
                closeable.getClass().getDeclaredMethod(AdConstants.CLOSE_METHOD).invoke(closeable);
            }
        } catch (Throwable thr) {
            // Every failure is printed and swallowed, including a missing method on the reflective
            // path.
            thr.printStackTrace();
        }
    }

    private static final int BUFFER_SIZE = 8024;

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return copyWithBuffer(in, out, BUFFER_SIZE);
    }

    public static long copyWithBuffer(InputStream in, OutputStream out, int bufferSize) throws IOException {
        long total = 0;
        byte[] buf = new byte[bufferSize];
        int count = 0;
        while (true) {
            count = in.read(buf);
            // End of stream (-1) ends the loop. A zero bufferSize makes read return 0 at once, so
            // nothing is copied and 0 is returned.
            if (count <= 0) {
                break;
            }
            out.write(buf, 0, count);
            total += count;
        }
        return total;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(in, baos);
        return baos.toByteArray();
    }
}
