/*
 * Base for native-widget screens: commands go straight to the displayable's CommandListener, and
 * the show and hide notifications do nothing.
 */
package org.pelbelix.android.device.ui.ext;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.AndroidDisplayableUI;

public class NativeAndroidDisplayableUI extends AndroidDisplayableUI {

    protected NativeAndroidDisplayableUI(MicroEmulatorActivity activity, Displayable displayable) {
	super(activity, displayable);
    }

    /**
     * Returns true only when a listener is registered and has been called; with no listener the
     * command is dropped and false is returned.
     */
    protected boolean handleCommand(Command command) {
	CommandListener listener = getCommandListener();
	boolean handled = false;
	if (listener != null) {
	    listener.commandAction(command, displayable);
	    handled = true;
	}
	return handled;
    }

    @Override
    protected void onHideNotify() {

    }

    @Override
    protected void onShowNotify() {

    }

}
