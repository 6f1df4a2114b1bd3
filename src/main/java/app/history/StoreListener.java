/*
 * Single-method callback taking a RouteRequest and a boolean flag named applied.
 */
package app.history;

import app.model2.RouteRequest;

public interface StoreListener {
    public abstract void onChange(RouteRequest request, boolean applied);
}
