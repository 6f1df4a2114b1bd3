/*
 * Declares the AndroidInjector for ServerMessagesActivity and the nested factory type that builds
 * it.
 */
package app.injection;

import com.welrira.ui.activity.menus.ServerMessagesActivity;

import dagger.android.AndroidInjector;

public interface ServerMessagesMembersInjector extends AndroidInjector<ServerMessagesActivity> {

    public interface Factory extends AndroidInjector.Factory<ServerMessagesActivity> {
    }
}
