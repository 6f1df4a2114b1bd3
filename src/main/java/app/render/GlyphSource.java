/*
 * Indexed glyph source sharing one texture, whose quads are appended to a BitmapDrawer.
 */
package app.render;

import app.map.draw.BitmapDrawer;
import app.model2.Checksum;

public interface GlyphSource {
	int size();

	Positioned get(int index);

	Checksum getTexture();

	void appendQuad(int quadIndex, BitmapDrawer drawer, float x, float y, float scale);
}
