package app.render;

import app.util.FormatUtils;
import app.map.overlay.LabelGroupRule;
import app.map.overlay.TextLabel;
import app.ui.balloon.shape.IndexedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one textured quad per glyph and lays the words out left to right, centred on x = 0.
 */
public class TextMesh extends BaseMesh {
  public static float[] zeroInsets = { 0, 0, 0, 0 };
  public static float[] zeroOffset = { 0, 0 };

  public float wordSpacing = 1.0f;
  public float width;
  public float scale = 1f;

  public List<Word> words;

  public TextMesh(LabelGroupRule labelGroupRule, GlyphAtlas glyphAtlas, float wordSpacing, char splitRegex, Resolver gradientProvider) {
    float height = glyphAtlas.normalizedHeight();
    final List<Word> words = new ArrayList<>();
    final TextLabel label = (TextLabel) labelGroupRule;
    // Blank words, and words with no glyph in the atlas, are dropped, so words can hold fewer
    // entries than the split produced.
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
        // A character missing from the atlas is skipped and adds no width.
        if (glyph == null) {
          continue;
        }
        // the last glyph contributes its full advance, the others their size
        advance += i == word.length() - 1 ? glyph.advance : glyph.size;
        glyphs.add(glyph);
      }
      if(!glyphs.isEmpty()) {
        // Width is in units of the atlas height. For example, an advance of 48 with a height of 24
        // gives 2.
        words.add(new Word((float) (advance / height), gradientProvider.lookupIndex(label.fontIndex, word), glyphs));
      }
    }
    // Capacity is counted from the kept glyphs only, so each glyph below gets exactly four
    // vertices and six indices.
    super(new MeshSize(words));
    float heightScale = 1f / (float) glyphAtlas.normalizedHeight();
    float y1 = 0;
    float y2 = this.scale;
    // Widths 2, 1 and 3 with spacing 1 give 2 gaps plus 6, which is 8, so layout starts at x = -4.
    double totalWidth = Math.max(0, words.size() - 1) * wordSpacing;
    for (Word word : words) {
      totalWidth += word.width;
    }
    width = 0;
    meshBuffer.beginBuild();
    double x = -totalWidth * 0.5f;
    for (Word w : words) {
      w.offset = (float) x;
      for (Glyph glyph : w) {
        final float x1 = (float) x;
        // The quad spans the full advance, but the pen moves only by size.
        final float x2 = (float) (x + heightScale * glyph.advance);
        final float ofs = heightScale * glyph.size;
        final float tu1 = glyph.texU(0);
        final float tv1 = glyph.texV(0);
        final float tu2 = glyph.texU(1);
        final float tv2 = glyph.texV(1);
        final int index = w.index;
        short index1 = meshBuffer.addVertex(new IndexedPoint(projection.project(x1, y1), tu1, tv1, index));
        short index2 = meshBuffer.addVertex(new IndexedPoint(projection.project(x2, y1), tu2, tv1, index));
        short index3 = meshBuffer.addVertex(new IndexedPoint(projection.project(x2, y2), tu2, tv2, index));
        short index4 = meshBuffer.addVertex(new IndexedPoint(projection.project(x1, y2), tu1, tv2, index));
        // Both triangles share the index1 to index3 diagonal and keep the same winding.
        meshBuffer.addTriangle(index1, index2, index3);
        meshBuffer.addTriangle(index3, index4, index1);
        x += ofs;
      }
      x += wordSpacing;
    }
    meshBuffer.endBuild();
    this.words = words;
  }

  public List<Word> getWords() {
    return words;
  }

  public static class MeshSize implements MeshCapacity {
    public final int quadCount;

    public MeshSize(List<Word> fragments) {
      int total = 0;
      for (Word fragment : fragments) {
        total += fragment.glyphs.size();
      }
      this.quadCount = total;
    }

    @Override
    public int getVertexCount() {
      return quadCount * 4;
    }

    @Override
    public int getIndexCount() {
      return quadCount * 6;
    }

    @Override
    public int getRangeCount() {
      return 1;
    }
  }
}
