/*
 * Base for screens that show their commands as a row of equal-width buttons. Adding or removing a
 * command posts a rebuild of the button panel through the activity. Clicking a button forwards
 * that button's command to the displayable's command listener. A subclass must call
 * getCommandsPanel before any rebuild runs, because the rebuild writes into the panel that call
 * stores.
 */
package org.pelbelix.android.device.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;
import org.microemu.device.ui.CommandUI;

public abstract class AndroidScreenUI extends AndroidDisplayableUI implements View.OnClickListener {

    protected LinearLayout commandsPanel;

    protected AndroidScreenUI(MicroEmulatorActivity activity, Displayable d) {
        super(activity, d);
    }

    @Override
    protected void onHideNotify() {
    }

    @Override
    protected void onShowNotify() {
    }

    @Override
    public void addCommandUI(CommandUI command) {
        super.addCommandUI(command);
        // Posted through the activity rather than run inline, and each add queues its own full
        // rebuild of the panel.
        activity.post(commandReloadRunnable);
    }

    @Override
    public void removeCommandUI(CommandUI command) {
        super.removeCommandUI(command);
        activity.post(commandReloadRunnable);
    }

    /**
     * Creates a new panel on every call and replaces the stored field, so a rebuild always fills
     * the panel returned most recently.
     */
    protected LinearLayout getCommandsPanel() {
        commandsPanel = new LinearLayout(activity);
        commandsPanel.setOrientation(LinearLayout.HORIZONTAL);
        return commandsPanel;
    }

    /** Rebuilds the command buttons from the current command list. */
    protected final Runnable commandReloadRunnable = new Runnable() {
        // Clears and recreates every button, so the panel mirrors the whole current list; with no
        // commands it ends empty. Zero width with weight 1 splits the width evenly, e.g. three
        // commands each get a third.
        public void run() {
            commandsPanel.removeAllViews();
            Vector<AndroidCommandUI> commands = getCommandsUI();
            for (int i = 0; i < commands.size(); i++) {
                Button button = new Button(commandsPanel.getContext());
                AndroidCommandUI command = commands.get(i);
                button.setText(command.getCommand().getLabel());
                // The tag carries the command so onClick can recover it from the clicked view.
                button.setTag(command);
                button.setMinEms(3);
                button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                button.setOnClickListener(AndroidScreenUI.this);
                commandsPanel.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
                commandsPanel.setBackgroundColor(0xff808080);
                commandsPanel.invalidate();
            }
        }
    };

    public void onClick(View view) {
        CommandListener commandListener = getCommandListener();
        if (commandListener != null) {
            // This runs only when a listener is set; otherwise the click does nothing and the
            // keyboard is left as is.
            commandListener.commandAction(((AndroidCommandUI) view.getTag()).getCommand(), displayable);
            hideKeyboard();
        }
    }

}
