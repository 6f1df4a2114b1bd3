/*
 * Bound service that hands clients a Messenger whose BackupHandler receives their backup messages.
 * Each onBind call creates a new Messenger and handler.
 */
package com.welrira.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import app.archive.BackupHandler;

public class ExporterService extends Service {
    public Messenger messenger;

    @Override
    public IBinder onBind(Intent intent) {
        this.messenger = new Messenger(new BackupHandler(this));
        return this.messenger.getBinder();
    }
}
