/*
 * Specializes HashedWrapper so that createObject builds a SoundFile from each JsonObject.
 */
package app.model2;

import app.json.JsonObject;

public class SoundFileReader extends HashedWrapper {

	public SoundFileReader(JsonObject wrapped) {
		super(wrapped);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject json) {
		return new SoundFile(json);
	}
}
