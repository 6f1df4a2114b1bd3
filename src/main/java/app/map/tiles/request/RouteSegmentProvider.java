/*
 * Walks the current route slice by slice and, within each slice, map level by map level, turning
 * tile index runs into tile requests one at a time. A chunk reader built for a level keeps
 * yielding chunks until empty; then the level iterator moves on, and when it runs out the next
 * slice starts with a fresh iterator. Route, slice and filter changes seed or reset this cursor,
 * flush returns it to the first slice, and progress is reported after each finished slice.
 */
package app.map.tiles.request;

import android.content.Context;

import app.core.service.RoamingMonitor;
import app.manager.AlternativeRoute;
import app.manager.RouteSlice;
import app.preferences.DefaultPreferences;
import app.route.snap.SnapResult;
import app.search.list.ListEntry;
import app.server.request.TileRequest;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.ui.balloon.contract.Notifier;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class RouteSegmentProvider extends RouteTileFetcher implements RouteSegmentSource {

  /**
   * Abroad routes skip only the first level; other routes skip the first two.
   */
  public static final TileSource LEVEL_ITERATOR = (abroad) -> {
    Iterable<MapLevel> levels = abroad ? MapLevel.LEVELS_WITHOUT_FIRST : MapLevel.LEVELS_WITHOUT_TWO_FIRST;
    return levels.iterator();
  };

  public final ProgressBroadcaster progressBroadcaster;

  public final ListEntry listEntry;
  public Iterator<MapLevel> levelIterator;
  public int sliceIndex;
  /**
   * Snap index set by onFilterChanged; slices ending before it are skipped, and it stays set until
   * flush.
   */
  public Integer pendingLimit;

  public RouteSegmentProvider(
          final Context context,
          final TileRefreshListener r,
          final DefaultPreferences mapPreferences,
          final RoamingMonitor roamingMonitor,
          final ListEntry listEntry,
          final MapTileSource mapTileSource,
          final Notifier notifier) {
    super(r, mapPreferences, roamingMonitor, mapTileSource, notifier);
    this.progressBroadcaster = new ProgressBroadcaster(context);
    this.listEntry = listEntry;
  }

  @Override
  public void applyRecords(LinkedHashSet<TileIdentifierAndVariant> acceptedRecords) {
    this.tileAcquisitionOrganizer.setRouteNeighborhoodTileIds(acceptedRecords);
  }

  @Override
  public TileRequest nextSegment() {

    // route must not be null
    final AlternativeRoute r = this.route;
    if (r == null) {
      return null;
    }

    // Only one request is outstanding at a time, so null here means wait, not done.
    if (this.pendingRequest != null) {
      return null;
    }

    if (this.chunkReader != null) {
      this.pendingRequest = this.chunkReader.readChunk();
      if (this.pendingRequest != null) {
        return this.pendingRequest;
      }
      // An empty chunk ends this level, so the reader is dropped and the level walk resumes below.
      this.chunkReader = null;
    }

    final List<RouteSlice> rs = r.getRouteSlices();
    final int rLen = rs.size();
    if (this.sliceIndex == rLen) {
      return null;
    }

    final boolean abroad = r.isAbroad();
    RouteSlice s = rs.get(this.sliceIndex);

    // When set, fetching does not move past the current slice
    final boolean requiresHighRes = !constrainedData && abroad;

    final Integer limit = this.pendingLimit;
    if (limit != null) {
      final int filterValue = limit;
      // Advances past slices whose end index lies before the limit, never beyond the last slice,
      // restarting levels for each; e.g. limit 120 with slice ends 50, 100, 200 lands on the third
      // slice.
      while (this.sliceIndex < rLen - 1 && s.endIndex < filterValue) {
        s = rs.get(++this.sliceIndex);
        this.levelIterator = LEVEL_ITERATOR.iterator(abroad);
      }
    } else if (requiresHighRes) {
      // With no limit known, abroad fetching while constrainedData is false waits for a filter
      // change.
      return null;
    }

    Iterator<MapLevel> it;
    while ((it = this.levelIterator) != null) {
      if (it.hasNext()) {
        final byte level = it.next().level;
        final int[] indices = s.getIndicesFor(level);
        final int tileStartIndex = findTileStartIndex(level, indices);
        // A zero start index is treated as nothing to fetch at this level, so the loop tries the
        // next level.
        if (tileStartIndex != 0) {
          this.chunkReader = new TileChunkReader(this.requestContext, abroad, level, indices, tileStartIndex);
          this.pendingRequest = this.chunkReader.readChunk();
          return this.pendingRequest;
        }
      }
      else {
        if (this.sliceIndex != rLen - 1) {
          if (!requiresHighRes) {
            // level iterator runs out of its elements - we have to switch to next segment
            s = rs.get(++this.sliceIndex);
            this.levelIterator = LEVEL_ITERATOR.iterator(abroad);
          } else {
            // no more tiles to fetch from this slice
            return null;
          }
        } else {
          // this was the last segment on route - we're done (no more segments)
          this.sliceIndex = rLen;
          this.levelIterator = null;
        }
        updateProgress();
      }
    }

    return null;
  }

  @Override
  public void flush() {
    super.flush();
    this.listEntry.setPercent(0);
    this.levelIterator = null;
    this.sliceIndex = 0;
    this.pendingLimit = null;
  }

  public void updateProgress() {
    final AlternativeRoute r = this.route;
    if (r != null) {
      final int index = this.sliceIndex;
      final int total = r.getSliceCount();
      // E.g. slice 3 of 8 gives 300 / 8 = 37 percent; a route with no slices reports 0 instead of
      // dividing by zero.
      final int p = total > 0 ? (index * 100) / total : 0;
      this.listEntry.setPercent(p);
      this.progressBroadcaster.sendProgress(index, total);
    } else {
      this.listEntry.setPercent(0);
    }
  }

  @Override
  public void shutdown() {
    super.shutdown();
    this.levelIterator = null;
  }

  @Override
  public void setListener(final AlternativeRoute r) {
    // A new route always restarts level iteration before the base class receives it.
    this.levelIterator = LEVEL_ITERATOR.iterator(r.isAbroad());
    super.setListener(r);
  }

  @Override
  public void onSliceChanged() {
    // Only a missing iterator is recreated, so a walk in progress keeps its level position.
    if (this.levelIterator == null) {
      this.levelIterator = LEVEL_ITERATOR.iterator(this.route.isAbroad());
    }
    super.onSliceChanged();
  }

  public void onFilterChanged(SnapResult snap) {
    // Snaps without a segment keep the previous limit but still trigger a fetch.
    if (snap.hasSegment()) {
      this.pendingLimit = snap.index;
    }
    triggerFetch();
  }
}
