package app.net.transport;

import app.json.JsonObject;

/**
 * Passes properties to {@link #sendMessage(String, JsonObject)} until a request
 * whose packet id differs from {@link #typeCode()} arrives; from then on all
 * events go to the next listener.
 */
public abstract class DelegatingListener implements SessionListener, Flags {

	public final SessionListener next;
	/**
	 * Nothing ever resets this flag, so once forwarding starts it lasts for the life of the
	 * listener.
	 */
	public boolean forwarding;

	@Override
	public final void onOpen() {
		// Open and close events are dropped until forwarding starts.
		if (forwarding) {
			next.onOpen();
		}
	}

	@Override
	public final void onClose() {
		if (forwarding) {
			next.onClose();
		}
	}

	@Override
	public final void onProperty(String propertyName, JsonObject property) {
		if (forwarding) {
			next.onProperty(propertyName, property);
		} else {
			sendMessage(propertyName, property);
		}
	}

	@Override
	public final void onRequest(Packet request, Packet.PacketHeader details) {

		// Requests of this listener's own type are swallowed and do not switch it to forwarding.
		if (details.packetId == typeCode()) {
			return;
		}
		forwarding = true;
		next.onRequest(request, details);
	}

	public abstract int typeCode();

	public abstract void sendMessage(String propertyName, JsonObject property);

	public DelegatingListener(SessionListener delegatee) {
		this.next = delegatee;
	}
}
