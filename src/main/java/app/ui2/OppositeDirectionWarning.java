/*
 * Map button controller for the opposite-direction warning. animate shows two options and starts a
 * once-a-second countdown that confirms on its own when it runs out.
 */
package app.ui2;

import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.MapButtonsContainer;

import java.util.HashMap;
import java.util.Map;

public class OppositeDirectionWarning extends MapButtonController {
    public OppositeDirectionWarning(MapButtonsContainer container, View buttonsContainer, ReportSender reportSender) {
        super(container, buttonsContainer, reportSender);
    }

    @Override
    public void animate(boolean isActionEnabled) {
        // Options are keyed by the option container id; the main one confirms through
        // DelayedConfirm and the secondary one dismisses.
        final Map<Integer, ActionButton> options = new HashMap<Integer, ActionButton>();
        options.put(R.id.warning_main_option, new ActionButton(R.id.warning_main_icon, R.id.warning_main_label, R.drawable.other_side, R.string.warning_opposite_direction, new DelayedConfirm(this)));
        options.put(R.id.warning_secondary_option, new ActionButton(R.id.warning_secondary_icon, R.id.warning_secondary_label, R.drawable.warning_deny, R.string.warning_cancel, new DismissRunnable(this)));
        container.showWarningDetailsWithTimer(options, icon, isActionEnabled);
        // Runs once right away, then reposts itself every 1000 ms; when decrementTimeToSend
        // returns less than 1, it confirms, notifies listeners and stops reposting.
        pendingAction = new Runnable() {
            @Override
            public void run() {
                if (container.decrementTimeToSend() < 1) {
                    confirm();
                    notifyListeners();
                } else {
                    mainHandler.postDelayed(pendingAction, 1000);
                }
            }
        };
        pendingAction.run();
    }

    @Override
    public boolean isExpanded() {
        // Always reports expanded, unlike VoiceNoteWarning, which reports false while recording.
        return true;
    }
}
