package app.injection;

import app.listing.WifiWebActivity;

import p.b.a;

/**
 * typed to WifiWebActivity; keep the nested builder's type argument the same
 */
public interface WifiWebActivityInjector extends a<WifiWebActivity> {

    public interface WifiWebActivityBuilder extends a.a_2<WifiWebActivity> {
    }
}
