/*
 * Pairs a SpriteAtlas with a Checksum, and rebuilds the atlas from JSON through createObject.
 */
package app.model2;

import app.json.JsonObject;
import app.sprite.SpriteAtlas;

public class HashedDeviceWrapper extends HashedWrapper<SpriteAtlas> {

	public HashedDeviceWrapper(JsonObject json) {
		super(json);
	}

	@Override
	public SpriteAtlas createObject(JsonObject json) {
		return new SpriteAtlas(json);
	}

}
