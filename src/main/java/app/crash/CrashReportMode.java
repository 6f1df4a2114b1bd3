/*
 * Enumerates the three crash report modes passed to UncaughtExceptionReporter.reportException.
 */
package app.crash;

public enum CrashReportMode {
    SILENT,
    TOAST,
    DIALOG;
}
