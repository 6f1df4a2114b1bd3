/*
 * States of a planner waypoint field, shown by their short codes.
 */
package app.ui2;

public enum WaypointState {
	NON_VALIDATED("NV", false),
	NON_VALIDATED_QUERIED("NVQ", false),
	VALIDATED("V", false),
	VALIDATED_QUERIED("VQ", false),
	ACTUAL_POSITION("AP", true),
	ACTUAL_POSITION_QUERIED("APQ", true);

	public final String code;

	WaypointState(String code, boolean currentLocation) {
		this.code = code;
	}

	/**
	 * Queried states fall back to their plain form, VALIDATED becomes ACTUAL_POSITION only for
	 * origin type 0, and null means no next state.
	 */
	public WaypointState nextState(int originType) {
		switch (this) {
			case NON_VALIDATED:
				return null;
			case NON_VALIDATED_QUERIED:
				return NON_VALIDATED;
			case VALIDATED:
				return originType == 0 ? ACTUAL_POSITION : null;
			case VALIDATED_QUERIED:
				return VALIDATED;
			case ACTUAL_POSITION:
				return null;
			case ACTUAL_POSITION_QUERIED:
				return ACTUAL_POSITION;
			default:
				return null;
		}
	}

	@Override
	public String toString() {
		// String concatenation and logging show the code, such as NVQ.
		return code;
	}
}
