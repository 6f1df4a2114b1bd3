/*
 * Keeps per-level result slots guarded by a version counter, plus a map of dispatchers keyed by
 * tile. invalidate clears the slots and moves the version on, and putIfCurrent stores a slot only
 * if the version it was started under is still current, so results begun before an invalidate are
 * dropped.
 */
package app.render;

import android.util.SparseArray;

import g.a.tf.model.binary.TileIdentifier;
import app.map.overlay.ResultCache;
import app.model2.HashWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ObjectCache<S, T extends EventDispatcher> {

  public final AtomicLong version = new AtomicLong();
  public final Map<TileIdentifier, T> entries = new LinkedHashMap<>();
  public final SparseArray<ResultCache<S>> slots = new SparseArray<>();

  public ObjectCache(HashWrapper wrapper) {
  }

  public synchronized void putIfCurrent(long version, byte id, ResultCache<S> layers) {
    if (currentVersion() == version) {
      // Example: a job reads version 3, invalidate moves it to 4, and the job's later put with 3
      // is ignored.
      this.slots.put(id, layers);
    }
  }

  public synchronized long invalidate() {
    slots.clear();
    return version.incrementAndGet();
  }

  public long currentVersion() {
    return version.get();
  }

  public void releaseAll() {
    for (T cache : this.entries.values()) {
      // Each dispatcher is reset before the map drops it.
      cache.reset();
    }
    entries.clear();
  }

  @SuppressWarnings("unchecked")
  public S remove(TileIdentifier id) {
    // The slot is found by the tile's level; with no slot for that level the result is null.
    final ResultCache<S> cache = slotFor(id.level);
    return cache == null ? null : cache.entries.remove(id);
  }

  public final synchronized ResultCache<S> slotFor(byte id) {
    return slots.get(id);
  }

  public void clearEntries() {
    entries.clear();
  }
}
