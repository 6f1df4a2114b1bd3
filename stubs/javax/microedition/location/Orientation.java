/*
 * Stand-in for the JSR 179 Location API's Orientation (javax.microedition.location), which no
 * registry serves: only what the app's compass (com.pelbelix.android.location.AndroidOrientation)
 * uses. The device's orientation is read from a subclass's sensors.
 */
package javax.microedition.location;

/** The device's orientation: compass azimuth, pitch and roll. */
public abstract class Orientation
{
    protected Orientation()
    {
    }
}
