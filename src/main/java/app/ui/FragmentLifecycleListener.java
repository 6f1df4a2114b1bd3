package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import l.c.h.a.h;

/**
 * Receives each fragment lifecycle step from FragmentLifecycleLogger with the same arguments.
 * Every method must be implemented, since none has a default.
 */
public interface FragmentLifecycleListener {

    void onFragmentActivityCreated(h fm, Fragment fragment, Bundle bundle);

    void onFragmentAttached(h fm, Fragment fragment, Context context);

    void onFragmentCreated(h fm, Fragment fragment, Bundle bundle);

    void onFragmentDestroyed(h fm, Fragment fragment);

    void onFragmentDetached(h fm, Fragment fragment);

    void onFragmentPaused(h fm, Fragment fragment);

    void onFragmentPreAttached(h fm, Fragment fragment, Context context);

    void onFragmentPreCreated(h fm, Fragment fragment, Bundle bundle);

    void onFragmentResumed(h fm, Fragment fragment);

    void onFragmentSaveInstanceState(h fm, Fragment fragment, Bundle bundle);

    void onFragmentStarted(h fm, Fragment fragment);

    void onFragmentStopped(h fm, Fragment fragment);

    void onFragmentViewCreated(h fm, Fragment fragment, View view, Bundle bundle);

    void onFragmentViewDestroyed(h fm, Fragment fragment);
}
