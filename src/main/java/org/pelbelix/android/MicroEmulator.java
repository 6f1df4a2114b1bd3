package org.pelbelix.android;

import app.listing.BaseNavigationActivity;

/**
 * The app's launcher activity (MAIN/LAUNCHER in the manifest), also opened by the widget icon,
 * notifications, push messages and the Bluetooth autostart. It shows the splash screen, binds the
 * core service, runs the startup steps of its base classes and then opens the main menu.
 */
public class MicroEmulator extends BaseNavigationActivity {
}
