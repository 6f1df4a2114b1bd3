/*
 * Binds route lane data to the bottom-panel lane assistant. Each update copies the lanes from the
 * state's route into a list. With no lanes the assistant is hidden; otherwise the lanes, progress
 * and segment flag go into the view before it is shown. Each visibility change also drives the
 * backlight through the holder's shared throttle.
 */
package app.map.panel;

import android.view.View;

import com.welrira.ui.components.AssistantView;
import com.welrira.view.MapBottomPanel;

import app.backlight.BacklightManagerBase;
import app.model2.Lane;
import app.model2.LaneBreakpoints;

import java.util.ArrayList;
import java.util.Collection;

public class AssistantBinder extends BasePresenter<RoutePanelState>.Subscription {

    public final AssistantHolder holder;
    public final MapBottomPanel panel;
    public final AssistantView assistantView;

    public AssistantBinder(AssistantHolder holder, MapBottomPanel panel, AssistantView assistantView) {
        holder.super();
        this.holder = holder;
        this.panel = panel;
        this.assistantView = assistantView;
    }

    @Override
    public void update(RoutePanelState observable) {
        RoutePanelState state = observable;
        Collection<Lane> lanes = new ArrayList<>();

        // A null route is treated like a route with no lanes, so the list stays empty and the hide
        // branch runs.
        LaneBreakpoints routeLaneInfo = state.route;
        if (routeLaneInfo != null) {
            for (int i = 0; i < routeLaneInfo.lanes.length ; i++) {
                lanes.add(routeLaneInfo.lanes[i]);
            }
        }

        if (lanes.isEmpty()) {
            panel.setAssistantVisibility(View.GONE);
            setAssistantActive(false);
        } else {
            assistantView.setLanes(lanes);
            assistantView.setProgress(state.distance);
            assistantView.setOnSegment(state.enabled);
            panel.setAssistantVisibility(View.VISIBLE);
            setAssistantActive(true);
        }
    }

    public final void setAssistantActive(boolean visible) {
        // Backlight calls go out only when updateIfChanged returns true, so repeated updates with
        // the same visibility do not resend them.
        if (holder.throttle.updateIfChanged(visible)) {
            if (visible) {
                BacklightManagerBase.sendPermanentOn(holder.assistantController.context, 1);
            } else {
                BacklightManagerBase.sendPermanentOff(holder.assistantController.context, 1);
            }
        }
    }
}
