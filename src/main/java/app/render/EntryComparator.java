/*
 * Orders map entries whose values are visibility records by how many occluders each has, so less
 * occluded entries sort first and ties compare equal.
 */
package app.render;

import java.util.Comparator;
import java.util.Map;

public class EntryComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    Map.Entry entry1 = (Map.Entry)o1;
    Map.Entry entry2 = (Map.Entry)o2;
    VisibilityInfo visibility1 = (VisibilityInfo)entry1.getValue();
    VisibilityInfo visibility2 = (VisibilityInfo)entry2.getValue();
    // An entry not flagged as occluded counts as zero occluders even if its occluder list has
    // elements.
    int size1 = visibility1.occluded ? visibility1.occluders.size() : 0;
    int size2 = visibility2.occluded ? visibility2.occluders.size() : 0;
    if (size1 < size2) {
      return -1;
    }
    if (size1 == size2) {
      return 0;
    }
    return 1;
  }
}
