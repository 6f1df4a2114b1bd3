/*
 * Pairs a numeric id with a list of member coordinates, both held in mutable public fields.
 */
package app.render;

import app.geo2.Coordinate;

import java.util.List;

public class LabelGroup {
   public int id;
   public List<Coordinate> members;

   public LabelGroup(int id, List<Coordinate> members, boolean needsLabel) {
      this.id = id;
      this.members = members;
   }
}
