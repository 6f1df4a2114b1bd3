package game.response.messages;

import app.json.OrderedMap;
import app.model2.RouteInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteResponse extends BaseResponseType {

	public RouteResponse() {
		super(131108, new OrderedMap());
	}

	/**
	 * Wraps every attribute value but returns only the first.
	 */
	public RouteInfo getRouteInfo() {
		List<RouteInfo> intents = new ArrayList<>(attributes.size());
		for (int i = 0; i < attributes.size(); i++) {
			intents.add(new RouteInfo(attributes.valueAt(i)));
		}
		// Returns null when attributes are empty.
		return intents.size() > 0 ? intents.get(0) : null;
	}
}
