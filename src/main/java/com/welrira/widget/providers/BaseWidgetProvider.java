package com.welrira.widget.providers;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the widget providers of the older widget layer.
 */
public class BaseWidgetProvider extends AppWidgetProvider {

	/**
	 * Asks the widget to read its lists again and redraw them, as its refresh button does.
	 */
	public static void requestUpdate(Context context) {
		Intent intent = new Intent(context, WelriRaWidgetProvider.class);
		intent.setAction("listUpdateAction");
		context.sendBroadcast(intent);
	}
}
