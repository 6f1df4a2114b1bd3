/*
 * Shows a text screen whose content sits above up to two buttons, each standing for a command.
 * getCommandsForButtons decides which commands get buttons, and getMenuCommandsUI leaves those
 * commands out of the menu. buttonUpdater shows, labels and tags the buttons, and it is posted
 * again whenever a command is added or removed. Text is written to the TEXT_AREA view through a
 * posted runnable.
 */
package org.pelbelix.android.device.ui.ext;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.AndroidCommandUI;
import org.microemu.device.ui.CommandUI;

public class NativeAndroidTextScreenUI extends NativeAndroidDisplayableUI {

    public NativeAndroidTextScreenUI(MicroEmulatorActivity activity, Canvas canvas) {
	super(activity, canvas);
    }

    /**
     * Returns null, meaning no buttons, for four or more commands, or for three when the activity
     * finds no back-mapped command. Otherwise it returns the non-back commands, or null when none
     * remain.
     */
    private Vector<Command> getCommandsForButtons() {
	Vector<AndroidCommandUI> allCmds = getCommandsUI();
	Vector<Command> cmds = new Vector<Command>();
	if (allCmds.size() >= 4) {
	    return null;
	}
	if (activity.getBackMappedCommand(allCmds) == null && allCmds.size() == 3) {
	    return null;
	}
	for (AndroidCommandUI cmd : allCmds) {
	    Command c = cmd.getCommand();
	    if (!activity.isBackMappable(c.getCommandType(), this)) {
		cmds.add(c);
	    }
	}
	return cmds.size() > 0 ? cmds : null;
    }

    @Override
    public void addCommandUI(CommandUI commandUI) {
	super.addCommandUI(commandUI);
	activity.post(buttonUpdater);
    }

    @Override
    protected View createView(TextView page) {
	LinearLayout textScreenLayout = (LinearLayout) View.inflate(activity, R.layout.text_screen, null);
	// Index 0 places the page before the layout's own children.
	textScreenLayout.addView(page, 0);
	return textScreenLayout;
    }

    public Vector<AndroidCommandUI> getMenuCommandsUI() {
	Vector<AndroidCommandUI> menuCommands = new Vector<AndroidCommandUI>(getCommandsUI());
	Vector<Command> buttonCommands = getCommandsForButtons();
	if (buttonCommands != null) {
	    // Walks backwards so that removing an entry does not shift the indexes still to be
	    // checked.
	    for (int i = menuCommands.size() - 1; i >= 0; i--) {
		if (buttonCommands.contains(menuCommands.get(i).getCommand())) {
		    menuCommands.remove(i);
		}
	    }
	}
	return menuCommands;
    }

    @Override
    public void removeCommandUI(CommandUI commandUI) {
	super.removeCommandUI(commandUI);
	activity.post(buttonUpdater);
    }

    public void setContent(final String text) {
	activity.post(new Runnable() {
	    public void run() {
		TextView textView = (TextView) view.findViewById(R.id.TEXT_AREA);
		textView.setText(text);
	    }
	});
    }

    /**
     * Runs on the activity via post and re-reads the commands on each run, so the buttons match
     * the command list at the time it runs.
     */
    private Runnable buttonUpdater = new Runnable() {
	public void run() {
	    Button button1 = (Button) view.findViewById(R.id.OK_BUTTON);
	    Button button2 = (Button) view.findViewById(R.id.CANCEL_BUTTON);
	    Vector<Command> cmds = getCommandsForButtons();
	    // A null result, an empty result or more than two commands hides both buttons.
	    if (cmds == null || cmds.size() <= 0 || cmds.size() > 2) {
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		return;
	    }
	    // The first command goes to the first button and, when there are two, the last goes to the
	    // second button; each tag holds the Command itself.
	    button1.setText(cmds.firstElement().getLabel());
	    button1.setTag(cmds.firstElement());
	    button1.setVisibility(View.VISIBLE);
	    if (cmds.size() == 1) {
		button2.setVisibility(View.GONE);
	    } else {
		button2.setVisibility(View.VISIBLE);
		button2.setText(cmds.lastElement().getLabel());
		button2.setTag(cmds.lastElement());

	    }
	}
    };
}
