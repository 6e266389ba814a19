/*
 * Computes MD5 digests of files, streams, UTF-8 strings and byte arrays, then renders them as hex
 * through Hex.bytesToHexWithCase. Output is lowercase unless uppercase is true, and the
 * one-argument overloads pass false. The byte-level helpers return the raw 16-byte digest:
 * readFileBytes opens and closes a file around digestStream, getUtf8Bytes encodes then calls
 * digest2, and digestStream feeds a stream through a 1024-byte buffer.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(final File input) throws NoSuchAlgorithmException, IOException {
        return md5(input, false);
    }

    public static String md5(final File input, boolean uppercase) throws NoSuchAlgorithmException, IOException {
        // This is already the file's digest, not its contents.
        byte[] data = readFileBytes(input);
        return Hex.bytesToHexWithCase(data, uppercase);
    }

    public static String md5(final InputStream input) throws NoSuchAlgorithmException, IOException {
        return md5(input, false);
    }

    public static String md5(final InputStream input, boolean uppercase) throws NoSuchAlgorithmException, IOException {
        byte[] data = digestStream(input);
        return Hex.bytesToHexWithCase(data, uppercase);
    }

    public static String md5(final String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return md5(input, false);
    }

    public static String md5(final String input, boolean uppercase) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Holds the digest of the UTF-8 bytes, so it is hex-encoded directly.
        byte[] buffer = getUtf8Bytes(input);
        return Hex.bytesToHexWithCase(buffer, uppercase);
    }

    public static String md5(final byte[] buffer) throws NoSuchAlgorithmException {
        return md5(buffer, false);
    }

    public static String md5(final byte[] buffer, boolean uppercase) throws NoSuchAlgorithmException {
        byte[] data = digest2(buffer);
        return Hex.bytesToHexWithCase(data, uppercase);
    }

    /**
     * Returns the digest of the whole file. A missing file throws FileNotFoundException from the
     * FileInputStream constructor, and the stream is closed even when hashing fails.
     */
    public static byte[] readFileBytes(final File input)
            throws NoSuchAlgorithmException, IOException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(input);
            byte[] data = digestStream(inputStream);
            return data;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Reads to end of stream but leaves the stream open, so the caller must close it. An empty
     * stream gives the digest of zero bytes.
     */
    public static byte[] digestStream(final InputStream input) throws NoSuchAlgorithmException,
            IOException {
        final MessageDigest digest = MessageDigest.getInstance("MD5");
        final byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read <= 0) {
                break;
            }
            digest.update(buffer, 0, read);
        }
        return digest.digest();
    }

    public static byte[] getUtf8Bytes(final String string) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        // getBytes with a charset name throws UnsupportedEncodingException only for unknown names.
        // A null string throws NullPointerException.
        return digest2(string.getBytes("utf-8"));
    }

    /**
     * @param buffer input buffer
     * @return 16 length MD5 digest byte array.
     */
    public static byte[] digest2(final byte[] buffer) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] mdbytes = md.digest(buffer);
        return mdbytes;
    }
}
