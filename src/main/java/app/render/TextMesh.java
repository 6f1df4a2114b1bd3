/*
 * Builds a centred row of textured quads for a label's words, one quad per glyph found in the
 * atlas. splitWords turns the text into glyph runs with widths scaled by the atlas height, and the
 * private constructor lays the runs out left to right with spacing between them, adding four
 * vertices and two triangles per glyph inside a single build of the inherited index buffer.
 */
package app.render;

import app.util.FormatUtils;
import app.map.overlay.LabelGroupRule;
import app.map.overlay.TextLabel;
import app.ui.balloon.shape.IndexedPoint;

import java.util.ArrayList;
import java.util.List;

public class TextMesh extends ShieldTextureSource {
  public static float[] zeroInsets = { 0, 0, 0, 0 };
  public static float[] zeroOffset = { 0, 0 };

  public float wordSpacing = 1.0f;
  public float width;
  public float scale = 1f;

  public List<GlyphRun> words;

  public TextMesh(LabelGroupRule labelGroupRule, GlyphAtlas glyphAtlas, float wordSpacing, char splitRegex, Resolver gradientProvider) {
    this(splitWords((TextLabel) labelGroupRule, glyphAtlas, splitRegex, gradientProvider), glyphAtlas, wordSpacing);
  }

  /**
   * Blank words, and words with no glyph in the atlas, are dropped, so the result can hold fewer
   * entries than the split produced.
   */
  public static List<GlyphRun> splitWords(TextLabel label, GlyphAtlas glyphAtlas, char splitRegex, Resolver gradientProvider) {
    // Advances are divided by this height so widths come out in units of the line height.
    float height = glyphAtlas.normalizedHeight();
    final List<GlyphRun> words = new ArrayList<>();
    for (String word : FormatUtils.split(label.getText(), splitRegex)) {
      word = word.trim();
      if (word.length() == 0) {
        continue;
      }
      double advance = 0;
      final List<Glyph> glyphs = new ArrayList<>(word.length());
      for (int i = 0; i < word.length(); i++) {
        final char c = word.charAt(i);
        final Glyph glyph = glyphAtlas.glyph(c);
        // Characters with no glyph add nothing; if the last character has none, every kept glyph
        // counts by its size.
        if (glyph == null) {
          continue;
        }
        // the last glyph contributes its full advance, the others their size
        advance += i == word.length() - 1 ? glyph.width : glyph.size;
        glyphs.add(glyph);
      }
      if(!glyphs.isEmpty()) {
        // Each run also gets an index looked up from the label's font and the word.
        words.add(new GlyphRun((float) (advance / height), gradientProvider.lookupIndex(label.fontIndex, word), glyphs));
      }
    }
    return words;
  }

  private TextMesh(List<GlyphRun> words, GlyphAtlas glyphAtlas, float wordSpacing) {
    // MeshSize reserves exactly four vertices and six indices per glyph across all words, and one
    // range.
    super(new MeshSize(words));
    float heightScale = 1f / glyphAtlas.normalizedHeight();
    float y1 = 0;
    float y2 = this.scale;
    // Gaps come only between words: for advances 3 and 2 with spacing 1 the total is 6, and x
    // starts at -3 so the row is centred on zero.
    double totalWidth = Math.max(0, words.size() - 1) * wordSpacing;
    for (GlyphRun word : words) {
      totalWidth += word.advance;
    }
    width = 0;
    indexBuffer.beginBuild();
    double x = -totalWidth * 0.5f;
    for (GlyphRun w : words) {
      // Records where each word starts in the laid-out row.
      w.offset = (float) x;
      for (Glyph glyph : w) {
        final float x1 = (float) x;
        // A quad spans the glyph's width while x moves on by its size, both scaled by the inverse
        // height.
        final float x2 = (float) (x + heightScale * glyph.width);
        final float ofs = heightScale * glyph.size;
        final float tu1 = glyph.xAt(0);
        final float tv1 = glyph.yAt(0);
        final float tu2 = glyph.xAt(1);
        final float tv2 = glyph.yAt(1);
        // Every quad of a word carries the same value, the run's glyph count.
        final int index = w.glyphCount;
        short index1 = indexBuffer.addVertex(new IndexedPoint(vertexBuffers.project(x1, y1), tu1, tv1, index));
        short index2 = indexBuffer.addVertex(new IndexedPoint(vertexBuffers.project(x2, y1), tu2, tv1, index));
        short index3 = indexBuffer.addVertex(new IndexedPoint(vertexBuffers.project(x2, y2), tu2, tv2, index));
        short index4 = indexBuffer.addVertex(new IndexedPoint(vertexBuffers.project(x1, y2), tu1, tv2, index));
        // Two triangles over corners 1-2-3 and 3-4-1 cover the quad.
        indexBuffer.addTriangle(index1, index2, index3);
        indexBuffer.addTriangle(index3, index4, index1);
        x += ofs;
      }
      x += wordSpacing;
    }
    // Closes the build as one range covering every glyph.
    indexBuffer.endBuild();
    this.words = words;
  }

  public List<GlyphRun> getWords() {
    return words;
  }

  public static class MeshSize implements Counter {
    public final int quadCount;

    /**
     * Example: runs of 3 and 2 glyphs give 5 quads, 20 vertices and 30 indices.
     */
    public MeshSize(List<GlyphRun> fragments) {
      int total = 0;
      for (GlyphRun fragment : fragments) {
        total += fragment.glyphs.size();
      }
      this.quadCount = total;
    }

    @Override
    public int getLimit() {
      return quadCount * 4;
    }

    @Override
    public int getTotal() {
      return quadCount * 6;
    }

    @Override
    public int getCurrent() {
      return 1;
    }
  }
}
