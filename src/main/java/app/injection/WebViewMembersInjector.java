/*
 * Declares the AndroidInjector for WebViewActivity together with its nested factory type.
 */
package app.injection;

import com.welrira.ui.activity.core.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewMembersInjector extends AndroidInjector<WebViewActivity> {

    public interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    }
}
