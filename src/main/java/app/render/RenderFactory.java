/*
 * Factory for a disk cache, tile atlases, texture loaders, uploaders and label loaders.
 */
package app.render;

public interface RenderFactory {
    DiskCache getCache();
    TileAtlas createBatch(GlyphSource source, TileLayerData data);
    TextureUploader createTexture();
    TextureLoader createLabel(GlyphAtlasInfo variant);
    BitmapTextureLoader createStore();
}
