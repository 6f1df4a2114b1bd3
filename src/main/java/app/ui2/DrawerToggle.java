/*
 * Drawer toggle that keeps the activity's options menu and the drawer lock in step with the
 * drawer. Opening the drawer rebuilds the options menu, refreshes the online-user count through
 * SliderMenuHelper, and unlocks the drawer. Closing it rebuilds the menu again and then either
 * unlocks or locks the drawer closed, depending on the owner's swipingEnabled flag at that moment.
 */
package app.ui2;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.listing.BaseActivity;
import android.support.v7.app.ActionBarDrawerToggle;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final SliderMenuHelper owner;
    public final BaseActivity actionBarHost;
    public final DrawerLayout drawer;

    @Override
    public void onDrawerOpened(View view) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "drawerView");
            throw null;
        }
        this.actionBarHost.invalidateOptionsMenu();
        SliderMenuHelper.updateOnlineUsers(this.owner);
        // Lock mode 0 is DrawerLayout's unlocked mode, so an open drawer can always be swiped
        // shut.
        this.drawer.setDrawerLockMode(0);
    }

    @Override
    public void onDrawerClosed(View view) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "drawerView");
            throw null;
        }
        this.actionBarHost.invalidateOptionsMenu();
        // Mode 1 is locked closed: with swiping disabled the drawer cannot be swiped open again,
        // only opened through the toggle.
        this.drawer.setDrawerLockMode(this.owner.swipingEnabled ? 0 : 1);
    }

    public DrawerToggle(SliderMenuHelper sliderMenuHelper, BaseActivity baseActivity, DrawerLayout drawerLayout, Toolbar toolbar, Activity activity, DrawerLayout drawerLayout2, Toolbar toolbar2, int i, int i2) {
        // The toggle itself is bound to the second drawer and toolbar and to the two string
        // resource ids. The first drawer is kept only as the one whose lock mode changes.
        super(activity, drawerLayout2, toolbar2, i, i2);
        this.owner = sliderMenuHelper;
        this.actionBarHost = baseActivity;
        this.drawer = drawerLayout;
    }
}
