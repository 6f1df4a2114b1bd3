package app.injection;

import com.welrira.ui.activity.core.SimpleWebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Member injector for SimpleWebViewActivity; Builder is its AndroidInjector.Factory.
 */
public interface SimpleWebViewActivitySubcomponent extends AndroidInjector<SimpleWebViewActivity> {

    interface Builder extends AndroidInjector.Factory<SimpleWebViewActivity> {
    }
}
