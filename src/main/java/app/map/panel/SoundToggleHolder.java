/*
 * Handles taps on the sound toggle. It copies the state's expanded flag into the sound
 * controller's suspended flag and reports the change to analytics when an Activity can be reached.
 * It then flips the toggle state, which redraws the button through the base holder's subscription.
 */
package app.map.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;

import app.audio.SoundController;
import app.ui2.AbstractMapController;
import app.ui2.MapActionListener;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.EventTracker;

public class SoundToggleHolder extends ToggleImageHolder {

    public final SoundController soundSettings;
    public final MapActionListener soundController;

    public SoundToggleHolder(Handler handler, PresenterListener presenterListener, ToggleableState displayState, int viewId, SoundController audioManager, MapActionListener controller) {
        super(handler, presenterListener, displayState, viewId, R.id.sound_button);
        soundSettings = audioManager;
        this.soundController = controller;
    }

    @Override
    public void onClick(View v) {
        ToggleableState state = this.state;
        // Read before state.toggle() at the end, so this flag and the analytics label both use the
        // pre-click value; e.g. expanded true sets suspended to true and logs TURN_OFF.
        soundSettings.suspended = state.expanded;

        boolean isActivity = v.getContext() instanceof Activity;
        Context context = v.getContext();
        // A non-Activity context is unwrapped one level through ContextWrapper; if that is still
        // not an Activity, no event is sent.
        if (!isActivity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            new EventTracker(((Activity) context).getApplication())
                    .trackScreen(((AbstractMapController) soundController).getCurrentScreen())
                    .trackAction(AnalyticsAction.SOUND)
                    .trackLabel(!state.expanded ? AnalyticsLabel.TURN_ON : AnalyticsLabel.TURN_OFF).dispatch();
        }

        state.toggle();
    }
}
