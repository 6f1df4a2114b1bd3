package com.welrira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.microemu.device.Device;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.AlertUI;
import org.microemu.device.ui.FormUI;
import org.microemu.device.ui.ListUI;
import org.microemu.device.ui.TextBoxUI;
import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.AndroidUIFactory;
import org.pelbelix.android.device.ui.ext.NativeAndroidListUI;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

@RunWith(NativeAndroidListTest.Runner.class)
public class NativeAndroidListTest
{
    /**
     * Robolectric leaves javax.* to the system class loader, so javax.microedition's screens see the
     * emulator's classes (DeviceFactory, UIFactory) from there; org.microemu is left there too, so
     * that the device set here is the one those screens use. (Naming DeviceFactory as well keeps
     * this sandbox apart from the default one, which Robolectric would otherwise reuse: it tells
     * configurations apart by their classes, not by their packages.)
     */
    public static class Runner extends RobolectricTestRunner
    {
        public Runner(Class<?> testClass) throws InitializationError
        {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
        {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.microemu.")
                    .doNotAcquireClass(DeviceFactory.class.getName()).build();
        }
    }

    /** The activity that hosts the emulator's screens. */
    public static class Host extends MicroEmulatorActivity
    {
    }

    /** The device's factory, keeping the list UI it made. */
    static class Factory extends AndroidUIFactory
    {
        NativeAndroidListUI listUI;

        Factory(MicroEmulatorActivity activity)
        {
            super(activity);
        }

        @Override
        public NativeAndroidListUI createNativeListUI(javax.microedition.lcdui.Canvas canvas, boolean quickSelect)
        {
            return listUI = super.createNativeListUI(canvas, quickSelect);
        }

        public AlertUI createAlertUI(javax.microedition.lcdui.Alert alert) { return null; }
        public FormUI createFormUI(javax.microedition.lcdui.Form form) { return null; }
        public ListUI createListUI(javax.microedition.lcdui.List list) { return null; }
        public TextBoxUI createTextBoxUI(javax.microedition.lcdui.TextBox textBox) { return null; }
    }

    /** A device of 240x320 pixels that hands out the factory; other answers are defaults. */
    private static Device device(final Factory factory)
    {
        final DeviceDisplay display = (DeviceDisplay) proxy(DeviceDisplay.class, null);
        return (Device) proxy(Device.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getUIFactory") ? factory : display;
            }
        });
    }

    private static Object proxy(Class<?> type, final InvocationHandler answers)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                Class<?> r = m.getReturnType();
                if (r == int.class) return m.getName().contains("Height") ? 320 : 240;
                if (r == boolean.class) return false;
                return answers == null ? null : answers.invoke(p, m, a);
            }
        });
    }

    /**
     * The MIDlet builds the list on its own thread; shown, it lists the items, and a tap selects
     * the row and sends the select command to the list's listener.
     */
    @Test
    public void showsItemsAndSendsSelectCommandForTappedRow() throws Exception
    {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final Factory factory = new Factory(host);
        DeviceFactory.setDevice(device(factory));
        final Command select = new Command("Go", Command.OK, 1);
        final Command back = new Command("Back", Command.BACK, 1);
        final NativeAndroidList[] list = new NativeAndroidList[1];
        final Displayable[] selected = new Displayable[1];
        final Command[] fired = new Command[1];
        Thread midlet = new Thread() {
            public void run() {
                list[0] = new NativeAndroidList("Places", select, back, null, true);
                list[0].setCommandListener(new CommandListener() {
                    public void commandAction(Command c, Displayable d) {
                        fired[0] = c;
                        selected[0] = d;
                    }
                });
                list[0].append(new NativeAndroidListItem(null, null, "Home", null, null, 0, "home", NativeAndroidListItem.TYPE_OPTION, 0));
                list[0].append(new NativeAndroidListItem(null, null, "Work", null, null, 0, "work", NativeAndroidListItem.TYPE_OPTION, 0));
                factory.listUI.showNotify();
            }
        };
        midlet.start();
        midlet.join();
        shadowOf(Looper.getMainLooper()).idle();

        ListView listView = (ListView) host.getContentView().findViewWithTag(NativeAndroidListUI.TAG);
        assertEquals(2, listView.getCount());
        listView.performItemClick(null, 1, 1);

        assertSame(select, fired[0]);
        assertSame(list[0], selected[0]);
        assertEquals(1, list[0].getSelectedIndex());
        assertEquals("work", list[0].getSelectedOption());
    }
}
