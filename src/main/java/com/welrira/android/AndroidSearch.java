/*
 * Search screen built like AndroidPlanner but with a SearchModel: the factory-made UI is attached,
 * action, cancel and extra commands are added, and the model is stored in the UI, from which
 * getModel reads it back; changePositionCommand goes only to the UI.
 */
package com.welrira.android;

import com.welrira.interfaces.IHintsProvider;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.AndroidSearchUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class AndroidSearch extends AndroidSearchBase
{
    private AndroidSearchUI extUI;

    public AndroidSearch(SearchModel model, Command action, Command changePositionCommand, Command cancel,
            Command[] commands, IHintsProvider hp)
    {
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).createAndroidSearchUI(this, action, changePositionCommand, hp);
        super.setUI(extUI);
        setCommands(action, cancel, commands);
        extUI.setModel(model);
    }

    public SearchModel getModel()
    {
        return extUI.getModel();
    }
}
