/*
 * A per-port delivery thread. offer buffers a message and wakes the thread, which forwards
 * everything buffered to the current dispatcher whenever one is set and otherwise keeps waiting.
 * Setting the dispatcher or closing also wakes the thread; after close, offers are dropped and the
 * loop exits.
 */
package com.pelbelix.android.messaging;

import java.util.LinkedList;
import java.util.Queue;

import javax.wireless.messaging.Message;

class IncomingMessagesQueue extends Thread {
    private boolean closed;
    private SmsConnection.MessageDispatcher dispatcher;
    private final Queue<Message> messageQueue = new LinkedList<Message>();

    public IncomingMessagesQueue() {
    }

    synchronized void close() {
        closed = true;
        messageQueue.clear();
        notify();
    }

    synchronized boolean hasDispatcher() {
        return dispatcher != null;
    }

    synchronized void offer(Message message) {
        if (!closed) {
            messageQueue.offer(message);
            notify();
        }
    }

    @Override
    public synchronized void run() {
        try {
            while (!closed) {
                // Read once per wake-up; while it is null, messages stay buffered until
                // setDispatcher notifies the thread.
                SmsConnection.MessageDispatcher dispatcher = this.dispatcher;
                if (dispatcher != null) {
                    while (!messageQueue.isEmpty()) {
                        dispatcher.offer(messageQueue.poll());
                    }
                }
                wait();
            }
        } catch (InterruptedException ie) {
            // ignore
        }
    }

    synchronized void setDispatcher(SmsConnection.MessageDispatcher newDispatcher) {
        dispatcher = newDispatcher;
        notify();
    }
}
