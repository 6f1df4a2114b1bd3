/*
 * Classifies a connection as Wi-Fi, home mobile, roaming mobile or unknown; isCurrent compares it
 * with RoamingProtector.getRoamingType().
 */
package g.a.sg.a.traffic;

import app.protector.RoamingProtector;

public enum NetworkType {

    WIFI,
    MOBILE_HOME,
    MOBILE_ROAM,
    UNKNOWN;

    public final boolean isMobile() {
        return this == MOBILE_HOME || this == MOBILE_ROAM;
    }

    public boolean isCurrent() {
        return this == RoamingProtector.getRoamingType();
    }
}
