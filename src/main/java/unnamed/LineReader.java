package unnamed;

import com.mopub.common.DiskLruCacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an {@code InputStream} through an internal byte buffer.
 */
public class LineReader implements Closeable {

    /**
     * The {@code InputStream} from which this {@code LineReader} reads.
     */
    private final InputStream inputStream;

    /**
     * The charset used to decode bytes.
     */
    private final Charset charset;

    /**
     * The byte buffer, or {@code null} once this {@code LineReader} is closed.
     */
    private byte[] buffer;

    /**
     * The current position within the byte buffer.
     */
    private int position;

    /**
     * The end of valid data within the byte buffer, or -1 while the buffer is being refilled.
     */
    private int limit;

    /**
     * Constructs a new {@code LineReader} for the given {@code InputStream} and charset with the default capacity.
     *
     * @param inputStream The {@code InputStream} to read from.
     * @param charset The supported charset to decode bytes with.
     *
     * @throws NullPointerException      if {@code inputStream} is {@code null} or the charset is null.
     * @throws IllegalArgumentException  if the charset is not a supported charset.
     */
    public LineReader(InputStream inputStream, Charset charset) {
        // Default buffer capacity is 8192 bytes.
        this(inputStream, 8192, charset);
    }

    /**
     * Constructs a new LineReader for the given {@code InputStream} and charset with the given capacity.
     *
     * @param  inputStream The {@code InputStream} to read from.
     * @param  capacity    The capacity of the line reader's buffer.
     * @param charset      The supported charset to decode bytes with.
     *
     * @throws NullPointerException      if {@code inputStream} is {@code null} or the charset is null.
     * @throws IllegalArgumentException  if {@code capacity} is negative or
     *                                   the charset is not a supported charset.
     */
    public LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to DiskLruCacheUtil.a is accepted; every other one is rejected
        // here.
        if (!charset.equals(DiskLruCacheUtil.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Closes this {@code LineReader}. This implementation closes the target {@code InputStream} and releases the target buffer.
     *
     * @throws IOException if an error occurs while closing this {@code LineReader}.
     */
    @Override
    public void close() throws IOException {
        // Both close and readLine lock the final stream, so closing cannot interleave with a read
        // in progress.
        synchronized (inputStream) {
            // A null buffer marks the reader closed; a second close does nothing and does not
            // close the stream again.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    /**
     * Reads the next line from this {@code LineReader}.
     *
     * @return The next line.
     *
     * @throws EOFException if the end of the stream is reached.
     * @throws IOException if this {@code LineReader} is closed.
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Are there buffered bytes available?
            if (position >= limit) {
                // Refilling resets position to 0; at end of stream EOFException is thrown instead.
                fillBuffer(); // Try filling the buffer.
            }

            for (int i = position; i != limit; i++) {
                if (buffer[i] == '\n') {
                    // A '\r' right before '\n' is dropped only when both lie in the same chunk.
                    // Example: bytes "ab\r\n" at position 0 give "ab" and move position to 4.
                    int cr = (i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, position, cr - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            /*
             * Fast code failed to find a line. Set up a ByteArrayOutputStream with an
             * overridden toString() method to copy from buffer to avoid an extra data copy.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    // Drops a '\r' that ended an earlier chunk. Example: one fill ends "ab\r" and
                    // the next starts "\n"; the line is "ab".
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    }

                    catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); /* Since we control the charset this should never happen. */
                    }
                }
            };

            // Try filling line data into a ByteArrayOutputStream.
            while (true) {
                out.write(buffer, position, limit - position);
                // If the refill throws, limit stays -1, so the next readLine refills rather than
                // rescanning bytes already copied into out.
                limit = -1;

                // At end of stream the bytes collected so far are discarded, so a last line
                // without '\n' is never returned.
                fillBuffer(); // This will throw an EOF exception if needed.

                for (int i = position; i != limit; i++) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position); // Copy extra bytes
                        }


                        position = i + 1;
                        // toString is the override above, which strips a trailing '\r'.
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads as much data as is available in the target {@code InputStream}'s buffer to this {@code LineReader}'s internal buffer.
     *
     * @throws IOException if an error occurs while reading bytes from the target {@code InputStream}.
     */
    private void fillBuffer() throws IOException {
        // May return fewer bytes than the buffer holds; each refill writes from index 0 and the
        // bytes of the previous fill are no longer read.
        int count = inputStream.read(buffer, 0, buffer.length);

        // Was the end of the stream reached?
        if (count == -1) {
            throw new EOFException();
        }

        position = 0;
        limit = count;
    }

}
