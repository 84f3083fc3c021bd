/*
 * I/O helpers: closing that accepts null and swallows IOException, plus the platform file
 * separator and the line separator that PrintWriter writes.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class IoUtils {
    public static final char fileSeparator = File.separatorChar;
    public static final String lineSeparator;

    /**
     * The stream overloads only cast and delegate, so a null stream is ignored like any null
     * Closeable.
     */
    public static void closeQuietly(InputStream inputStream) {
        closeQuietly((Closeable) inputStream);
    }

    public static void closeQuietly(OutputStream outputStream) {
        closeQuietly((Closeable) outputStream);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    static {
        // Capture the line separator that PrintWriter emits on this platform
        StringBuilderWriter buf = new StringBuilderWriter(4);
        // println writes only the separator into the buffer, so the buffer's text is exactly that
        // separator; closing afterwards does nothing to the buffer.
        PrintWriter out = new PrintWriter(buf);
        out.println();
        lineSeparator = buf.toString();
        out.close();
    }
}
