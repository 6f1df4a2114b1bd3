package app.model2;

import app.json.JsonObject;

/**
 * Declares no members and uses only what JsonObject.Convertible itself provides.
 */
public class EmptyBody implements JsonObject.Convertible {
}
