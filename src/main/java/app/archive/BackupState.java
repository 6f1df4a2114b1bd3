/*
 * Two mutable flags for whether restore and export have completed.
 */
package app.archive;

public class BackupState {
    public boolean restoreCompleted;
    public boolean exportCompleted;
}
