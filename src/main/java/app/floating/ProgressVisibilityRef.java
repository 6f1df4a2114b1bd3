/*
 * Adapts the controller's progress-visibility method into a Kotlin Function1 object, so it can be
 * passed as a one-argument callback.
 */
package app.floating;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin function reference bound to a FloatingIconController; invoking it unboxes the Boolean and
 * forwards it to changeProgressVisibility.
 */
public final class ProgressVisibilityRef extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object argument) {
        // A null or non-Boolean argument throws during the cast or the unboxing.
        boolean visible = ((Boolean) argument).booleanValue();
        ((FloatingIconController) this.receiver).changeProgressVisibility(visible);
        return Unit.INSTANCE;
    }

    public ProgressVisibilityRef(FloatingIconController outer) {
        super(1, outer);
    }

    /**
     * The owner, the name and the JVM descriptor signature (Z for the boolean parameter, V for the
     * void return) let Kotlin reflection identify the target method.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FloatingIconController.class);
    }

    @Override
    public final String getName() {
        return "changeProgressVisibility";
    }

    @Override
    public final String getSignature() {
        return "changeProgressVisibility(Z)V";
    }
}
