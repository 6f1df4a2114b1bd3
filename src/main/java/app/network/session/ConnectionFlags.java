/*
 * Callback implementation holding a public, replaceable integer set seeded with one fixed value.
 */
package app.network.session;

import app.core.connection.Callback;
import app.util.IntArraySet;

public class ConnectionFlags implements Callback {

    public IntArraySet flags = new IntArraySet(new int[]{65608});
}
