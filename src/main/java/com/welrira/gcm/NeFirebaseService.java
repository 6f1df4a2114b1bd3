/*
 * Turns each Firebase data message into a RECEIVE intent for GcmService, then passes the message
 * to the bridge. Every data pair and the collapse key go in as string extras. A new token triggers
 * a forced refresh through TokenRefresher.
 */
package com.welrira.gcm;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.bridge.BridgeLoader;
import app.bridge.NoOpBridge;
import app.gcm2.TokenRefresher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("Registered")
public class NeFirebaseService extends FirebaseMessagingService {

	public static final Logger logger = LoggerFactory.getLogger(NeFirebaseService.class);

	public NeFirebaseService() {}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		TokenRefresher.refresh(this, logger, true);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		Map<String, String> data = remoteMessage.getData();
		ComponentName component = new ComponentName(this.getPackageName(), GcmService.class.getName());
		// Uses the GCM receive action, so GcmService handles both delivery paths alike.
		Intent intent = new Intent(this, GcmService.class)
			.setComponent(component)
			.setAction("com.google.android.c2dm.intent.RECEIVE");

		for (Map.Entry<String, String> entry : data.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		// Put after the data loop, so it overwrites any data key named collapse_key.
		intent.putExtra("collapse_key", remoteMessage.getCollapseKey());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// GcmService calls startForeground in onStartCommand, which this kind of start
			// requires on Android O and later.
			this.startForegroundService(intent);
		} else {
			this.startService(intent);
		}

		((NoOpBridge) BridgeLoader.bridge).onMessage(this, remoteMessage);
	}
}
