package unnamed;

/**
 * Sink for the loader's log messages, taking a level, text and an optional exception.
 */
public interface YouAppiLogger {
    void log(LogLevel level, String message, Exception error);
}
