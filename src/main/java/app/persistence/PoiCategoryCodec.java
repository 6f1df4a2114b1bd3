package app.persistence;

import app.util.IntArraySet;

import java.io.DataInputStream;
import java.io.IOException;

import lib.io.ActivityResultHelper;

/**
 * Raw Codec; read returns an IntArraySet of selected subcategory ids.
 */
public class PoiCategoryCodec implements Codec {
    @Override
    public Object read(DataInputStream dataInputStream) throws IOException {
        IntArraySet selectedCategories = new IntArraySet();
        ActivityResultHelper.readInt(dataInputStream);
        short categoryCount = ActivityResultHelper.readShort(dataInputStream);
        // A negative count from the short reads zero entries.
        for (int categoryNum = 0; categoryNum < categoryCount; categoryNum++) {
            ActivityResultHelper.readString(dataInputStream);
            int categoryId = ActivityResultHelper.readInt(dataInputStream);
            ActivityResultHelper.readAttributes(dataInputStream);
            short subcatCount = ActivityResultHelper.readShort(dataInputStream);
            for (int subcatNum = 0; subcatNum < subcatCount; subcatNum++) {
                ActivityResultHelper.readString(dataInputStream);
                int subCatId = ActivityResultHelper.readInt(dataInputStream);
                // Selected subcategories under category id 24 are never added.
                if (ActivityResultHelper.readBoolean(dataInputStream) && categoryId != 24) {
                    selectedCategories.add(subCatId);
                }
                ActivityResultHelper.readAttributes(dataInputStream);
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
