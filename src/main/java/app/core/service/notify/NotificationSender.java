package app.core.service.notify;

import app.logs.contract.LogTransport;
import app.logs.wrapper.LogEventSenderApi;
import app.network.session.BaseConnection;
import app.network.session.EventHandler;

/**
 * The service's connection to the server; the service stops it when it stops itself.
 */
public class NotificationSender extends BaseConnection {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(NotificationSender.class);

    public NotificationSender(EventHandler eventHandler, LogEventSenderApi eventLog, LogTransport serverList) {
        super(eventHandler, eventLog, serverList);
    }

    /**
     * Stops the connection for the service's start command startId: no new session is opened and
     * the current one is closed.
     */
    public void stop(int startId) {
        LOG.debug("stop({})", startId);
        this.state = ConnectionState.STOPPED;
        cancel();
    }
}
