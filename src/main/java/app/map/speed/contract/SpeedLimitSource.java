/*
 * Declares no members of its own; implementers satisfy only
 * SpeedingInfoSupplier.SpeedLimitListener.
 */
package app.map.speed.contract;

import app.location.speeding.SpeedingInfoSupplier;

public interface SpeedLimitSource extends SpeedingInfoSupplier.SpeedLimitListener {
}
