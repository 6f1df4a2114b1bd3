/*
 * Adapts a Kotlin Function0 to Runnable; run() invokes the function and requires its result to be
 * non-null.
 */
package app.map.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
    public final Function0 function;

    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // A null result makes the Kotlin intrinsic throw, so the function must return a value.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
