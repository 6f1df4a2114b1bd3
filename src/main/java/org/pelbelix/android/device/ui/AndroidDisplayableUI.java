package org.pelbelix.android.device.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.DisplayableUI;
import org.pelbelix.android.MicroEmulatorActivity;

/**
 * A MIDP displayable shown as an Android view. The view is built on the activity thread after the
 * subclass is constructed (initUI); showing the displayable makes that view the activity's content.
 * The displayable's title is shown in a label that the subclass places in its view.
 */
public abstract class AndroidDisplayableUI implements DisplayableUI {

    protected final MicroEmulatorActivity activity;

    protected final Displayable displayable;

    /** The root view, set by initUI from createView. */
    protected View view;

    private TextView titleView;

    private CommandListener commandListener;

    private final Vector<AndroidCommandUI> commands = new Vector<AndroidCommandUI>();

    protected AndroidDisplayableUI(MicroEmulatorActivity activity, Displayable displayable) {
        this.activity = activity;
        this.displayable = displayable;
        // Queued behind the constructor chain, so initUI sees the subclass's fields; whatever the
        // subclass posts afterwards runs on the view that initUI built.
        activity.post(new Runnable() {
            public void run() {
                initUI();
            }
        });
    }

    /**
     * Builds the root view; titleView shows the displayable's title. By default a vertical
     * LinearLayout that holds the title, to which subclasses add their content.
     */
    protected View createView(TextView titleView) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleView);
        return layout;
    }

    protected abstract void onShowNotify();

    protected abstract void onHideNotify();

    /** Runs on the activity thread; subclasses call it first, then look up their children. */
    protected void initUI() {
        titleView = new TextView(activity);
        titleView.setText(displayable.getTitle());
        view = createView(titleView);
    }

    public void addCommandUI(CommandUI commandUI) {
        commands.add((AndroidCommandUI) commandUI);
    }

    public void removeCommandUI(CommandUI commandUI) {
        commands.remove(commandUI);
    }

    /** A copy of the displayable's commands, in the order they were added. */
    public Vector<AndroidCommandUI> getCommandsUI() {
        return new Vector<AndroidCommandUI>(commands);
    }

    /** The commands that the options menu offers. */
    public Vector<AndroidCommandUI> getMenuCommandsUI() {
        return getCommandsUI();
    }

    public void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    public CommandListener getCommandListener() {
        return commandListener;
    }

    public void showNotify() {
        activity.post(new Runnable() {
            public void run() {
                activity.setContentView(view);
                onShowNotify();
            }
        });
    }

    public void hideNotify() {
        activity.post(new Runnable() {
            public void run() {
                onHideNotify();
            }
        });
    }

    /** Shows the displayable's current title and redraws the view. */
    public void invalidate() {
        activity.post(new Runnable() {
            public void run() {
                if (titleView != null) {
                    titleView.setText(displayable.getTitle());
                }
                if (view != null) {
                    view.invalidate();
                }
            }
        });
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
