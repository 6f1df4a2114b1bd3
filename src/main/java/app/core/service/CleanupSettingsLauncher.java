/*
 * Sends a cleanup-settings intent with an int of reset flags through LocalBroadcastManager, so
 * only receivers registered in this process get it.
 */
package app.core.service;

import android.content.Context;
import android.content.Intent;

import android.support.v4.content.LocalBroadcastManager;

public class CleanupSettingsLauncher extends AbstractBase {

  public static void sendResetFlags(Context context, int resetFlags) {
    Intent intent = ServiceAction.CLEANUP_SETTINGS.createIntent();
    // Receivers must read the flags with the same "extra.reset_flags" key.
    intent.putExtra("extra.reset_flags", resetFlags);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
