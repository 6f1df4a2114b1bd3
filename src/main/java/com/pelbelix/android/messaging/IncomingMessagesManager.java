/*
 * Routes received SMS segments to per-port queues. onIncomingSms groups a batch by sender, joins
 * text bodies and binary user data in arrival order, and offers one message per sender and kind to
 * the port's queue. A queue is created on first use by either an incoming batch or a server
 * registration, and each queue starts its own delivery thread. register and unregister only attach
 * or detach a connection's dispatcher, so messages that arrive while no dispatcher is attached
 * stay buffered in the queue.
 */
package com.pelbelix.android.messaging;

import android.telephony.gsm.SmsMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.pelbelix.android.util.ArrayUtils;

public class IncomingMessagesManager {
    private final Object lock = new Object();
    private final Map<Integer, IncomingMessagesQueue> messageQueues
            = new HashMap<Integer, IncomingMessagesQueue>();

    /**
     * Looks up or creates the queue for a port while holding the lock, so two callers never start
     * two threads for the same port.
     */
    private IncomingMessagesQueue getQueue(int port) {
        synchronized (lock) {
            IncomingMessagesQueue queue;
            if (messageQueues.containsKey(port)) {
                queue = messageQueues.get(port);
            } else {
                queue = new IncomingMessagesQueue();
                messageQueues.put(port, queue);
                queue.start();
            }
            return queue;
        }
    }

    /**
     * A segment whose body is null is handled as binary, and its user data is used in place of a
     * body.
     */
    private boolean isTextMessage(SmsMessage smsMessage) {
        return smsMessage.getMessageBody() != null;
    }

    /**
     * Closes every queue, which ends its thread and drops its pending messages, then forgets all
     * of them so later traffic builds fresh queues.
     */
    public void flush() {
        synchronized (lock) {
            for (IncomingMessagesQueue queue : messageQueues.values()) {
                queue.close();
            }
            messageQueues.clear();
        }
    }

    public void onIncomingSms(SmsMessage[] messages, int port) {

        // Insertion-ordered maps keep senders in first-seen order; for example, text segments A1,
        // B1, A2 yield A1+A2 and then B1. All binary results are offered before any text results.
        Map<String, byte[]> binaryMessagesInSegments = new LinkedHashMap<String, byte[]>();
        Map<String, StringBuilder> textMessagesInSegments = new LinkedHashMap<String, StringBuilder>();
        for (SmsMessage message : messages) {
            String address = message.getOriginatingAddress();
            if (isTextMessage(message)) {
                StringBuilder messageBuilder;
                if (textMessagesInSegments.containsKey(address)) {
                    messageBuilder = textMessagesInSegments.get(address);
                } else {
                    messageBuilder = new StringBuilder();
                    textMessagesInSegments.put(address, messageBuilder);
                }
                messageBuilder.append(message.getMessageBody());
            } else {
                if (binaryMessagesInSegments.containsKey(address)) {
                    binaryMessagesInSegments.put(address,
                            ArrayUtils.concat(binaryMessagesInSegments.get(address),
                                    message.getUserData()));
                } else {
                    binaryMessagesInSegments.put(address, message.getUserData());
                }
            }
        }

        IncomingMessagesQueue queue = getQueue(port);
        for (Map.Entry<String, byte[]> entry : binaryMessagesInSegments.entrySet()) {
            queue.offer(SmsConnection.createBinaryMessage(entry.getKey() + ':' + port, entry.getValue()));
        }
        for (Map.Entry<String, StringBuilder> entry : textMessagesInSegments.entrySet()) {
            queue.offer(SmsConnection.createTextMessage(entry.getKey() + ':' + port, entry.getValue().toString()));
        }
    }

    //Will throw IOException if already registered
    void register(SmsConnection.MessageDispatcher dispatcher, int port) throws IOException {
        synchronized (lock) {
            IncomingMessagesQueue queue = getQueue(port);
            if (queue.hasDispatcher()) {
                throw new IOException("Already registered: " + port);
            }
            queue.setDispatcher(dispatcher);
        }
    }

    void unregister(int port) {
        synchronized (lock) {
            if (messageQueues.containsKey(port))
                messageQueues.get(port).setDispatcher(null);
        }
    }
}
