/*
 * Stand-in for the JSR 75 PIM API (javax.microedition.pim), which no registry serves: only the
 * members that the app's own PIM implementation (org.pelbelix.android.pim) uses.
 */
package javax.microedition.pim;

/** One entry of a PIM list. */
public interface PIMItem
{
    void addStringArray(int field, int attributes, String[] value);
}
