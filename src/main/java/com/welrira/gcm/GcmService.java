/*
 * Each start command replaces the held intent, completing the previous one's wake lock. If the
 * context service is connected, the intent goes to the helper at once; otherwise the service binds
 * and the connection callback passes it on later. On Android O and later a minimum-priority
 * notification is posted first and the service enters the foreground. onDestroy unbinds if any
 * bind succeeded and completes the last held intent, so its wake lock is released.
 */
package com.welrira.gcm;

import navi.notify.Notifications;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.billing.market.ContextServiceLauncher;
import app.core.service.ServiceBoundReceiver;
import app.core.brand.DebugFlags;
import app.gcm2.GcmService.ServiceHost;
import app.gcm2.NotificationHandler;
import navi.notify.NotificationChannel2;

import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes each incoming intent to app.gcm2.GcmService, but only once the context service is bound.
 */
public class GcmService extends Service implements NotificationHandler, ServiceHost {
	
	public static final Logger logger = LoggerFactory.getLogger(GcmService.class);

	/**
	 * Receives this service as both handler and host, so it reads the context service through
	 * contextService().
	 */
	public app.gcm2.GcmService helper;
	/**
	 * Latest intent from onStartCommand; only one is held at a time.
	 */
	public Intent pendingIntent;
	public ContextServiceLauncher connection;
	public ContextService contextService;
	/**
	 * Stays true once any bindService call has returned true.
	 */
	private boolean bound;

	public GcmService() {
		this.helper = new app.gcm2.GcmService(this, this);
	}

	@Override
	public ContextService contextService() {
		return this.contextService;
	}

	@Override
	public void finish() {
		// Called through ServiceHost to stop this service.
		this.stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built in onCreate so it exists before the first onStartCommand. When the bound service
		// is ready, the callback stores it and hands over whichever intent is pending at that
		// moment.
		this.connection = new ContextServiceLauncher() {

			@Override
			public void onServiceReady(ContextService contextService) {
				GcmService.this.contextService = contextService;
				GcmService.this.helper.handleIntent(GcmService.this.pendingIntent);
			}
		};
	}

	@Override
	public void onDestroy() {
		logger.debug("** onDestroy ** @ GCMService[{}] {}", this, Thread.currentThread());
		this.connection.unregisterReceiver(this);
		if (this.bound) {
			this.unbindService(this.connection);
		}
		if (this.pendingIntent != null) {
			WakefulBroadcastReceiver.completeWakefulIntent(this.pendingIntent);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logger.debug("** onStartCommand ** @ GCMService[{}] {}", this, Thread.currentThread());
		// A service started with startForegroundService must call startForeground soon after, and
		// NeFirebaseService starts it that way; notification id 3 on the silent channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationCompat.Builder builder = Notifications.createBuilder(this, NotificationChannel2.SILENT_CHANNEL);
			builder.setContentTitle(this.getString(R.string.name));
			builder.setContentText("");
			builder.setSmallIcon(R.drawable.notify);
			builder.setOngoing(false);
			builder.setPriority(Notification.PRIORITY_MIN);
			builder.setColor(this.getResources().getColor(R.color.navi_accented));

			startForeground(3, builder.build());
		}
		if (intent == null) {
			// A sticky restart can deliver a null intent, and then nothing is held or handled.
			return super.onStartCommand(null, flags, startId);
		}

		if (DebugFlags.debug) {
			String messageType = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this).getMessageType(intent);
			logger.info("Received GCM: {} {} {}", intent, messageType, intent.getAction());
			if (intent.getExtras() != null) {
				Bundle bundle = intent.getExtras();
				for (String key : bundle.keySet()) {
					logger.info("Received GCM extras: {} {}", key, bundle.get(key));
				}
			}
		}

		// The identity check keeps the wake lock when the same intent object arrives twice; a
		// different earlier intent has its wake lock released before it is replaced.
		if (this.pendingIntent != null && this.pendingIntent != intent) {
			WakefulBroadcastReceiver.completeWakefulIntent(this.pendingIntent);
		}
		this.pendingIntent = intent;
		ContextService contextService = this.connection.getConnectedService();
		if (contextService == null) {
			// OR-ing with the old value keeps bound true after a failed rebind, so onDestroy still
			// unbinds the earlier connection.
			this.bound = bindService(ServiceBoundReceiver.wrapActivityIntent(this, this.connection.serviceClass, null), this.connection, Context.BIND_AUTO_CREATE) || this.bound;
		}
		else {
			this.contextService = contextService;
			this.helper.handleIntent(intent);
		}

		return super.onStartCommand(intent, flags, startId);
	}
}
