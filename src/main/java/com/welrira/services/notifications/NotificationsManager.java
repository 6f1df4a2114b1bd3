package com.welrira.services.notifications;

import app.model2.SystemStatsWithHash;
import app.network.session.SystemStatsHandler;
import app.util.WeakSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the system statistics the server sends on to the screens that show them. Observers are
 * held weakly, so a screen that is gone drops out without being removed.
 */
public class NotificationsManager implements SystemStatsHandler {

    public final WeakSet<SystemStatsHandler> observers = new WeakSet<SystemStatsHandler>();

    public synchronized void addObserver(SystemStatsHandler observer) {
        observers.add(observer);
    }

    @Override
    public void onSystemStatsReceived(SystemStatsWithHash systemStats) {
        List<SystemStatsHandler> current;
        synchronized (this) {
            current = new ArrayList<SystemStatsHandler>(observers);
        }
        for (SystemStatsHandler observer : current) {
            observer.onSystemStatsReceived(systemStats);
        }
    }
}
