/*
 * Marker interface: a Convertible that declares no members of its own.
 */
package app.model2;

import app.json.JsonObject;

public interface Model extends JsonObject.Convertible {
}
