/*
 * Mutable holder for two values of the same type; the no-argument constructor leaves both null.
 */
package app.render;

public class Pair2<T> {
  public T first;
  public T second;

  public Pair2() {
  }

  public Pair2(T first, T second) {
    this.first = first;
    this.second = second;
  }
}
