/*
 * GPS listener interface that also defines SnapshotData. SnapshotData is an immutable value of
 * three booleans (screen on, provider enabled, application foreground) with equality by field.
 */
package app.billing.market;

import app.gps.GpsListener;

public interface ScreenGpsStateSource extends GpsListener {

	final class SnapshotData {
		public final boolean screenOn, providerEnabled, applicationForeground;

		public SnapshotData(final boolean screenOn, final boolean providerEnabled, final boolean applicationForeground) {
			this.screenOn = screenOn;
			this.providerEnabled = providerEnabled;
			this.applicationForeground = applicationForeground;
		}

		/**
		 * All three flags default to false.
		 */
		public SnapshotData() {
			this(false, false, false);
		}

		@Override
		public boolean equals(final Object o) {
			return this == o || o instanceof SnapshotData &&
					this.screenOn == ((SnapshotData) o).screenOn &&
					this.providerEnabled == ((SnapshotData) o).providerEnabled &&
					this.applicationForeground == ((SnapshotData) o).applicationForeground;
		}

		@Override
		public int hashCode() {
			// Each flag counts as 0 or 1, combined in base 31. For example, (true, false, true)
			// gives 31 * (31 * 1 + 0) + 1 = 962.
			return 31 * (31 * (screenOn ? 1 : 0) + (providerEnabled ? 1 : 0)) + (applicationForeground ? 1 : 0);
		}

		@Override
		public String toString() {
			return "SnapshotData(screenOn=" + screenOn + ", providerEnabled=" + providerEnabled + ", applicationForeground=" + applicationForeground + ')';
		}
	}
}
