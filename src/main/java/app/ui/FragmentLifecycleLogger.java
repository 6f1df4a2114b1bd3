package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import l.c.h.a.h;

import w.a.b;
import w.a.c;

/**
 * Logs each fragment lifecycle callback and forwards it to the listener with unchanged arguments.
 */
public final class FragmentLifecycleLogger extends h.b {
    /**
     * One static logger shared by all instances.
     */
    public static final b logger = c.a(FragmentLifecycleLogger.class);
    public final FragmentLifecycleListener listener;

    @Override
    public void b(h fm, Fragment f, Bundle savedInstanceState) {
        // Every override calls the superclass first, then logs, then forwards to the listener.
        super.b(fm, f, savedInstanceState);
        logger.b("onFragmentCreated with " + f);
        this.listener.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void a(h fm, Fragment f, Bundle savedInstanceState) {
        super.a(fm, f, savedInstanceState);
        logger.b("onFragmentActivityCreated with " + f);
        this.listener.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void c(h fm, Fragment f, Bundle savedInstanceState) {
        super.c(fm, f, savedInstanceState);
        logger.b("onFragmentPreCreated with " + f);
        this.listener.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void d(h fm, Fragment f, Bundle outState) {
        super.d(fm, f, outState);
        logger.b("onFragmentSaveInstanceState with " + f);
        this.listener.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void d(h fm, Fragment f) {
        super.d(fm, f);
        logger.b("onFragmentResumed with " + f);
        this.listener.onFragmentResumed(fm, f);
    }

    @Override
    public void e(h fm, Fragment f) {
        super.e(fm, f);
        logger.b("onFragmentStarted with " + f);
        this.listener.onFragmentStarted(fm, f);
    }

    @Override
    public void f(h fm, Fragment f) {
        super.f(fm, f);
        logger.b("onFragmentStopped with " + f);
        this.listener.onFragmentStopped(fm, f);
    }

    @Override
    public void g(h fm, Fragment f) {
        super.g(fm, f);
        logger.b("onFragmentViewDestroyed with " + f);
        this.listener.onFragmentViewDestroyed(fm, f);
    }

    @Override
    public void a(h fm, Fragment f, Context context) {
        super.a(fm, f, context);
        logger.b("onFragmentAttached with " + f);
        this.listener.onFragmentAttached(fm, f, context);
    }

    @Override
    public void b(h fm, Fragment f, Context context) {
        super.b(fm, f, context);
        logger.b("onFragmentPreAttached with " + f);
        this.listener.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void c(h fm, Fragment f) {
        super.c(fm, f);
        logger.b("onFragmentPaused with " + f);
        this.listener.onFragmentPaused(fm, f);
    }

    @Override
    public void a(h fm, Fragment f, View v, Bundle savedInstanceState) {
        super.a(fm, f, v, savedInstanceState);
        // The fragment's view is logged too; the char ' ' is concatenated as a space.
        logger.b("onFragmentViewCreated with " + f + ' ' + v);
        this.listener.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void a(h fm, Fragment f) {
        super.a(fm, f);
        logger.b("onFragmentDestroyed with " + f);
        this.listener.onFragmentDestroyed(fm, f);
    }

    @Override
    public void b(h fm, Fragment f) {
        super.b(fm, f);
        logger.b("onFragmentDetached with " + f);
        this.listener.onFragmentDetached(fm, f);
    }

    /**
     * listener must be non-null, or every forwarded callback throws NullPointerException.
     */
    public FragmentLifecycleLogger(FragmentLifecycleListener listener) {
        this.listener = listener;
    }
}
