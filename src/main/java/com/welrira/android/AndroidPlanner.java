/*
 * Planner screen whose native UI comes from the Android UI factory and whose model lives in that
 * UI. The constructor attaches the UI, adds action and cancel as the left and right commands plus
 * any extras, then sets the model; changePositionCommand goes only to the UI.
 */
package com.welrira.android;

import com.welrira.interfaces.IHintsProvider;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.AndroidPlannerUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class AndroidPlanner extends AndroidSearchBase
{
    private final AndroidPlannerUI extUI;
    
    public AndroidPlanner(PlannerModel model, Command action, Command changePositionCommand,
            Command cancel, Command[] commands, IHintsProvider hp)
    {
        extUI = ((AndroidUIFactory) DeviceFactory.getDevice()
        	.getUIFactory()).createAndroidPlannerUI(this, action, changePositionCommand, hp);
        super.setUI(extUI);
        setCommands(action, cancel, commands);
        extUI.setModel(model);
    }

    public PlannerModel getModel()
    {
        return extUI.getModel();
    }
}
