package app.map.panel;

import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.AssistantView;
import com.welrira.view.MapBottomPanel;

import app.ui2.NavigationAlerts;
import app.util.ThrottledBoolean;

/**
 * Presenter for the lane assistant: it finds the assistant view and bottom panel inside the view
 * it is given and wraps them in an AssistantBinder, which reads this holder's alert controller
 * context and throttle.
 */
public class AssistantHolder extends ViewHolderBase<RoutePanelState> {
    public final NavigationAlerts assistantController;
    /**
     * Shared with each binder created here, so the changed-check on backlight requests carries
     * over when the view is rebound.
     */
    public ThrottledBoolean throttle = new ThrottledBoolean(1000L);

    public AssistantHolder(Handler mainHandler, PresenterListener mainActivity, RoutePanelState displayState, int viewId, NavigationAlerts layoutManager) {
        super(mainHandler, mainActivity, displayState, viewId);
        this.assistantController = layoutManager;
    }

    @Override
    public Subscription createBinder(View view) {
        final AssistantView assistantView = (AssistantView) view.findViewById(R.id.assist_view);
        final MapBottomPanel bottomPanel = (MapBottomPanel) view.findViewById(R.id.bottom_panel);
        // Only the assistant view is checked; without it an EmptySubscription is returned instead
        // of a binder.
        if (assistantView == null) {
            return new EmptySubscription();
        }

        return new AssistantBinder(this, bottomPanel, assistantView);
    }
}
