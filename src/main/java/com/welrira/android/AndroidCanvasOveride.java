package com.welrira.android;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Base for screens drawn by an attached native UI rather than by paint.
 */
abstract class AndroidCanvasOveride extends Canvas
{
    /**
     * Adds left, right, then the rest in array order. Null left, right or array are skipped.
     */
    protected void setCommands(Command leftCommand, Command rightCommand, Command[] commands)
    {
        if(leftCommand != null)
            addCommand(leftCommand);

        if(rightCommand != null)
            addCommand(rightCommand);

        if(commands != null)
        {
            for(int i = 0; i < commands.length; i++)
            {
                addCommand(commands[i]);
            }
        }
    }

    /**
     * Final and empty, so subclasses cannot draw through paint.
     */
    protected final void paint(Graphics g)
    {
        //dummy
    }
}
