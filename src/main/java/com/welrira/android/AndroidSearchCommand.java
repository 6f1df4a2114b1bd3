/*
 * Copies the label, type and priority of another Command without keeping a reference to it.
 */
package com.welrira.android;

import javax.microedition.lcdui.Command;

public class AndroidSearchCommand extends Command
{
    public AndroidSearchCommand(Command original)
    {
        super(original.getLabel(), original.getCommandType(), original.getPriority());
    }
}
