package app.request;

import java.io.IOException;

import app.di.ConnectionListener;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.network.session.BaseConnection;
import app.network.session.Session;
import app.network.session.Task;
import app.resources.StringResources;

/**
 * A task that talks to the server. JobExecutor sets connection and connectionStatus before it
 * submits the task to its network thread; execute opens (or reuses) the session and hands it to
 * process.
 */
public abstract class NetworkTask<V> extends CancelableTask<V> {

    public Task connection;
    public ConnectionListener connectionStatus;
    public final CancelListener cancelListener;

    public NetworkTask() {
        this(null);
    }

    public NetworkTask(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public abstract V process(Session session) throws RemoteServiceError, IOException;

    /**
     * The state shown while this task is on the network.
     */
    public ConnectionListener.ConnectionState getConnectionType() {
        return ConnectionListener.ConnectionState.GENERIC_NETWORK;
    }

    /**
     * An IOException becomes the connection error that the listeners show.
     */
    @Override
    public V execute() throws ResourceError {
        ConnectionListener status = this.connectionStatus;
        if (status != null) {
            status.onStateChanged(getConnectionType());
        }
        try {
            Session session = ((BaseConnection) this.connection).connectOrFail();
            return process(session);
        } catch (IOException e) {
            throw new ResourceError(StringResources.making_connection_error);
        } finally {
            if (status != null) {
                status.onStateChanged(ConnectionListener.ConnectionState.NONE);
            }
        }
    }

    @Override
    public synchronized void cancel() {
        boolean wasCancelled = this.cancelled;
        super.cancel();
        if (!wasCancelled && this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
    }
}
