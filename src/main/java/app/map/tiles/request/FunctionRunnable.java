/*
 * Wraps a Kotlin no-argument function as a Runnable so that Java executors can schedule it.
 */
package app.map.tiles.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
    public final Function0 function;


    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // Invoke the function
        Object result = this.function.invoke();
        // A null result throws here; a non-null result is dropped.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");

    }
}
