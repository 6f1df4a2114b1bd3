/*
 * Keeps at most one cached session to one of a list of servers, guarded by the shared lock object.
 * connectOrFail returns the cached session or calls connectToServer. connectToServer tries each
 * server address in turn on a background connector thread and polls it until it finishes, a
 * 30-second deadline passes, or cancel sets the cancelled flag and wakes the wait. A connected
 * channel gets access flags that depend on the state and is wrapped by createExchanger, which
 * subclasses override. In the STOPPED state connectOrFail fails without trying any server.
 */
package app.network.session;

import android.os.SystemClock;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;

import app.connectivity.ConnectivityMonitor;
import app.core.brand.DebugFlags;
import app.error.FlaggedError;
import app.core.connection.Connector;
import app.net.transport.Meter;
import app.net.transport.PacketListener;
import app.net.transport.SessionChannel;
import app.net.transport.TransportFactory;
import app.net.transport.Url;
import game.response.messages.ParamsRequest;
import app.core.service.ConnectionNotifier;
import app.core.service.ServerListProvider;
import app.logs.contract.LogTransport;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.PrefKey;
import app.resources.StringResources;
import app.util.FormatUtils;

import java.util.Map;

public class BaseConnection implements TaskMarker, Session.Callback {
    /**
     * Main connection state.
     */
    public enum ConnectionState {
        STOPPED,
        RUNNING,
        GCM_ONLY
    }

    /**
     * Guards the connection field and the whole connect loop; cancel notifies it to wake the 500
     * ms wait early.
     */
    public final Object lock = new Object();
    /**
     * Checked before each server and on each poll, so one cancel stops both the current attempt
     * and any servers still to try.
     */
    public volatile boolean cancelled;
    public final EventHandler eventHandler;
    public final LogEventSenderApi eventLog;
    /**
     * Cached session; null until a connect succeeds, and null again after disconnect or
     * clearConnection.
     */
    public Session connection;
    public Meter protocol;
    public final LogTransport serverList;
    public volatile ConnectionState state = ConnectionState.RUNNING;

    public BaseConnection(EventHandler eventHandler2, LogEventSenderApi eventLog2, LogTransport serverList2) {
        this.eventHandler = eventHandler2;
        this.eventLog = eventLog2;
        this.serverList = serverList2;
    }

    /**
     * Returns the first session that connects, or null when every server fails or times out, or
     * when the attempt is cancelled.
     */
    public final Session connectToServer() {
        // The server list is read before the lock is taken; an empty list gives null at once.
        String[] urls = ((ServerListProvider) this.serverList).getServerUrls();
        synchronized (this.lock) {
            // Each call starts uncancelled; only a cancel that arrives while this loop runs will
            // stop it.
            this.cancelled = false;
            for (String address : urls) {
                ConnectionFlags handshake = null;
                if (this.cancelled) {
                    return null;
                }
                Url url;
                // Debug builds build the URL with a header map, adding the notifier's fake msisdn
                // only when it is not empty.
                if (DebugFlags.debug) {
                    Map<String, String> headers = new android.support.v4.util.ArrayMap<>();
                    String msisdn = ((ConnectionNotifier) this.eventHandler).getFakeMsisdn();
                    if (FormatUtils.isNotEmpty(msisdn)) {
                        headers.put("x-welrira-msisdn", msisdn);
                    }
                    url = new ParamsRequest(address, headers);
                } else {
                    url = new Url(address);
                }
                final Connector connector = new Connector(url, 30000, 60000, this.protocol, new TransportFactory(), this.eventLog);
                // Daemon, so a connector that hangs does not keep the process alive.
                connector.setDaemon(true);
                connector.start();
                // Each server gets its own 30-second budget, so three unreachable servers can take
                // about 90 seconds in all.
                long deadline = SystemClock.elapsedRealtime() + 30000L;
                try {
                    // Poll the connector until it finishes, the attempt is cancelled or the deadline passes
                    while (!this.cancelled && SystemClock.elapsedRealtime() < deadline) {
                        // The connector has finished; a null result means this server failed, and
                        // the break moves on to the next one.
                        if (!connector.isAlive()) {
                            PacketListener channel = connector.result;
                            if (channel == null) {
                                break;
                            }
                            // Access flags are passed only in GCM_ONLY state or when the
                            // notifier is disabled. Otherwise the channel allows every packet.
                            if (this.state == ConnectionState.GCM_ONLY || !((ConnectionNotifier) this.eventHandler).enabled) {
                                handshake = new ConnectionFlags();
                            }
                            ((SessionChannel) channel).setAccessControl(handshake);
                            ((ConnectionNotifier) this.eventHandler).onConnected(url);
                            ((LogEventSender) this.eventLog).sendEvent(new LegacyLogEvent(getClass().getSimpleName(), LogCategory.SYSTEM, "Connected to " + url));
                            return createExchanger(channel);
                        }
                        // wait releases the lock, which is the only point where cancel can get in;
                        // without a notify the loop checks again every 500 ms.
                        this.lock.wait(500L);
                    }
                } catch (InterruptedException e) {
                }
                // Give up on this server on a separate thread and try the next one
                new Thread() {
                    @Override
                    public void run() {
                        connector.cancel();
                    }
                }.start();
            }
            // Every server failed, timed out or was interrupted.
            return null;
        }
    }

