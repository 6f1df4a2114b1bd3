/*
 * Offers choices for an incoming web-planned trip: save it, save it and open it in the editor, or
 * discard it. It also has a help button and a "don't show again" checkbox. The trip's
 * WebTripHandler comes from QueuedItemDialog through the "param.action_id" index. Each choice
 * calls dismiss first, and dismiss broadcasts WEBTRIP_HANDLED locally with the route's sent time
 * and the checkbox state. Every choice also clears the controller's dialogShown flag. The dialog
 * is not cancelable, so the back key and outside taps do not close it.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui2.BaseRecord;
import app.ui3.CompatAlertBuilder;
import app.core.service.ServiceAction;
import app.routes.actions.WebTripHandler;
import app.util.ViewUtils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

@SuppressLint({"InflateParams"})
public final class WebTripDialog extends QueuedItemDialog {
    // Assigned in onCreateDialog and read in dismiss, so dismiss needs the dialog to have been
    // created.
    public CheckBox dontShowAgainBox;

    // May be null, and each choice checks for that before acting.
    public BaseRecord getWebTripActions() {
        return (BaseRecord) takeItem();
    }

    // iconRes is a drawable and labelRes a string. The row and its button share one listener, so either
    // triggers the action.
    public final void setupMenuItem(View view, int iconRes, int labelRes, View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        TextView textView = (TextView) view.findViewById(R.id.menu_field_label);
        textView.setText(labelRes);
        ViewUtils.applyTheme(textView);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.menu_field_button);
        imageButton.setImageResource(iconRes);
        imageButton.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemIndex() {
        // The key QueuedItemDialog uses to find this dialog's queued item.
        return getArguments().getInt("param.action_id");
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        // Bundle.getLong returns 0 when the sent time is missing.
        long sentTime = getArguments().getLong("param.route_sent_time");
        boolean isChecked = this.dontShowAgainBox.isChecked();
        // Sent through LocalBroadcastManager before the fragment is dismissed, carrying the sent
        // time and whether further prompts are disabled.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(ServiceAction.WEBTRIP_HANDLED.createIntent().putExtra("extra.timestamp", sentTime).putExtra("extra.disabled", isChecked));
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ViewGroup viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.webplanner_trip, null);
        this.dontShowAgainBox = (CheckBox) viewGroup.findViewById(R.id.webtripDontShow);
        ((TextView) viewGroup.findViewById(R.id.route_name)).setText(getArguments().getString("param.route_name"));
        setupMenuItem(viewGroup.findViewById(R.id.webplaner_item_0), R.drawable.navigate, R.string.save_email, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseRecord webTripActions = WebTripDialog.this.getWebTripActions();
                if (webTripActions != null) {
                    // Dismisses first, so the handled broadcast goes out before the trip is saved.
                    WebTripDialog.this.dismiss();
                    WebTripHandler handler = (WebTripHandler) webTripActions;
                    // Saves the trip and ignores the returned id, then refreshes the route cache.
                    handler.addWebTrip();
                    handler.controller.routeCache.refresh();
                    handler.controller.dialogShown = false;
                }
            }
        });
        setupMenuItem(viewGroup.findViewById(R.id.webplaner_item_1), R.drawable.edit, R.string.show, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseRecord webTripActions = WebTripDialog.this.getWebTripActions();
                if (webTripActions != null) {
                    WebTripDialog.this.dismiss();
                    FragmentActivity activity = WebTripDialog.this.getActivity();
                    WebTripHandler handler = (WebTripHandler) webTripActions;
                    UUID uuid = handler.addWebTrip();
                    // Opens the route only when addWebTrip returned an id; the pending flag is
                    // cleared either way.
                    if (uuid != null) {
                        handler.controller.openEditor(uuid, handler.route, activity);
                    }
                    handler.controller.dialogShown = false;
                }
            }
        });
        setupMenuItem(viewGroup.findViewById(R.id.webplaner_item_2), R.drawable.back, R.string.user_points_s_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discard only dismisses and clears the flag. It never calls addWebTrip.
                BaseRecord webTripActions = WebTripDialog.this.getWebTripActions();
                if (webTripActions != null) {
                    WebTripDialog.this.dismiss();
                    ((WebTripHandler) webTripActions).controller.dialogShown = false;
                }
            }
        });
        viewGroup.findViewById(R.id.hint_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help opens a separate alert and leaves this dialog open.
                new CompatAlertBuilder(WebTripDialog.this.getActivity()).setTitle(R.string.help).setMessage(R.string.about_ct).setPositiveButton(R.string.ok, null).show();
            }
        });
        setCancelable(false);
        return new CompatAlertBuilder(getActivity()).setIcon(R.drawable.incoming_route).setTitle(R.string.incoming_route).setView(viewGroup).create();
    }
}
