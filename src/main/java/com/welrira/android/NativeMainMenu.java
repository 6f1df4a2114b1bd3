/*
 * Native menu screen implementing INativeList like NativeAndroidList, so callers can fill and
 * query either one through that interface. It also passes an IUIPainter to the UI and sets the
 * voice commands together with a flag for whether recognition is available.
 */
package com.welrira.android;

import com.welrira.interfaces.INativeList;
import com.welrira.interfaces.IUIPainter;

import javax.microedition.lcdui.Command;

import org.pelbelix.android.device.ui.ext.NativeMainMenuUI;
import org.microemu.device.DeviceFactory;
import org.pelbelix.android.device.ui.AndroidUIFactory;

public class NativeMainMenu extends AndroidCanvasOveride implements INativeList
{
	NativeMainMenuUI extUI;
	
	public NativeMainMenu(String title, Command select, Command cancel, Command[] commands, IUIPainter imageService, VoiceCommand[] voiceCommands, boolean isRecognitionAvailable)
    {
		extUI = ((AndroidUIFactory) DeviceFactory.getDevice().getUIFactory()).ctreateNativeMenuUI(this, imageService);
        super.setUI(extUI);
        setCommands(select, cancel, commands);
        // The select command is registered with the UI only when it is non-null, after being added
        // as a regular command.
        if(select != null)
        	extUI.setSelectCommand(select);
        extUI.setVoice(voiceCommands, isRecognitionAvailable);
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
