/*
 * Keeps the latest tile id sets for the view, initial, neighborhood and three route categories,
 * and turns them into prioritized tile requests. Each setter compares the new set's hash with the
 * stored one and, on a change, stores the set and queues a planning run on a single low-priority
 * executor. A run snapshots all sets and lets the planner compute five output sets against what is
 * already requested. It then submits each non-empty output set to the tile job manager with its
 * priority, cancellations first. Task completion listeners run on the same executor and free the
 * task's ids for later requests.
 */
package app.render;

import app.events.SearchEventMarker;
import app.map.tiles.request.MapLeftListeners;
import app.map.tiles.request.Refreshable;
import app.map.tiles.request.TilePlanner;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.sets.TileAcquisitionSetsSupplier;
import app.map.tiles.request.AlreadyRequested;
import app.map.tiles.request.RouteRelated;
import app.map.tiles.request.ViewRelated;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileJobManager;
import app.tiles.TilePriority;
import app.tiles.provider.ListenableTask;
import app.ui.balloon.contract.Notifier;
import app.util.NamedThreadFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TileAcquisitionOrganizer implements Notifier, Refreshable {

	/**
	 * Cast to TileJobManager whenever tiles are requested, so it must be one or each request
	 * throws ClassCastException.
	 */
	public final MapTileSource mapTileSource;

	/**
	 * Cast to TilePlanner in each run; refreshTileIds fills its output sets, which the run reads
	 * right after from the same object.
	 */
	public final TileAcquisitionSetsSupplier tileAcquisitionSetsSupplier;

	/**
	 * Single worker thread, so planning runs and completion listeners never overlap and can share
	 * the plain HashSet and HashMap fields without locks.
	 */
	public final ExecutorService executor;

	/**
	 * Each id set is paired with the hash of the last set passed in; the hash, not the contents,
	 * decides whether a setter reacts, so a new set with an equal hash is ignored.
	 */
	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> viewFallbackTileIds;

	public final AtomicInteger viewFallbackTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> viewDesiredTileIds;

	public final AtomicInteger viewDesiredTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> initialTileIds;

	public final AtomicInteger initialTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeAheadTileIds;

	public final AtomicInteger routeAheadTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeNeighborhoodTileIds;

	public final AtomicInteger routeNeighborhoodTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeOverviewTileIds;

	public final AtomicInteger routeOverviewTileIdsHashCode;

	public final AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> neighborhoodTileIds;

	public final AtomicInteger neighborhoodTileIdsHashCode;

	/**
	 * Ids currently in flight per priority; they are handed to the planner, filled when a request
	 * is made, and emptied by the task's completion listener or, for stale ids, by a run.
	 */
	public final HashSet<TileIdentifierAndVariant> alreadyRequestedWithCancelImportance;

	public final HashSet<TileIdentifierAndVariant> alreadyRequestedWithLowestImportance;

	public final HashSet<TileIdentifierAndVariant> alreadyRequestedWithLowImportance;

	public final HashSet<TileIdentifierAndVariant> alreadyRequestedWithMediumImportance;

	public final HashSet<TileIdentifierAndVariant> alreadyRequestedWithHighImportance;

	/**
	 * Maps each outstanding task to the id set it was given, so its listener knows which ids to
	 * release.
	 */
	public final HashMap<ListenableTask<Void>, Set<TileIdentifierAndVariant>> futureMap;

	public TileAcquisitionOrganizer(MapTileSource mapTileSource,
									TileAcquisitionSetsSupplier tileAcquisitionSetsSupplier,
									SearchEventMarker executorServiceFactory,
									TileRefreshListener mapLeftNotifier) {
		super();
		// Intrinsics.checkParameterIsNotNull throws for a null argument, so the throw null after
		// each check is not reached.
		if(mapTileSource == null) {
			Intrinsics.checkParameterIsNotNull(mapTileSource, "mapTileSource");
			throw null;
		} else if(tileAcquisitionSetsSupplier == null) {
			Intrinsics.checkParameterIsNotNull(tileAcquisitionSetsSupplier, "tileAcquisitionSetsSupplier");
			throw null;
		} else if(executorServiceFactory == null) {
			Intrinsics.checkParameterIsNotNull(executorServiceFactory, "executorServiceFactory");
			throw null;
		} else if(mapLeftNotifier == null) {
			Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
			throw null;
		} else {
			this.mapTileSource = mapTileSource;
			this.tileAcquisitionSetsSupplier = tileAcquisitionSetsSupplier;
			// Worker threads are named TileStackAcquisition and run at Thread.MIN_PRIORITY.
			NamedThreadFactory executorThreadFactory = new NamedThreadFactory("TileStackAcquisition", Thread.MIN_PRIORITY, true);
			ExecutorService service = Executors.newSingleThreadExecutor(executorThreadFactory);
			Intrinsics.checkExpressionValueIsNotNull(service, "executorServiceFactory\n \u2026ion\",MIN_PRIORITY, true))");
			this.executor = service;
			// All sets start empty with hash 0, and an empty set also hashes to 0, so a first call
			// with empty sets queues no run; for example setNeighborhoodTileIds(new
			// LinkedHashSet()) returns without submitting.
			this.viewFallbackTileIds = new AtomicReference(new LinkedHashSet());
			this.viewFallbackTileIdsHashCode = new AtomicInteger(0);
			this.viewDesiredTileIds = new AtomicReference(new LinkedHashSet());
			this.viewDesiredTileIdsHashCode = new AtomicInteger(0);
			this.initialTileIds = new AtomicReference(new LinkedHashSet());
			this.initialTileIdsHashCode = new AtomicInteger(0);
			this.routeAheadTileIds = new AtomicReference(new LinkedHashSet());
			this.routeAheadTileIdsHashCode = new AtomicInteger(0);
			this.routeNeighborhoodTileIds = new AtomicReference(new LinkedHashSet());
			this.routeNeighborhoodTileIdsHashCode = new AtomicInteger(0);
			this.routeOverviewTileIds = new AtomicReference(new LinkedHashSet());
			this.routeOverviewTileIdsHashCode = new AtomicInteger(0);
			this.neighborhoodTileIds = new AtomicReference(new LinkedHashSet());
			this.neighborhoodTileIdsHashCode = new AtomicInteger(0);
			this.alreadyRequestedWithCancelImportance = new HashSet();
			this.alreadyRequestedWithLowestImportance = new HashSet();
			this.alreadyRequestedWithLowImportance = new HashSet();
			this.alreadyRequestedWithMediumImportance = new HashSet();
			this.alreadyRequestedWithHighImportance = new HashSet();
			this.futureMap = new HashMap();

			((MapLeftListeners) mapLeftNotifier).registerListener2(this);
		}
	}

	/**
	 * Both hashes are swapped in before checking, and the two sets are stored together, so a
	 * change to either one replaces both and queues one run. Example: same fallback ids and one
	 * new desired id; the desired hash differs, react is true, both sets are stored and one run is
	 * submitted.
	 */
	public void setViewTileIds(LinkedHashSet<TileIdentifierAndVariant> viewFallbackTileIds,
							   LinkedHashSet<TileIdentifierAndVariant> viewDesiredTileIds) {
		if(viewFallbackTileIds == null) {
			Intrinsics.checkParameterIsNotNull(viewFallbackTileIds, "viewFallbackTileIds");
			throw null;
		} else if(viewDesiredTileIds == null) {
			Intrinsics.checkParameterIsNotNull(viewDesiredTileIds, "viewDesiredTileIds");
			throw null;
		} else {
			int viewFallbackTileIdsHashCode = viewFallbackTileIds.hashCode();
			int oldFallbackHashCode = this.viewFallbackTileIdsHashCode.getAndSet(viewFallbackTileIdsHashCode);
			int viewDesiredTileIdsHashCode = viewDesiredTileIds.hashCode();
			int oldDesiredHashCode = this.viewDesiredTileIdsHashCode.getAndSet(viewDesiredTileIdsHashCode);
			boolean react = viewFallbackTileIdsHashCode != oldFallbackHashCode;
			// Plain |= after both getAndSet calls, so each stored hash is updated even when the
			// first one already changed.
			react |= viewDesiredTileIdsHashCode != oldDesiredHashCode;

			if(react) {
				// Stored by reference, so later changes the caller makes to these sets are seen by
				// runs that read them.
				this.viewFallbackTileIds.set(viewFallbackTileIds);
				this.viewDesiredTileIds.set(viewDesiredTileIds);
				submitAcquisitionCommencing();
			}

		}
	}

	/**
	 * Same change-by-hash pattern as the view setter for one set: update the hash atomically, and
	 * only on a difference store the set and queue a run.
	 */
	public void setNeighborhoodTileIds(LinkedHashSet<TileIdentifierAndVariant> neighborhoodTileIds) {
		if(neighborhoodTileIds == null) {
			Intrinsics.checkParameterIsNotNull(neighborhoodTileIds, "neighborhoodTileIds");
			throw null;
		}

		int newIds = neighborhoodTileIds.hashCode();
		// getAndSet makes swap and compare one step, so of two concurrent calls with the same new
		// set only one sees a difference.
		int oldIds = this.neighborhoodTileIdsHashCode.getAndSet(newIds);
		boolean react = newIds != oldIds;

		if (react) {
			this.neighborhoodTileIds.set(neighborhoodTileIds);
			this.submitAcquisitionCommencing();
		}

	}

	/**
	 * Route-ahead ids feed RouteRelated together with the route neighborhood and overview sets;
	 * refresh clears all three.
	 */
	public void setRouteAheadTileIds(LinkedHashSet<TileIdentifierAndVariant> routeAheadTileIds) {
		if(routeAheadTileIds == null) {
			Intrinsics.checkParameterIsNotNull(routeAheadTileIds, "routeAheadTileIds");
			throw null;
		}

		int newIds = routeAheadTileIds.hashCode();
		int oldIds = this.routeAheadTileIdsHashCode.getAndSet(newIds);
		boolean react = newIds != oldIds;

		if (react) {
			this.routeAheadTileIds.set(routeAheadTileIds);
			this.submitAcquisitionCommencing();
		}

	}

	/**
	 * Same pattern; refresh also resets this set and its hash to empty and 0.
	 */
	public void setRouteNeighborhoodTileIds(LinkedHashSet<TileIdentifierAndVariant> routeNeighborhoodTileIds) {
		if(routeNeighborhoodTileIds == null) {
			Intrinsics.checkParameterIsNotNull(routeNeighborhoodTileIds, "routeNeighborhoodTileIds");
			throw null;
		}

		int newIds = routeNeighborhoodTileIds.hashCode();
		int oldIds = this.routeNeighborhoodTileIdsHashCode.getAndSet(newIds);
		boolean react = newIds != oldIds;

		if (react) {
			this.routeNeighborhoodTileIds.set(routeNeighborhoodTileIds);
			this.submitAcquisitionCommencing();
		}

	}

	/**
	 * Same pattern; after refresh the stored hash is 0, so passing the previous set again counts
	 * as a change unless its hash is 0.
	 */
	public void setRouteOverviewTileIds(LinkedHashSet<TileIdentifierAndVariant> routeOverviewTileIds) {
		if(routeOverviewTileIds == null) {
			Intrinsics.checkParameterIsNotNull(routeOverviewTileIds, "routeOverviewTileIds");
			throw null;
		}

		int newIds = routeOverviewTileIds.hashCode();
		int oldIds = this.routeOverviewTileIdsHashCode.getAndSet(newIds);
		boolean react = newIds != oldIds;

		if (react) {
			this.routeOverviewTileIds.set(routeOverviewTileIds);
			this.submitAcquisitionCommencing();
		}

	}

	@Override
	public void refresh() {
		// Drops all three route sets and always replans. View, initial and neighborhood ids are
		// kept. The route hashes are reset to the hash of an empty set.
		this.routeOverviewTileIds.set(new LinkedHashSet());
		this.routeOverviewTileIdsHashCode.set(0);
		this.routeNeighborhoodTileIds.set(new LinkedHashSet());
		this.routeNeighborhoodTileIdsHashCode.set(0);
		this.routeAheadTileIds.set(new LinkedHashSet());
		this.routeAheadTileIdsHashCode.set(0);
		this.submitAcquisitionCommencing();
	}

	/**
	 * Initial ids go to the planner as a separate argument, not inside ViewRelated or
	 * RouteRelated.
	 */
	public void setInitialTileIds(LinkedHashSet<TileIdentifierAndVariant> initialTileIds) {
		if(initialTileIds == null) {
			Intrinsics.checkParameterIsNotNull(initialTileIds, "initialTileIds");
			throw null;
		}

		int newIds = initialTileIds.hashCode();
		int oldIds = this.initialTileIdsHashCode.getAndSet(newIds);
		boolean react = newIds != oldIds;

		if (react) {
			this.initialTileIds.set(initialTileIds);
			this.submitAcquisitionCommencing();
		}

	}

	/**
	 * Each call queues a separate run, and a run reads the sets when it executes, not when it is
	 * submitted; two quick setter calls can give two runs that both see both new sets.
	 */
	public final void submitAcquisitionCommencing() {
		executor.submit(new Runnable() {
			@Override public final void run() {
				// Each set is read with its own get, so a setter on another thread may replace a
				// later set mid-run and the run then mixes old and new values.
				final LinkedHashSet<TileIdentifierAndVariant> viewFallbackTileIds = TileAcquisitionOrganizer.this.viewFallbackTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(viewFallbackTileIds, "viewFallbackTileIds.get()");
				final LinkedHashSet<TileIdentifierAndVariant> viewDesiredTileIds = TileAcquisitionOrganizer.this.viewDesiredTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(viewDesiredTileIds, "viewDesiredTileIds.get()");
				final ViewRelated viewRelated = new ViewRelated(viewFallbackTileIds, viewDesiredTileIds);
				final LinkedHashSet<TileIdentifierAndVariant> routeAheadTileIds = TileAcquisitionOrganizer.this.routeAheadTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(routeAheadTileIds, "routeAheadTileIds.get()");
				final LinkedHashSet<TileIdentifierAndVariant> routeNeighborhoodTileIds = TileAcquisitionOrganizer.this.routeNeighborhoodTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(routeNeighborhoodTileIds, "routeNeighborhoodTileIds.get()");
				final LinkedHashSet<TileIdentifierAndVariant> routeOverviewTileIds = TileAcquisitionOrganizer.this.routeOverviewTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(routeOverviewTileIds, "routeOverviewTileIds.get()");
				final RouteRelated routeRelated = new RouteRelated(routeAheadTileIds, routeNeighborhoodTileIds, routeOverviewTileIds);
				// The live fields are handed to AlreadyRequested so the planner can weigh what is
				// already in flight.
				final HashSet<TileIdentifierAndVariant> alreadyRequestedWithHighImportance = TileAcquisitionOrganizer.this.alreadyRequestedWithHighImportance;
				final HashSet<TileIdentifierAndVariant> alreadyRequestedWithMediumImportance = TileAcquisitionOrganizer.this.alreadyRequestedWithMediumImportance;
				final HashSet<TileIdentifierAndVariant> alreadyRequestedWithLowImportance = TileAcquisitionOrganizer.this.alreadyRequestedWithLowImportance;
				final HashSet<TileIdentifierAndVariant> alreadyRequestedWithLowestImportance = TileAcquisitionOrganizer.this.alreadyRequestedWithLowestImportance;
				final HashSet<TileIdentifierAndVariant> alreadyRequestedWithCancelImportance = TileAcquisitionOrganizer.this.alreadyRequestedWithCancelImportance;
				final AlreadyRequested alreadyRequested = new AlreadyRequested(alreadyRequestedWithHighImportance, alreadyRequestedWithMediumImportance, alreadyRequestedWithLowImportance, alreadyRequestedWithLowestImportance, alreadyRequestedWithCancelImportance);
				final TilePlanner planner = (TilePlanner)TileAcquisitionOrganizer.this.tileAcquisitionSetsSupplier;
				final LinkedHashSet<TileIdentifierAndVariant> initialTileIds = TileAcquisitionOrganizer.this.initialTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(initialTileIds, "initialTileIds.get()");
				final LinkedHashSet<TileIdentifierAndVariant> neighborhoodTileIds = TileAcquisitionOrganizer.this.neighborhoodTileIds.get();
				Intrinsics.checkExpressionValueIsNotNull(neighborhoodTileIds, "neighborhoodTileIds.get()");
				// Must precede the reads below, because the planner's output fields hold the
				// result of this call.
				planner.refreshTileIds(viewRelated, initialTileIds, routeRelated, neighborhoodTileIds, alreadyRequested);
				final TilePlanner acquisitionSets = (TilePlanner)TileAcquisitionOrganizer.this.tileAcquisitionSetsSupplier;
				// Output sets map to priorities as view to HIGH, neighborhood to MEDIUM, expired
				// to LOW, route to LOWEST and stale to CANCEL.
				final LinkedHashSet<TileIdentifierAndVariant> highImportanceTileIds = acquisitionSets.viewTileIds;
				final LinkedHashSet<TileIdentifierAndVariant> mediumImportanceTileIds = acquisitionSets.neighborhoodTileIds;
				final LinkedHashSet<TileIdentifierAndVariant> lowImportanceTileIds = acquisitionSets.expiredTileIds;
				final LinkedHashSet<TileIdentifierAndVariant> lowestImportanceTileIds = acquisitionSets.routeTileIds;
				final LinkedHashSet<TileIdentifierAndVariant> cancelImportanceTileIds = acquisitionSets.staleTileIds;
				// Stale ids go first: their task is cancelled, then they are removed from the
				// other four in-flight sets so later runs may request them again.
				TileAcquisitionOrganizer.this.commenceTileAcquisitionWithImportance(true, TileAcquisitionOrganizer.this.alreadyRequestedWithCancelImportance, cancelImportanceTileIds, TilePriority.CANCEL);
				TileAcquisitionOrganizer.this.alreadyRequestedWithLowestImportance.removeAll(cancelImportanceTileIds);
				TileAcquisitionOrganizer.this.alreadyRequestedWithLowImportance.removeAll(cancelImportanceTileIds);
				TileAcquisitionOrganizer.this.alreadyRequestedWithMediumImportance.removeAll(cancelImportanceTileIds);
				TileAcquisitionOrganizer.this.alreadyRequestedWithHighImportance.removeAll(cancelImportanceTileIds);
				// HIGH is handed over before MEDIUM and LOW, so the manager receives the most
				// urgent pending ids first within this run.
				TileAcquisitionOrganizer.this.commenceTileAcquisitionWithImportance(true, TileAcquisitionOrganizer.this.alreadyRequestedWithHighImportance, highImportanceTileIds, TilePriority.HIGH);
				TileAcquisitionOrganizer.this.commenceTileAcquisitionWithImportance(true, TileAcquisitionOrganizer.this.alreadyRequestedWithMediumImportance, mediumImportanceTileIds, TilePriority.MEDIUM);
				TileAcquisitionOrganizer.this.commenceTileAcquisitionWithImportance(true, TileAcquisitionOrganizer.this.alreadyRequestedWithLowImportance, lowImportanceTileIds, TilePriority.LOW);
				// Route ids use requestTiles with the LOWEST priority instead of enqueueTiles and
				// the pending-tile lock.
				TileAcquisitionOrganizer.this.commenceTileAcquisitionWithImportance(false, TileAcquisitionOrganizer.this.alreadyRequestedWithLowestImportance, lowestImportanceTileIds, TilePriority.LOWEST);
			}
		});
	}

	/**
	 * An empty toRequest does nothing. Otherwise a task handle is obtained, its ids are marked in
	 * flight in alreadyRequested, and a listener on the executor removes them when the task
	 * completes.
	 */
	public final void commenceTileAcquisitionWithImportance(boolean acquireTileStacks, Set<TileIdentifierAndVariant> alreadyRequested, LinkedHashSet<TileIdentifierAndVariant> toRequest, TilePriority importance) {
		if(!toRequest.isEmpty()) {
			final ListenableTask<Void> taskHandle;

			if(acquireTileStacks) {
				final TileJobManager tileJobManager = (TileJobManager) mapTileSource;
				// cache a set of tile stacks
				taskHandle = tileJobManager.enqueueTiles(toRequest);

				// A CANCEL task is cancelled at once, but its ids are still recorded below, in the
				// cancel set and in futureMap.
				if (importance == TilePriority.CANCEL) {
					taskHandle.cancel(true);
				} else {
					// Holding the manager's lock keeps adding pending ids, updating priorities and
					// the request decision together.
					tileJobManager.mainLock.lock.lock();

					try {
						tileJobManager.pendingTiles.addAll(toRequest);
						tileJobManager.updatePriorities(toRequest, importance);
						tileJobManager.updatePriority();
						// Pending ids are requested right away only when this priority is the
						// manager's current one after updatePriority; for example MEDIUM ids while
						// the current priority stays HIGH just wait in pendingTiles.
						if (importance == tileJobManager.currentPriority) {
							tileJobManager.requestPendingTiles();
						}
					} finally {
						tileJobManager.mainLock.lock.unlock();
					}
				}
				Intrinsics.checkExpressionValueIsNotNull(taskHandle, "mapTileSource.cacheTileS\u2026ks(importance, toRequest)");
			} else {
				taskHandle = ((TileJobManager) mapTileSource).requestTiles(importance, toRequest);
				Intrinsics.checkExpressionValueIsNotNull(taskHandle, "mapTileSource.cacheDataC\u2026ks(importance, toRequest)");
			}

			alreadyRequested.addAll(toRequest);
			futureMap.put(taskHandle, toRequest);
			// once the task finishes, its tiles may be requested again
			taskHandle.addListener(new Runnable() {
				@Override public final void run() {
					// remove returns null if the task's entry is already gone, and then nothing is
					// removed.
					Set removed = (Set) TileAcquisitionOrganizer.this.futureMap.remove(taskHandle);

					if (removed != null) {
						alreadyRequested.removeAll(removed);
					}

				}
			}, TileAcquisitionOrganizer.this.executor);
		}

	}


}
