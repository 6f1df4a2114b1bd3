package app.injection;

import com.welrira.ui.activity.misc.AcknowledgementsActivity;

import p.b.a;

/**
 * typed to AcknowledgementsActivity; keep the nested builder's type argument the same
 */
public interface AcknowledgementsActivityInjector extends a<AcknowledgementsActivity> {

    public interface AcknowledgementsActivityBuilder extends a.a_2<AcknowledgementsActivity> {
    }
}
