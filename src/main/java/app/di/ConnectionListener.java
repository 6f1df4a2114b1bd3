/*
 * Callback contract that receives each connection state change, given as one of the nested enum's
 * fixed values.
 */
package app.di;

/*
 * Listens for connection events.
 */
public interface ConnectionListener {
	public enum ConnectionState {
		NONE,
		CONNECTING,
		DISCONNECTED, DISCONNECTED_ROAMING, GENERIC_NETWORK,
		DOWNLOADING_MAP,
		DOWNLOADING_ROUTE, SENDING_REPORT,
		OPENING_MAP;
	}

	void onStateChanged( ConnectionState state );

}
