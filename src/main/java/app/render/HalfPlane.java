/*
 * Half-plane bounded by a directed line, used for side-of-line tests; coordinates are read with
 * longitude as x and latitude as y.
 */
package app.render;

import app.geo2.Coordinate;

public class HalfPlane {

  public double lineA;
  public double lineB;
  public double lineC;

  public HalfPlane() {}

  public void setFromPoints(double x1, double y1, double x2, double y2) {
    lineA = x2 - x1;
    lineB = y2 - y1;
    lineC = x1 * lineB - y1 * lineA;
  }

  public HalfPlane(HalfPlane halfPlane) {
    lineA = halfPlane.lineA;
    lineB = halfPlane.lineB;
    lineC = halfPlane.lineC;
  }

  public boolean contains(double x, double y) {
    // Inside means on the line or to its left with y up; for a line from (0,0) to (1,0) this keeps
    // y >= 0.
    return x * lineB - y * lineA <= lineC;
  }

  public boolean containsPoint(Coordinate coordinate) {
    return contains(coordinate.getLongitude(), coordinate.getLatitude());
  }
}
