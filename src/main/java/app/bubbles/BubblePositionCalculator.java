/*
 * For every prefix of a bubble list, measures how far the bubbles extend beyond a reference point
 * at half the given size on each side. calculateOffsets builds, for each index i, the bounding box
 * of bubbles 0 through i, treating each bubble as a bubbleSize square placed at its x and y. It
 * stores the four distances in per-index maps keyed by i. Top and left are measured back from
 * halfSize; bottom and right are measured past halfSize and never drop below zero.
 */
package app.bubbles;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FloatCompanionObject;

import java.util.HashMap;
import java.util.List;

public final class BubblePositionCalculator {
   public float topOffset;
   public float leftOffset;
   public float bottomOffset;
   public float rightOffset;
   public final HashMap<Integer, Float> topOffsets;
   public final HashMap<Integer, Float> leftOffsets;
   public final HashMap<Integer, Float> bottomOffsets;
   public final HashMap<Integer, Float> rightOffsets;
   public float minY;
   public float minX;
   public float maxRight;
   public float maxBottom;
   public final float halfSize;
   public final float bubbleSize;

   public final void calculateOffsets(List<BubbleButton> bubbles) {
      if (bubbles == null) {
         Intrinsics.checkParameterIsNotNull(bubbles, "bubbles");
         throw null;
      }
      int size = bubbles.size();

      for(int i = 0; i < size; ++i) {
         // Bounds restart for every i, so entry i covers only bubbles 0 through i, not the whole
         // list.
         this.minX = this.minY = FloatCompanionObject.INSTANCE.getMAX_VALUE();
         this.maxBottom = 0.0F;
         this.maxRight = 0.0F;
         if (0 <= i) {
            int k = 0;

            // The inner loop visits k from 0 through i inclusive and breaks after handling k == i;
            // an empty list skips the outer loop and leaves the maps untouched.
            while(true) {
               BubbleButton bubble = bubbles.get(k);
               if (bubble.getY() < this.minY) {
                  this.minY = bubble.getY();
               }

               if (bubble.getX() < this.minX) {
                  this.minX = bubble.getX();
               }

               if (bubble.getY() + this.bubbleSize > this.maxBottom) {
                  this.maxBottom = bubble.getY() + this.bubbleSize;
               }

               if (bubble.getX() + this.bubbleSize > this.maxRight) {
                  this.maxRight = bubble.getX() + this.bubbleSize;
               }

               if (k == i) {
                  break;
               }

               ++k;
            }
         }

         // With size 100 (halfSize 50), bubbleSize 40 and bubbles at (10,20) then (70,0), entry 0
         // gets top 50-20 = 30 and left 50-10 = 40; entry 1 gets top 50-0 = 50 and left 40.
         this.topOffsets.put(i, this.halfSize - this.minY);
         this.leftOffsets.put(i, this.halfSize - this.minX);
         // Clamped to 0 when the box ends before halfSize; in the same example entry 0 gets bottom
         // 60-50 = 10 and right 50-50 = 0, while entry 1 gets right 110-50 = 60.
         this.bottomOffsets.put(i, this.maxBottom < this.halfSize ? 0.0F : this.maxBottom - this.halfSize);
         this.rightOffsets.put(i, this.maxRight < this.halfSize ? 0.0F : this.maxRight - this.halfSize);
      }
   }

   public BubblePositionCalculator(float size, float bubbleSize) {
      this.bubbleSize = bubbleSize;
      this.topOffsets = new HashMap<>();
      this.leftOffsets = new HashMap<>();
      this.bottomOffsets = new HashMap<>();
      this.rightOffsets = new HashMap<>();
      // halfSize is the reference point that all four offsets are measured from.
      this.halfSize = size / 2.0F;
      this.minY = FloatCompanionObject.INSTANCE.getMAX_VALUE();
      this.minX = FloatCompanionObject.INSTANCE.getMAX_VALUE();
   }
}
