/*
 * Three cache states with ordered integer codes, where only NOT_PRESENT counts as absent.
 */
package app.map.tiles.request;

public enum RouteCacheState {
  NOT_PRESENT(0),
  PRESENT_EXPIRED(1),
  PRESENT_VALID(2);

  public final int value;

  RouteCacheState(int value) {
    this.value = value;
  }

  public boolean isPresent() {
    return this != NOT_PRESENT;
  }
}
