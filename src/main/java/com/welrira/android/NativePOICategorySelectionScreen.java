/*
 * Native screen for choosing POI categories, whose UI is built from the given category holder and
 * selection listener. It offers no methods to read the choice; only the UI receives the holder and
 * the listener, and commands and title are set after the UI is attached.
 */
package com.welrira.android;

import com.welrira.interfaces.ISelectionListener;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.AndroidPOICategorySelectionScreenUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class NativePOICategorySelectionScreen extends AndroidCanvasOveride
{
    AndroidPOICategorySelectionScreenUI extUI;

    public NativePOICategorySelectionScreen(String title, Command select, Command cancel,
            Command[] commands, AndroidPOICategoryHolder poiHolder, ISelectionListener selectionListener)
    {
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).createPOICategorySelectionUI(this, poiHolder, selectionListener);
        super.setUI(extUI);
        setCommands(select, cancel, commands);
        setTitle(title);
    }
}
