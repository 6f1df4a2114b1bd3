/*
 * Stand-in for the JSR 75 PIM API (javax.microedition.pim), which no registry serves: only the
 * members that the app's own PIM implementation (org.pelbelix.android.pim) uses.
 */
package javax.microedition.pim;

/** Entry point of the PIM API: opens the device's lists. */
public abstract class PIM
{
    public static final int CONTACT_LIST = 1;

    public static final int READ_ONLY = 1;

    protected PIM()
    {
    }

    public abstract PIMList openPIMList(int pimListType, int mode) throws PIMException;
}
