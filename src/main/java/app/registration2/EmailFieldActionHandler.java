/*
 * Clears one input error on the RegistrationController behind an EmailChooserFragment when it runs
 * as a field action; index selects which error.
 */
package app.registration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailFieldActionHandler extends Lambda implements Function0 {
    // 0: email field, 1: password field
    public final int index;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int i = this.index;
        // The controller is looked up on each run through getViewModel, which throws if the
        // fragment's viewModel is unset; any other index throws NullPointerException.
        if (i == 0) {
            ((RegistrationController) ((EmailChooserFragment) this.fragment).getViewModel().registrationController).emailError.set((String) null);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((RegistrationController) ((EmailChooserFragment) this.fragment).getViewModel().registrationController).passwordError.set((String) null);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }

    public EmailFieldActionHandler(int i, Object obj) {
        super(0);
        this.index = i;
        this.fragment = obj;
    }
}
