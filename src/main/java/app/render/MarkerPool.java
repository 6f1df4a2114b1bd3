/*
 * Growable pool of MarkerEntry objects that are reused between fills. add puts a tile into the
 * next entry. clear nulls the tiles and slot layers but keeps the entries and their slot maps.
 * count marks how many entries are live, and reads at or past it throw.
 */
package app.render;

public class MarkerPool {

    /**
     * The initializer fills every slot, so every array element is non-null.
     */
    public MarkerEntry[] entries = new MarkerEntry[64];
    public byte density = 16;
    public int count;

    {
        for (int i = 0; i < entries.length; i++)
            entries[i] = new MarkerEntry();
    }

    public MarkerEntry getMarker(int i) {
        if (count <= i) throw new IndexOutOfBoundsException();

        return entries[i];
    }

    public float visibleRatio() {
        int count = 0;
        for (int i = 0; i < this.count; i++)
            if (getItemAt(i).hasData())
                count++;
        // The divisor is at least 1, so an empty pool gives 0 instead of NaN. 3 of 4 tiles with
        // data gives 0.75.
        return count / Math.max(this.count, 1.0f);
    }

    public void add(Tile state) {
        if (entries.length <= count) {
            MarkerEntry[] iterator = entries;

            // Grows by half plus one: 64 entries become 97, and the new slots get fresh entries.
            MarkerEntry[] entry = new MarkerEntry[iterator.length * 3 / 2 + 1];
            System.arraycopy(iterator, 0, entry, 0, iterator.length);
            for (int i = iterator.length; i < entry.length; i++)
                entry[i] = new MarkerEntry();
            entries = entry;
        }

        entries[count++].state = state;
    }

    public Tile getItemAt(int index) {
        MarkerEntry entry = getMarker(index);
        return entry.state;
    }

    public void setDensity(byte level) {
        // Changing density drops every tile first.
        clear();
        this.density = level;
    }

    public void clear() {
        for (int i = 0; i < count; i++) {
            MarkerEntry entry = entries[i];
            entry.state = null;

            // Slot maps keep their keys. Only their layer references are nulled.
            for (LayerSelector slot : entry.slots.values()) {
                slot.routeLayer = null;
                slot.overlayLayer = null;
            }
        }
        this.count = 0;
    }

}
