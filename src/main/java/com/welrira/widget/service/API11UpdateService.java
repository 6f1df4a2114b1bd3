/*
 * Supplies list rows for the widget by building a RouteRemoteViewsFactory from each bound intent;
 * start commands do nothing and ask not to be restarted.
 */
package com.welrira.widget.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.scheduling.RouteRemoteViewsFactory;

@TargetApi(11)
public class API11UpdateService extends RemoteViewsService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new RouteRemoteViewsFactory(this, intent);
	}
}
