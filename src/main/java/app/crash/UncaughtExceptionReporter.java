/*
 * Receives a thread, its exception, a zone id and a CrashReportMode to report.
 */
package app.crash;

public interface UncaughtExceptionReporter {

    void reportException(Thread thread, Exception exception, int zoneId, CrashReportMode crashReportMode);
}
