/*
 * Static bridges from MIDP code to Android-only features: quad filling and scaled image painting
 * on the Android display graphics, and the last touch event of the current canvas.
 */
package com.welrira.android;

import android.os.Build;
import android.view.MotionEvent;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.DisplayableUI;
import org.pelbelix.android.device.AndroidDisplayGraphics;
import org.pelbelix.android.device.ui.AndroidCanvasUI;

public class LowLevelGraphics
{
    public static void fillQuad(Graphics graphics, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3)
    {
        // Works only for a Graphics made by the Android display; any other implementation throws
        // ClassCastException here, as it also does in paintResized.
        AndroidDisplayGraphics adg = (AndroidDisplayGraphics) graphics;
        adg.fillQuad(x0, y0, x1, y1, x2, y2, x3, y3);
    }

    /**
     * Returns null unless the emulator exposes a display, the given canvas is the one shown, its
     * UI is an AndroidCanvasUI holding a motion event, and the platform SDK level is 5 or more.
     */
    public static InterplatformMotionEvent getMotionEvent(Canvas canvas)
    {
        MIDletAccess midletAccess = MIDletBridge.getMIDletAccess();
        
        if (midletAccess == null)
        {
            return null;
        }
        
        DisplayAccess da = midletAccess.getDisplayAccess();
        
        if (da == null)
        {
            return null;
        }
        
        Display display = da.getDisplay();
        
        if (display.getCurrent() != canvas)
        {
            return null;
        }
        
        DisplayableUI ui = da.getCurrentUI();
        MotionEvent event = ui instanceof AndroidCanvasUI ? ((AndroidCanvasUI) ui).getLastMotionEvent() : null;

        if (event == null)
        {
            return null;
        }
        
        if (Integer.parseInt(Build.VERSION.SDK) >= 5)
        {
            try
            {
                // The wrapper is created by class name, so this class does not link directly to a
                // class that calls multi-pointer MotionEvent methods from SDK level 5; a
                // reflection failure is printed and yields null.
                return (InterplatformMotionEvent)Class.
                    forName("com.welrira.android.InterplatformMotionEvent").
                    getConstructor(MotionEvent.class).newInstance(event);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        return null;
    }

    public static void paintResized(Graphics graphics, Image image, float scale, int x0, int y0, int x1, int y1)
    {
        AndroidDisplayGraphics adg = (AndroidDisplayGraphics) graphics;
        adg.paintResized(image, scale, x0, y0, x1, y1);
    }
}
