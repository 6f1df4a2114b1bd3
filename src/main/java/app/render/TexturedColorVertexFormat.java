/*
 * Writes one 20-byte vertex: two position floats, two texture-coordinate floats from the
 * IndexedPoint's offsets, then four color bytes from its index.
 */
package app.render;

import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.IndexedPoint;
import app.map.overlay.Bounds;

import java.nio.ByteBuffer;

public final class TexturedColorVertexFormat extends VertexAttributes {
	public static final TexturedColorVertexFormat FORMAT = new TexturedColorVertexFormat();

	public TexturedColorVertexFormat() {
		super(
				new VertexAttribute("aPosition", 2, GlDataType.FLOAT),
				new VertexAttribute("aTextureCoord", 2, GlDataType.FLOAT),
				new VertexAttribute("aColor", 4, GlDataType.UBYTE, true));
	}

	@Override
	public void fill(final ByteBuffer buffer,  final HashKey key, final Bounds b) {
		final IndexedPoint point = (IndexedPoint)key;

		// Position is width plus top and height plus bottom, as in ColorVertexFormat.
		buffer
			.putFloat(b.getWidth() + b.getTop())
			.putFloat(b.getHeight() + b.getBottom());

		buffer
			.putFloat(point.offsetX)
			.putFloat(point.offsetY);

		// Same byte order as ColorVertexFormat: 0x80FF0000 writes FF 00 00 80.
		final int code = point.getIndex();
		buffer
			.put((byte)(code >> 16))
			.put((byte)(code >> 8))
			.put((byte)code)
			.put((byte)(code >> 24));
	}
}
