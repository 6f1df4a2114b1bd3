/*
 * Predicate that accepts an element whose Payment paymentId equals typeId; any other element type
 * fails the cast.
 */
package app.guidance.alerts;

import app.model2.Payment;
import app.util.ImmutableArrayCollection;

public final class UnitTypeMatcher implements ImmutableArrayCollection.Predicate {
    public final short typeId;

    public UnitTypeMatcher(short typeId) {
        this.typeId = typeId;
    }


    @Override
    public boolean test(Object payment) {
        return ((Payment) payment).paymentId == typeId;
    }
}
