package app.net.transport;

public interface Flags {

	/**
	 * Marks the types whose packet ids FlagNames describes.
	 */
	interface ChangeListener {
	}

	/**
	 * FlagNames scans the nested interfaces here by reflection, looking for MASK and int
	 * constants.
	 */
	static interface Masks {

		public static interface RequestFlag {
		}

		public static interface ResponseFlag {
		}
	}
}
