/*
 * Final-field description of a tile layer: counts, tile and texture sizes, an index mapper,
 * subtexture images and a checksum. It serializes to JSON under dotted keys. It also builds sparse
 * lookups from a mapped index to its image.
 */
package app.render;

import android.util.SparseArray;

import app.json.JsonObject;
import app.model2.Checksum;
import app.util.KeyValueArrays;

public class TileLayerData implements JsonObject.Convertible {
   public final KeyValueArrays mapper;
   public final int lineCount;
   public final PointSubtexture[] images;
   public final Checksum hash;
   public final int tileCount;
   public final int tileHeight;
   public final int textureHeight;
   public final int textureWidth;
   public final int tileWidth;

   public TileLayerData(int lineCount, int tileCount, int tileWidth, int tileHeight, int textureWidth, int textureHeight, KeyValueArrays mapper, PointSubtexture[] images, Checksum hash) {
      this.lineCount = lineCount;
      this.tileCount = tileCount;
      this.tileWidth = tileWidth;
      this.tileHeight = tileHeight;
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
      this.mapper = mapper;
      this.images = images;
      this.hash = hash;
   }

   /**
    * Maps each source index of the mapper to the image at its target index.
    */
   public SparseArray<PointSubtexture> getEntries() {
      int count = mapper.getCount();
      SparseArray<PointSubtexture> entries = new SparseArray<>(count);
      for (int i = 0; i < count; i++) {
         // Every target index must fall within images. SparseArray.put replaces, so a repeated
         // source index keeps the last image.
         entries.put(mapper.toSourceIndex(i), images[mapper.toTargetIndex(i)]);
      }
      return entries;
   }

   @Override
   public JsonObject toJsonObject() {
      JsonObject res = new JsonObject();
      res.entries.put("line.count", Integer.valueOf(lineCount));
      res.entries.put("tile.count", Integer.valueOf(tileCount));
      res.entries.put("tile.width", Integer.valueOf(tileWidth));
      res.entries.put("tile.height", Integer.valueOf(tileHeight));
      res.entries.put("texture.width", Integer.valueOf(textureWidth));
      res.entries.put("texture.height", Integer.valueOf(textureHeight));
      res.putObject("mapper", mapper);
      res.putObjects("images", images);
      res.putObject("hash", hash);
      return res;
   }

   /**
    * Same kind of lookup as getEntries, read straight from the mapper's arrays: keys {5, 9} with
    * values {0, 1} map 5 to images[0] and 9 to images[1].
    */
   public SparseArray<PointSubtexture> buildTileIndex() {
      SparseArray res = new SparseArray();

      // keys drives the loop, so values must be at least as long as keys.
      for(int i = 0; i < mapper.keys.length; ++i) {
         int key = mapper.keys[i];
         int value = mapper.values[i];
         res.put(key, images[value]);
      }

      return res;
   }
}
