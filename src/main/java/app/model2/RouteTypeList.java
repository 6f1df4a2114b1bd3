/*
 * Immutable list of RouteType items stored under the JSON key "route.types", with lookup of a
 * route type by its numeric identifier.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;
import app.util.ItemIterator;

public class RouteTypeList extends ImmutableArrayCollection<RouteType> {
	public RouteTypeList() {
		super(new RouteType[]{});
	}
	
	public RouteTypeList(final JsonObject json) {
		super(toRouteTypes((JsonObject[]) json.entries.get("route.types")));
	}

	private static RouteType[] toRouteTypes(final JsonObject[] objects) {
		final RouteType[] routeTypes = new RouteType[objects.length];
		for (int i = 0; i < routeTypes.length; ++i)
			routeTypes[i] = new RouteType(objects[i]);
		return routeTypes;
	}

	/**
	 * Linear scan with ItemIterator that returns the first route type whose identifier matches, or
	 * null when the id is null or no item matches. For id 3 over identifiers [1, 3, 3] it returns
	 * the second item.
	 */
	public RouteType findById(final Integer id) {
		if (id != null) {
			final int idv = id;
			final ItemIterator<RouteType> iterator = new ItemIterator<RouteType>(this);
			while (iterator.hasNext()) {
				final RouteType routeType = iterator.next();
				if (routeType.identifier == idv)
					return routeType;
			}
		}
		return null;
	}

	public RouteTypeList(final RouteType[] items) {
		super(items);
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.putObjects("route.types", items);
		return json;
	}

	public static RouteTypeList fromBundle(final JsonNode node) {
		return node == null ? null : new RouteTypeList(node.asObject());
	}
	
	/**
	 * Shared empty list; the no-argument constructor makes a new empty one instead.
	 */
	public static final RouteTypeList EMPTY = new RouteTypeList(new RouteType[] {});
}
