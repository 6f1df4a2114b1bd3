/*
 * Native screen showing a title and a block of text; the UI is attached before commands, title and
 * initial content are set, and setContent can replace the text later.
 */
package com.welrira.android;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.NativeAndroidTextScreenUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class NativeAndroidTextScreen extends AndroidCanvasOveride
{
    private final NativeAndroidTextScreenUI extUI;

    public NativeAndroidTextScreen(String title, String primaryText, Command select, Command cancel, Command[] commands)
    {
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).createNativeTextScreenUI(this);
        super.setUI(extUI);
        setCommands(select, cancel, commands);
        setTitle(title);
        setContent(primaryText);
    }

    public void setContent(String content)
    {
        extUI.setContent(content);
    }
}
