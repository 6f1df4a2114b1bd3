package app.injection;

import com.welrira.ui.activity.misc.ManoeuvresPTOStopsActivity;

import p.b.a;

/**
 * typed to ManoeuvresPTOStopsActivity; keep the nested builder's type argument the same
 */
public interface ManoeuvresPTOStopsActivityInjector extends a<ManoeuvresPTOStopsActivity> {

    public interface ManoeuvresPTOStopsActivityBuilder extends a.a_2<ManoeuvresPTOStopsActivity> {
    }
}
