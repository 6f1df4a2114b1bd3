package app.injection;

import com.welrira.ui.activity.misc.UserTutorialActivity;

/**
 * Both declarations must agree on UserTutorialActivity as the bound type.
 */
public interface UserTutorialProvider extends p.b.a<UserTutorialActivity> {
    interface UserTutorialProviderSlot extends p.b.a.a_2<UserTutorialActivity> {}
}
