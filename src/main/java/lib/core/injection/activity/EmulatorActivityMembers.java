package lib.core.injection.activity;

import app.core.service.RoamingMonitor;
import app.listing.BaseNavigationActivity;

/**
 * The members injector's static setter for the emulator activities' roaming monitor, which the
 * component calls last, after every other member is set.
 */
public final class EmulatorActivityMembers {

    public static void injectRoamingMonitor(BaseNavigationActivity instance, RoamingMonitor navigationState) {
        instance.navigationState = navigationState;
    }
}
