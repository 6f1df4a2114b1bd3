import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.cd;
import unnamed.qv;

/**
 * Stand-in for the J2ME navigation engine (outside code that can't be had), the class that
 * com.pellevio.PelleVioBootstrap loads by the name "in". It runs no navigation: it keeps the splash
 * screen that the MIDlet hands it and shows each lifecycle step as the splash's status line.
 */
public class in extends qv
{
    private cd splash;

    public void a(MIDlet midlet, Hashtable properties, cd splash)
    {
        this.splash = splash;
        splash.a("loaded");
    }

    public void a()
    {
        splash.a("running");
    }

    public void b()
    {
        splash.a("paused");
    }

    public void a(boolean emergency)
    {
        splash.a("destroyed");
    }
}
