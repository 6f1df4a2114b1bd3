/*
 * Holds laid-out glyphs with their total advance, declared count and a mutable offset; iteration
 * walks the glyph list itself.
 */
package app.render;

import java.util.Iterator;
import java.util.List;

/**
 * A sequence of glyphs to be rendered.
 */
public class GlyphRun implements Iterable<Glyph> {

    public final float advance;
    public final int glyphCount;
    public final List<Glyph> glyphs;
    public final String text;

    public float offset;

    /**
     * text is built once from each glyph's symbol in list order, so glyphs a, b, c give "abc". Its
     * length follows glyphs.size(), not glyphCount. Later changes to the stored list reach
     * iteration but not text.
     */
    public GlyphRun(float advance, int glyphCount, List<Glyph> glyphs) {
        this.advance = advance;
        this.glyphCount = glyphCount;
        this.glyphs = glyphs;
        char[] text = new char[glyphs.size()];
        for (int i = 0; i < text.length; ++i) {
            text[i] = glyphs.get(i).symbol;
        }
        this.text = new String(text);
    }

    @Override
    public Iterator<Glyph> iterator() {
        return glyphs.iterator();
    }
}
