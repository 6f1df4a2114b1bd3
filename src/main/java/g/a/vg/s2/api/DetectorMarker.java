package g.a.vg.s2.api;

/**
 * Has no members, so any class can implement it without adding code.
 */
public interface DetectorMarker {
  //empty marker
}
