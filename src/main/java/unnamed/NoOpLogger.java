package unnamed;

/**
 * Logger that discards every message; the loader installs it as its starting logger.
 */
public class NoOpLogger implements YouAppiLogger {
    @Override
    public void log(LogLevel level, String message, Exception error) {
    }
}
