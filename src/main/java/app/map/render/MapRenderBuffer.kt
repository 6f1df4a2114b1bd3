/*
 * Turns map state changes from callers on any thread into render tasks that run against the map
 * renderer on the GL surface's own queue. Each setter except setRenderingTarget builds a task and
 * hands it to queueEvent, which first moves to the main thread, so pendingEvents and the target
 * check are only touched there. If a host is set and not rendering, the task is bound to the
 * host's renderer and posted to its surface view. Otherwise the task waits in pendingEvents until
 * setRenderingTarget supplies a host that is not rendering, which sends the backlog in arrival
 * order. updateLocationAsync and projectAsync return a Deferred that their task completes after it
 * has run.
 */
package app.map.render

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Looper
import app.anim.curve.Animation2
import app.anim.curve.CompositeCurve
import app.anim.curve.ExponentialCurve
import app.anim.curve.LinearCurve
import app.anim.curve.Range
import app.anim.curve.ReversedCurve
import app.util.GeoMath
import app.di.ConnectionListener
import app.geo2.Coordinate
import app.logs.client.ClientEventLogger
import app.logs.client.LogCategory2
import app.manager.RouteSection
import app.manager.RouteAlternatives
import app.map.anchor.AnchorPosition
import app.map.draw.cache.IconType
import app.map.overlay.FeatureMarker
import app.map.overlay.LabeledItem
import app.map.overlay.NamedFeature
import app.map.tiles.request.MainThreadExecutor
import app.model2.FavoriteLocation
import app.model2.Place
import app.model2.HashWrapper
import app.model2.Waypoint
import app.render.HazePreparer
import app.render.ItemCollector
import app.render.MapCamera
import app.render.MapRenderer
import app.render.OverlayListener
import app.ui2.MarkerIconProvider
import com.welrira.WelriRa.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class MapRenderBuffer {
    /**
     * Tasks waiting for a usable host, kept in arrival order. It is a plain ArrayList because it
     * is only read or changed inside queueOnMainThread blocks.
     */
    private val pendingEvents = ArrayList<GlRenderHost.RenderTask>()
    /**
     * The current host, or null. It is replaced on each setRenderingTarget call, and queueEvent
     * reads it.
     */
    private val renderingTarget = AtomicReference<GlRenderHost?>(null)
    /**
     * Used only by ProjectEvent, so its deferred is completed off the surface thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Its handler receives actions posted by queueOnMainThread from threads other than the main
     * thread.
     */
    private val mainThreadExecutor = MainThreadExecutor()
    /**
     * Scratch x/y pair that ProjectEvent reuses on every run. projectToScreen writes into it, and
     * execute reads it straight back before launching the coroutine, so the coroutine only sees
     * the Point built from it.
     */
    private val projectionBuffer = FloatArray(2)

    /**
     * Both kinds of task go through queueEvent, so they keep their order relative to the setters'
     * tasks.
     */
    fun enqueue(runnable: Runnable) {
        // A render task (the gesture detector's WaypointSelector) is queued as it is, so it gets
        // the renderer; a plain runnable is wrapped.
        queueEvent(runnable as? GlRenderHost.RenderTask ?: RunnableEvent(runnable))
    }

    fun setMarkedPoint(waypoint: Waypoint?) {
        queueEvent(SetMarkedPointEvent(waypoint))
    }

    fun setCompletedRouteLength(lengthKm: Float) {
        queueEvent(SetCompletedRouteEvent(lengthKm))
    }

    fun setNightMode(enabled: Boolean) {
        queueEvent(SetNightModeEvent(enabled))
    }

    /**
     * The task writes this flag to the renderer's powerSaving field, which UpdateLocationEvent
     * later passes to the camera animator.
     */
    fun setUserTracking(enabled: Boolean) {
        queueEvent(SetUserTrackingEvent(enabled))
    }

    /**
     * The value is converted with MapCamera.pixelsToMeters and animated by SetViewRangeEvent, not
     * applied at once.
     */
    fun setCameraViewingDistance(verticalViewRangeKm: Float) {
        queueEvent(SetViewRangeEvent(verticalViewRangeKm))
    }

    fun setShowTraffic(showTraffic: Boolean) {
        queueEvent(SetShowTrafficEvent(showTraffic))
    }

    /**
     * A null target keeps the buffered events for a later target. If the new target reports
     * rendering, the buffered events are also kept for a later target.
     */
    fun setRenderingTarget(renderingTarget: GlRenderHost?) {
        // Runs on the main thread like queueEvent, so a swap of host can't interleave with a task
        // being added to pendingEvents. The new host is stored even when it is rendering or null.
        queueOnMainThread {
            this.renderingTarget.set(renderingTarget)
            renderingTarget?.let {
                // A host that reports rendering leaves the backlog in place. Later calls to
                // queueEvent also see rendering and keep appending, until a later call here brings
                // a host that isn't rendering.
                if (it.rendering) return@let
                for (event in pendingEvents) {
                    // Each task is bound to this host's renderer before being posted to the
                    // surface view's queue.
                    event.target = it.renderer
                    it.surfaceView.queueEvent(event)
                }
                // Cleared only after the loop, so every waiting task is sent once and a later host
                // won't receive it again.
                pendingEvents.clear()
            }
        }
    }

    fun setLookAtEnabled(enabled: Boolean) {
        queueEvent(SetCameraView3DEvent(enabled))
    }

    /**
     * Example: called on a background thread with no host yet, the block is posted to the main
     * handler and the task lands in pendingEvents. A later setRenderingTarget with a host that
     * isn't rendering binds it and sends it.
     */
    private fun queueEvent(event: GlRenderHost.RenderTask) {
        queueOnMainThread {
            val target = renderingTarget.get()
            var queued = false
            // Both conditions must hold. A null host or a host that is rendering sends the task to
            // pendingEvents instead.
            if (target != null && !target.rendering) {
                event.target = target.renderer
                target.surfaceView.queueEvent(event)
                queued = true
            }
            if (queued) return@queueOnMainThread
            pendingEvents.add(event)
        }
    }

    fun updateVisiblePlaces() {
        queueEvent(ShowMarkersEvent())
    }

    fun setWorkType(workType: ConnectionListener.ConnectionState) {
        queueEvent(SetWorkTypeEvent(workType))
    }

    /**
     * Calls made on the main thread run at once, ahead of any actions still waiting in the
     * handler. Task order is therefore the order in which each call reaches the main thread.
     */
    private fun queueOnMainThread(action: Runnable) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            action.run()
        } else {
            mainThreadExecutor.handler.post(action)
        }
    }

    fun setIndicatorRegion(bounds: Rect) {
        queueEvent(SetIndicatorRegionEvent(bounds))
    }

    /**
     * The task sets frameState.visible on the renderer's overlay layers.
     */
    fun enablePassedDistance(enabled: Boolean) {
        queueEvent(SetPassedDistanceEvent(enabled))
    }

    fun toggleOverlays() {
        queueEvent(ToggleLayerEvent())
    }

    /**
     * The task rebuilds the overlay route lists from the selected route and the alternatives that
     * share its index.
     */
    fun setRoute(r: RouteSection?, routeAlternatives: RouteAlternatives?) {
        queueEvent(SetRouteEvent(r, routeAlternatives))
    }

    fun setSearchResults(results: List<FavoriteLocation>?, reference: FavoriteLocation?) {
        queueEvent(SetSearchResultsEvent(results, reference))
    }

    fun setHighlight(location: FavoriteLocation?) {
        queueEvent(SetHighlightEvent(location))
    }

    fun setFavorites(favorites: List<FavoriteLocation>?) {
        queueEvent(SetFavoritesEvent(favorites))
    }

    fun setMarker(waypoint: Waypoint?, resourceId: Int, highlighted: Boolean) {
        queueEvent(SetMarkerEvent(waypoint, resourceId, highlighted))
    }

    fun moveMapBy(x: Int, y: Int) {
        queueEvent(MoveMapByEvent(x, y))
    }

    fun setDestination(destination: Waypoint?) {
        queueEvent(SetDestinationEvent(destination))
    }

    fun setDestination(destination: Waypoint?, pinDestination: Boolean) {
        queueEvent(SetPinnedDestinationEvent(destination, pinDestination))
    }

    fun setAccuracy(accuracyMeters: Float) {
        queueEvent(SetAccuracyEvent(accuracyMeters))
    }

    fun lookAt(lookAt: Coordinate?, bearing: Float) {
        queueEvent(LookAtEvent(lookAt, bearing))
    }

    /**
     * The deferred gets the camera rotation after the update. It stays incomplete while the task
     * waits in pendingEvents.
     */
    fun updateLocationAsync(location: Coordinate, bearing: Float, speed: Float, rsIndex: Int): Deferred<Float> {
        val deferred = CompletableDeferred<Float>()
        queueEvent(UpdateLocationEvent(deferred, location, bearing, speed, rsIndex))
        return deferred
    }

    /**
     * Clears the POI layer, then for a non-null item adds up to two markers. If useHighlight is
     * set, it adds a highlight drawable. It then adds exactly one of: a custom drawable when
     * customId is above 0, a category point when the item's location is a Place, or the provider's
     * waypoint icon. Example: customId 0, highlighted true, non-Place item gives the highlight
     * marker followed by the provider icon. A null item leaves the layer empty.
     */
    private class SetMarkerEvent(
        private val item: Waypoint?,
        private val customId: Int,
        private val useHighlight: Boolean
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layer = mapRenderer.poiLayer
            layer.clear()
            if (item != null) {
                if (useHighlight) {
                    // the layer's provider is required to be a marker icon provider
                    layer.listener as MarkerIconProvider
                    val drawable = FeatureMarker(NamedFeature(item), R.drawable.point_highlight)
                    layer.add(ItemCollector.itemCallback, drawable)
                }
                if (customId > 0) {
                    // Custom marker ID provided
                    val drawable = FeatureMarker(NamedFeature(item), customId)
                    layer.add(ItemCollector.itemCallback, drawable)
                } else if (item.location is Place) {
                    // Place marker with category
                    val iconType = IconType.PLACE_CATEGORY
                    val categoryId = item.getPlaceRef().categoryId
                    layer.addPoint(LabeledItem(NamedFeature(item), iconType, categoryId))
                } else {
                    // Standard marker
                    val iconProvider = layer.listener as MarkerIconProvider
                    val drawable = FeatureMarker(NamedFeature(item), iconProvider.getWaypointIcon(item))
                    layer.add(ItemCollector.itemCallback, drawable)
                }
            }
        }
    }

    private class SetCompletedRouteEvent(private val lengthKm: Float) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.overlayLayers.frameState.setScale(lengthKm)
        }
    }

    private class SetUserTrackingEvent(private val enabled: Boolean) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.powerSaving = enabled
        }
    }

    /**
     * Starts a fresh animation on camera.marker from the current pixel size to the converted
     * range, or clears the marker when the two are nearly equal. The Range is always built
     * low-to-high. Direction is picked by wrapping the curve in ReversedCurve when shrinking.
     * Example: current 10, target 40 uses the plain curve over Range(10, 40). Current 40, target
     * 10 uses the reversed curve over the same Range(10, 40).
     */
    private class SetViewRangeEvent(private val viewRange: Float) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val camera = mapRenderer.camera
            val pixelRange = MapCamera.pixelsToMeters(viewRange)
            val pixelSize = camera.getPixelSize()
            if (!GeoMath.nearlyEqual(pixelRange, pixelSize)) {
                val animation = Animation2()
                camera.marker = animation
                val curve = CompositeCurve(
                    LinearCurve.INSTANCE,
                    ExponentialCurve.INSTANCE
                )
                val targetCurve = if (pixelSize < pixelRange)
                    CompositeCurve(
                        curve,
                        Range(pixelSize, pixelRange)
                    ) else CompositeCurve(ReversedCurve(curve), Range(pixelRange, pixelSize))
                animation.start(targetCurve, 1.0)
            } else {
                camera.marker = null
            }
        }
    }


    /**
     * Acts only when the value differs from the renderer's dayMode, so repeating a value refreshes
     * nothing. On a change, it does a full refresh, then refreshes the live layer with the current
     * followingVehicle flag.
     */
    private class SetShowTrafficEvent(private val enabled: Boolean) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            if (mapRenderer.dayMode != enabled) {
                mapRenderer.dayMode = enabled
                mapRenderer.refresh(true)
                val layers = mapRenderer.overlayLayers
                layers.liveLayer.refresh(mapRenderer.followingVehicle)
            }
        }
    }

    /**
     * Same change-only pattern applied to followingVehicle. The route layer is refreshed with the
     * new value after the full refresh.
     */
    private class SetNightModeEvent(private val enabled: Boolean) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            if (mapRenderer.followingVehicle != enabled) {
                mapRenderer.followingVehicle = enabled
                mapRenderer.refresh(true)
                mapRenderer.overlayLayers.routeLayer.refresh(enabled)
            }
        }
    }

    private class SetCameraView3DEvent(private val enabled: Boolean) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.camera.animating = enabled
        }
    }

    /**
     * Every place layer is marked hidden, including ones already hidden.
     */
    private class ShowMarkersEvent : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            // A hidden tile is loaded again (TileCache.requestTiles), and the load shows it with
            // the current markers.
            for (value in mapRenderer.placeLayers.values) {
                value.setHidden(true)
            }
        }
    }

    /**
     * Uses only the OverlayListener interface, so it needs no MapRenderer cast.
     */
    private class SetWorkTypeEvent(private val workType: ConnectionListener.ConnectionState) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            renderer.onStateChanged(workType)
        }
    }

    /**
     * Flips the alert layer's active flag on each run, so two runs restore the previous state.
     */
    private class ToggleLayerEvent : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layer = mapRenderer.alertLayer
            layer.active = !layer.active
        }
    }

    /**
     * The alert layer is rebuilt only when the highlight actually changes. The comparison uses
     * GeoMath.equalsNullable, so null against null counts as equal.
     */
    private class SetMarkedPointEvent(private val item: Waypoint?) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layer = mapRenderer.alertLayer
            if (!GeoMath.equalsNullable(layer.highlight, item)) {
                layer.highlight = item
                layer.rebuild()
            }
        }
    }

    /**
     * Converts the rect's exact center to normalized device coordinates through the viewport.
     * Example: Rect(0, 0, 100, 50) is converted at (50.0, 25.0). Without a viewport the indicator
     * position becomes null.
     */
    private class SetIndicatorRegionEvent(private val rect: Rect) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val indicatorLayer = mapRenderer.indicatorLayer
            val camera = mapRenderer.camera
            val viewport = camera.viewport
            val position = if (viewport != null) {
                val normalizedX = viewport.toNdcX(rect.exactCenterX())
                val normalizedY = viewport.toNdcY(rect.exactCenterY())
                PointF(normalizedX, normalizedY)
            } else {
                null
            }
            indicatorLayer.position = position
        }
    }

    private class SetPassedDistanceEvent(private val enabled: Boolean) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.overlayLayers.frameState.visible = enabled
        }
    }

    /**
     * Rebuilds the overlay route lists from scratch after reset. The selected route comes first.
     * Then come the alternatives whose index equals the selected route's index, but activeItems is
     * only assigned when that filtered list is non-empty.
     */
    private class SetRouteEvent(
        private val selectedRoute: RouteSection?,
        private val routeAlternatives: RouteAlternatives?
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layers = mapRenderer.overlayLayers
            val useHazeRoute = mapRenderer.followingVehicle
            layers.reset()
            layers.selectedItem = selectedRoute
            val alternativesList = routeAlternatives?.alternativeRoutes

            // Update active alternatives
            if (alternativesList != null && selectedRoute != null) {
                val alternatives = ArrayList<RouteSection>()
                val alternativesIter = alternativesList.iterator()
                while (alternativesIter.hasNext()) {
                    val route = alternativesIter.next()
                    if (selectedRoute.index == route.index
                    ) {
                        alternatives.add(route)
                    }
                }
                if (!alternatives.isEmpty()) {
                    layers.activeItems = alternatives
                }
            }

            // Process selected item
            layers.selectedItem?.let {
                layers.items.add(it)
            }

            // Process active items
            layers.activeItems?.let {
                layers.items.addAll(it)
            }

            // Build keys from items
            for (j1 in layers.items.size - 1 downTo 0) {
                // Keys are added from the last item back to the first, so the selected route's key
                // ends up last. Example: items [S, A1, A2] give keys [A2, A1, S] by routeToken.
                layers.keys.add(layers.items[j1].routeToken)
            }

            // Log route information
            val client: ClientEventLogger = ClientEventLogger.getInstance()
            // The alternatives count logged is the size of the full alternatives list, not the
            // filtered one. The total is the built items list.
            val defaultTag: LogCategory2 = LogCategory2.ROUTE_HANDLING
            val className = "RouteSupport"
            val method = "setting route=%s with %d alternatives. Total routes count=%d"
            val alternativesCount = if (alternativesList != null) alternativesList.size else 0
            client.logToServer(defaultTag, className, method, selectedRoute, alternativesCount, layers.items.size)

            // Update state
            val routeLength = if (selectedRoute != null) selectedRoute.info.totalDistance().toFloat() else 0f
            val stateKey = if (selectedRoute != null) selectedRoute.routeToken else null
            layers.updateState(routeLength, stateKey, useHazeRoute)
        }
    }

    /**
     * Replaces the alert layer's pending contents. A null list just empties it. The layer is
     * rebuilt in every case.
     */
    private class SetFavoritesEvent(private val favorites: List<FavoriteLocation>?) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layer = mapRenderer.alertLayer
            layer.pending.clear()
            if (favorites != null) {
                layer.pending.addAll(favorites)
            }
            layer.rebuild()
        }
    }

    /**
     * Inner so it can reach projectionBuffer and coroutineScope. The projection runs on the
     * surface thread. The deferred is completed from a coroutine on Dispatchers.Default. A failed
     * projection yields a result flagged false with a null point.
     */
    private inner class ProjectEvent(
        private val mapPosition: Coordinate,
        private val deferred: CompletableDeferred<ProjectionResult>
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val buffer = projectionBuffer
            val result = (renderer as MapRenderer).camera.projectToScreen(buffer, mapPosition)
            val point = if (result) {
                // Screen coordinates are rounded to the nearest pixel. Example: 12.4 becomes 12
                // and 12.6 becomes 13.
                val x = buffer[0].roundToInt()
                val y = buffer[1].roundToInt()
                Point(x, y)
            } else null
            coroutineScope.launch {
                val projectionResult = when {
                    !result -> ProjectionResult(false, mapPosition, null)
                    else -> ProjectionResult(true, mapPosition, point)
                }
                deferred.complete(projectionResult)
            }
        }
    }

    /**
     * Any old list is emptied in place before it is dropped, and the current item is cleared with
     * it. A non-null result is copied into a new ArrayList, so later changes to the caller's list
     * don't reach the layer. A null result leaves both fields null. The layer is rebuilt either
     * way.
     */
    private class SetSearchResultsEvent(
        private val result: List<FavoriteLocation>?,
        private val selectedItem: FavoriteLocation?
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layer = mapRenderer.alertLayer
            val items = layer.items
            if (items != null) {
                items.clear()
                layer.items = null
                layer.current = null
            }
            if (result != null) {
                layer.items = ArrayList(result)
                layer.current = selectedItem
            }
            layer.rebuild()
        }
    }

    private class SetHighlightEvent(private val item: FavoriteLocation?) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.navigationLayer.showPoint(item)
        }
    }

    /**
     * Passes null as the last argument, whereas MoveMapByEvent passes 0.5.
     */
    private class LookAtEvent(
        private val lookAt: Coordinate?,
        private val bearing: Float
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.cameraAnimator.updateFilters(mapRenderer.camera, lookAt, bearing, null)
        }
    }


    /**
     * Moves by screen pixels. It projects the camera center to a screen point, offsets it,
     * unprojects back to a map coordinate, and hands that to the animator with bearing 0. Example:
     * center at (540, 960) with dx 100 and dy -50 targets the coordinate under (640, 910).
     */
    private class MoveMapByEvent(private val dx: Int, private val dy: Int) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val camera = mapRenderer.camera
            val point = Point()
            camera.projectToPoint(camera.center, point)
            val targetX = point.x.toFloat() + dx
            val targetY = point.y.toFloat() + dy
            val location = camera.unproject(targetX, targetY)
            mapRenderer.cameraAnimator.updateFilters(camera, location, 0f, 0.5)
        }
    }

    private class SetAccuracyEvent(private val accuracyMeters: Float) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.accuracyIndicator.radius = accuracyMeters
        }
    }

    /**
     * Ignores the renderer and simply runs the wrapped runnable on the surface thread.
     */
    private class RunnableEvent(private val runnable: Runnable) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            runnable.run()
        }
    }

    /**
     * Same as SetPinnedDestinationEvent with focus fixed to true.
     */
    private class SetDestinationEvent(private val position: Waypoint?) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            (renderer as MapRenderer).setSelectedPlace(position, true)
        }
    }

    private class SetPinnedDestinationEvent(
        private val position: Waypoint?,
        private val focus: Boolean
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            mapRenderer.setSelectedPlace(position, focus)
        }
    }

    /**
     * The deferred is completed directly inside execute, unlike ProjectEvent, which completes its
     * deferred through a coroutine.
     */
    private inner class UpdateLocationEvent(
        private val deferred: CompletableDeferred<Float>,
        private val location: Coordinate,
        private val bearing: Float,
        private val speed: Float,
        private val rsIndex: Int
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            // The body runs on the surface thread, inside execute.
            val mapRenderer = renderer as MapRenderer
            // Only the first update after sceneActive was set starts the smoother from the current
            // center to the new location. Clearing the flag stops later updates from restarting
            // it.
            if (mapRenderer.sceneActive) {
                mapRenderer.cameraAnimator.smoother.start(
                    mapRenderer.camera.center,
                    location,
                    2.0
                )
                mapRenderer.sceneActive = false
            }
            mapRenderer.cameraAnimator.update(
                location,
                bearing,
                speed,
                mapRenderer.camera,
                mapRenderer.powerSaving
            )
            // Stored after the animator update. The rotation returned to the caller reflects this
            // update.
            mapRenderer.routeIndex = rsIndex
            deferred.complete(mapRenderer.camera.getRotation().toFloat())
        }
    }

    fun setRouteAlternatives(alternatives: RouteAlternatives) {
        queueEvent(SetRouteAlternativesEvent(alternatives))
    }

    /**
     * Skips all work when pendingItems is already the same baseRoutes instance, since identity is
     * compared with !==. Otherwise it resets and fills items with the base routes, then a copy of
     * the alternatives when non-empty. Keys follow item order, not reversed as in SetRouteEvent.
     * The state is updated with length 0 and the key already selected in stateMap.
     */
    private class SetRouteAlternativesEvent(
        private val alternatives: RouteAlternatives,
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val layers = (renderer as MapRenderer).overlayLayers
            val useHazeRoute = renderer.followingVehicle
            if (layers.pendingItems !== alternatives.baseRoutes) {
                layers.reset()
                if (!alternatives.alternativeRoutes.isEmpty()) {
                    layers.activeItems = ArrayList<RouteSection>(
                        alternatives.alternativeRoutes
                    )
                }
                layers.pendingItems = alternatives.baseRoutes
                layers.pendingItems?.let { layers.items.addAll(it) }
                layers.activeItems?.let { layers.items.addAll(it) }

                layers.items.forEach {
                    layers.keys.add(it.routeToken)
                }
                layers.updateState(0f, layers.stateMap.selected, useHazeRoute)
            }
        }
    }

    fun setCurrentAlternative(routeToken: HashWrapper?) {
        queueEvent(SetCurrentAlternativeEvent(routeToken))
    }

    private class SetCurrentAlternativeEvent(
        private val item: HashWrapper?
    ) : GlRenderHost.RenderTask() {
        /**
         * Selects the key in stateMap, then moves the matching key to the end of keys by swapping,
         * which is the position SetRouteEvent gives the selected route. selectedRoute becomes the
         * first item with that token, or null if none matches. The routeController must be a
         * HazePreparer, or the cast throws.
         */
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val layers = mapRenderer.overlayLayers
            layers.stateMap.select(item)

            // move the selected route's key to the end of the list
            var i1 = 0
            // The key is swapped with the last one rather than shifted. Example: keys [a, b, c]
            // with item a become [c, b, a]. When no key matches, keys are left unchanged.
            while (i1 < layers.keys.size) {
                if (layers.keys[i1] == item) {
                    Collections.swap(layers.keys, i1, layers.keys.size - 1)
                    break
                }
                i1++
            }
            (mapRenderer.routeController as HazePreparer).selectedRoute = layers.items.firstOrNull { it.routeToken == item }
        }
    }

    fun setAnchorPosition(cameraFocus: AnchorPosition) {
        queueEvent(SetAnchorPositionEvent(cameraFocus))
    }

    private class SetAnchorPositionEvent(
        private val position: AnchorPosition
    ) : GlRenderHost.RenderTask() {
        override fun execute(renderer: OverlayListener) {
            val mapRenderer = renderer as MapRenderer
            val camera = mapRenderer.camera
            camera.anchor = position
        }
    }

    /**
     * The deferred is completed by ProjectEvent once a host has run it. Until then it stays
     * incomplete in pendingEvents.
     */
    fun projectAsync(mapPosition: Coordinate): Deferred<ProjectionResult> {
        val result = CompletableDeferred<ProjectionResult>()
        queueEvent(ProjectEvent(mapPosition, result))
        return result
    }
}
