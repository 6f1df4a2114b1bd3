/*
 * Base activity that records the thread it was created on, so other code can run UI work on that
 * thread through post. It also keeps the view passed to setContentView. Context-menu creation and
 * item selection are routed to the POI category list or extended list view found in that content
 * view. It decides which on-screen MIDlet command the Android back key triggers: BACK first, then
 * EXIT, then CANCEL only on canvas or native displayables.
 */
package org.pelbelix.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.pelbelix.android.device.ui.AndroidCanvasUI;
import org.pelbelix.android.device.ui.AndroidCommandUI;
import org.pelbelix.android.device.ui.AndroidDisplayableUI;
import org.pelbelix.android.device.ui.ext.AndroidPOICategorySelectionScreenUI;
import org.pelbelix.android.device.ui.ext.AndroidPOICategorySelectionScreenUI.POIExpandableListView;
import org.pelbelix.android.device.ui.ext.NativeAndroidDisplayableUI;
import org.pelbelix.android.device.ui.ext.NativeAndroidListUI;
import org.pelbelix.android.device.ui.ext.NativeAndroidListUI.ExtendedListView;
import org.microemu.device.ui.CommandUI;

public abstract class MicroEmulatorActivity extends Activity {

    /**
     * Created along with the activity object, so it posts to the looper of the thread that
     * constructed the activity.
     */
    private Handler handler = new Handler();

    private Thread activityThread;

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until onCreate runs, activityThread is null, so isActivityThread returns false and post
        // always goes through the handler.
        activityThread = Thread.currentThread();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Kept so context-item selection can find list views by tag; onContextItemSelected needs
        // this to be set first.
        this.contentView = view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        if (v instanceof POIExpandableListView) {
            ((POIExpandableListView)v).onCreateContextMenu(menu, v, menuInfo);
        }
        if (v instanceof ExtendedListView) {
            ((ExtendedListView)v).onCreateContextMenu(menu, v, menuInfo);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The POI list stops further handling when it reports the item as handled. The extended
        // list's result is ignored, and the call then always reaches the superclass.
        View contextView = contentView.findViewWithTag(AndroidPOICategorySelectionScreenUI.TAG);
        if (contextView instanceof POIExpandableListView) {
            if (((POIExpandableListView)contextView).onContextItemSelected(item)) {
                return true;
            }
        }
        ExtendedListView extendedListView =
            (ExtendedListView)contentView.findViewWithTag(NativeAndroidListUI.TAG);
        if (extendedListView != null) {
            extendedListView.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isActivityThread() {
        return activityThread == Thread.currentThread();
    }

    /**
     * Runs the action directly when called on the activity thread,
     * otherwise posts it to the activity's handler.
     */
    public boolean post(Runnable r) {
        // On the activity thread the action has finished before post returns, and the result is
        // true. Otherwise the handler's result is returned, which is false if the runnable could
        // not be queued.
        if (activityThread == Thread.currentThread()) {
            r.run();
            return true;
        } else {
            return handler.post(r);
        }
    }

    private CommandUI getFirstCommandOfType(List<AndroidCommandUI> list,
                    int commandType) {
        // Returns the first command in list order with the given type, or null when none matches
        // or the list is empty.
        for (AndroidCommandUI c : list) {
            if (c.getCommand().getCommandType() == commandType) {
                return c;
            }
        }
        return null;
    }

    /**
     * Back activates an onscreen command (back, exit or cancel).
     * This routine determines which command to emulate when the back key
     * is pressed.
     */
    public CommandUI getBackMappedCommand(List<AndroidCommandUI> list) {
        // Returns null when there is no MIDlet, display or current displayable. Example: a canvas
        // showing EXIT and CANCEL yields EXIT, because BACK is absent and EXIT is checked before
        // CANCEL. On a displayable that is neither canvas nor native, a lone CANCEL yields null.
        MIDletAccess ma = MIDletBridge.getMIDletAccess();
        if (ma == null) {
            return null;
        }
        DisplayAccess da = ma.getDisplayAccess();
        if (da == null) {
            return null;
        }
        AndroidDisplayableUI adUi =
            (AndroidDisplayableUI)da.getCurrentUI();
        if (adUi == null) {
            return null;
        }
        CommandUI cUi = getFirstCommandOfType(list, Command.BACK);
        if (cUi != null) {
            return cUi;
        }
        cUi = getFirstCommandOfType(list, Command.EXIT);
        if (cUi != null) {
            return cUi;
        }
        // if commandType CANCEL exists, treat that as "back",
        // but only do so if the displayable maps the back key to it
        if (backActivatesCancel(adUi)) {
            cUi = getFirstCommandOfType(list, Command.CANCEL);
            if (cUi != null) {
                return cUi;
            }
        }
        return null;
    }

    /**
     * Given a command type, return true if the back key is mapped to that
     * commandType
     */
    public boolean isBackMappable(int commandType, AndroidDisplayableUI adUi) {
        // Applies the same rule as getBackMappedCommand but without priority: BACK or EXIT always
        // qualifies, and CANCEL qualifies only when backActivatesCancel holds.
        return commandType == Command.EXIT
            || commandType == Command.BACK
            || (backActivatesCancel(adUi) && (commandType == Command.CANCEL));
    }

    /*
     * Return true if the back key is mapped to CANCEL.
     */
    protected boolean  backActivatesCancel(AndroidDisplayableUI adUi) {
        return
        (adUi instanceof AndroidCanvasUI)
        ||
        (adUi instanceof NativeAndroidDisplayableUI);
    }
}
