package com.pelbelix.android.messaging;

import android.telephony.gsm.SmsManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedList;
import java.util.Queue;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class SmsConnection implements MessageConnection {

    private static final String PROTOCOL = "sms://";

    private final Integer port;

    private ConnectorImpl notifyClosed;

    private Throwable locationClosedFrom = null;

    private MessageDispatcher dispatcher;

    private final String address;

    static Message createBinaryMessage(String address, byte[] payloadData) {
        AndroidBinaryMessage ret = new AndroidBinaryMessage("binary");
        ret.setAddress(PROTOCOL + address);
        ret.setPayloadData(payloadData);
        return ret;
    }

    static Message createTextMessage(String address, String payloadText) {
        AndroidTextMessage ret = new AndroidTextMessage("text");
        ret.setAddress(PROTOCOL + address);
        ret.setPayloadText(payloadText);
        return ret;
    }

    SmsConnection(String name, ConnectorImpl connector) throws IOException {
        String target = filterURL(name);
        int pos = target.indexOf(':');

        if (pos == -1 && target.length() == 0) {
            throw new IOException("Address unspecified");
        }

        // "sms://:port" opens a server connection listening on that port
        if (pos == 0) {
            dispatcher = new MessageDispatcher();
            port = Integer.parseInt(target.substring(pos + 1));
            dispatcher.start();
        } else {
            port = null;
        }

        address = name;
        notifyClosed = connector;
    }

    private String filterURL(String name) throws IOException {
        if (name == null || !name.startsWith(PROTOCOL)) {
            throw new IOException("Invalid Protocol " + name);
        }
        return name.substring(PROTOCOL.length());
    }

    public void close() throws IOException {
        // A non-null marker means the connection is already closed, so repeated calls do nothing;
        // the marker records the stack of the first close.
        if (locationClosedFrom != null) {
            return;
        }
        if (dispatcher != null) {
            dispatcher.close();
        }

        if (notifyClosed != null) {
            notifyClosed.notifyClosed(this);
        }

        locationClosedFrom = new Throwable();
        locationClosedFrom.fillInStackTrace();
    }

    MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    public Integer getPort() {
        return port;
    }

    /**
     * A client prefills the new message with its own URL as the destination, while a server leaves
     * the address null. Any type other than "text" yields a binary message.
     */
    public Message newMessage(String type) {
        return ("text".equals(type)) ?
                new AndroidTextMessage(type, dispatcher == null ? address : null) :
                new AndroidBinaryMessage(type, dispatcher == null ? address : null);
    }

    public Message newMessage(String type, String address) {
        return ("text".equals(type)) ?
                new AndroidTextMessage(type, address) :
                new AndroidBinaryMessage(type, address);
    }

    public int numberOfSegments(Message msg) {
        // Not supported.
        return 0;
    }

    public Message receive() throws IOException, InterruptedIOException {
        if (dispatcher == null) {
            throw new IOException("Client mode connection");
        }
        // Blocks until the dispatcher has handed over a message. Without a listener, messages are
        // taken straight from incoming.
        return dispatcher.poll();
    }

    public void send(Message message) throws IOException, InterruptedIOException {
        String address = filterURL(message.getAddress());

        byte[] payloadData = null;
        String payloadText = null;

        if (message instanceof TextMessage) {
            payloadText = ((TextMessage) message).getPayloadText();
        } else if (message instanceof BinaryMessage) {
            payloadData = ((BinaryMessage) message).getPayloadData();
        }

        SmsManager smsManager = SmsManager.getDefault();
        int pos = address.indexOf(':');
        if (pos != -1) {
            String destinationAddress = address.substring(0, pos);
            // Parsed as an int and narrowed to the platform's 16-bit port argument.
            short destinationPort = (short) Integer.parseInt(address.substring(pos + 1));
            // Text sent to a port is encoded with the platform default charset and sent as data;
            // without a port, the text payload goes out as a plain text message.
            byte[] data = payloadData == null ? payloadText.getBytes() : payloadData;
            smsManager.sendDataMessage(destinationAddress, null, destinationPort, data, null, null);
        } else {
            smsManager.sendTextMessage(address, null, payloadText, null, null);
        }
    }

    public void setMessageListener(MessageListener l) throws IOException {
        if (dispatcher == null) {
            throw new IOException("Client mode connection");
        }
        dispatcher.setMessageListener(l);
    }

    /**
     * Two-stage queue. Messages wait in incoming until a listener exists, then move to dispatched,
     * where receive picks them up. Without a listener, receive takes them from incoming.
     */
    class MessageDispatcher extends Thread {

        private MessageListener listener;

        private boolean closed;

        /**
         * Guards every field below. All waits and notifyAll calls use this lock, so receive, the
         * run loop and offers from the port queue wake one another.
         */
        private final Object lock = new Object();

        private final Queue<Message> incoming = new LinkedList<Message>();
        /**
         * Holds messages already announced to a listener until receive takes them; each
         * notification adds one entry.
         */
        private final Queue<Message> dispatched = new LinkedList<Message>();

        public MessageDispatcher() {
            super("SMS-Dispatcher");
        }

        void close() {
            synchronized (lock) {
                closed = true;
                incoming.clear();
                dispatched.clear();
                lock.notifyAll();
            }
        }

        void offer(Message msg) {
            synchronized (lock) {
                if (!closed) {
                    incoming.offer(msg);
                    lock.notifyAll();
                }
            }
        }

        /**
         * Takes announced messages first, and with no listener also takes from incoming directly.
         * It returns only with a message; otherwise it throws IOException once the dispatcher is
         * closed, including a close that happens while it waits.
         */
        Message poll() throws IOException, InterruptedIOException {
            try {
                synchronized (lock) {
                    while (!closed) {
                        Message msg = dispatched.poll();
                        if (msg == null && listener == null)
                            msg = incoming.poll();
                        if (msg != null)
                            return msg;
                        lock.wait();
                    }
                    throw new IOException("Closed");
                }
            } catch (InterruptedException ie) {
                throw new InterruptedIOException("Closed:" + ie.getMessage());
            }
        }

        /**
         * Moves one message at a time from incoming to dispatched and announces each on a new
         * thread, so the listener never runs while this loop holds the lock. When there is no
         * listener or nothing is incoming, the loop waits.
         */
        public void run() {
            try {
                synchronized (lock) {
                    MessageListener l;
                    while (!closed) {
                        if (!incoming.isEmpty() && (l = listener) != null) {

                            dispatched.offer(incoming.poll());

                            // Captures the listener seen for this message, so a later
                            // setMessageListener does not change which listener is told about it.
                            final MessageListener current = l;
                            Thread notifier = new Thread("SMS-Notifier") {
                                @Override
                                public void run() {
                                    current.notifyIncomingMessage(SmsConnection.this);
                                }
                            };
                            notifier.start();
                        } else {
                            lock.wait();
                        }
                    }
                }
            } catch (InterruptedException ie) {
                // ignore
            }
        }

        /**
         * Wakes the run loop so it announces waiting messages. A blocked receive also wakes, and
         * while a listener is present it waits for dispatched messages instead of taking from
         * incoming.
         */
        void setMessageListener(MessageListener listener) throws IOException {
            synchronized (lock) {
                if (closed) {
                    throw new IOException("Closed");
                }

                this.listener = listener;
                lock.notifyAll();
            }
        }
    }
}
