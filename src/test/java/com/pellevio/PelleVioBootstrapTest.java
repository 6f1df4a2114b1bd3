package com.pellevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import unnamed.cd;

public class PelleVioBootstrapTest
{
    /**
     * The MIDlet reads /res/welrira.properties, shows its splash, loads the engine on its own
     * thread and hands it pause, resume and destroy.
     */
    @Test
    public void startsEngineBehindSplashAndForwardsLifecycle() throws Exception
    {
        Displayable shown = PelleVioBootstrapHost.start(10000);
        assertTrue("splash shown", shown instanceof cd);
        cd splash = (cd) shown;
        assertEquals("running", splash.b());

        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        assertEquals("paused", splash.b());
        access.startApp();
        assertEquals("running", splash.b());
        access.destroyApp(false);
        assertEquals("destroyed", splash.b());
    }
}
