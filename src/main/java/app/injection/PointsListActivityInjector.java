package app.injection;

import com.welrira.ui.activity.search.PointsListFragmentActivity;

import p.b.a;

/**
 * typed to PointsListFragmentActivity; keep the nested builder's type argument the same
 */
public interface PointsListActivityInjector extends a<PointsListFragmentActivity> {

    public interface PointsListActivityBuilder extends a.a_2<PointsListFragmentActivity> {
    }
}
