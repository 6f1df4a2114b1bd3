/*
 * Opens one connection on its own thread and runs a secure handshake over it, keeping the
 * resulting listener for the caller. run, finish and cancel share the cancelled flag, the
 * connection and the result; finish and cancel are synchronized so that anything produced after a
 * cancel is closed instead of kept. Failures are logged and, when the network is up, also reported
 * as events.
 */
package app.core.connection;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;

import app.net.transport.CodecSession;
import app.net.transport.Connection;
import app.net.transport.ConnectionFactory;
import app.net.transport.HandshakeParams;
import app.net.transport.KeyMaterial;
import app.net.transport.Meter;
import app.net.transport.PacketListener;
import app.net.transport.PacketRegistry;
import app.net.transport.RequestDecorator;
import app.net.transport.SecureHandshake;
import app.net.transport.SecureSession;
import app.net.transport.SessionChannel;
import app.net.transport.Url;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;

import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

public class Connector extends Thread {
    public final static org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(Connector.class);
    public final SecureSession protocolHandler;
    public final ConnectionFactory connectionFactory;
    public final LogEventSenderApi eventSink;
    public final Url endpoint;
    public boolean cancelled;
    public Connection connection;
    /**
     * Set only by finish, and only when the connector was not cancelled first.
     */
    public PacketListener result;
    public final int connectTimeout;
    public final int readTimeout;

    public Connector(Url endpoint, int connectTimeout, int readTimeout, Meter meter, ConnectionFactory connectionFactory, LogEventSenderApi eventSink) {
        super("Connector: " + endpoint);
        this.endpoint = endpoint;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        // The given factory is wrapped with the meter, so run connects through the wrapper rather
        // than the raw factory.
        this.connectionFactory = new RequestDecorator(connectionFactory, meter);
        // the second handshake flag is set for every scheme other than https
        this.protocolHandler = new SecureHandshake(3, new HandshakeParams((byte)0, (byte)(!"https".equals(endpoint.scheme) ? 1 : 0), new KeyMaterial(CodecSession.CODEC_IDS, CodecSession.CODEC_IDS)), PacketRegistry.forId(3));
        this.eventSink = eventSink;
    }

    /**
     * Called once at the end of run, on success or failure; if cancel already ran, the new result,
     * or on failure the connection, is closed instead of stored.
     */
    public final synchronized void finish(PacketListener result) {
        if (this.cancelled) {
            if (result != null) {
                ((SessionChannel)result).close();
            } else if (this.connection != null) {
                this.connection.close();
            }
        } else {
            this.result = result;
        }
    }

    public void run() {
        PacketListener result;
        try {
            // Stored in the field before the handshake so cancel can close it while the handshake
            // is still running.
            this.connection = this.connectionFactory.connect(this.endpoint, this.connectTimeout, this.readTimeout);
            result = ((SecureHandshake)this.protocolHandler).handshake(this.connection);
        } catch (Throwable error) {
            try {
                LOG.error("Error connecting to " + this.endpoint, error);
                // Events go out only when the device reports a network connection; the casts
                // require the concrete LogEventSender.
                if (((LogEventSender)this.eventSink).hardwareInfo.isNetworkConnected()) {
                    ((LogEventSender)this.eventSink).sendEvent(new LegacyLogEvent(this.getClass().getSimpleName(), LogCategory.SYSTEM, "Error connecting to " + this.endpoint));
                    // certificate failures are reported separately
                    if (error instanceof SSLHandshakeException) {
                        Throwable cause = error.getCause();
                        // Only handshake failures caused by certificate or path validation errors
                        // are also sent as exceptions.
                        if (cause != null && (cause instanceof CertificateException || cause instanceof CertPathValidatorException)) {
                            ((LogEventSender)this.eventSink).sendException(error);
                        }
                    }
                }
                if (this.result != null) {
                    ((SessionChannel)this.result).close();
                } else if (this.connection != null) {
                    this.connection.close();
                }
            } finally {
                // In finally so it runs even if reporting throws; with a null result it closes the
                // connection only when cancelled.
                this.finish((PacketListener)null);
            }
            return;
        }
        this.finish(result);
    }

    /**
     * Closes the session if finish already stored one, otherwise the raw connection; later finish
     * calls then close anything run produces.
     */
    public synchronized void cancel() {
        if (this.result != null) {
            ((SessionChannel)this.result).close();
        } else if (this.connection != null) {
            this.connection.close();
        }

        this.connection = null;
        this.cancelled = true;
    }
}
