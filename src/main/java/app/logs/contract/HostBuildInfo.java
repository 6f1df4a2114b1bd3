/*
 * Declares no methods; LogEventSender casts it to HostBuildConfig.
 */
package app.logs.contract;

public interface HostBuildInfo {
}
