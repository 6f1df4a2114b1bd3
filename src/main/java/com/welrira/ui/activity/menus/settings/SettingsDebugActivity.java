/*
 * Debug settings menu built from six MenuEntry items, each bound to a listener that receives this
 * activity. The static helpers take the activity as a parameter and build their dialogs in code.
 * Those dialogs offer a server-address editor with preset buttons, a sorted file browser starting
 * at the app's files and cache directories, and a list of stored trips. Clicks are routed through
 * menuItems, so createMenuItems must have filled it before any item is clicked.
 */
package com.welrira.ui.activity.menus.settings;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.StoredTrip;
import com.welrira.services.context.StoredTrips;
import com.welrira.ui.activity.core.MenuListActivity;
import com.welrira.ui.utils.items.MenuEntry;

import app.preferences.PrefKey;
import app.util.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsDebugActivity extends MenuListActivity {
    /**
     * Set only by createMenuItems; onItemClick indexes it by list position.
     */
    private List menuItems;

    static void showFiles(SettingsDebugActivity activity, File[] files) {
        activity.showFilesDialog(files);
    }

    static void showServerAddressDialog(SettingsDebugActivity activity) {
        // The server list preference is a comma-separated string, and only its first entry is
        // shown for editing.
        String[] addresses = FormatUtils.split(activity.settings.getStringOrDefault(PrefKey.SERVERS_LIST_KEY), ',');
        // With no stored addresses, the field starts with a placeholder text instead.
        String currentAddress = addresses.length > 0 ? addresses[0] : "brak";
        EditText addressText = new EditText(activity);
        addressText.setText(currentAddress);
        LinearLayout buttonsLayout = new LinearLayout(activity);
        // The buttons sit in a ScrollView below the edit field, so the preset list scrolls while
        // the field stays visible.
        buttonsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonsLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(buttonsLayout);
        LinearLayout dialogLayout = new LinearLayout(activity);
        dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.addView(addressText);
        dialogLayout.addView(scrollView);
        // One preset holds two comma-separated addresses, the same format as the stored server
        // list.
        String[] serverAddresses = {"socket://beta.service-one.example:8191", "socket://service-two.example:8191",
                "socket://service-three.example:8191", "socket://backend-pl-1.service-one.example:8191",
                "socket://beta.service-one.example:18800,socket://beta2.service-one.example:18800", "socket://d.service-four.example:12916",
                "http://d.service-four.example:10916/App/protocol/v1", "socket://google.service-two.example:8191"};
        // Each button copies its address into the edit field
        ServerButtonListener buttonListener = new ServerButtonListener(activity, addressText);
        for (int i = 0; i < serverAddresses.length; i++) {
            Button button = new Button(activity);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(serverAddresses[i]);
            button.setOnClickListener(buttonListener);
            buttonsLayout.addView(button);
        }
        // The dialog has only an OK button, which receives the edit field so it reads the text as
        // it stands when pressed.
        new AlertDialog.Builder(activity).setTitle("Server address").setMessage("Specify the server address:")
                .setView(dialogLayout).setPositiveButton(R.string.ok, new ServerAddressConfirmListener(activity, addressText)).create().show();
    }

    static void listFiles(SettingsDebugActivity activity) {
        // Browsing starts with two roots, the application's files directory and its cache
        // directory.
        activity.showFilesDialog(new File[]{activity.NaviApp.getFilesDir(), activity.NaviApp.getCacheDir()});
    }

    static void showStoredTrips(SettingsDebugActivity activity) {
        StoredTrips storedTrips = activity.NaviApp.getServices().getStoredTrips();
        // The stored trips are copied into an array by index, because the adapter takes an array
        // and also the StoredTrips object itself.
        StoredTrip[] trips = new StoredTrip[storedTrips.size()];
        for (int i = 0; i < storedTrips.size(); i++) {
            trips[i] = storedTrips.get(i);
        }
        StoredTripsAdapter adapter = new StoredTripsAdapter(activity, activity.NaviApp, trips, storedTrips);
        // The click listener gets the adapter, so a clicked row can be looked up by position.
        new AlertDialog.Builder(activity).setAdapter(adapter, new StoredTripClickListener(activity, adapter)).show();
    }

    @Override
    protected final int getTitleResId() {
        return R.string.debug;
    }

    private void showFilesDialog(File[] files) {
        ArrayAdapter adapter = new FileListAdapter(this, NaviApp, files);
        // The entries are sorted before the dialog is shown, so the list appears already in
        // FileComparator order.
        adapter.sort(new FileComparator(this));
        new AlertDialog.Builder(this).setAdapter(adapter, new FileClickListener(this, adapter)).show();
    }

    @Override
    protected final void onItemClick(ListView listView, View view, int position, long itemId) {
        super.onItemClick(listView, view, position, itemId);
        // The position maps straight to menuItems, so the order of adds in createMenuItems decides
        // which action runs.
        MenuEntry item = (MenuEntry) menuItems.get(position);
        // Disabled entries swallow the click, and nothing runs.
        if (item.enabled) {
            item.execute(view);
        }
    }

    @Override
    public final List createMenuItems() {
        // The list is rebuilt on every call, replacing the one that onItemClick reads.
        menuItems = new ArrayList();
        menuItems.add(new MenuEntry("Remove registration info", null, new RemoveRegistrationListener(this)));
        menuItems.add(new MenuEntry("Server address", null, new ServerAddressListener(this)));
        menuItems.add(new MenuEntry("Set default server address", null, new DefaultServerAddressListener(this)));
        menuItems.add(new MenuEntry("listFiles", null, new ListFilesListener(this)));
        menuItems.add(new MenuEntry("storedTrips", null, new StoredTripsListener(this)));
        menuItems.add(new MenuEntry("Throw Exception (3s delay)", null, new ThrowExceptionListener(this)));
        return menuItems;
    }

    /**
     * Whether an export succeeded: a failure clears it, so no success message follows.
     */
    public static class ArchiveOptions {
        public boolean enabled = true;
    }

    /** Shows a message in a dialog with an OK button. */
    public static void showMessage(SettingsDebugActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** Shows a toast from any thread: it is posted to the activity's handler. */
    public static void postToast(final SettingsDebugActivity activity, final String message) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
