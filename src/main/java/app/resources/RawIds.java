/*
 * Maps raw entry names to int identifiers forming the unbroken run 2131755008 to 2131755014; route
 * alone is a compile-time constant, and the six other fields are blank finals set in the static
 * block.
 */
package app.resources;

public final class RawIds
{
  public static final int clouds;
  public static final int direction_ring;
  public static final int precision_ring;
  public static final int roads_borders;
  public static final int roads_no_borders;
  public static final int route = 2131755013;
  public static final int route_default;

  static
  {
    clouds = 2131755008;
    direction_ring = 2131755009;
    precision_ring = 2131755010;
    roads_borders = 2131755011;
    roads_no_borders = 2131755012;
    route_default = 2131755014;
  }
}
