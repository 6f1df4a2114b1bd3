/*
 * Holds the context, a main-looper handler and the window, daytime and charger state that
 * BacklightManager reads. Its static helpers send LightAction intents through
 * LocalBroadcastManager, so only receivers registered there get them.
 */
package app.backlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Window;

import android.support.v4.content.LocalBroadcastManager;

public abstract class BacklightManagerBase implements DaytimeAware {
	public final Context context;
	public final Handler handler;
	public Window window;
	public Activity activity;
	public volatile boolean daytime;
	public boolean chargerPlugged;

	public BacklightManagerBase(Context context) {
		this.context = context;
		// Work posted here, such as dim tasks and deferred setLight runs, executes on the main
		// thread.
		this.handler = new Handler(context.getMainLooper());
	}

	public static void sendIntent(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void sendPermanentOn(Context context, int flag) {
		sendIntent(context, LightAction.PERMANENT_ON.toIntent().putExtra("flag", flag));
	}

	public static void sendEvent(Context context) {
		sendIntent(context, LightAction.EVENT.toIntent());
	}

	public static void sendPermanentOff(Context context, int flag) {
		sendIntent(context, LightAction.PERMANENT_OFF.toIntent().putExtra("flag", flag));
	}

	/**
	 * Daytime is not set here; it goes out as a DAYTIME_SWITCH broadcast for the receiver to
	 * apply.
	 */
	@Override
	public void onDaytimeChanged(boolean day) {
		sendIntent(this.context, LightAction.DAYTIME_SWITCH.toIntent().putExtra("day", day));
	}
}
