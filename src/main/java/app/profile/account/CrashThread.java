/*
 * Thread whose run always throws a RuntimeException, so starting it raises an uncaught exception;
 * the constructor stores nothing.
 */
package app.profile.account;

import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;

public class CrashThread extends Thread {

    public CrashThread(SettingsAccountActivity settingsAccountActivity) {
    }

    @Override
    public void run() {
        throw new RuntimeException("Don't worry, exception thrown as customized feature");
    }

}
