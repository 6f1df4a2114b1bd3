package com.welrira.android;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import org.microemu.device.ui.DisplayableUI;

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
     * Attaches the native UI in place of the canvas UI that the Canvas constructor made. The
     * emulator keeps Displayable.setUI to its own package, so it is reached by reflection.
     */
    protected void setUI(DisplayableUI ui)
    {
        try
        {
            Method setUI = Displayable.class.getDeclaredMethod("setUI", DisplayableUI.class);
            setUI.setAccessible(true);
            setUI.invoke(this, ui);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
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
