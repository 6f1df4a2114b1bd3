/*
 * Process-wide entry point for opening sms connections. open builds an SmsConnection and, for a
 * server, registers its dispatcher with the single IncomingMessagesManager under its port; it then
 * tracks the connection in a synchronized list. Closing a connection calls back into notifyClosed,
 * which drops it from the list and frees its port for a new server. MIDlet teardown and
 * unregistration both flush the manager, which closes every port queue.
 */
package com.pelbelix.android.messaging;

import java.io.IOException;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.List;
import java.util.Vector;

import javax.microedition.io.Connection;

import org.microemu.log.Logger;
import org.microemu.microedition.ImplementationUnloadable;
import org.microemu.microedition.io.ConnectorAdapter;

public class ConnectorImpl extends ConnectorAdapter implements ImplementationUnloadable {

    private final List<SmsConnection> openConnection = new Vector<SmsConnection>();

    private final IncomingMessagesManager messagesManager = new IncomingMessagesManager();

    private ConnectorImpl() {
    }

    /**
     * Runs the action with the given access context and unwraps a checked failure. An IOException
     * cause is rethrown unchanged, and any other cause becomes a new IOException carrying the
     * wrapper's text.
     */
    static Object doPrivilegedIO(PrivilegedExceptionAction action, AccessControlContext accessControlContext) throws IOException {
        try {
            return AccessController.doPrivileged(action, accessControlContext);
        } catch (PrivilegedActionException e) {
            if (e.getCause() instanceof IOException) {
                IOException thowable = (IOException) e.getCause();
                throw thowable;
            }
            throw new IOException(e.toString());
        }
    }

    private static ConnectorImpl instance;

    /**
     * Creates the single instance lazily; the method is synchronized so that concurrent first
     * calls share one object.
     */
    public static synchronized ConnectorImpl getInstance() {
        if (instance == null) {
            instance = new ConnectorImpl();
        }
        return instance;
    }

    public IncomingMessagesManager getMessagesManager() {
        return messagesManager;
    }

    void notifyClosed(SmsConnection connection) {
        Integer port = connection.getPort();
        // Only a connection that was tracked frees its port. A server that failed registration in
        // open was never added, so remove returns false and the other server's dispatcher on that
        // port stays registered.
        if (openConnection.remove(connection) && port != null) {
            messagesManager.unregister(port);
        }
    }

    void notifyMIDletDestroyed() {
        if (openConnection.size() > 0) {
            Logger.warn("Still has " + openConnection.size() + " open file connections");
        }
        messagesManager.flush();
    }

    @Override
    public Connection open(final String name, int mode, final boolean timeouts) throws IOException {
        SmsConnection connection = new SmsConnection(name, this);
        SmsConnection.MessageDispatcher dispatcher = connection.getDispatcher();
        // Registration comes before tracking. A second server on the same port throws here, so
        // that connection is closed and never added to the list.
        if (null != dispatcher) {
            boolean registered = false;
            try {
                messagesManager.register(dispatcher, connection.getPort());
                registered = true;
            } finally {
                if (!registered) {
                    connection.close();
                }
            }
        }
        openConnection.add(connection);
        return connection;
    }

    public void unregisterImplementation() {
        Impl.unregisterImplementation(this);
        messagesManager.flush();
    }

}
