package app.injection;

import com.welrira.ui.activity.core.DialogRegulatoryActivity;

/**
 * The nested slot is bound to DialogRegulatoryActivity, matching the outer interface.
 */
public interface DialogRegulatoryProvider extends p.b.a<DialogRegulatoryActivity> {
    interface DialogRegulatoryProviderSlot extends p.b.a.a_2<DialogRegulatoryActivity> {}
}
