/*
 * A Canvas whose display is handed to a native list UI from the Android UI factory; appending,
 * clearing and reading the selection all pass straight through to that UI.
 */
package com.welrira.android;

import com.welrira.interfaces.INativeList;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.NativeAndroidListUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class NativeAndroidList extends AndroidCanvasOveride implements INativeList
{
    private final NativeAndroidListUI extUI;

    public NativeAndroidList(String title, Command select, Command cancel, Command[] commands, boolean filteringListItems)
    {
        // Commands and title are set only after the UI is attached; the select command goes to the
        // UI in addition to being added as a command, and only when it is non-null.
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).createNativeListUI(this, filteringListItems);
        super.setUI(extUI);
        setCommands(select, cancel, commands);
        if(select != null)
            extUI.setSelectCommand(select);

        setTitle(title);
    }

     public void append(NativeAndroidListItem item)
    {
        extUI.append(item);
    }

    public void deleteAll()
    {
        extUI.deleteAll();
    }

    public int getSelectedIndex()
    {
        return extUI.getSelectedIndex();
    }

    public Object getSelectedOption()
    {
        return extUI.getSelectedOption();
    }
}
