package app.injection;

import com.welrira.ui.activity.core.IntentsHandlerActivity;

import p.b.a;

/**
 * typed to IntentsHandlerActivity; keep the nested builder's type argument the same
 */
public interface IntentsHandlerActivityInjector extends a<IntentsHandlerActivity> {

    public interface IntentsHandlerActivityBuilder extends a.a_2<IntentsHandlerActivity> {
    }
}
