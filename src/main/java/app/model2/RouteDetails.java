/*
 * Holds per-position route data as parallel arrays read from a JsonObject map. Detail is a view of
 * one position that reads the outer arrays on each call; two details are equal when they share the
 * same RouteDetails instance and index.
 */
package app.model2;

import g.a.tf.model.binary.ParkingPayment;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class RouteDetails implements Convertible {

	/**
	 * eta and speedLimits are read by position; infoIdxs holds, for each position, an index into
	 * infoDict.
	 */
	public final int[] eta;
	public final byte[] speedLimits;
	public final byte[] zLevels;
	public final boolean[] roundabouts;
	public final byte[] categoryIds;
	public final String[] infoDict;
	public final short[] infoIdxs;
	public final ParkingPayment[] parkingPayments;
	public final short[] parkingPaymentsIdxs;

	/**
	 * A Detail stores no copied values, so its getters reflect the outer arrays at the moment they
	 * are called.
	 */
	public class Detail {
		public final int i;
		public final RouteDetails routeDetails = RouteDetails.this;

		public Detail(int i) {
			this.i = i;
		}

		public int getEta() {
			return eta[i];
		}

		public String getInfo() {
			// Masking reads the short index as unsigned, so a stored -1 becomes 65535; this allows
			// dictionaries of up to 65536 entries.
			return infoDict[0xffff & infoIdxs[i]];
		}

		public byte getSpeedLimit() {
			return speedLimits[i];
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if ( !(obj instanceof RouteDetails.Detail) ) {
				return false;
			}
			Detail other = (Detail) obj;
			// Outer instances are compared by identity, so details from two equal but separate
			// RouteDetails objects differ.
			if (outer() != other.outer()) {
				return false;
			}
			if (this.i != other.i) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// The outer instance is compared by identity, so its identity hash is used.
			return 31 * System.identityHashCode(outer()) + i;
		}

		private RouteDetails outer() {
			return RouteDetails.this;
		}
	}

	/**
	 * Any missing key leaves its array null, and a getter on Detail that touches a null array
	 * throws.
	 */
	public RouteDetails(JsonObject n) {
		this.eta = (int[]) n.entries.get("eta");
		this.speedLimits = (byte[]) n.entries.get("speed.limits");
		this.zLevels = (byte[]) n.entries.get("z.levels");
		this.roundabouts = (boolean[]) n.entries.get("roundabouts");
		this.categoryIds = (byte[]) n.entries.get("category.ids");
		this.infoDict = (String[]) n.entries.get("info.dict");
		this.infoIdxs = (short[]) n.entries.get("info.idxs");
		this.parkingPayments = ParkingPayment.fromEntries((JsonObject[]) n.entries.get("parking.payments.dict"));
		this.parkingPaymentsIdxs = (short[]) n.entries.get("parking.payments.idxs");
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		n.put("eta", this.eta);
		n.put("speed.limits", this.speedLimits);
		n.put("z.levels", this.zLevels);
		n.put("roundabouts", this.roundabouts);
		n.put("category.ids", this.categoryIds);
		n.put("info.dict", this.infoDict);
		n.put("info.idxs", this.infoIdxs);
		n.putObjects("parking.payments.dict", this.parkingPayments);
		n.put("parking.payments.idxs", this.parkingPaymentsIdxs);
		return n;
	}

	/**
	 * The index is not checked here; an out-of-range index throws only when a getter reads an
	 * array.
	 */
	public Detail detailAt(int i) {
		return new Detail(i);
	}

	public static short[] getParkingPaymentsIdxs(RouteDetails d) {
		return d.parkingPaymentsIdxs;
	}

	public static ParkingPayment[] getParkingPayments(RouteDetails d) {
		return d.parkingPayments;
	}

}
