/*
 * Observes support-library fragment lifecycle events, writes each to the debug log with the
 * fragment's string form, and passes the same arguments on to a FragmentLifecycleListener. Every
 * override takes the same three steps: call the superclass, log, then delegate. The listener
 * therefore receives events in the FragmentManager's order, and only after they are logged. An
 * exception thrown by the listener propagates back into the FragmentManager's dispatch.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import android.support.v4.app.FragmentManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * One logger is shared by all instances; each message concatenates the fragment's toString,
     * and view events add the view's as well.
     */
    public static final Logger logger = LoggerFactory.getLogger(FragmentLifecycleLogger.class);
    /**
     * Must not be null, because every callback dereferences it after logging.
     */
    public final FragmentLifecycleListener listener;

    /**
     * savedInstanceState is null on a fresh creation and non-null when restoring; it is passed
     * through untouched.
     */
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        logger.debug("onFragmentCreated with " + f);
        this.listener.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        logger.debug("onFragmentActivityCreated with " + f);
        this.listener.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        logger.debug("onFragmentPreCreated with " + f);
        this.listener.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
        logger.debug("onFragmentSaveInstanceState with " + f);
        this.listener.onFragmentSaveInstanceState(fm, f, outState);
    }

    /**
     * The usual forward order is pre-attached, attached, pre-created, created, view created,
     * activity created, started, resumed.
     */
    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        logger.debug("onFragmentResumed with " + f);
        this.listener.onFragmentResumed(fm, f);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        logger.debug("onFragmentStarted with " + f);
        this.listener.onFragmentStarted(fm, f);
    }

    /**
     * Teardown usually runs paused, stopped, view destroyed, destroyed, detached; state saving may
     * happen around the stop.
     */
    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        logger.debug("onFragmentStopped with " + f);
        this.listener.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        logger.debug("onFragmentViewDestroyed with " + f);
        this.listener.onFragmentViewDestroyed(fm, f);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        logger.debug("onFragmentAttached with " + f);
        this.listener.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
        logger.debug("onFragmentPreAttached with " + f);
        this.listener.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        logger.debug("onFragmentPaused with " + f);
        this.listener.onFragmentPaused(fm, f);
    }

    /**
     * v is the view the fragment returned from onCreateView, logged after a single space.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        logger.debug("onFragmentViewCreated with " + f + ' ' + v);
        this.listener.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        logger.debug("onFragmentDestroyed with " + f);
        this.listener.onFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        logger.debug("onFragmentDetached with " + f);
        this.listener.onFragmentDetached(fm, f);
    }

    /**
     * Stores the forwarding target; no events arrive until the instance is registered through
     * registerFragmentLifecycleCallbacks.
     */
    public FragmentLifecycleLogger(FragmentLifecycleListener listener) {
        this.listener = listener;
    }
}
