/*
 * Wraps a single BackupState in an immutable value object whose equality, hash code and text form
 * all come from that one field, so two instances holding equal managers compare and hash alike.
 */
package app.core.service;

import app.archive.BackupState;

public final class AsyncData {
    public final BackupState legacyDataRestoreManager;

    /**
     * A null argument is rejected with an exception before the field is assigned, so every
     * constructed instance holds a non-null manager.
     */
    public AsyncData(BackupState legacyDataRestoreManager) {
        if (legacyDataRestoreManager == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(legacyDataRestoreManager, "legacyDataRestoreManager");
            throw null;
        } else {
            this.legacyDataRestoreManager = legacyDataRestoreManager;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("AsyncData(legacyDataRestoreManager=").append(this.legacyDataRestoreManager).append(")").toString();
    }

    @Override
    public int hashCode() {
        BackupState manager = this.legacyDataRestoreManager;
        return manager != null ? manager.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AsyncData) {
                AsyncData other = (AsyncData)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.legacyDataRestoreManager, other.legacyDataRestoreManager)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
