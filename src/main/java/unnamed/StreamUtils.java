/*
 * Stream helpers. copyStream moves data in chunks and reports progress to an optional listener
 * that can stop the copy. closeQuietly closes a stream and ignores errors, and drainQuietly reads
 * a stream to its end and then closes it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * Returns true after flushing once the input ends, or false when the listener aborts. The
     * total comes from available(), which is only an estimate, or is 512000 when that reports
     * zero, so percentages can pass 100.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream,
                                     ProgressListener listener, int bufferSize) throws IOException {
        int availableBytes = inputStream.available();
        int totalBytes = availableBytes > 0 ? availableBytes : 512000;
        byte[] buffer = new byte[bufferSize];
        // Reporting zero bytes first lets the listener abort before anything is read.
        if (shouldAbort(listener, 0, totalBytes)) {
            return false;
        }
        int bytesCopied = 0;
        for (int bytesRead; (bytesRead = inputStream.read(buffer, 0, buffer.length))
                != -1; ) {
            outputStream.write(buffer, 0, bytesRead);
            bytesCopied += bytesRead;
            if (shouldAbort(listener, bytesCopied, totalBytes)) {
                return false;
            }
        }
        outputStream.flush();
        return true;
    }

    /**
     * A null argument is ignored, and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A false from the listener aborts only below 75%. With a total of 1000, 700 copied gives 70
     * and aborts; 750 gives 75 and the copy continues.
     */
    private static boolean shouldAbort(ProgressListener listener, int bytesCopied, int totalBytes) {
        return (listener != null)
                && !listener.onBytesCopied(bytesCopied, totalBytes)
                && ((bytesCopied * 100) / totalBytes) < 75;
    }

    public interface ProgressListener {

        /**
         * @return true to continue; false aborts the copy unless at least 75% is done
         */
        boolean onBytesCopied(int bytesCopied, int contentLength);
    }

    /**
     * Reads in 32 KiB chunks until end of stream; an IOException ends the drain early, and the
     * stream is closed either way.
     */
    public static void drainQuietly(InputStream inputStream) {
        byte[] bucket = new byte[32 * 1024];
        try {
            int size;
            do {
                size = inputStream.read(bucket, 0, bucket.length);
            } while (size != -1);
        } catch (IOException e) {
            // Ignore
        } finally {
            closeQuietly(inputStream);
        }
    }
}
