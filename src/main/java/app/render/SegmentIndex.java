/*
 * Indexes each route range by splitting it into pieces at segment split and merge points. For each
 * piece, it lists the segments that leave that piece uncovered. addAll rebuilds the whole index
 * from HazeInstance renderables. Range starts come from routeInfo.sizes, ends from
 * routeInfo.colors, and segments from getSprites().
 */
package app.render;

import app.model2.HashWrapper;
import app.model2.RouteSegment;
import app.ui.balloon.contract.Groupable;
import app.ui.balloon.contract.Renderable;
import app.util.IntRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SegmentIndex implements Groupable {
   /**
    * Outer key is a route config and inner key is a piece of a range. The value holds the tokens
    * of segments not covering that piece.
    */
   public final HashMap<HashWrapper, HashMap<IntRange, List<HashWrapper>>> segments = new HashMap();

   // Splits each range at the split and merge points of the route segments and lists,
   // for every piece, the segments that do not cover it.
   @Override
   public void addAll(List<Renderable> haze) {
      // Cleared first, so a null list leaves the index empty.
      this.segments.clear();
      if(haze != null) {
         Iterator itemIterator = haze.iterator();

         while(itemIterator.hasNext()) {
            Renderable item = (Renderable)itemIterator.next();

            app.render.StyleDescriptor style = ((HazeInstance)item).routeInfo;
            int[] routeStarts = style.sizes;
            int[] routeEnds = style.colors;
            // One piece map per item, shared by all of that item's ranges.
            HashMap routeSegmentMap = new HashMap();

            for(int i = 0; i < routeStarts.length; ++i) {
               int routeStart = routeStarts[i];
               // Starts and ends are paired by index, so ends must be at least as long as starts.
               int routeEnd = routeEnds[i];
               Set breakpoints = new HashSet();
               HashMap localSegmentOverlap = new HashMap();
               // A range's own ends are always breakpoints. A range whose start equals its end
               // yields no piece.
               breakpoints.add(Integer.valueOf(routeStart));
               breakpoints.add(Integer.valueOf(routeEnd));
               if(style.getSprites().length > 0) {
                  RouteSegment[] sprites = style.getSprites();
                  int spriteCount = sprites.length;

                  for(int s = 0; s < spriteCount; ++s) {
                     RouteSegment segment = sprites[s];
                     ArrayList overlaps = new ArrayList();
                     int[] splits = segment.splitLocationIdxs;
                     int[] merges = segment.mergeLocationIdxs;

                     for(int j = 0; j < splits.length; ++j) {
                        int split = splits[j];
                        // Splits and merges are paired by index, and each pair is treated as a
                        // span from split to merge.
                        int merge = merges[j];
                        boolean splitInside = routeStart <= split && split <= routeEnd;
                        // The split test includes the range ends but the merge test excludes them.
                        // So a merge exactly at routeEnd falls into the split-only case, which
                        // clips to routeEnd anyway, and a merge at routeStart adds nothing.
                        boolean mergeInside = routeStart < merge && merge < routeEnd;
                        boolean contained = split <= routeStart && routeEnd <= merge;
                        // Example: range [0, 10] with split 3 and merge 7 adds breakpoints 3 and 7
                        // and span [3, 7]. Pieces [0, 3] and [7, 10] then list the segment, while
                        // [3, 7] does not.
                        if(splitInside && mergeInside) {
                           breakpoints.add(Integer.valueOf(split));
                           breakpoints.add(Integer.valueOf(merge));
                           overlaps.add(new IntRange(split, merge));
                        } else if(splitInside) {
                           breakpoints.add(Integer.valueOf(split));
                           overlaps.add(new IntRange(split, routeEnd));
                        } else if(mergeInside) {
                           breakpoints.add(Integer.valueOf(merge));
                           overlaps.add(new IntRange(routeStart, merge));
                        } else if(contained) {
                           overlaps.add(new IntRange(routeStart, routeEnd));
                        }
                     }

                     // A repeated routeToken replaces the earlier span list for that token.
                     localSegmentOverlap.put(segment.routeToken, overlaps);
                  }
               }

               // Sorting the set gives distinct ascending breakpoints, and each neighbouring pair
               // becomes one piece.
               ArrayList sortedIndices = new ArrayList(breakpoints);
               Collections.sort(sortedIndices);

               for(int idx = 1; idx < sortedIndices.size(); ++idx) {
                  IntRange key = new IntRange(((Integer)sortedIndices.get(idx - 1)).intValue(), ((Integer)sortedIndices.get(idx)).intValue());
                  if(localSegmentOverlap.size() > 0) {
                     Iterator entryIterator = localSegmentOverlap.entrySet().iterator();

                     while(entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)entryIterator.next();
                        List collectedValues = (List)routeSegmentMap.get(key);
                        if(collectedValues == null) {
                           collectedValues = new ArrayList();
                        }

                        boolean contained = false;
                        Iterator rangeIterator = ((List)entry.getValue()).iterator();

                        while(rangeIterator.hasNext()) {
                           IntRange range = (IntRange)rangeIterator.next();
                           // Every span's ends are breakpoints of this range, so each piece lies
                           // wholly inside or wholly outside a span.
                           if(range.start <= key.start && key.end <= range.end) {
                              contained = true;
                              break;
                           }
                        }

                        if(!contained) {
                           collectedValues.add(entry.getKey());
                        }

                        routeSegmentMap.put(key, collectedValues);
                     }
                  } else {
                     // With no segments, every piece maps to an empty list.
                     routeSegmentMap.put(key, new ArrayList());
                  }
               }
            }

            // Keyed by routeInfo.config, so a later item with the same config replaces an earlier
            // one.
            segments.put(((HazeInstance)item).routeInfo.config, routeSegmentMap);
         }
      }
   }
}
