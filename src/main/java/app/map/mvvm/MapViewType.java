package app.map.mvvm;

/**
 * The views the map screen shows over the map. id names the view in the "extra.map.view.id"
 * intent extra.
 */
public enum MapViewType {
	MAP("map"),
	PLACE_CATEGORIES("place_categories"),
	CB_MENU("cb_menu"),
	MAP_OPTION_PANEL("map_option_panel"),
	MAP_MESSAGE("map_message"),
	PLACE_DETAILS("place_details"),
	SEARCH_RESULT_PANEL("search_result_panel"),
	WARNING_BAR("warning_bar"),
	UNDEFINED("undefined");

	public final String id;

	MapViewType(String id) {
		this.id = id;
	}

	/**
	 * The view with this id; an unknown or null id gives UNDEFINED.
	 */
	public static MapViewType fromId(String id) {
		for (MapViewType type : values()) {
			if (type.id.equals(id)) {
				return type;
			}
		}
		return UNDEFINED;
	}
}
