/*
 * Adapts a Kotlin Function0 to a Runnable so a Java executor can run it; run invokes the function
 * and fails if it returns null.
 */
package app.location.sharing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;

    public FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object result = action.invoke();

        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
