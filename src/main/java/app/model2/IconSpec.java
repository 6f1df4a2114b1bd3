/*
 * Describes an icon by size, checksum and an optional theme id, and serialises itself to JSON
 * under "size", "hash" and, when set, "theme.id".
 */
package app.model2;

import app.json.JsonObject;
import app.log.FeatureFlag;

public class IconSpec
	implements JsonObject.Convertible
{
	final public int size;
	final public Checksum hash;
	final public Integer themeId;

	public IconSpec( int size, Checksum hash, Integer theme )
	{
		this.size = size;
		this.hash = hash;
		this.themeId = theme;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.put("size", size);
		out.putObject("hash", hash);
		// Unboxing happens only after the null check, so an icon without a theme produces no
		// "theme.id" key rather than an exception.
		if( themeId != null ){
			out.put("theme.id", themeId.intValue());
		}
		return out;
	}

	@Override public String toString()
	{
		// The detailed text is built only when FeatureFlag.INSTANCE.isEnabled() is true. Otherwise the
		// default Object.toString is returned.
		return FeatureFlag.INSTANCE.isEnabled()? new StringBuilder(IconSpec.class.getSimpleName())
				.append('[').append("iconSize: ").append(size).append("; hash: ").append(hash)
				.append("; themeId: ").append(themeId).append(']').toString() :
				super.toString();
	}
}
