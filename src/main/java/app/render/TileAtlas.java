/*
 * Packs every glyph of a GlyphSource into a single GL texture atlas. create() first tries to
 * restore the layout from the disk cache. It keeps that layout only when the saved index mapping
 * and texture checksum match the current ones; otherwise it computes line, cell and atlas sizes,
 * places each glyph's texture rectangle, and saves the new layout. render() allocates the atlas,
 * then draws the glyphs one cell-sized bitmap at a time and uploads each cell. The static
 * layoutTiles walk is shared by create(), which passes a null list to count cells, and render(),
 * which collects the ranges it draws, so both stay in step.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.json.JsonObject;
import app.map.draw.BitmapDrawer;
import app.model2.Checksum;
import app.util.CountedIndexMap;
import app.util.KeyValueArrays;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class TileAtlas extends GlUtils {

    public final TileLayerData layout;
    public final GlyphSource tiles;

    public TileAtlas(GlyphSource tiles, TileLayerData layout) {
        this.tiles = tiles;
        this.layout = layout;
    }

    public static TileAtlas create(RenderFactory pipeline, GlyphSource tiles,
            RectFactory mappingHelper, CountedIndexMap mapper) {
        DiskCache cache = pipeline.getCache();
        JsonObject json = cache.loadData();
        TileLayerData layout;

        // Restore the cached layout, if any
        if (json != null) {
            json.parse();
            // A missing count key makes the Integer unboxing throw.
            int savedLineCount = (Integer) json.fields.get("line.count");
            int savedTileCount = (Integer) json.fields.get("tile.count");
            int savedTileWidth = (Integer) json.fields.get("tile.width");
            int savedTileHeight = (Integer) json.fields.get("tile.height");
            int savedTextureWidth = (Integer) json.fields.get("texture.width");
            int savedTextureHeight = (Integer) json.fields.get("texture.height");
            JsonObject mapperJson = (JsonObject) json.fields.get("mapper");
            KeyValueArrays savedMapper;
            if (mapperJson != null) {
                mapperJson.parse();
                savedMapper = new KeyValueArrays(mapperJson);
            } else {
                savedMapper = null;
            }
            JsonObject[] imageJsons = (JsonObject[]) json.fields.get("images");
            PointSubtexture[] images;
            if (imageJsons != null) {
                images = new PointSubtexture[imageJsons.length];
                for (int i = 0; i < images.length; i++) {
                    JsonObject imageJson = imageJsons[i];
                    PointSubtexture image;
                    if (imageJson != null) {
                        imageJson.parse();
                        image = new PointSubtexture(imageJson);
                    } else {
                        image = null;
                    }
                    images[i] = image;
                    // A null entry in the saved images array throws instead of producing a partial
                    // layout.
                    if (image == null) {
                        throw new NullPointerException();
                    }
                }
            } else {
                images = null;
            }
            JsonObject hashJson = (JsonObject) json.fields.get("hash");
            Checksum hash = new Checksum(hashJson);
            layout = new TileLayerData(savedLineCount, savedTileCount, savedTileWidth, savedTileHeight,
                    savedTextureWidth, savedTextureHeight, savedMapper, images, hash);
        } else {
            layout = null;
        }

        if (layout != null) {
            KeyValueArrays layoutMap = layout.mapper;
            int count = layoutMap.getCount();
            // Mappings are equal only when their counts match and every index maps to the same
            // source and the same target in both.
            boolean mappingEqual = count == mapper.getCount() && IntStream.range(0, count)
                    .allMatch(idx -> layoutMap.toSourceIndex(idx) == mapper.toSourceIndex(idx)
                            && layoutMap.toTargetIndex(idx) == mapper.toTargetIndex(idx));

            // If the mapping or checksum differs, control falls through and the layout is rebuilt.
            if (mappingEqual && tiles.getTexture().equals(layout.hash)) {
                return pipeline.createBatch(tiles, layout);
            }
        }

        cache.clear();

        int textureWidth = GlUtils.getMaxTextureSize();

        // Largest padded width, largest height and sum of padded widths
        int maxPaddedWidth = 0;
        int maxHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < tiles.size(); i++) {
            Positioned bounds = tiles.get(i);
            // Each glyph gets one pixel of padding to its right.
            int padW = bounds.getWidth() + 1;
            maxPaddedWidth = Math.max(maxPaddedWidth, padW);
            maxHeight = Math.max(maxHeight, bounds.getHeight());
            totalWidth += padW;
        }
        int paddedMaxHeight = maxHeight + 1;

        // Minimum number of lines needed for all tiles
        int _yCounts = (int) Math.ceil((float) totalWidth / (textureWidth - maxPaddedWidth));

        // Calculate preferred DIMS
        int preferredW = GlUtils.nextPowerOfTwo(totalWidth);
        // With a total width of 5000 and a maximum of 2048, the atlas width is 8192 clamped to
        // 2048; three lines of height 32 give 96, rounded up to 128.
        int _tileW = Math.max(2, Math.min(preferredW, textureWidth));
        int _tileH = Math.max(2, GlUtils.nextPowerOfTwo(_yCounts * paddedMaxHeight));

        if (_tileH > textureWidth) {
            throw new IllegalArgumentException(_tileH + " > " + textureWidth);
        }

        // Width of one upload cell, keeping its bitmap near 131072 bytes at 4 bytes per pixel
        int cellTargetW = 131072 / (paddedMaxHeight * 4);
        cellTargetW = Math.min(cellTargetW, _tileW);
        // The cell is at least as wide as the widest tile and never wider than the atlas, so no
        // glyph needs more than two cells.
        int cellW = Math.min(GlUtils.nextPowerOfTwo(Math.max(maxPaddedWidth, cellTargetW)), _tileW);

        // create TILES
        PointSubtexture[] rects = new PointSubtexture[tiles.size()];
        float invW = 1f / _tileW;
        float invH = 1f / _tileH;
        int txStart = 0;
        int tyStart = 0;

        for (int i = 0; i < rects.length; i++) {
            Positioned bounds = tiles.get(i);
            int paddedW = bounds.getWidth() + 1;
            // Wraps on the same condition as layoutTiles, so these texture coordinates match where
            // render() draws each glyph.
            if (txStart + paddedW > _tileW) {
                txStart = 0;
                tyStart += paddedMaxHeight;
            }
            rects[i] = mappingHelper.createRect(txStart * invW, tyStart * invH, bounds, invW, invH);
            txStart += paddedW;
        }

        // create SIZES
        int _bufs = layoutTiles(tiles, cellW, _tileW, null);
        KeyValueArrays map = new KeyValueArrays(mapper);
        layout = new TileLayerData(_yCounts, _bufs, cellW, paddedMaxHeight, _tileW, _tileH, map, rects,
                tiles.getTexture());

        // The new layout is saved before the batch is built, so the next create() can reuse it.
        cache.save(true, layout);

        return pipeline.createBatch(tiles, layout);
    }

    public final int[] getPixels() {
        final int[] _id = GlUtils.createTextures();
        render(layout);
        return _id;
    }

    public final int getTextureHeight() {
        return layout.textureHeight;
    }

    public final int getTextureWidth() {
        return layout.textureWidth;
    }

    public final int getBitmapHeight() {
        return layout.tileHeight;
    }

    public void render(TileLayerData state) {
        final Matrix m3 = new Matrix();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // One cell-sized bitmap is reused for every cell upload.
        Bitmap bmp = Bitmap.createBitmap(state.tileWidth, state.tileHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = GlUtils.createFlippedCanvas(bmp);

        BitmapDrawer drawer = new BitmapDrawer() {
            @Override
            public void drawBitmap(Bitmap bmp, float tx, float ty, int __, float scale) {
                // At scale 1, filtering is off so glyph pixels are copied unchanged; other scales
                // go through a translate-then-scale matrix with filtering.
                if (scale == 1) {
                    paint.setFilterBitmap(false);
                    canvas.drawBitmap(bmp, tx, ty, paint);
                } else {
                    m3.reset();
                    m3.preTranslate(tx, ty);
                    m3.preScale(scale, scale);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(bmp, m3, paint);
                }
            }
        };

        final int unit = GLUtils.getInternalFormat(bmp);
        final int align = GLUtils.getType(bmp);

        // Allocates storage for the whole atlas without data, so each cell can then be filled with
        // a sub-image upload.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, unit, layout.textureWidth, this.getTextureHeight(), 0,
                unit, align,
                null);
        GlUtil.checkGlError("glTexImage2D");

        final int doubleW = (layout.tileWidth);
        // Cells per atlas row; this is used only to presize the ranges list.
        final int count = (layout.textureWidth / doubleW);

        final List<TileRange> ranges = new ArrayList<>(layout.lineCount * count);
        layoutTiles(tiles, doubleW, layout.textureWidth, ranges);

        for (TileRange range : ranges) {
            // Clearing first keeps the previous cell's pixels out of this cell.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            final int height = layout.tileHeight;
            int tx = range.startX;
            for (int i = range.startIndex; i <= range.endIndex; i += 1) {
                Positioned glyph = tiles.get(i);
                // Glyphs are bottom-aligned within the cell height.
                tiles.appendQuad(i, drawer, tx, height - glyph.getHeight(), 1);
                // The +1 matches the padding used by layoutTiles, so the drawn positions agree
                // with the computed ranges.
                tx += glyph.getWidth() + 1;
            }
            uploadSubImage(bmp, range.column, range.row, unit, align);
            GlUtil.checkGlError("texSubImage2D");
        }
        bmp.recycle();
    }

    public void uploadSubImage(Bitmap bmp, int x, int y, int unit, int align) {
        // Cell column and row are turned into pixel offsets by the bitmap's size.
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, bmp.getWidth() * x, bmp.getHeight() * y, bmp, unit, align);
    }

    /**
     * Walks glyphs along atlas lines of `width` pixels, splitting each line into cells of `_div`
     * pixels, and returns the number of cells. A glyph that crosses a cell edge ends the current
     * range and also starts the next one at negative x, so each cell draws its own clipped part.
     * For example, with _div 1024, ssum 1000 and tw 40, the range ends at i, the next begins at
     * xStart −24, and ssum becomes 16. When overflow is exactly 0, the glyph belongs only to the
     * new cell.
     */
    public static int layoutTiles(GlyphSource source,
            final int _div,
            final int width,
            List<TileRange> list) {

        final int length = source.size();
        int count = 0,
                x = 0, ssum = 0, startIndex = 0, xStart = 0, yCounts = 0, yCount = 0;

        for (int i = 0; i < length; i++) {
            final Positioned glyph = source.get(i);
            final int tw = 1 + glyph.getWidth();

            // Line wrap: closes the range before this glyph and starts column 0 of the next row.
            if (x + tw > width) {
                count = addTileRange(list, count, startIndex, i - 1, xStart, yCounts, yCount);
                yCount++;
                yCounts = 0;
                ssum = 0;
                x = 0;
                xStart = 0;
                startIndex = i;
            }
            int overflow = _div - ssum;

            if (overflow < tw) {
                count = addTileRange(list, count, startIndex, (overflow == 0) ? (i - 1) : i, xStart, yCounts,
                        yCount);
                yCounts++;
                xStart = ssum = -overflow;
                startIndex = i;
            }
            x += tw;
            ssum += tw;
        }
        // Closes the last open range; an empty source yields 0 cells and adds no range.
        return length > 0 ? addTileRange(list, count, startIndex, length - 1, xStart, yCounts, yCount) : count;
    }

    /**
     * The count is incremented even when list is null, which is what lets layoutTiles count cells
     * without collecting them.
     */
    public static int addTileRange(List<TileRange> list, int count, int x, int i, int xStart, int yCounts, int yCount) {
        if (list != null) {
            list.add(new TileRange(x, i, xStart, yCounts, yCount));
        }
        return count + 1;
    }

    /**
     * One upload cell: an inclusive glyph index range, the x at which its first glyph is drawn
     * (negative when that glyph began in the previous cell), and the cell's column and row in the
     * atlas.
     */
    public static class TileRange {
        public final int startIndex;
        public final int endIndex;
        public final int startX;
        public final int column;
        public final int row;

        public TileRange(int startIndex, int endIndex, int startX, int column, int row) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startX = startX;
            this.column = column;
            this.row = row;
        }
    }

}
