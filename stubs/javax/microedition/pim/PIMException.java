/*
 * Stand-in for the JSR 75 PIM API (javax.microedition.pim), which no registry serves: only the
 * members that the app's own PIM implementation (org.pelbelix.android.pim) uses.
 */
package javax.microedition.pim;

/** A PIM operation failed; reason says why. */
public class PIMException extends Exception
{
    public PIMException(String detailMessage, int reason)
    {
        super(detailMessage);
    }
}
