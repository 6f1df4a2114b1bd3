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
import app.bridge.MessageBridge;
import l.c.h.i.a;
import l.c.i.a.z;

import w.a.b;
import w.a.c;

@SuppressLint("Registered")
public class NeFirebaseService extends FirebaseMessagingService {

	public static final b logger = c.a(NeFirebaseService.class);

	public NeFirebaseService() {}

	@Override
	public void a(String token) {
		super.a(token);
		z.a(this, logger, true);
	}

	@Override
	public void a(RemoteMessage remoteMessage) {
		super.a(remoteMessage);

		// Builds the data map once from the raw bundle, keeping only String values and dropping
		// keys with the google. or gcm. prefixes and the from, message_type and collapse_key keys.
		// The result is stored back, so it is not rebuilt.
		if (remoteMessage.j == null) {
			Bundle data = remoteMessage.i;
			a<String, String> result = new a<String, String>();
			for (String key : data.keySet()) {
				Object value = data.get(key);
				if (value instanceof String) {
					String strValue = (String)value;
					if (!key.startsWith("google.") && !key.startsWith("gcm.")
						&& !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
						result.put(key, strValue);
					}
				}
			}
			remoteMessage.j = result;
		}

		Map<String, String> data = remoteMessage.j;
		ComponentName component = new ComponentName(this.getPackageName(), GcmService.class.getName());
		// Uses the c2dm RECEIVE action and copies each data entry into the intent as a String
		// extra.
		Intent intent = new Intent(this, GcmService.class)
			.setComponent(component)
			.setAction("com.google.android.c2dm.intent.RECEIVE");

		for (Map.Entry<String, String> entry : data.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}

		// Android O and later refuse plain background service starts; GcmService calls
		// startForeground on those versions to match.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.startForegroundService(intent);
		} else {
			this.startService(intent);
		}

		((MessageBridge) BridgeLoader.bridge).onMessage(this, remoteMessage);
	}
}
