/*
 * Declares one callback per support-library fragment lifecycle event, each receiving the
 * FragmentManager and the fragment plus that event's extra arguments. FragmentLifecycleLogger
 * forwards every event it receives to one implementer.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import android.support.v4.app.FragmentManager;

public interface FragmentLifecycleListener {

    void onFragmentActivityCreated(FragmentManager fm, Fragment fragment, Bundle bundle);

    void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context);

    void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle bundle);

    void onFragmentDestroyed(FragmentManager fm, Fragment fragment);

    void onFragmentDetached(FragmentManager fm, Fragment fragment);

    void onFragmentPaused(FragmentManager fm, Fragment fragment);

    /**
     * The Pre variants fire before the fragment's own onAttach or onCreate runs; the plain
     * variants fire after.
     */
    void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context);

    void onFragmentPreCreated(FragmentManager fm, Fragment fragment, Bundle bundle);

    void onFragmentResumed(FragmentManager fm, Fragment fragment);

    /**
     * The bundle is the outState being written, so entries added here are saved with the fragment.
     */
    void onFragmentSaveInstanceState(FragmentManager fm, Fragment fragment, Bundle bundle);

    void onFragmentStarted(FragmentManager fm, Fragment fragment);

    void onFragmentStopped(FragmentManager fm, Fragment fragment);

    void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle bundle);

    void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment);
}
