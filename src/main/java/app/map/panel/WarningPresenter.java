/*
 * Drives a warning confirmation panel from a RadarConfirmationPresenter's current warning. Binding
 * stores the panel in a field, hides it at once and registers this presenter as its listener. Each
 * update sets the question text and shows or hides the panel to match hasVisibleRoute. The getters
 * read the current warning's nickname, id and typeId.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.WarningConfirmationPanel;

import app.core.service.NavigationController;
import app.core.service.ServiceMarker;
import app.model2.Warning;
import app.ui2.ReportSender;

public class WarningPresenter extends ViewHolderBase<RadarConfirmationPresenter> implements View.OnClickListener, WarningConfirmationPanel.Listener {
    public final ReportSender reportSender;
    public WarningConfirmationPanel panel;
    public final ServiceMarker serviceMarker;

    public WarningPresenter(Handler handler, PresenterListener listener, RadarConfirmationPresenter state, int elementId, ReportSender reportSender, ServiceMarker serviceTeam) {
        super(handler, listener, state, elementId);
        this.reportSender = reportSender;
        this.serviceMarker = serviceTeam;
    }

    @Override
    public Subscription createBinder(View view) {
        panel = (WarningConfirmationPanel) view.findViewById(R.id.warning_confirmation_panel);
        if (panel == null)
            return new EmptySubscription();
        panel.hideInstantly();
        panel.setListener(this);
        return new Subscription() {
            @Override
            public void update(RadarConfirmationPresenter state) {
                Warning currentRouteState = state.getSummary();
                // A warning with typeId 40 leaves the panel exactly as it is.
                if (currentRouteState == null || currentRouteState.typeId != 40) {
                    if (currentRouteState != null) {
                        WarningConfirmationPanel p = panel;
                        int severity = getSeverity();
                        // The question comes from the remote place data, looked up by this
                        // warning's typeId; serviceMarker must be a NavigationController for this
                        // cast.
                        p.setQuestion(((NavigationController) serviceMarker).dataStore.remoteDataManager.getPlace().findByTypeId(severity).alertQuestion);
                    }
                    // show and hide run only when the visibility must change.
                    if (state.hasVisibleRoute() && !panel.isShown())
                        panel.show();

                    if (!state.hasVisibleRoute() && panel.isShown())
                        panel.hide();
                }
            }
        };
    }

    public final String getQuestion() {
        // These getters need a current warning; with none, reading its fields throws a
        // NullPointerException.
        Warning sl = this.getCurrentState();
        return sl.attributes.lastNickname;
    }

    public final Warning getCurrentState() {
        RadarConfirmationPresenter radarPresenter = this.state;
        return radarPresenter.getSummary();
    }

    @Override
    public void onClick(View v) {
    }

    public final long getTimestamp() {
        Warning route = getCurrentState();
        return route.id;
    }

    public final int getSeverity() {
        Warning route = getCurrentState();
        return route.typeId;
    }
}
