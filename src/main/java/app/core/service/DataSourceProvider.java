/*
 * Declares one accessor through which an implementation supplies its BackupState.
 */
package app.core.service;

import app.archive.BackupState;

public interface DataSourceProvider {

    BackupState getDataSource();
}
