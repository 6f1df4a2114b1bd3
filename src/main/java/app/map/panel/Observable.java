/*
 * Keeps a minimal observer list. Listeners are added once each: null is rejected with a
 * NullPointerException, and duplicates by equals are ignored. notifyObservers calls onItemSelected
 * on each listener in insertion order, passing the observable itself.
 */
package app.map.panel;

import app.planner.listener.MapItemListener;

import java.util.Enumeration;
import java.util.Vector;

public abstract class Observable {
	public final Vector<MapItemListener> observers = new Vector<MapItemListener>();
	
	public void addObserver(MapItemListener observer) {
		if (observer == null) {
			throw new NullPointerException();
		}

		if (!observers.contains(observer)) {
			observers.addElement(observer);
		}
	}
	
	public void removeObserver(MapItemListener observer) {
		observers.removeElement(observer);
	}
	
	public void notifyObservers() {
		for (Enumeration<MapItemListener> e = observers.elements(); e.hasMoreElements();) {
			MapItemListener observer = e.nextElement();
			observer.onItemSelected(this);
		}
	}
}
