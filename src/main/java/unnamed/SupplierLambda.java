/*
 * Wraps value as a no-argument Kotlin function whose invoke returns it cast to i0; indexes 0 and 1
 * behave the same, and index is fixed at construction.
 */
package unnamed;

import i.a.a.a.u0.b.i0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupplierLambda extends Lambda implements Function0 {
    public final Object value;
    public final int index;

    public SupplierLambda(int index, Object value) {
        super(0);
        this.index = index;
        this.value = value;
    }

    @Override public final Object invoke() {
        switch (index) {
            case 0:
                return (i0)value;
            case 1:
                return (i0)value;
            default:
                throw null;
        }
    }
}
