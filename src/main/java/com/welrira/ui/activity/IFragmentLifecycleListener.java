package com.welrira.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Hears the lifecycle of every fragment of an activity.
 */
public interface IFragmentLifecycleListener {

    void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context);

    void onFragmentAttached(FragmentManager fm, Fragment f, Context context);

    void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

    void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

    void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

    void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState);

    void onFragmentStarted(FragmentManager fm, Fragment f);

    void onFragmentResumed(FragmentManager fm, Fragment f);

    void onFragmentPaused(FragmentManager fm, Fragment f);

    void onFragmentStopped(FragmentManager fm, Fragment f);

    void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState);

    void onFragmentViewDestroyed(FragmentManager fm, Fragment f);

    void onFragmentDestroyed(FragmentManager fm, Fragment f);

    void onFragmentDetached(FragmentManager fm, Fragment f);
}
