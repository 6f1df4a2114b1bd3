/*
 * Builds and caches a texture atlas of text glyphs. create first tries to rebuild the atlas from
 * the description stored in the DiskCache and reload its texture lines and background from files.
 * If that is not possible, it renders every glyph with Android Paint into one bitmap per text
 * line, uploads the lines top-down, adds an optional background area below them, and saves the new
 * description. Both paths end in the constructor, which replays the same left-to-right wrap as the
 * render pass to compute each glyph's normalized texture rectangle.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.util.SparseArray;

import app.json.JsonObject;

public class GlyphAtlas extends TextureHolder {

  public final int textureWidth;
  public final float ascent;
  public final float descent;
  public final SparseArray<Glyph> glyphs;

  /**
   * Must wrap exactly where the render loop in create wraps, since both advance x by width plus
   * twice the margin and start a new row when the next glyph would pass textureWidth.
   */
  public GlyphAtlas(int[] textures, GlyphAtlasInfo info) {
    super(textures, info.textureWidth, info.textureHeight);

    int textureWidth = info.textureWidth;
    int textureHeight = info.textureHeight;
    float ascent = info.ascent;
    float descent = info.descent;
    float ascentDescent = info.getAscentDescent();
    int roundedLineHeight = info.getRoundedLineHeight();
    float glyphMargin = info.glyphMargin;

    float additionalMargin;
    int length;
    float x;
    float y;
    float[] widths;
    SparseArray<Glyph> buffer;

    // The margin sits on both sides of a glyph, e.g. glyphMargin 1.5 gives additionalMargin 3, so
    // a glyph 10 wide takes 13.
    additionalMargin = 2.0f * glyphMargin;
    length = info.glyphs.length();
    buffer = new SparseArray<>(length);

    widths = info.widths;
    x = 0;
    y = roundedLineHeight - ascentDescent;
    for (int i = 0; i < length; i++) {
      float width = widths[i];
      // Glyphs of zero or negative width take no space and get no entry, so glyph returns null for
      // them.
      if (width <= 0) {
        continue;
      }

      float paddedWidth = width + additionalMargin;
      // With textureWidth 64 and padded widths of 13, glyphs land at x 0, 13, 26, 39 and 52; the
      // sixth would end at 65, so it starts the next row at x 0.
      if (x + paddedWidth > textureWidth) {
        y += roundedLineHeight;
        x = 0;
      }

      char character = info.glyphs.charAt(i);
      // Stores u and width normalized by textureWidth, and a v flipped as 1 minus the row bottom
      // over textureHeight. The unpadded width is kept as the last value for advancing text.
      buffer.put(character, new Glyph(
          character,
          x / textureWidth,
          1 - (y + ascentDescent) / textureHeight,
          paddedWidth / textureWidth,
          ascentDescent / textureHeight,
          width / textureWidth
      ));
      x += paddedWidth;
    }

    this.textureWidth = textureWidth;
    this.ascent = ascent;
    this.descent = descent;
    this.glyphs = buffer;
  }


  public float height() {
    return descent - ascent;
  }

  /**
   * Divided by textureWidth, not by the texture height, so it matches the horizontal normalization
   * of glyph widths.
   */
  public float normalizedHeight() {
    return height() / textureWidth;
  }

  /**
   * Both bounds are inclusive; undefined code points and control characters in the range are
   * skipped.
   */
  public static void appendRange(StringBuilder target, int from, int to) {
    for (int i = from; i <= to; i++) {
      char c = (char) i;
      if (Character.isDefined(c) && !Character.isISOControl(c)) {
        target.append(c);
      }
    }
  }

  /**
   * Loads a set of glyphs into a texture, reusing the cached atlas
   * description when it still matches.
   *
   * @param textSize text size in pixels.
   * @param border outline width around each glyph.
   * @param background optional background atlas
   * @return new font atlas
   * @throws IllegalArgumentException if the background or the computed
   *     font atlas doesn't fit into the maximum texture size.
   */
  public static GlyphAtlas create(
      RenderFactory factory,
      float textSize,
      float border,
      String glyphs,
      AtlasTarget background,
      Typeface typeface
  ) {
    // check if specified text size will make atlas which could be loaded
    // fully to OpenGL context
    int backgroundWidth = background != null ? background.getWidth() : 0;

    // The background must fit within one texture width or no layout is possible.
    int maxTextureSize = GlUtils.getMaxTextureSize();
    if (maxTextureSize < backgroundWidth) {
      throw new IllegalArgumentException();
    }

    // try loading font atlas description from cache
    DiskCache cache = factory.getCache();
    JsonObject data = cache.loadData();

    GlyphAtlasInfo source = null;
    // Each cached value is cast straight to its boxed type. A missing key or a key with another
    // type throws instead of falling back to rendering.
    if (data != null) {
      int textureWidth = (Integer) data.values.get("texture_width");
      int textureHeight = (Integer) data.values.get("texture_height");
      float ascent = (Float) data.values.get("ascent");
      float descent = (Float) data.values.get("descent");
      float margin = (Float) data.values.get("glyph_margin");
      float[] widths = (float[]) data.values.get("widths");
      String name = (String) data.values.get("glyphs");
      int count = (Integer) data.values.get("line_count");
      JsonObject json = (JsonObject) data.values.get("background");
      AtlasRegion value;

      if (json != null) {
        int x = (Integer) json.values.get("offset.x");
        int y = (Integer) json.values.get("offset.y");
        int w = (Integer) json.values.get("width");
        int h = (Integer) json.values.get("height");

        ViewBounds[] variants = null;
        JsonObject[] iterator = (JsonObject[]) json.values.get("subtextures");
        if (iterator != null) {
          variants = new ViewBounds[iterator.length];
          for (int i = 0; i < variants.length; i++) {
            JsonObject next = iterator[i];
            // Every subtexture entry must be non-null; a null entry aborts loading with
            // NullPointerException.
            variants[i] = next != null ? new ViewBounds(next) : null;
            if (variants[i] == null) {
              throw new NullPointerException();
            }
          }
        }

        value = new AtlasRegion(x, y, w, h, variants);
      } else {
        value = null;
      }

      source = new GlyphAtlasInfo(
          textureWidth,
          textureHeight,
          ascent,
          descent,
          margin,
          widths,
          name,
          count,
          value
      );
    }

    GlyphAtlas atlas = null;
    if (source != null) {
      int[] array = null;
      // A cached atlas built with a background cannot serve a call without one, or the reverse, so
      // a mismatch clears the cache and forces a fresh render.
      if ((background != null) ^ (source.background != null)) {
        cache.clear();
      } else {
        if (background != null) {
          background.applyBackground(source.background);
        }

        TextureLoader loader = factory.createLabel(source);
        int textureHeight = loader.textureSource.textureHeight;
        // A cached height beyond this device's limit skips loading, leaves array null and clears
        // the cache below.
        if (GlUtils.getMaxTextureSize() >= textureHeight) {
          array = GlUtils.createTextures();
          AtlasRegion region = loader.textureSource.background;
          // When the cache has no background region, loadAll may accept a missing background and
          // no background file is read.
          boolean allowMissingBackground = region == null;
          if (!loader.loadAll(
              loader.textureSource.lineCount,
              loader.textureSource.getRoundedLineHeight(),
              loader.textureSource.textureWidth,
              textureHeight,
              allowMissingBackground
          )
              || (!allowMissingBackground && !loader.loadFile(
              loader.provider.pathFor("background"),
              region.offsetX,
              region.offsetY,
              region.width,
              region.height
          ))) {
            // A failed line or background load deletes the textures just created and nulls array,
            // so the cache is cleared and the glyphs are rendered again.
            GLES20.glDeleteTextures(array.length, array, 0);
            GlUtil.checkGlError("glDeleteTextures");
            array = null;
          }
        }

        if (array != null) {
          atlas = new GlyphAtlas(array, source);
        } else {
          cache.clear();
        }
      }
    }

    if (atlas != null) {
      return atlas;
    }

    // precompute character sizes and get maximum available height
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setTypeface(typeface);
    paint.setTextSize(textSize);
    paint.setSubpixelText(true);

    // glyph padding: border plus half a pixel
    final float tOffset = border + 0.5f;

    // Paint.ascent is negative, so subtracting the padding moves the top up. With ascent -12,
    // descent 4 and border 1, tOffset is 1.5, tAscent -13.5, tDescent 5.5 and tHeight 19.
    final float tAscent = paint.ascent() - tOffset;
    final float tDescent = paint.descent() + tOffset;
    final float tHeight = tDescent - tAscent;

    final float[] widths = new float[glyphs.length()];
    paint.getTextWidths(glyphs, 0, glyphs.length(), widths);

    // compute required texture height
    float tWidth = 0;
    float tPiece = tOffset * 2;
    float tMaxWidth = 0;
    for (float width : widths) {
      tMaxWidth = Math.max(tMaxWidth, width);
      if (width > 0) {
        tWidth += width + tPiece;
      }
    }
    tMaxWidth += tPiece;

    int tLineHeight = (int) Math.ceil(tHeight);
    int backgroundHeight = background != null ? background.getHeight() : 0;
    // Reserves the widest glyph's width on each line, because wrapping can leave up to that much
    // unused. For example, tWidth 5000, maxTextureSize 2048 and tMaxWidth 30 give ceil(5000 /
    // 2018) = 3 lines.
    int tLineCount = (int) Math.ceil(tWidth / (maxTextureSize - tMaxWidth));

    // Text lines and background are stacked in one texture, and their sum is rounded by
    // nextPowerOfTwo with a floor of 2.
    int maxHeight = Math.max(2, GlUtils.nextPowerOfTwo(backgroundHeight + tLineCount * tLineHeight));
    if (maxTextureSize < maxHeight) {
      throw new IllegalArgumentException();
    }

    int[] textures;

    TextureUploader uploader = factory.createTexture();
    textures = GlUtils.createTextures();

    // create texture buffer
    int tTextureWidth = Math.max(
        2, Math.min(
            GlUtils.nextPowerOfTwo(Math.max(tWidth, backgroundWidth)),
            maxTextureSize
        )
    );
    // The uploader's buffer must be free before a new one is attached; it is recycled and nulled
    // after each use below.
    if (uploader.buffer != null) {
      throw new IllegalStateException();
    }
    uploader.buffer = new TextureUploader.TextureBuffer(
        tTextureWidth,
        tLineHeight
    );
    uploader.dirty = background == null;
    uploader.allocateTexture(
        tTextureWidth,
        maxHeight,
        uploader.dirty
    );

    // upload texture, line by line
    float x = 0;
    // Lines fill the texture from its top: y starts at maxHeight and drops by one line height
    // before each upload.
    int y = maxHeight;

    boolean isUploadSucceed = true;
    int lineCount = 0;

    for (int i = 0; i < glyphs.length(); i++) {
      float width = widths[i];
      if (width <= 0) {
        continue;
      }

      float glyphWidth = width + tPiece;
      // Uses the same wrap rule as the constructor, so uploaded line positions match the computed
      // glyph rectangles.
      if (x + glyphWidth > tTextureWidth) {
        y -= tLineHeight;
        // Failures are collected instead of thrown; the combined flag decides later whether save
        // keeps the cache or clears it.
        isUploadSucceed &= uploader.uploadToIndexedFile(
            uploader.buffer.bitmap,
            lineCount,
            y,
            uploader.dirty
        );
        uploader.buffer.clear();

        lineCount++;
        x = 0;
      }

      float tx = x + tOffset;
      float ty = -tAscent;
      int j = i + 1;
      Canvas canvas = uploader.buffer.canvas;

      paint.setColor(Color.WHITE);

      // With a border, the glyph is first drawn in white at eight surrounding offsets to form an
      // outline. Diagonal offsets are scaled by 1/sqrt 2 so they stay border away. Then it is
      // filled in black on top.
      if (border > 0) {
        canvas.drawText(glyphs, i, j, tx - border * SQRT2_INV, ty - border * SQRT2_INV, paint);
        canvas.drawText(glyphs, i, j, tx - border, ty, paint);
        canvas.drawText(glyphs, i, j, tx - border * SQRT2_INV, ty + border * SQRT2_INV, paint);
        canvas.drawText(glyphs, i, j, tx, ty - border, paint);
        canvas.drawText(glyphs, i, j, tx, ty, paint);
        canvas.drawText(glyphs, i, j, tx, ty + border, paint);
        canvas.drawText(glyphs, i, j, tx + border * SQRT2_INV, ty - border * SQRT2_INV, paint);
        canvas.drawText(glyphs, i, j, tx + border, ty, paint);
        canvas.drawText(glyphs, i, j, tx + border * SQRT2_INV, ty + border * SQRT2_INV, paint);

        paint.setColor(Color.BLACK);
      }
      canvas.drawText(glyphs, i, j, tx, ty, paint);

      x += tPiece + width;
    }
    // The loop uploads a line only when the next glyph overflows, so the last, partly filled line
    // is flushed here.
    y -= tLineHeight;
    isUploadSucceed &= uploader.uploadToIndexedFile(
        uploader.buffer.bitmap,
        lineCount,
        y,
        uploader.dirty
    );
    uploader.buffer.clear();

    lineCount++;

    // The bitmap is recycled and the buffer nulled so the background step can attach a new buffer
    // without hitting the IllegalStateException check.
    uploader.buffer.bitmap.recycle();
    uploader.buffer = null;

    // upload background

    AtlasRegion region;
    if (background != null) {
      // The background area sits directly below the last text line, e.g. three lines of 19 in a
      // texture 64 high end at y 7 before backgroundHeight is subtracted.
      y -= backgroundHeight;
      if (uploader.buffer != null) {
        throw new IllegalStateException();
      }
      uploader.buffer = new TextureUploader.TextureBuffer(backgroundWidth, backgroundHeight);
      uploader.dirty = false;

      region = background.snapshot(
          uploader.buffer.canvas,
          0,
          lineCount * tLineHeight,
          0,
          y,
          tTextureWidth,
          maxHeight
      );

      isUploadSucceed &= uploader.upload(
          uploader.buffer.bitmap,
          uploader.provider.pathFor("background"),
          0,
          y
      );
      uploader.buffer.clear();

      uploader.buffer.bitmap.recycle();
      uploader.buffer = null;
    } else {
      region = null;
    }

    // merge glyph info with background atlas info
    source = new GlyphAtlasInfo(
        tTextureWidth,
        maxHeight,
        tAscent,
        tDescent,
        tOffset,
        widths,
        glyphs,
        lineCount,
        region
    );

    // flush data to disk
    factory.getCache().save(isUploadSucceed, source);
    atlas = new GlyphAtlas(textures, source);
    return atlas;
  }

  public Glyph glyph(char character) {
    return glyphs.get(character);
  }

  /**
   * Equals 1 divided by the square root of 2, so the diagonal outline offsets lie at distance
   * border from the centre.
   */
  public static final float SQRT2_INV = (float) (1 / Math.sqrt(2));

  public interface AtlasTarget {

    void applyBackground(AtlasRegion atlasRegion);

    int getWidth();

    int getHeight();

    AtlasRegion snapshot(
        Canvas canvas,
        int backgroundX,
        int backgroundY,
        int regionX,
        int regionY,
        int regionWidth,
        int regionHeight
    );
  }
}
