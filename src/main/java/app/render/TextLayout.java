/*
 * Lays out text as textured glyph quads. wrapLines makes one GlyphRun per separator-delimited
 * word, and measureBlock sizes the block from the runs and margins. The constructor places the
 * block against an anchor ratio, padding and grid offset, then emits four vertices and two
 * triangles per glyph through the projector into the index buffer. QuadCounter gives the
 * superclass the matching vertex and index totals.
 */
package app.render;

import app.util.FormatUtils;
import android.graphics.PointF;
import android.graphics.RectF;

import app.map.overlay.Projector;
import app.ui.balloon.shape.IndexedPoint;

import java.util.ArrayList;
import java.util.List;

public class TextLayout extends ShieldTextureSource {
	public final float[] padding;
	public final float[] margins;
	public final TextAlign align;
	public float blockWidth;
	public float blockHeight;
	public float originX;
	public float originY;
	public float lineHeight;

	/**
	 * Each non-empty trimmed word becomes its own run; characters missing from the font are
	 * skipped, and words with no known glyph are dropped. The run is tagged with index.
	 */
	public static List<GlyphRun> wrapLines(String text, GlyphAtlas font, char separator, int index) {
		float normHeight = font.normalizedHeight();
		List<GlyphRun> lines = new ArrayList();
		String[] words = FormatUtils.split(text, separator);
		for (String word : words) {
			word = word.trim();
			if (word.length() != 0) {
				List<Glyph> glyphs = new ArrayList(word.length());
				double y = 0.0;
				for (int i = 0; i < word.length(); ++i) {

					char c = word.charAt(i);
					Glyph glyph = font.glyphs.get(c);
					if (glyph != null) {
						boolean last = i == word.length() - 1;
						// Every glyph advances by size except the last, which contributes only its
						// visible width. Example: sizes 10 and 10 plus a last width of 8 give 28,
						// and dividing by a normalized height of 2 gives 14.
						double dim = last ? glyph.width : glyph.size;
						y += dim;
						glyphs.add(glyph);
					}
				}
				if (!glyphs.isEmpty()) {
					lines.add(new GlyphRun((float) (y / normHeight), index, glyphs));
				}
			}
		}
		return lines;
	}

	public TextLayout(GlyphAtlas font, float[] margins, float[] padding, List<GlyphRun> runs, float[] ratio, float lineHeight, TextAlign align, PointF gridSize) {
		super(new QuadCounter(runs));
		this.align = align;
		this.margins = margins;
		this.padding = padding;
		this.lineHeight = lineHeight;
		RectF bounds = measureBlock(runs, this.lineHeight, this.margins);
		blockHeight = bounds.height();
		blockWidth = bounds.width();
		// Example: ratio 0, block height 40 and padding[3] 5 give an originY of -45 plus the grid
		// y.
		originY = ratio[1] * (blockHeight + padding[1] + padding[3]) - (blockHeight + padding[3]) + gridSize.y;
		// Example: ratio 0.5, block width 100 and side padding 10 each give -60 + 10 = -50, so the
		// block spans -50..50 around the grid x.
		originX = -ratio[0] * (blockWidth + padding[0] + padding[2]) + padding[0] + gridSize.x;
		// Scales glyph metrics by the same normalized height that wrapLines divides by, so quads
		// match the measured run advances.
		float stretch = 1.0F / font.normalizedHeight();
		Projector projector = this.vertexBuffers;
		MeshBuffer<IndexedPoint> output = indexBuffer;
		output.beginBuild();
		// The first line's lower edge sits one line below the top margin, and each later line
		// moves down by lineHeight.
		double y = originY + blockHeight - this.margins[1] - this.lineHeight;
		for (GlyphRun run : runs) {
			double x;
			// Margins are ordered left, top, right, bottom. LEFT and any other value align to the
			// left margin.
			if (this.align == TextAlign.CENTER) {
				x = blockWidth / 2.0F + originX - run.advance * 0.5;
			} else {
				x = this.align == TextAlign.RIGHT ? originX + blockWidth - this.margins[2] - run.advance : originX + this.margins[0];
			}
			run.offset = (float) x;
			float startY = (float) y;
			float endY = startY + this.lineHeight;
			int lineIndex = run.glyphCount;
			for (Glyph glyph : run) {
				float v2 = startY;
				float quadX = (float) x;
				// The quad covers glyph.width, while the pen moves on by glyph.size.
				float quadRight = (float) (x + stretch * glyph.width);
				x += stretch * glyph.size;
				float u0 = glyph.xAt(0.0f);
				float v0 = glyph.yAt(0.0f);
				float u1 = glyph.xAt(1.0f);
				float v1 = glyph.yAt(1.0f);
				// Corners go lower-left, lower-right, upper-right, upper-left, and each vertex
				// carries the run's glyphCount value. The two triangles share the a–c diagonal.
				short a = output.addVertex(new IndexedPoint(projector.project(quadX, v2), u0, v0, lineIndex));
				short b = output.addVertex(new IndexedPoint(projector.project(quadRight, v2), u1, v0, lineIndex));
				short c = output.addVertex(new IndexedPoint(projector.project(quadRight, endY), u1, v1, lineIndex));
				short d = output.addVertex(new IndexedPoint(projector.project(quadX, endY), u0, v1, lineIndex));
				output.addTriangle(a, b, c);
				output.addTriangle(c, d, a);
			}
			y -= (double) this.lineHeight;
		}
		output.endBuild();
	}

	/**
	 * With no runs, the result covers only the margins.
	 */
	public static RectF measureBlock(List<GlyphRun> runs, float lineHeight, float[] margins) {
		float height = runs.size() * lineHeight + margins[1] + margins[3];
		float maxWidth = 0.0f;
		for (GlyphRun run : runs) {
			maxWidth = Math.max(maxWidth, run.advance);
		}
		float width = margins[0] + margins[2] + maxWidth;
		return new RectF(0.0f, 0.0f, width, height);
	}

	public static class QuadCounter implements Counter {
		public final int glyphCount;

		public QuadCounter(List<GlyphRun> lines) {
			int count = 0;
			for (GlyphRun run : lines) {
				count += run.glyphs.size();
			}
			this.glyphCount = count;
		}

		@Override
		public int getCurrent() {
			return 1;
		}

		@Override
		public int getLimit() {
			// Each glyph quad needs 4 vertices and 6 indices, so 3 glyphs give 12 and 18.
			return this.glyphCount * 4;
		}

		@Override
		public int getTotal() {
			return this.glyphCount * 6;
		}
	}

	public enum TextAlign {
		LEFT,
		RIGHT,
		CENTER;

	}
}
