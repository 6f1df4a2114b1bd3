package org.pelbelix.android.device.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.microemu.device.ui.CommandUI;

/**
 * A MIDP command as the Android screens show it: a button or a menu entry with the command's
 * label, and its image when one is set.
 */
public class AndroidCommandUI implements CommandUI {

    private final Command command;

    private Image image;

    public AndroidCommandUI(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
