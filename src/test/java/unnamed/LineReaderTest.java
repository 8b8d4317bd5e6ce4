/*
 * Checks LineReader, which reads US-ASCII lines from an InputStream through a buffer of default or
 * given size. Lines come back without their "\n" or "\r\n" ending, and a blank line comes back as
 * "". Reading past the last terminated line throws EOFException. The other tests cover lines
 * longer than the buffer, a CRLF split across refills, closing, and the constructor's argument
 * checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {

    private static InputStream bytes(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void linesAreReadWithoutTheirEndingsUntilTheStreamEnds() throws IOException {
        // Both "\r\n" and "\n" end a line here, and the blank third line is returned as an empty
        // string.
        LineReader reader = new LineReader(bytes("libcore.io.DiskLruCache\r\n1\n\nCLEAN key 12\n"), StandardCharsets.US_ASCII);
        assertEquals("libcore.io.DiskLruCache", reader.readLine());
        assertEquals("1", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("CLEAN key 12", reader.readLine());
        // With no terminated line left, the reader throws instead of returning null.
        assertThrows(EOFException.class, reader::readLine);
    }

    @Test
    public void linesLongerThanTheBufferAndCrLfSplitAcrossRefillsAreJoined() throws IOException {
        // With a 3-byte buffer the stream comes in as "ab\r", "\ncd", "efg", "h\nz".
        LineReader reader = new LineReader(bytes("ab\r\ncdefgh\nz"), 3, StandardCharsets.US_ASCII);
        assertEquals("ab", reader.readLine());
        assertEquals("cdefgh", reader.readLine());
        // The last line has no '\n' and is not returned.
        assertThrows(EOFException.class, reader::readLine);
    }

    @Test
    public void aClosedReaderClosesItsStreamOnceAndReadsNoMore() throws IOException {
        int[] closes = {0};
        InputStream in = new ByteArrayInputStream("a\nb\n".getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public void close() {
                closes[0]++;
            }
        };
        LineReader reader = new LineReader(in, StandardCharsets.US_ASCII);
        assertEquals("a", reader.readLine());
        reader.close();
        reader.close();
        // The second close does not reach the stream again.
        assertEquals(1, closes[0]);
        IOException error = assertThrows(IOException.class, reader::readLine);
        // A closed reader throws a plain IOException, not EOFException, so callers can tell it
        // apart from the end of the stream.
        assertEquals(IOException.class, error.getClass());
    }

    @Test
    public void onlyUsAsciiAndANonNegativeCapacityAreAccepted() {
        // Any charset other than US-ASCII is refused, including UTF-8.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(bytes(""), StandardCharsets.UTF_8));
        // A capacity of -1 is refused.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(bytes(""), -1, StandardCharsets.US_ASCII));
        assertThrows(NullPointerException.class, () -> new LineReader(null, StandardCharsets.US_ASCII));
    }
}
