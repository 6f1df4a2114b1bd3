/*
 * Stand-in for the JSR 75 PIM API (javax.microedition.pim), which no registry serves: only the
 * members that the app's own PIM implementation (org.pelbelix.android.pim) uses.
 */
package javax.microedition.pim;

/** An address-book entry; NAME and TEL are the fields the app fills. */
public interface Contact extends PIMItem
{
    int NAME = 106;

    int TEL = 115;
}
