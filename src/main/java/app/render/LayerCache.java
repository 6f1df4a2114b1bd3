/*
 * Builds a TileAtlas and hands its pixels and texture size to the base texture, keeping the atlas
 * layout's entries for index lookups and the bitmap height as the scale.
 */
package app.render;

import android.util.SparseArray;

import app.util.CountedIndexMap;

public class LayerCache extends BlankTexture {

	public final SparseArray<PointSubtexture> entries;
	public final int size;

	public LayerCache(
			final RenderFactory renderFactory,
			final GlyphSource glyphSource,
			final RectFactory rectFactory,
			final CountedIndexMap layering) {
		this(TileAtlas.create(
				renderFactory,
				glyphSource,
				rectFactory,
				layering));
	}

	private LayerCache(final TileAtlas tiles) {
		super(
				tiles.getPixels(),
				tiles.getTextureWidth(),
				tiles.getTextureHeight());
		size = tiles.getBitmapHeight();
		entries = tiles.layout.getEntries();
	}

	@Override
	public PointSubtexture getSubtexture(final int index) {
		// Indexes missing from the sparse array fall back to the base subtexture, which is
		// computed on every call even when an entry exists.
		return entries.get(index, super.getSubtexture(index));
	}

	@Override
	public int getScale() {
		return size;
	}
}
