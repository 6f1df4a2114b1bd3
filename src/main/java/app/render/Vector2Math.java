/*
 * Two-dimensional vector helpers over double arrays: a dot product, plus scale and add that write
 * into a caller-supplied array and return it. Only indices 0 and 1 are read or written.
 */
package app.render;

import app.ui.balloon.contract.Selectable;

public class Vector2Math implements Selectable {
  @Override
  public double dot(double[] vector1, double[] vector2) {
    double x = vector1[0];
    double y = vector1[1];
    double vx = vector2[0];
    double vy = vector2[1];
    return (x * vx + y * vy);
  }

  @Override
  public double[] scale(double[] vector, double scalar, double[] result) {
    // Both products are computed before writing, so result may be the same array as vector.
    double vx = vector[0] * scalar;
    double vy = vector[1] * scalar;
    result[0] = vx;
    result[1] = vy;
    return result;
  }

  @Override
  public double[] add(double[] vecA, double[] vecB, double[] output) {
    // Both sums are computed before writing, so output may be the same array as either input.
    double sumX = vecA[0] + vecB[0];
    double sumY = vecA[1] + vecB[1];
    output[0] = sumX;
    output[1] = sumY;
    return output;
  }
}
