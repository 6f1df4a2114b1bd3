/*
 * Splits a layer's overlay items into vertex meshes with 16-bit indices. The layer constructor
 * makes two passes. The first counts each item's points in stride-sized groups, opens a new
 * counter once the current one exceeds the capacity for that stride, and drops empty counters. The
 * second fills one MeshBuffer per remaining counter, carrying the point cursor and current item
 * from one buffer to the next. The other constructor takes a single prepared mesh and its bounds
 * from a MeshBuilder2.
 */
package app.render;

import app.map.overlay.OverlayItem;
import app.ui.balloon.shape.Bounds;
import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.ItemList;
import app.ui.balloon.shape.Layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MeshBuilder<T extends HashKey> {

  public final VertexAttributes<T> sourceBuffer;
  public final Bounds vertexBuffers;
  public final List<MeshBuffer<T>> meshes;

  public MeshBuilder(MeshBuilder2<T> meshBuilder2) {
    sourceBuffer = meshBuilder2.createVertexSource();
    vertexBuffers = meshBuilder2.vertexBuffers;
    meshes = Collections.singletonList(meshBuilder2.indexBuffer);
  }

  public MeshBuilder(VertexAttributes<T> vertexSource, Layer<T> layer) {
    sourceBuffer = vertexSource;
    vertexBuffers = layer.getBounds();

    // Visible layers are read three points at a time and others two at a time; the second pass
    // repeats the same choice.
    int stride = layer.isVisible() ? 3 : 2;
    int capacity = MeshBuffer.capacityFor(stride);
    List<MutableCounter> counters = new LinkedList<>();
    MutableCounter counter = new MutableCounter();
    counters.add(counter);

    // first pass: split the items into counters of bounded size
    ItemList<T> items = layer.getItems();
    for (int i = 0, n = items.length(); i < n; i++) {
      if (!counter.pending) {
        throw new IllegalStateException();
      }
      counter.pending = false;
      int itemSize = ((OverlayItem<T>) items.get(i)).getPointCount();
      for (int j = 0; j < itemSize; j += stride) {
        // The check runs before adding, so a counter can pass capacity by up to one stride before
        // a new one starts.
        if (counter.limit > capacity) {
          counter.advance();
          counter = new MutableCounter();
          counters.add(counter);
          if (!counter.pending) {
            throw new IllegalStateException();
          }
          counter.pending = false;
        }
        if (counter.pending) {
          throw new IllegalStateException();
        }
        switch (stride) {
          case 2:
          case 3:
            counter.limit += stride;
            break;
          default:
            throw new IllegalArgumentException();
        }
      }
      counter.advance();
    }
    // An empty item list leaves the single counter at zero, which is removed here; meshes then
    // stays empty and the second pass, which needs item 0, is skipped.
    for (Iterator<MutableCounter> iterator = counters.iterator(); iterator.hasNext();) {
      MutableCounter mc = iterator.next();
      if (mc.limit == 0) {
        iterator.remove();
      }
    }
    meshes = new ArrayList<>(counters.size());
    if (!counters.isEmpty()) {
      // second pass: fill one buffer per counter, continuing across items
      ItemList<T> items2 = layer.getItems();
      int stride2 = layer.isVisible() ? 3 : 2;
      OverlayItem<T> item = (OverlayItem<T>) items2.get(0);
      int itemSize = item.getPointCount();
      int j = 0;
      int nextItem = 1;
      meshLoop:
      for (Counter mutableCounter : counters) {
        MeshBuffer<T> vertexBuffer = new MeshBuffer<>(mutableCounter);
        vertexBuffer.beginBuild();
        while (!vertexBuffer.building) {
          int availableStride = vertexBuffer.vertices.size();
          int pointCount = item.getPointCount();
          // Stops before the vertex count could pass 65536, which keeps every index within what a
          // 16-bit index can hold.
          int strideLimit2 = 65536 - stride2;
          while (j < pointCount && availableStride <= strideLimit2) {
            int index;
            // With stride 3, one extra point gets its own index first. From vertex count 6, a step
            // adds indices 6, 7 and 8 and moves j by 3, while stride 2 adds 6 and 7 and moves j by
            // 2.
            if (stride2 != 2) {
              if (stride2 != 3) {
                throw new IllegalArgumentException();
              }
              vertexBuffer.vertices.add(item.getPoint(j));
              vertexBuffer.indices[vertexBuffer.cursor++] = (short) availableStride;
              index = availableStride + 1;
              j++;
            } else {
              index = availableStride;
            }
            vertexBuffer.vertices.add(item.getPoint(j));
            vertexBuffer.vertices.add(item.getPoint(j + 1));
            vertexBuffer.indices[vertexBuffer.cursor++] = (short) index;
            vertexBuffer.indices[vertexBuffer.cursor++] = (short) (index + 1);
            j += 2;
            availableStride = index + 2;
          }
          // A finished item with more items to follow closes the current build and reopens it in
          // the same buffer, so several items can share one mesh.
          if (j == itemSize && nextItem < items2.length()) {
            item = (OverlayItem<T>) items2.get(nextItem);
            itemSize = item.getPointCount();
            vertexBuffer.endBuild();
            vertexBuffer.beginBuild();
            nextItem++;
            j = 0;
            continue;
          }
          vertexBuffer.endBuild();
          if (!vertexBuffer.isEmpty()) {
            meshes.add(vertexBuffer);
          }
          continue meshLoop;
        }
        throw new IllegalStateException();
      }
    }
  }

}
