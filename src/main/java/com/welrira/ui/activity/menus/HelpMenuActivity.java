/*
 * Builds the rows of a help menu and runs the action behind each row the user taps. createItems
 * fills menuItems, and onListItemClick looks up the tapped row by position in that same list.
 * Every action first logs an analytics event through trackAction, then opens a screen. The What's
 * new row asks releaseNotesManager for notes, which answers later through onReleaseNotesProvided.
 * Some rows appear only when a flavor flag is set or the user is registered.
 */
package com.welrira.ui.activity.menus;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.garcon.protocol.response.LocalizedReleaseNote;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;

import app.injection.FlavorFlags;
import app.releasenotes.ReleaseNotesProvider;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.core.service.RegistrationManager;
import g.a.b.t.menu.MenuItem2;
import app.dialogs.ReleaseNotesDialog;
import app.listing.ListingFragment;
import app.dialog.WhatsNewDialog;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpMenuActivity extends ListingFragment implements ReleaseNotesProvider.OnReleaseNotesProvidedListener {

    /**
     * Row list shared by createItems and onListItemClick, so a row's list position must equal its
     * index here; rebuilding it in createItems replaces the previous list.
     */
    public ArrayList<MenuItem2> menuItems;

    public ReleaseNotesProvider releaseNotesManager;

    @Override
    public List<MenuItem2> createItems(ContextService service) {
        menuItems = new ArrayList<>();

        menuItems.add(new MenuItem2(R.string.about_program, v -> {
            this.trackAction(AnalyticsLabel.ABOUT);
            launchActivity(AboutProgramActivity.class);
        }));

        // The What's new row exists only when FlavorFlags.anyKnownVariant is set; its result comes
        // back asynchronously to onReleaseNotesProvided.
        if (FlavorFlags.anyKnownVariant) {
            menuItems.add(new MenuItem2(R.string.whats_new_dialog_title, v -> {
                this.trackAction(AnalyticsLabel.WHATS_NEW);
                releaseNotesManager.provideReleaseNotes(this);
            }));
        }

        final RegistrationManager registration = service.getRegistrationManager();
        // Terms and privacy rows need a registration manager that reports registered; a null
        // manager hides both rows, and the privacy row also needs FlavorFlags.anyVariantActive.
        if (registration != null && registration.isRegistered()) {
            menuItems.add(new MenuItem2(R.string.my_account_show_eula_title, v -> {
                this.trackAction(AnalyticsLabel.TERMS_OF_USE);
                RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.EULA);
            }));

            if (FlavorFlags.anyVariantActive) {
                menuItems.add(new MenuItem2(R.string.my_account_privacy_policy_title, v -> {
                    this.trackAction(AnalyticsLabel.PRIVACY_POLICY);
                    RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.PRIVACY_POLICY);
                }));
            }
        }

        return menuItems;
    }

    @Override
    public void onCreate(Bundle state) {
        ViewUtils.setUpActivity(this);

        super.onCreate(state);
    }

    /**
     * Builds a fresh EventTracker for each call with screen MENU, action HELP and the given label,
     * then builds and dispatches that one event.
     */
    public final void trackAction(AnalyticsLabel analyticsLabel) {
        AnalyticsTracker tracker = new EventTracker(getApplication())
                .trackScreen(AnalyticsScreen.MENU)
                .trackAction(AnalyticsAction.HELP);
        tracker.trackLabel(analyticsLabel);
        tracker.tracker.build();
        ((EventTracker) tracker).dispatch();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The position indexes menuItems directly, so rows must not be reordered or filtered
        // relative to that list.
        MenuItem2 item = menuItems.get(position);

        // Disabled rows ignore the tap, and a row without a listener does nothing.
        if (item.enabled) {
            final View.OnClickListener clickListener = item.clickListener;
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    @Override
    public int getTitleResource() {
        return R.string.about_app;
    }

    @Override
    public void onReleaseNotesProvided(LocalizedReleaseNote release) {
        if (release != null) {
            ReleaseNotesDialog.Companion.create(release).show(getSupportFragmentManager(), "dialog");
        } else {
            WhatsNewDialog dialog = new WhatsNewDialog();
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }
}
