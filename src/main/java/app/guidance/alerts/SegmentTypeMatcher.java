/*
 * Predicate that accepts an element whose OperatorInfo opId equals typeId; any other element type
 * fails the cast.
 */
package app.guidance.alerts;

import app.model2.OperatorInfo;
import app.util.ImmutableArrayCollection;

public final class SegmentTypeMatcher implements ImmutableArrayCollection.Predicate {
    public final short typeId;

    public SegmentTypeMatcher(short typeId) {
        this.typeId = typeId;
    }


    @Override
    public boolean test(Object payment) {
        return ((OperatorInfo) payment).opId == typeId;
    }
}
