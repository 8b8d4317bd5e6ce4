/*
 * Checked exception that can be built empty, with a message, or wrapping a cause.
 */
package unnamed;

public class LineParseException extends Exception {

    LineParseException() {
        super();
    }
    public LineParseException(String message) {
        super(message);
    }

    public LineParseException(Throwable throwable) {
        super(throwable);
    }
}
