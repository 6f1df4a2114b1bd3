package app.injection;

import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;

/**
 * The outer interface and nested slot both name ExternalCreateShortcutActivity.
 */
public interface ExternalCreateShortcutProvider extends p.b.a<ExternalCreateShortcutActivity> {
    interface ExternalCreateShortcutProviderSlot extends p.b.a.a_2<ExternalCreateShortcutActivity> {}
}
