/*
 * An immutable list of ColorCategory items, read from and written to a JsonObject that holds them
 * as an array under "categories".
 */
package g.a.tf.model.binary;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class CategoryList extends ImmutableArrayCollection<ColorCategory> {
    /**
     * A shared empty instance; fromJsonNode does not return it, giving null for a null node
     * instead.
     */
    public static final CategoryList EMPTY = new CategoryList(new ColorCategory[0]);

    public CategoryList() {
        super(new ColorCategory[0]);
    }

    public static CategoryList fromJsonNode(JsonNode node) {
        CategoryList list = null;
        if(node != null) {
            // A node without a categories entry makes items null, and items.length then throws
            // NullPointerException.
            JsonObject[] items = (JsonObject[])node.asObject().entries.get("categories");
            ColorCategory[] colorCategories = new ColorCategory[items.length];

            for(int i = 0; i < colorCategories.length; ++i) {
                JsonObject item = items[i];
                ColorCategory category;
                // Null slots in the source array are kept as null categories rather than dropped,
                // so positions line up with the input.
                if(item != null) {
                    item.asObject();
                    category = new ColorCategory(item);
                } else {
                    category = null;
                }

                colorCategories[i] = category;
            }

            list = new CategoryList(colorCategories);
        }

        return list;
    }

    public CategoryList(ColorCategory[] items) {
        super(items);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject node = new JsonObject();
        node.putObjects("categories", this.items);
        return node;
    }
}
