/*
 * Starts MonapiReceivedActivity for every broadcast this receiver gets, handing it a copy of the
 * broadcast's extras plus a generated message id.
 */
package com.welrira.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.ui.activity.menus.messages.MonapiReceivedActivity;

public class MonapiMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent monapiIntent = new Intent(context, MonapiReceivedActivity.class);
		Bundle bundle = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
		// The id is the current time in milliseconds, an "@" and this class's toString, so two
		// messages in the same millisecond get the same id.
		bundle.putString("message-uid", System.currentTimeMillis() + "@" + getClass());
		monapiIntent.putExtras(bundle);
		// The receiver's context is not an activity, so the new activity needs its own task.
		monapiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(monapiIntent);
	}

}
