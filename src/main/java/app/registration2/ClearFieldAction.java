/*
 * Zero-argument callback that clears one message field of a SubmitCredentialsFragment's view
 * model. Selector 0 clears notice and selector 1 clears error. The fragment is held as Object and
 * cast on each call, so it must be a SubmitCredentialsFragment when the callback is invoked.
 */
package app.registration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearFieldAction extends Lambda<Object> implements Function0<Object> {
    public final int which;
    public final Object fragment;

    @Override
    public final Object invoke() {
        int which = this.which;
        if (which != 0) {
            if (which != 1) {
                throw null;
            }
            ((SubmitCredentialsFragment) fragment).getViewModel().error.set(null);
            return Unit.INSTANCE;
        }
        ((SubmitCredentialsFragment) fragment).getViewModel().notice.set(null);
        return Unit.INSTANCE;
    }

    public ClearFieldAction(int which, Object fragment) {
        super(0);
        this.which = which;
        this.fragment = fragment;
    }
}