    /**
     * Logs the new state and then sets it, without taking the lock.
     */
    public void setState(ConnectionState state2) {
        ((LogEventSender) this.eventLog).sendEvent(new LegacyLogEvent("Reconnection", LogCategory.NETWORK_COMMUNICATION, "Configure reconnection " + state2));
        this.state = state2;
    }

    /**
     * Because the lock is held, this runs while the connect loop is in wait; the notify wakes it
     * to see the flag, then the cached session is closed.
     */
    public void cancel() {
        synchronized (this.lock) {
            this.cancelled = true;
            this.lock.notify();
            disconnect();
        }
    }

    /**
     * Any path that yields no session falls through: the failure is logged to the server, release
     * builds drop the stored server list, and the error carries whether no network type was found.
     */
    public final Session connectOrFail() throws FlaggedError {
        synchronized (this.lock) {
            if (this.state != ConnectionState.STOPPED) {
                if (this.connection == null) {
                    this.connection = connectToServer();
                }
                if (this.connection != null) {
                    return this.connection;
                }
            }
        }
        ConnectionNotifier notifier = (ConnectionNotifier) this.eventHandler;
        ((ClientEventLogger) notifier.eventLogger).logToServer(LogCategory2.BATTERY, "Connection", "Unable to connect.", new Object[0]);
        if (!DebugFlags.debug) {
            notifier.preferences.remove(PrefKey.SERVERS_LIST_KEY);
        }
        throw new FlaggedError(StringResources.making_connection_error, Boolean.valueOf(ConnectivityMonitor.getNetworkType(notifier.context) == null));
    }

    /**
     * While the state is STOPPED, a connectOrFail that takes the lock fails instead of
     * reconnecting; the state returns to RUNNING afterwards.
     */
    public void restart() {
        this.state = ConnectionState.STOPPED;
        cancel();
        this.state = ConnectionState.RUNNING;
    }

    /**
     * PacketExchanger.disconnect calls clearConnection, which takes this same lock again (Java
     * monitors are reentrant), so the field is nulled twice.
     */
    public void disconnect() {
        synchronized (this.lock) {
            if (this.connection != null) {
                ((PacketExchanger) this.connection).disconnect();
                this.connection = null;
            }
        }
    }

    /**
     * Clears the field only if the given session is still the cached one, so closing an older
     * session cannot drop a newer one.
     */
    public void clearConnection(Session connection2) {
        synchronized (this.lock) {
            if (this.connection == connection2) {
                this.connection = null;
            }
        }
    }

    public Session createExchanger(PacketListener socketChannel) {
        throw null;
    }
}
