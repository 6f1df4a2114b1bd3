/*
 * A Command with the label, type and priority of another Command that also keeps the original,
 * which getCommand returns.
 */
package com.welrira.android;

import javax.microedition.lcdui.Command;

public class FastRunningCommand extends Command
{
    final Command command;
    
    public FastRunningCommand(Command original)
    {
        super(original.getLabel(), original.getCommandType(), original.getPriority());
        command = original;
    }
    
    public Command getCommand()
    {
        return command;
    }
}
