/*
 * Keeps at most one partitioned item active per cell of a grid laid over the selector quad. update
 * stores the quad and places the dividers, reset empties the root cell, process adds in-view items
 * to the root, and partition moves each item into its row and column cell and picks a winner per
 * cell. Subclasses decide which items qualify and what marking a winner does.
 */
package app.render;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.map.overlay.LocatedItem;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class PartitionedCulling<T extends DrawItem> extends CullingPass<T> {

	public final int columns;
	/**
	 * Holds columns - 1 dividers; rowCells likewise holds rows - 1.
	 */
	public final HalfPlane[] columnCells;
	public final HalfPlane[] rowCells;
	public final double[] bounds;

	public final double columnWidth;
	public final double rowHeight;

	public final Partition root;
	/**
	 * Cells in row-major order, columns * rows of them; index 0 is root, which receives every
	 * candidate before partitioning.
	 */
	public final List<Partition> partitions;

	public PartitionedCulling(final int columns, final int rows) {
		this.columns = columns;

		HalfPlane[] buf = new HalfPlane[columns - 1];
		for(int i = 0; i < buf.length; i++) {
			buf[i] = new HalfPlane();
		}
		columnCells = buf;

		buf = new HalfPlane[rows - 1];
		for(int i = 0; i < buf.length; i++) {
			buf[i] = new HalfPlane();
		}
		rowCells = buf;

		columnWidth = 1.0 / columns;
		rowHeight = 1.0 / rows;

		root = new Partition();

		final int length = columns * rows;
		final List<Partition> l = new ArrayList<Partition>(length);
		l.add(root);
		for(int i = 1; i < length; i++) {
			l.add(new Partition());
		}
		this.partitions = l;

		bounds = new double[8];
	}

	public void update(final HazeQuad selector) {
		this.selector = selector;

		System.arraycopy(selector.corners, 0, bounds, 0, selector.corners.length);
		final double a = bounds[0], b = bounds[1],
				c = bounds[2], d = bounds[3],
				e = bounds[4], f = bounds[5],
				g = bounds[6], h = bounds[7];

		// dividers are evenly spaced between opposite edges of the quad
		final double columnStepX = columnWidth * (c - a);
		// With 4 columns and an edge from x 0 to 100 the step is 25, so the dividers start at 25,
		// 50 and 75.
		final double columnStepY = columnWidth * (d - b);
		final double columnEndStepX = columnWidth * (e - g);
		final double columnEndStepY = columnWidth * (f - h);

		final double rowCornerStepX0 = rowHeight * (g - a);
		final double rowCornerStepY0 = rowHeight * (h - b);
		final double rowCornerStepX1 = rowHeight * (e - c);
		final double rowCornerStepY1 = rowHeight * (f - d);

		double x0 = a, y0 = b;
		double x1 = g, y1 = h;

		for (final HalfPlane wedge : columnCells) {
			x0 += columnStepX;
			y0 += columnStepY;
			x1 += columnEndStepX;
			y1 += columnEndStepY;

			wedge.setFromPoints(x0, y0, x1, y1);
		}
		x0 = a; y0 = b;
		x1 = c; y1 = d;

		for (final HalfPlane wedge : rowCells) {
			x0 += rowCornerStepX0;
			y0 += rowCornerStepY0;
			x1 += rowCornerStepX1;
			y1 += rowCornerStepY1;

			// Row dividers take their two points in the reverse order of the column dividers.
			wedge.setFromPoints(x1, y1, x0, y0);
		}
	}

	/**
	 * Must run before each round of process calls, since partition never clears root and it would
	 * keep the last round's items and selected flag.
	 */
	public void reset() {
		root.clear();
	}

	@Override
	public void onSelected(final T candidate) {
		root.add(candidate);
	}

	/**
	 * Each row divider keeps its inside items in the current row and moves the rest to the next
	 * row's first cell; partitionColumns then spreads the kept row. With 3 columns and 2 rows, row
	 * 0 ends in cells 0 to 2 and row 1 in cells 3 to 5.
	 */
	public void partition() {
		Partition current = root;

		int partitionBase = 0;
		// process row partitions
		for(final HalfPlane wedge : rowCells) {
			final Partition next = partitions.get(partitionBase + columns);
			next.clear();

			final Iterator<T> i = current.iterator();
			while(i.hasNext()) {
				final T item = i.next();
				if (!wedge.containsPoint(item.bounds())) {
					i.remove();
					next.add(item);
				}
			}
			partitionColumns(partitionBase, current);

			partitionBase += columns;
			current = next;
		}
		partitionColumns(partitionBase, current);

		double cx, cy;

		// calculate partition centers and select the best items
		for(final Partition partition : partitions) {
			cx = 0d;
			cy = 0d;
			for(final T item : partition) {
				final Coordinate bounds = item.bounds();
				cx += bounds.getLatitude();
				cy += bounds.getLongitude();
			}

			// An empty cell divides by 1 and gets centre 0,0; centerX averages latitude and
			// centerY longitude.
			final double length = Math.max(1, partition.size());

			partition.centerX = cx / length;
			partition.centerY = cy / length;

			// This first pass considers only items that are already active.
			final T best = selectBest(partition, true);
			if (partition.selected) {
				partition.notifySelection(best);
			}
		}

		// Cells with no active winner pick among all their items; if none qualifies,
		// notifySelection(null) deactivates the whole cell.
		for (final Partition partition : partitions) {
			if (!partition.selected) {
				final T best = selectBest(partition, false);
				partition.notifySelection(best);
			}
		}
	}

	/**
	 * Moves items outside each column divider into the next cell and continues from that cell, so
	 * items end in partitionIndex plus their column; each target cell is cleared first.
	 */
	public final void partitionColumns(int partitionIndex, Partition p) {
		for(final HalfPlane wedge : columnCells) {
			partitionIndex++;
			final Partition next = partitions.get(partitionIndex);
			next.clear();

			if (!p.isEmpty()) {
				final Iterator<T> iterator = p.iterator();
				while(iterator.hasNext()) {
					final T item = iterator.next();
					if (!wedge.containsPoint(item.bounds())) {
						iterator.remove();
						next.add(item);
					}
				}
			}
			p = next;
		}
	}

	/**
	 * The highest node by compareTo wins, and ties go to the item nearest the cell centre. The
	 * first item also records its distance, so an equal later item replaces it only if nearer.
	 */
	public final T selectBest(final Partition p, final boolean selectedOnly) {
		T best = null;
		double minDist = Double.POSITIVE_INFINITY, dist;
		LocatedItem bestNode = null, node;
		int ordinal;
		for(final T item : p) {
			// With selectedOnly, inactive items are skipped; isCandidate filters in both passes.
			if ((selectedOnly && !item.isActive()) || !isCandidate(item)) {
				continue;
			}
			node = (LocatedItem) ((TypedOverlay<?>) item).node;
			if (bestNode == null) {
				bestNode = node;
				best = item;
				final Coordinate first = item.bounds();
				minDist = GeoMath.distance(p.centerX, p.centerY, first.getLatitude(), first.getLongitude());
			} else {
				ordinal = node.compareTo(bestNode);
				if (ordinal < 0) {
					continue;
				}

				final Coordinate bounds = item.bounds();

				dist = GeoMath.distance(p.centerX, p.centerY, bounds.getLatitude(), bounds.getLongitude());

				if (ordinal > 0 || dist < minDist) {
					best = item;
					bestNode = node;
					minDist = dist;
				}
			}
		}

		// Only a found winner sets selected and reaches markSelected.
		if (best != null) {
			p.selected = true;
			markSelected(best);
		}
		return best;
	}

	public abstract boolean isCandidate(final T item);
	public abstract void    markSelected(final T item);

	public class Partition extends AbstractCollection<T> {
		/**
		 * A LinkedList lets the partitioning loops remove through the iterator while walking it.
		 */
		public final Collection<T> items = new LinkedList<T>();

		public double centerX;
		public double centerY;
		public boolean selected;

		@Override
		public Iterator<T> iterator() {
			return items.iterator();
		}

		@Override
		public boolean add(final T object) {
			return items.add(object);
		}

		@Override
		public int size() {
			return items.size();
		}

		/**
		 * Only the item identical to newCandidate stays active, so null deactivates all.
		 */
		public void notifySelection(final T newCandidate) {
			for(final T item : items) {
				item.setActive(item == newCandidate);
			}
		}

		/**
		 * Resetting selected lets a reused cell start the next pass unselected.
		 */
		@Override
		public void clear() {
			items.clear();
			selected = false;
		}
	}
}
