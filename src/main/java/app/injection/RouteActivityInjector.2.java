package app.injection;

import app.widget.route.RouteActivity;

import p.b.a;

/**
 * typed to RouteActivity; keep the nested builder's type argument the same
 */
public interface RouteActivityInjector extends a<RouteActivity> {

    public interface RouteActivityBuilder extends a.a_2<RouteActivity> {
    }
}
