/*
 * Single-method interface that supplies the UncaughtExceptionReporter to use.
 */
package app.crash;

public interface ReporterProvider {

    UncaughtExceptionReporter getReporter();
}
