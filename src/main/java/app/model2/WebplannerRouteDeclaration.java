/*
 * Pairs a name and a RouteRequest with the time they were sent, read from "name", "route.decl" and
 * "sent.time" in milliseconds, and written back under the same keys.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Date;

public class WebplannerRouteDeclaration
implements Convertible
{
	public final String name;
	public final RouteRequest routeDeclaration;
	public final Date sentTime;

	public WebplannerRouteDeclaration(JsonObject jsonObject) {
		this.name = (String) jsonObject.map.get("name");
		this.routeDeclaration = new RouteRequest((JsonObject) jsonObject.map.get("route.decl"));
		// "sent.time" must hold a Long, since it is unboxed with longValue; "route.decl" is passed
		// to RouteRequest unchecked.
		this.sentTime = new Date(((Long) jsonObject.map.get("sent.time")).longValue());
	}

	public @Override JsonObject toJsonObject() {
		JsonObject	jsonObject	= new JsonObject();
		jsonObject.put("name" , name);

		jsonObject.putObject("route.decl" ,routeDeclaration);
		// Writes the send time back as epoch milliseconds, the same form the constructor reads.
		jsonObject.map.put("sent.time" , sentTime.getTime());

		return jsonObject;
	}

	public String getName2() {
		return name;
	}

	@Override public String toString() {
		return new StringBuilder()
				.append("WebplannerRouteDeclaration [")
				.append("name=").append(name)
				.append(", routeDeclaration=").append(routeDeclaration)
				.append(", sentTime=").append(sentTime)
				.append("]")
				.toString();
	}
}
