/*
 * Starts the application in two phases. On the first startApp it reads /res/welrira.properties as
 * UTF-8, builds a cd screen from seven of those values, shows it and starts a low-priority worker
 * thread. The worker creates an instance of the class named "in" by reflection as a qv, hands it
 * this MIDlet, the properties and the cd screen, and then publishes it in engine. Later startApp
 * calls, pauseApp and destroyApp forward to engine only after it is published. A failure in the
 * worker shows an error alert, and dismissing that alert ends the MIDlet.
 */
package com.pellevio;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

import unnamed.cd;
import unnamed.hl;
import unnamed.qv;

public class PelleVioBootstrap extends MIDlet implements Runnable, CommandListener
{
    private Hashtable properties;
    /**
     * Written by the worker thread and read by lifecycle callbacks on another thread; volatile
     * makes the published reference visible to them.
     */
    private volatile qv engine;
    private cd splashScreen;
    private boolean started;

    protected void startApp()
    {
        if (!started)
        {
            started = true;

            try
            {
                Reader in = new InputStreamReader(MIDletBridge.getResourceAsStream(getClass(), "/res/welrira.properties"), "UTF-8");
                properties = hl.a(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException(e.toString());
            }

            splashScreen = new cd((String)properties.get("welrira.mapinfo"), (String)properties.get("welrira.version"),
                    (String)properties.get("splash.bg.color"), (String)properties.get("splash.caption.color"), (String)properties.get("splash.label.color"), (String)properties.get("splash.message.color"),
                    (String)properties.get("splash.gradient.color"));
            splashScreen.a("....");
            Display.getDisplay(this).setCurrent(splashScreen);

            // The thread starts only after properties and splashScreen are assigned, so run sees
            // both.
            Thread thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        } else {

            if(engine != null)
            {
                engine.a();
            }
        }

    }

    protected void pauseApp()
    {
        if(engine != null)
            engine.b();

    }

    protected final void destroyApp(boolean emergency)
    {
        if(engine != null)
            engine.a(emergency);
    }


    public void commandAction(Command c, Displayable d)
    {
        // Only dismissing an alert ends the MIDlet; the error alert from run never times out, so a
        // failed start ends here.
        if (c == Alert.DISMISS_COMMAND)
            if (d instanceof Alert)
                notifyDestroyed();
    }


    public void run()
    {
        try
        {
            Class kc = Class.forName("in");
            qv app = (qv)kc.newInstance();
            app.a(this, properties, splashScreen);
            // The local reference is dropped before engine is published; the qv instance received
            // it in the call above.
            splashScreen = null;
            engine = app;
            app.a();
        } catch (Throwable t) {
            t.printStackTrace();
            Alert alert = new Alert("Fatal error", t.getMessage(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            alert.setCommandListener(this);
            Display.getDisplay(this).setCurrent(alert);
        }
    }
}
