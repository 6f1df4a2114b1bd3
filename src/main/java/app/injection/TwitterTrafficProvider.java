package app.injection;

import com.welrira.ui.activity.menus.TwitterTrafficActivity;

/**
 * Both the outer interface and its slot target TwitterTrafficActivity only.
 */
public interface TwitterTrafficProvider extends p.b.a<TwitterTrafficActivity> {
    interface TwitterTrafficProviderSlot extends p.b.a.a_2<TwitterTrafficActivity> {}
}
