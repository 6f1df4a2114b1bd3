/*
 * Describes a 12-byte vertex of two position floats and four unsigned-byte color components, and
 * writes one such vertex from a bounds object and an IntKey.
 */
package app.render;

import app.map.overlay.Bounds;
import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.IntKey;

import java.nio.ByteBuffer;

public final class ColorVertexFormat extends VertexAttributes {
	public static final ColorVertexFormat FORMAT = new ColorVertexFormat();

	public ColorVertexFormat() {
		super(
				new VertexAttribute("aPosition", 2, GlDataType.FLOAT),
				new VertexAttribute("aColor", 4, GlDataType.UBYTE, true));
	}

	@Override
	public void fill(final ByteBuffer buffer,  final HashKey key, final Bounds b) {
		final IntKey intKey = (IntKey)key;

		buffer
				.putFloat(b.getWidth() + b.getTop())
				.putFloat(b.getHeight() + b.getBottom());

		// Bytes are written as bits 16-23, 8-15, 0-7, then 24-31, so 0x80FF0000 writes FF 00 00
		// 80.
		final int code = intKey.cornerId;
		buffer
			.put((byte)(code >> 16))
			.put((byte)(code >> 8))
			.put((byte)code)
			.put((byte)(code >> 24));
	}
}
