package app.model2;

import app.json.JsonObject;

public class ImageHashPair implements JsonObject.Convertible {

	public final RawImage image;
	public final Checksum hash;

	public ImageHashPair(RawImage image, Checksum hash) {
		super();
		this.image = image;
		this.hash = hash;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.putObject("image", image);
		result.putObject("hash", hash);
		return result;
	}

	public ImageHashPair(JsonObject repr) {
		JsonObject image = (JsonObject) repr.entries.get("image");
		// A missing image entry leaves image null. The hash entry goes to Checksum.fromPacket even
		// when it is absent.
		this.image = image != null ? new RawImage(image.asObject()) : null;
		this.hash = Checksum.fromPacket((JsonObject) repr.entries.get("hash"));
	}

}
