package org.pelbelix.android.device.ui;

import com.welrira.android.AndroidPOICategoryHolder;
import com.welrira.interfaces.IHintsProvider;
import com.welrira.interfaces.ISelectionListener;
import com.welrira.interfaces.IUIPainter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.device.ui.CanvasUI;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.EventDispatcher;
import org.microemu.device.ui.UIFactory;
import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.ext.AndroidPOICategorySelectionScreenUI;
import org.pelbelix.android.device.ui.ext.AndroidPlannerUI;
import org.pelbelix.android.device.ui.ext.AndroidSearchUI;
import org.pelbelix.android.device.ui.ext.NativeAndroidListUI;
import org.pelbelix.android.device.ui.ext.NativeAndroidProgressUI;
import org.pelbelix.android.device.ui.ext.NativeAndroidTextScreenUI;
import org.pelbelix.android.device.ui.ext.NativeMainMenuUI;

/**
 * The Android device's UI factory: canvases and commands as Android views, and the app's native
 * screens (menu, lists, search, planner, text, progress, POI categories) for the displayables in
 * com.welrira.android. The MIDP screens (alert, form, list, text box) come from the device that
 * hosts the emulator in the activity.
 */
public abstract class AndroidUIFactory implements UIFactory {

    protected final MicroEmulatorActivity activity;

    protected AndroidUIFactory(MicroEmulatorActivity activity) {
        this.activity = activity;
    }

    public EventDispatcher createEventDispatcher(Display display) {
        return new EventDispatcher();
    }

    public CanvasUI createCanvasUI(Canvas canvas) {
        return new AndroidCanvasUI(activity, canvas);
    }

    public CommandUI createCommandUI(Command command) {
        return new AndroidCommandUI(command);
    }

    public AndroidPlannerUI createAndroidPlannerUI(Displayable displayable, Command actionCommand,
            Command moreCommand, IHintsProvider hintsProvider) {
        return new AndroidPlannerUI(activity, displayable, actionCommand, moreCommand, hintsProvider);
    }

    public AndroidSearchUI createAndroidSearchUI(Displayable displayable, Command actionCommand,
            Command moreCommand, IHintsProvider hintsProvider) {
        return new AndroidSearchUI(activity, displayable, actionCommand, moreCommand, hintsProvider);
    }

    public NativeAndroidListUI createNativeListUI(Canvas canvas, boolean quickSelect) {
        return new NativeAndroidListUI(activity, canvas, quickSelect);
    }

    public NativeMainMenuUI ctreateNativeMenuUI(Displayable displayable, IUIPainter uiPainter) {
        return new NativeMainMenuUI(activity, displayable, uiPainter);
    }

    public NativeAndroidTextScreenUI createNativeTextScreenUI(Canvas canvas) {
        return new NativeAndroidTextScreenUI(activity, canvas);
    }

    public NativeAndroidProgressUI createNativeProgressUI(Displayable displayable) {
        return new NativeAndroidProgressUI(activity, displayable);
    }

    public AndroidPOICategorySelectionScreenUI createPOICategorySelectionUI(Displayable displayable,
            AndroidPOICategoryHolder holder, ISelectionListener listener) {
        return new AndroidPOICategorySelectionScreenUI(activity, displayable, holder, listener);
    }
}
