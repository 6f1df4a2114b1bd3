/*
 * Eight screen constants; ScreenSwitchMap indexes its tables by their ordinals at class load.
 */
package app.domain;

public enum Screen {
    SPLASH, MARKETING, REGISTRATION, MAP, SERVICE_DETAILS, _MAIN, UNDEFINED, POI_FORM
}
