/*
 * Connects a client to a bound AbstractCoreService and calls onServiceReady once the service is
 * initialized. onServiceConnected reads the service from the binder and reports an initialized
 * service at once. Otherwise it starts initialization and registers this object as a local
 * broadcast receiver for SERVICE_INITIALIZED, and onReceive unregisters it and reports. The
 * registered flag prevents double registration and lets unregisterReceiver do nothing when no
 * registration is pending.
 */
package app.core.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welrira.services.context.ContextService;

import android.support.v4.content.LocalBroadcastManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ServiceBoundReceiver<T extends AbstractCoreService> extends BroadcastReceiver implements ServiceConnection {
	public static final Logger LOG = LoggerFactory.getLogger(ServiceBoundReceiver.class);
	public final Class<T> serviceClass;
	/**
	 * Set on connect and cleared on disconnect; it can be non-null before the service is ready.
	 */
	public T service;
	public boolean registered;

	public ServiceBoundReceiver(Class<T> cls) {
		this.serviceClass = cls;
	}

	/**
	 * Returns the service only when it reports isReady; otherwise returns null.
	 */
	public final T getConnectedService() {
		T t = this.service;
		if (t == null || !t.isReady()) {
			return null;
		}
		return t;
	}

	public abstract void onServiceReady(T service);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.registered) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			this.registered = false;
		}
		// Passes whatever service is current, which is null if the connection dropped before the
		// broadcast arrived.
		onServiceReady(this.service);
	}

	@Override
	public void onServiceConnected(ComponentName component, IBinder binder) {
		this.service = (T) ContextService.fromBinder(binder);
		T localService = this.service;
		// A closing service is kept in the field but is never reported as ready.
		if (localService != null && !localService.isClosing()) {
			if (localService.isInitialized()) {
				onServiceReady(localService);
			} else {
				localService.initializeService();
				T service = this.service;
				// wait for the service to report that its initialization finished
				if (!this.registered) {
					// The service itself serves as the context for the local broadcast manager.
					LocalBroadcastManager.getInstance(service).registerReceiver(this, ServiceAction.SERVICE_INITIALIZED.createFilter());
					this.registered = true;
				} else {
					LOG.warn("Receiver already registered");
				}
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName component) {
		this.service = null;
	}

	/**
	 * Removes a pending registration, and does nothing if onReceive has already unregistered.
	 */
	public final void unregisterReceiver(Context context) {
		if (this.registered) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			this.registered = false;
		}
	}

	/**
	 * The activity intent travels as a parcelable extra under "param.activity_intent".
	 * unwrapActivityIntent reads it back and gives null if it is absent.
	 */
	public static Intent wrapActivityIntent(Context context, Class<? extends AbstractCoreService> cls, Intent intent) {
		return new Intent(context, cls).putExtra("param.activity_intent", intent);
	}

	public static Intent unwrapActivityIntent(Intent intent) {
		return (Intent) intent.getParcelableExtra("param.activity_intent");
	}
}
