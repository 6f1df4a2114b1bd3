package com.pellevio;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.cd;

/**
 * Starts the MIDlet in the emulator's headless host, as a phone would start it, waits until the
 * engine runs, prints what the display shows, then ends the MIDlet as the phone would on exit.
 */
public class PelleVioBootstrapHost
{
    public static void main(String[] args) throws Exception
    {
        Displayable shown = start(10000);
        System.out.println("Shown: " + shown.getClass().getName() + ", status: "
                + (shown instanceof cd ? ((cd) shown).b() : "-"));
        MIDletBridge.getMIDletAccess().destroyApp(true);
        System.exit(0);
    }

    /**
     * Starts the MIDlet in org.microemu.app.Headless (memory record stores, the system class
     * loader) and returns the displayable shown once the engine reports that it runs, or whatever is
     * shown when the time runs out.
     */
    static Displayable start(long timeoutMillis) throws InterruptedException
    {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", PelleVioBootstrap.class.getName()});
        long end = System.currentTimeMillis() + timeoutMillis;
        Displayable shown = current();
        while (System.currentTimeMillis() < end
                && !(shown instanceof cd && "running".equals(((cd) shown).b()))) {
            Thread.sleep(50);
            shown = current();
        }
        return shown;
    }

    static Displayable current()
    {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        if (access == null || access.getDisplayAccess() == null) {
            return null;
        }
        return access.getDisplayAccess().getCurrent();
    }
}
