/*
 * Empty marker type; JobRegistry keeps its queued listener lists as it.
 */
package app.job;

public interface JobListener2 {
}
