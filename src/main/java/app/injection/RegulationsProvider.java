package app.injection;

import app.listing.BaseActivity;

/**
 * This interface and its Factory are both parameterized on BaseActivity. Keep them matched.
 */
public interface RegulationsProvider extends p.b.a<BaseActivity> {
    interface Factory extends p.b.a.a_2<BaseActivity> {}
}
