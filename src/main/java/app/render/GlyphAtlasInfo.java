/*
 * Immutable font-atlas metrics: texture size, ascent, descent, glyph margin, per-glyph widths, the
 * glyph string, a line count and a background AtlasRegion. They are serialized to a JsonObject,
 * and a line height is derived from descent minus ascent.
 */
package app.render;

import app.json.JsonObject;

public class GlyphAtlasInfo implements JsonObject.Convertible {
	public final int textureWidth;
	public final int textureHeight;
	public final float glyphMargin;
	public final float ascent;
	public final float descent;
	public final float[] widths;
	public final String glyphs;
	public final int lineCount;
	public final AtlasRegion background;

	/**
	 * The parameters come in as ascent, descent and margin, in an order different from the fields.
	 * The argument named lineHeight is stored in lineCount and written out as line_count.
	 */
	public GlyphAtlasInfo(int textureWidth, int textureHeight, float ascent, float descent, float margin, float[] widths, String glyphs, int lineHeight, AtlasRegion background) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.glyphMargin = margin;
		this.ascent = ascent;
		this.descent = descent;
		this.widths = widths;
		this.glyphs = glyphs;
		this.lineCount = lineHeight;
		this.background = background;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		json.values.put("texture_width", textureWidth);
		json.values.put("texture_height", textureHeight);
		json.values.put("ascent", ascent);
		json.values.put("descent", descent);
		json.values.put("glyph_margin", glyphMargin);
		json.put("widths", widths);
		json.put("glyphs", glyphs);
		json.values.put("line_count", lineCount);
		json.put("background", background);
		return json;
	}

	public final float getAscentDescent() {

		// Example: ascent -12.5 and descent 3.2 give 15.7.
		return descent - ascent;
	}

	public int getRoundedLineHeight() {

		var ascentDescent = getAscentDescent();
		// Rounds up so a fractional height is never truncated: 15.7 becomes 16, and 16.0 stays 16.
		return (int) Math.ceil(ascentDescent);
	}
}
