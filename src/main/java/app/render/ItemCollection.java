/*
 * Base collection of rules kept in a plain list; reads go through a read-only iterator, so changes
 * must be made on cache directly.
 */
package app.render;

import app.map.overlay.Rule;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ItemCollection<P extends Rule, T extends TypedOverlay<P>> extends AbstractCollection<P> implements Collector<P, T>, ResultFactory<P, T> {

   public final List<P> cache = new ArrayList<>();

   @Override
   public void clear() {
      cache.clear();
   }

   @Override
   public Iterator<P> iterator() {
      // The unmodifiable wrapper makes the iterator's remove throw, and since add is not
      // overridden, AbstractCollection.add throws UnsupportedOperationException too.
      return Collections.unmodifiableList(cache).iterator();
   }

   @Override
   public int size() {
      return cache.size();
   }
}
