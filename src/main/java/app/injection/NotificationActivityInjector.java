/*
 * Dagger-android members injector for NotificationMessageActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.services.notifications.NotificationMessageActivity;

import dagger.android.AndroidInjector;

/**
 * @see NotificationMessageActivity
 */
public interface NotificationActivityInjector extends AndroidInjector<NotificationMessageActivity> {
    /**
     * Factory whose create call yields the injector for one NotificationMessageActivity instance.
     */
    interface NotificationActivityInjectorBuilder extends AndroidInjector.Factory<NotificationMessageActivity> {}
}
