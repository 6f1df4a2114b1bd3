/*
 * When the sound list dialog closes, empties the sound player's queue and calls scheduleNext so
 * queued debug prompts stop. Does nothing if no core service is bound.
 */
package app.debug.sounds;

import android.content.DialogInterface;

import app.audio.SoundPlayerThread;
import app.core.service.AbstractCoreService;

public class SoundDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SoundDebugActivity activity;

    public SoundDialogDismissListener(SoundDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AbstractCoreService service = activity.getContextService();
        if (service == null) return;
        SoundPlayerThread player = service.getSoundController().player;
        player.clearQueue();
        player.scheduleNext();
    }
}
