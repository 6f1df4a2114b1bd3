/*
 * An overlay that is shown while the screen is dimmed and hidden otherwise. setLight(true) shows
 * it; setLight(false), reset and any touch hide it. A touch also sends a backlight event, and each
 * change logs the resulting visibility to the server.
 */
package com.welrira.light;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.backlight.BacklightManagerBase;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;

/**
 * Dim screen layout. Visible while locked; when touched, unlocks and hides itself.
 */
public class DimLockFrameLayout extends FrameLayout {

	public final Context context;

	public final ClientEventLoggerApi logger;

	public DimLockFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		// Both constructors take the shared logger instance, which is cast back to
		// ClientEventLogger for each logToServer call.
		this.logger = ClientEventLogger.getInstance();
	}

	public DimLockFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.logger = ClientEventLogger.getInstance();
	}

	public void setLight(boolean dim) {
		((ClientEventLogger) this.logger).logToServer(LogCategory2.LIGHT_MANAGER, DimLockFrameLayout.class.getSimpleName(), "handleDoSetLight(%b)", dim);
		if (dim) {
			lock();
		} else {
			unlock();
		}
	}

	/**
	 * Put the view in locked state by showing it.
	 */
	private void lock() {
		// The log then reads "lock() 0x0", the hex of View.VISIBLE.
		setVisibility(View.VISIBLE);
		((ClientEventLogger) this.logger).logToServer(LogCategory2.LIGHT_MANAGER, DimLockFrameLayout.class.getSimpleName(), "lock() 0x%s", Integer.toHexString(getVisibility()));
	}

	/**
	 * Put the view in normal state by hiding it.
	 */
	public final void unlock() {
		// The log then reads "unlock() 0x8", the hex of View.GONE.
		setVisibility(View.GONE);
		((ClientEventLogger) this.logger).logToServer(LogCategory2.LIGHT_MANAGER, DimLockFrameLayout.class.getSimpleName(), "unlock() 0x%s", Integer.toHexString(getVisibility()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		((ClientEventLogger) this.logger).logToServer(LogCategory2.LIGHT_MANAGER, DimLockFrameLayout.class.getSimpleName(), "onTouchEvent(%s)", event);
		// The view is hidden before the event is sent; a GONE view is skipped in touch dispatch,
		// so only touches while it is visible reach here.
		unlock();
		BacklightManagerBase.sendEvent(this.context);
		// Returns the FrameLayout default result, which is false unless the view is clickable.
		return super.onTouchEvent(event);
	}

	public void reset() {
		unlock();
	}

}
