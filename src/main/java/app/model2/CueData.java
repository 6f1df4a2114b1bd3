/*
 * Marker type for the payload of a navigation cue; every payload must be convertible back to JSON.
 */
package app.model2;

import app.json.JsonObject;

public interface CueData
	extends JsonObject.Convertible
{

}
