package unnamed;

/**
 * Severity levels passed to YouAppiLogger.log, ordered from TRACE to ERROR.
 */
public enum LogLevel { TRACE, DEBUG, INFO, WARN, ERROR }
