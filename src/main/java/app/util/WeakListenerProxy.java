/*
 * Forwards each PoiActionListener callback to a delegate held only through a WeakReference, so the
 * proxy can stay registered without keeping the delegate reachable. When no delegate is set or it
 * has been collected, void callbacks do nothing, boolean callbacks return false and display-mode
 * queries return TOAST. PoiActionListener can be assigned to ErrorDisplayPolicy and
 * DismissListener, which some methods rely on to reach those callbacks.
 */
package app.util;

import com.welrira.services.navigation.RouteAlternativesInfo;

import app.map.action.MapAction;
import app.map.draw.ActivePoint;
import app.map.panel.MapLocationModel;
import app.manager.RouteAlternatives;
import app.model2.HashWrapper;
import app.planner.listener.PoiActionListener;
import navi.ui.route.dialog.DismissListener;
import navi.ui.route.dialog.ErrorDisplayPolicy;
import game.response.messages.ErrorResponse;

import java.lang.ref.WeakReference;

public class WeakListenerProxy implements PoiActionListener {

	/**
	 * Starts empty so getDelegate returns null before setDelegate is called.
	 */
	public WeakReference<PoiActionListener> delegate = new WeakReference<>(null);

	/**
	 * Replaces the whole reference; passing null gives an empty reference, the same as the initial
	 * state.
	 */
	public void setDelegate(PoiActionListener delegate) {
		this.delegate = new WeakReference<>(delegate);
	}

	public final PoiActionListener getDelegate() {
		return delegate.get();
	}

	@Override
	public void onPointConfirmed() {
        // Reads the referent once into a local, so it cannot be cleared between the null check and
        // the call.
        PoiActionListener delegate_ = getDelegate();
        if(delegate_ != null) {
		    delegate_.onPointConfirmed();
        }
	}

	@Override
	public void onMapAction(MapAction a) {
        PoiActionListener delegate_ = getDelegate();
		if(delegate_ != null) {
			delegate_.onMapAction(a);
		}
	}

	@Override
	public ErrorDisplayPolicy.DisplayMode resolveToggleDisplay(boolean enable) {
		// Falls back to TOAST when no delegate remains, as resolveErrorDisplay does.
		ErrorDisplayPolicy delegate_ = getDelegate();
		if(delegate_ != null) {
			return delegate_.resolveToggleDisplay(enable);
		} else {
			return ErrorDisplayPolicy.DisplayMode.TOAST;
		}
	}

	@Override
	public boolean onAction(Action action, MapLocationModel model) {
        PoiActionListener delegate_ = getDelegate();
        // Without a delegate the action counts as unhandled and false is returned.
        return delegate_ != null && delegate_.onAction(action, model);
	}

	@Override
	public void onDismissed() {
        DismissListener delegate_ = getDelegate();
        if(delegate_ != null) {
			delegate_.onDismissed();
        }
	}

	@Override
	public void onRouteChanged(RouteFlag flag) {
        PoiActionListener delegate_ = getDelegate();
        if(delegate_ != null) {
            delegate_.onRouteChanged(flag);
        }
	}

	@Override
	public void onItemTapped(ActivePoint source) {
        PoiActionListener delegate_ = getDelegate();
        if(delegate_ != null) {
            delegate_.onItemTapped(source);
        }
	}

	@Override
	public void onSearchResult(RouteAlternatives alternatives) {
        PoiActionListener delegate_ = getDelegate();
        if(delegate_ != null) {
            delegate_.onSearchResult(alternatives);
        }
	}

	@Override
	public boolean onAlternatives(HashWrapper hash, RouteAlternativesInfo info) {
		PoiActionListener delegate_ = getDelegate();
		if (delegate_ != null) {
			return delegate_.onAlternatives(hash, info);
		}

		return false;
	}

	@Override
	public ErrorDisplayPolicy.DisplayMode resolveErrorDisplay(ErrorResponse errorResponse) {
		// Same TOAST fallback as resolveToggleDisplay when the delegate has been collected.
		ErrorDisplayPolicy delegate_ = getDelegate();
		if(delegate_ != null) {
			return delegate_.resolveErrorDisplay(errorResponse);
		} else {
			return ErrorDisplayPolicy.DisplayMode.TOAST;
		}
	}
}
