/*
 * Pool entry that pairs one tile with layer selectors keyed by hash. Entries sort by their tiles,
 * so state must be non-null when they are compared.
 */
package app.render;

import app.model2.HashWrapper;

import java.util.HashMap;
import java.util.Map;

public class MarkerEntry implements Comparable {

    public Map<HashWrapper, LayerSelector> slots = new HashMap<>();

    public Tile state;

    public LayerSelector getSlotFor(HashWrapper key) {
        return slots.get(key);
    }

    @Override
    public int compareTo(Object another) {
        MarkerEntry m = (MarkerEntry) another;
        return state.compareTo(m.state);
    }
}
