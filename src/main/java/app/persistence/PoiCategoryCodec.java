/*
 * Collects selected subcategory ids from the category settings file, which is a nested list of
 * categories and subcategories.
 */
package app.persistence;

import app.io.StreamUtils;
import app.util.IntArraySet;

import java.io.DataInputStream;
import java.io.IOException;


public class PoiCategoryCodec implements Codec {
    @Override
    public Object read(DataInputStream dataInputStream) throws IOException {
        IntArraySet selectedCategories = new IntArraySet();
        // A leading int is skipped. Each category holds a string, an id, attributes, a short
        // subcategory count and its subcategories, and all of these must be read to keep later
        // fields aligned.
        StreamUtils.readInt(dataInputStream);
        short categoryCount = StreamUtils.readShort(dataInputStream);
        for (int categoryNum = 0; categoryNum < categoryCount; categoryNum++) {
            StreamUtils.readString(dataInputStream);
            int categoryId = StreamUtils.readInt(dataInputStream);
            StreamUtils.readAttributes(dataInputStream);
            short subcatCount = StreamUtils.readShort(dataInputStream);
            for (int subcatNum = 0; subcatNum < subcatCount; subcatNum++) {
                StreamUtils.readString(dataInputStream);
                int subCatId = StreamUtils.readInt(dataInputStream);
                // A subcategory id is added when its flag is true and its parent category id is
                // not 24. The boolean is read whatever the category id is, so the stream stays
                // aligned.
                if (StreamUtils.readBoolean(dataInputStream) && categoryId != 24) {
                    selectedCategories.add(subCatId);
                }
                StreamUtils.readAttributes(dataInputStream);
            }
        }
        return selectedCategories;
    }

    @Override
    public String fileName() {
        return "POI.CATS.SETTINGS";
    }

    @Override
    public int version() {
        return 0;
    }
}
