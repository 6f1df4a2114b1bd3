/*
 * Declares nothing beyond AppUpdateSource.ChangeListener, which it extends.
 */
package app.util;

public interface StorageObserver extends AppUpdateSource.ChangeListener {
}
