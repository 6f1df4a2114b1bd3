/*
 * Copies a CountedIndexMap into two parallel arrays so it can be stored as JSON and read back.
 * Position i holds the source index in keys and the target index in values.
 */
package app.util;

import app.json.JsonObject;

public class KeyValueArrays implements CountedIndexMap, JsonObject.Convertible {
    public final int[] keys;
    public final int[] values;

    /**
     * For a map of count 2 whose positions give 5→7 and 9→3, keys becomes {5, 9} and values
     * becomes {7, 3}.
     */
    public KeyValueArrays(CountedIndexMap map) {
        int count = map.getCount();
        int[] keys = new int[count];
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            keys[i] = map.toSourceIndex(i);
            values[i] = map.toTargetIndex(i);
        }
        this.keys = keys;
        this.values = values;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put2("keys", this.keys);
        jsonObject.put2("values", this.values);
        return jsonObject;
    }

    @Override
    public int toSourceIndex(int mappedTargetIndex) {
        return this.keys[mappedTargetIndex];
    }

    @Override
    public int toTargetIndex(int mappedSourceIndex) {
        return this.values[mappedSourceIndex];
    }

    @Override
    public int getCount() {
        return this.keys.length;
    }

    public KeyValueArrays(JsonObject jsonObject) {
        // Both arrays must have been stored as int[] under these names. Unequal lengths are
        // rejected because getCount reads only keys.
        int[] keys = (int[]) jsonObject.map.get("keys");
        int[] values = (int[]) jsonObject.map.get("values");
        if (keys.length != values.length) {
            throw new IllegalArgumentException();
        }
        this.keys = keys;
        this.values = values;
    }
}
