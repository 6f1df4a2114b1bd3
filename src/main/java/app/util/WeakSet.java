/*
 * Mutable set whose elements are the keys of a WeakHashMap with null values. An element is held
 * weakly, so its entry can disappear once nothing else refers to it. Size, contains and iteration
 * may therefore change between calls without any remove.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WeakSet<T> implements Set<T>, kotlin.jvm.internal.markers.KMutableSet {
  /**
   * Every put in this class stores null as the value; only the keys carry the set.
   */
  public WeakHashMap<T,Object> backing;

  public WeakSet() {
    backing = new WeakHashMap<T,Object>();
  }

  @Override
  public final boolean add(T elem) {
    // put returns null for both a new key and an existing one here, so membership is checked first
    // to return the right boolean.
    if (backing.containsKey(elem))
      return false;
    backing.put(elem, null);
    return true;
  }

  @Override
  public final boolean addAll(Collection<? extends T> elements2) {
    if (elements2 == null) Intrinsics.checkParameterIsNotNull(elements2, "elements");

    if (elements2.isEmpty()) return false;
    boolean rval = false;
    // True if at least one element was new; adding [a, a] to an empty set returns true and stores
    // a once.
    for (T e: elements2)
      rval |= add(e) ? true : false;
    return rval;
  }

  @Override
  public final void clear() {
    backing.clear();
  }

  @Override
  public final boolean contains(Object elem) {
    return backing.containsKey(elem);
  }

  @Override
  public final boolean containsAll(Collection<? extends Object> elements2) {
    if (elements2 == null) Intrinsics.checkParameterIsNotNull(elements2, "elements");

    boolean r = true;
    List<Boolean> rr = new ArrayList(ViewUtils.collectionSizeOrDefault(elements2, 10));
    Iterator i = elements2.iterator();
    do {
      if (!i.hasNext())
        break;
      rr.add(contains(i.next()));
    } while (true);
    List<Boolean> results = rr;
    // An empty argument returns true; otherwise a single false result makes the answer false.
    if (results.isEmpty())
      return true;
    for (Boolean b: results) {
      if (!b) {
        r = false;
        break;
      }
    }
    return r;
  }

  @Override
  public final boolean isEmpty() {
    return backing.isEmpty();
  }

  @Override
  public final Iterator<T> iterator() {
    return backing.keySet().iterator();
  }

  @Override
  public final boolean remove(Object elem) {
    // Uses the key set because removing from the map returns the stored value, null here, which
    // would not show whether anything was removed.
    return backing.keySet().remove(elem);
  }

  @Override
  public final boolean removeAll(Collection<? extends Object> elements2) {
    if (elements2 == null) Intrinsics.checkParameterIsNotNull(elements2, "elements");

    return backing.keySet().removeAll(elements2);
  }

  @Override
  public final boolean retainAll(Collection<? extends Object> elements2) {
    if (elements2 == null) Intrinsics.checkParameterIsNotNull(elements2, "elements");

    return backing.keySet().retainAll(elements2);
  }

  @Override
  public final int size() {
    return backing.size();
  }

  /**
   * Each element of other becomes a weak key, and equal elements collapse into one.
   */
  public WeakSet(Set<? extends T> other) {
    if (other == null) Intrinsics.checkParameterIsNotNull(other, "other");
    backing = new WeakHashMap<T, Object>();
    WeakHashMap<T,Object> map = new WeakHashMap<T, Object>();
    Iterator<? extends T> i = other.iterator();
    while (i.hasNext())
      map.put(i.next(), null);
    backing = map;
  }

  @Override
  public Object[] toArray() {
    return kotlin.jvm.internal.CollectionToArray.toArray(this);
  }

  @Override
  public <T> T[] toArray(T[] other){
    return (T[])kotlin.jvm.internal.CollectionToArray.toArray(this, other);
  }
}
