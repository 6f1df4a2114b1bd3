/*
 * LinkedList that holds at most limit elements by dropping from the head. Each insertion method
 * calls the list's own insert and then trim, which removes first elements until the size fits.
 * With limit 3, adding d to [a, b, c] gives [b, c, d].
 */
package app.util;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Decorates LinkedList to have a limit of items.
 */
public class BoundedList<E> extends LinkedList<E> {

  public static final long serialVersionUID = -116664547578828947L;

  public final int limit;

  public BoundedList(int sizeLimit) {
    if (sizeLimit < 0) {
      // A negative limit is rejected; zero is allowed, and then every insert leaves the list empty
      // while add still returns true.
      throw new IllegalArgumentException("Limit shoutd be non negative.");
    }
    limit = sizeLimit;
  }

  public final void trim() {
    while (super.size() > limit) {
      super.remove();
    }
  }

  @Override
  public boolean add(E o) {
    boolean result = super.add(o);
    trim();
    return result;
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    boolean result = super.addAll(c);
    trim();
    return result;
  }

  @Override
  public void addFirst(E o) {
    // When full, the current first element is removed before the new one goes in front, so [a, b,
    // c] with limit 3 becomes [d, b, c].
    if (super.size() == limit && limit > 0) {
      super.remove();
    }
    if (super.size() == limit && limit > 0) {
      super.remove();
    }
    super.addFirst(o);
    trim();
  }

  @Override
  public void addLast(E o) {
    super.addLast(o);
    trim();
  }

  @Override
  public void push(E o) {
    // push also inserts at the front, so it drops the current head first in the same way.
    if (super.size() == limit && limit > 0) {
      super.remove();
    }
    super.push(o);
    trim();
  }

  @Override
  public void add(int index, E element) {
    super.add(index, element);
    trim();
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    boolean result = super.addAll(index, c);
    trim();
    return result;
  }
}
