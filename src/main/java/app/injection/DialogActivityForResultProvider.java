package app.injection;

import com.welrira.ui.activity.dialogs.DialogActivityForResult;

/**
 * Both interfaces are bound to DialogActivityForResult; changing one needs changing both.
 */
public interface DialogActivityForResultProvider extends p.b.a<DialogActivityForResult> {
    interface DialogActivityForResultProviderSlot extends p.b.a.a_2<DialogActivityForResult> {}
}
