/*
 * Native progress screen with a single cancel command, whose caption, range and value are passed
 * on to the UI.
 */
package com.welrira.android;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.NativeAndroidProgressUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class NativeAndroidProgress extends AndroidCanvasOveride
{
    private final NativeAndroidProgressUI extUI;
    /**
     * Holds the last caption given to setCaption, never a temporary one; volatile, so a caption
     * set on one thread is seen by revertTemporaryCaption on another.
     */
    private volatile String tmpCaption;

    public NativeAndroidProgress(String title, String primaryLabel, Command cancelCommand)
    {
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).createNativeProgressUI(this);

        super.setUI(extUI);
        setCommands(null, cancelCommand, null);
        setTitle(title);
        setCaption(primaryLabel);
    }

    public void revertTemporaryCaption()
    {
        String realCaption = tmpCaption;
        extUI.setLabel(realCaption);
    }

    public void setCaption(String text)
    {
        tmpCaption = text;
        extUI.setLabel(text);
    }

    public void setMaxRange(int value)
    {
        extUI.setMaxRange(value);
    }

    /**
     * Shows text without storing it: after setCaption("A") then setTemporaryCaption("B") the label
     * reads B, and revertTemporaryCaption brings A back.
     */
    public void setTemporaryCaption(String text)
    {
        extUI.setLabel(text);
    }

    public void setValue(int value)
    {
        extUI.setValue(value);
    }
}
