package app.injection;

import com.welrira.ui.activity.core.WebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WebViewActivity; its Factory makes one injector per instance.
 */
public interface WebViewActivityInjector extends AndroidInjector<WebViewActivity> {

    public interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    }
}
