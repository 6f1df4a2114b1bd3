/*
 * Sorts renderables, which must be haze instances, by route scale in descending order; equal
 * scales compare equal.
 */
package app.render;

import app.ui.balloon.contract.Renderable;

import java.util.Comparator;

public class ScoreComparator implements Comparator<Renderable> {
  @Override
  public int compare(Renderable o1, Renderable o2) {
    HazeInstance haze1 = (HazeInstance)o1;
    HazeInstance haze2 = (HazeInstance)o2;
    double score1 = haze1.routeInfo.scale;
    double score2 = haze2.routeInfo.scale;
    if (score1 > score2) {
      return -1;
    }
    if (score1 < score2) {
      return 1;
    }
    return 0;
  }
}
