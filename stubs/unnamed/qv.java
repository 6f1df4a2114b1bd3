package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the J2ME navigation engine's core type (outside code that can't be had). The MIDlet
 * com.pellevio.PelleVioBootstrap loads the class "in" as a qv, initializes it and hands it its
 * lifecycle calls.
 */
public abstract class qv
{
    /** Initializes the engine with its MIDlet, the properties read at start and the splash. */
    public abstract void a(MIDlet midlet, Hashtable properties, cd splash);

    /** Starts the engine, or resumes it after a pause. */
    public abstract void a();

    /** Pauses the engine. */
    public abstract void b();

    /** Stops the engine; emergency is the flag that destroyApp got. */
    public abstract void a(boolean emergency);
}
