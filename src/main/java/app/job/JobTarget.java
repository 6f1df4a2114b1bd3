/*
 * Host for the wait dialog: DialogJobRunner shows a dialog only while isAttached() is true, using
 * the returned fragment manager.
 */
package app.job;

public interface JobTarget {

    boolean isAttached();

    android.support.v4.app.FragmentManager getSupportFragmentManager();
}
