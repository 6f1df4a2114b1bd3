/*
 * Immutable holder of three sets of overlay phases: added, removed and current. Equality, hash
 * code and the string form all cover the three sets in that order. Since Set equality compares
 * contents, two instances with equal sets are equal whatever set classes they use.
 */
package app.map.speed.contract;

import app.map.mvvm.MapOverlayPhase;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Класс состояния
 *
 */
public final class SpeedStateInfo {
    public final Set<MapOverlayPhase> added;
    public final Set<MapOverlayPhase> current;
    public final Set<MapOverlayPhase> removed;

    /**
     * Parameters come in the order added, removed, current, which differs from the field order.
     * Any null argument throws through the Kotlin parameter check.
     */
    public SpeedStateInfo(Set<? extends MapOverlayPhase> added,
                          Set<? extends MapOverlayPhase> removed,
                          Set<? extends MapOverlayPhase> current) {
        if (added == null) { Intrinsics.checkParameterIsNotNull(added, "added"); throw null; }
        if (removed == null) { Intrinsics.checkParameterIsNotNull(removed, "removed"); throw null; }
        if (current == null) { Intrinsics.checkParameterIsNotNull(current, "current"); throw null; }
        // The casts only narrow the wildcard types without copying, so later changes to a caller's
        // set show through this object.
        this.added = (Set<MapOverlayPhase>) added;
        this.removed = (Set<MapOverlayPhase>) removed;
        this.current = (Set<MapOverlayPhase>) current;
    }

    public final Set<MapOverlayPhase> getAdded() {
        return this.added;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("StateInfo(added=");
        builder.append(this.added);
        builder.append(", removed=");
        builder.append(this.removed);
        builder.append(", current=");
        builder.append(this.current);
        builder.append(")");
        return builder.toString();
    }

    public int hashCode() {
        Set<MapOverlayPhase> set = this.added;
        int i = 0;
        // Combines the three hashes as (added*31 + removed)*31 + current. The null branches are
        // never taken, because the constructor rejects nulls.
        int hashCode = (set != null ? set.hashCode() : 0) * 31;
        Set<MapOverlayPhase> set2 = this.removed;
        int hashCode2 = (hashCode + (set2 != null ? set2.hashCode() : 0)) * 31;
        Set<MapOverlayPhase> set3 = this.current;
        if (set3 != null) {
            i = set3.hashCode();
        }
        return hashCode2 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpeedStateInfo) {
                SpeedStateInfo stateInfo = (SpeedStateInfo) obj;
                // Intrinsics.areEqual is a null-safe equals, so set contents decide equality.
                if (Intrinsics.areEqual(this.added, stateInfo.added) && Intrinsics.areEqual(this.removed, stateInfo.removed) && Intrinsics.areEqual(this.current, stateInfo.current)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
