/*
 * Shows a bubble context menu on the map, either for a tapped map item or for a bare tapped
 * position, and passes the chosen action to registered map controllers. setBubbleContextMenu must
 * run first, because showMapContextMenu does nothing without a menu and the menu reports clicks
 * back through onActionSelected. Showing picks the menu items, decides which waypoint is active,
 * lifts the anchor to the icon's center, and pans the map when the menu would cross the view edge.
 * currentlyActiveWaypoint and createdMarkerWaypoint carry state from a show to the later
 * selection, and isOpened links hideMapContextMenu to an earlier show.
 */
package app.map.di

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources
import com.welrira.WelriRa.R
import app.coroutine.scopes.CoroutineScopeRegistry
import app.geo2.GeoPoint
import app.geo2.Coordinate
import app.geo2.LocationPoint
import app.data.LocationLookup
import app.domain.DomainStateManager
import app.domain.Screen
import app.model2.Place
import app.model2.Waypoint
import app.render.DrawableEntry
import app.graphics.Styleable
import app.graphics.DrawableFactory
import com.welrira.ui.activity.bubbles.BubbleContextMenu
import app.bubbles.BubbleMenuAction
import app.bubbles.BubbleMenuListener
import com.welrira.ui.activity.forms.FormActivity
import app.form.poi.FormController
import app.map.speed.contract.SpeedOverlayProvider
import app.map.mvvm.MapEventType
import app.map.mvvm.MapActivityController
import app.map.mvvm.MapViewType
import app.map.mvvm.MapZoomable
import app.map.mvvm.EventChannel
import app.map.speed.contract.SpeedOverlayListener
import app.map.speed.contract.SpeedOverlayFormatter
import app.placedetails.LocationHolder
import app.search2.SearchRequester
import app.map.draw.ActivePoint
import app.ui2.MarkerIconProvider
import com.welrira.utils.DataChunkParcelable
import app.util.WeakSet
import com.welrira.utils.freesearch.QueryParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Several constructor arguments are cast to concrete types only where they are used: map to
 * MapZoomable, iconProvider to MarkerIconProvider, domainTransitionRequester to
 * DomainStateManager, and placeDetailsLocationTrigger to LocationHolder. A mismatched argument
 * therefore throws ClassCastException only when that code path runs.
 */
class MapContextMenuApi(
    private val map: SpeedOverlayListener,
    private val iconProvider: Styleable,
    private val context: Context,
    private val userLocationsManager: LocationLookup,
    private val domainTransitionRequester: app.domain.Marker,
    private val imageCache: DrawableFactory,
    private val placeDetailsLocationTrigger: app.placedetails.Marker
) : SpeedOverlayFormatter,
    BubbleMenuListener,
    CoroutineScope {

    /**
     * Stays null until setBubbleContextMenu is called; while it is null, showMapContextMenu
     * returns without effect and hideMapContextMenu hides nothing.
     */
    private var bubbleContextMenu: BubbleContextMenu? = null
    /**
     * The waypoint the open menu acts on; onActionSelected reads it, so a show must set it before
     * an action arrives.
     */
    var currentlyActiveWaypoint: Waypoint? = null
    /**
     * The waypoint built for a tap that hit no map item; tapping it again keeps the four-item
     * menu, and choosing any other map item clears it.
     */
    var createdMarkerWaypoint: Waypoint? = null
    /**
     * Guards hideMapContextMenu so that hide() is called only after a show has completed; it
     * becomes true inside the show coroutine, not when showMapContextMenu returns.
     */
    private var isOpened = false

    /**
     * The scope defaults to Dispatchers.Default, but showMapContextMenu launches explicitly on
     * Dispatchers.Main, so the menu and map view calls run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    override val coroutineContext get() = coroutineScope.coroutineContext
    private val presentationDependedActionListeners = WeakSet<SpeedOverlayProvider>()

    init {
        // Registers this object as a coroutine scope for Screen.MAP as soon as it is constructed.
        CoroutineScopeRegistry.INSTANCE.registerScope(Screen.MAP, this)
    }

    /**
     * Returns where the menu should anchor: the tapped item's on-screen position, or the tap point
     * if the map can't project it, raised by half the icon height so the anchor sits at the icon's
     * center. Example: a tap at (200, 500) with a 60 px tall pin gives (200, 470).
     */
    private suspend fun changePositionToIconCenter(viewportTapPosition: Point, activePoint: ActivePoint?): Point {
        // Makes a copy, so adjusting y never alters the caller's Point.
        var newPosition = Point(viewportTapPosition)
        var drawableToUse: Drawable?
        if (activePoint == null) {
            // No map item was hit, so the generic context-menu pin that marks a bare position is
            // measured instead.
            drawableToUse = AppCompatResources.getDrawable(
                context,
                (iconProvider as MarkerIconProvider).contextMenuPinIcon
            )
        } else {
            val drawableEntry = activePoint as DrawableEntry
            val castPointItem = drawableEntry.item
            val loc = castPointItem.location
            // Uses the item's own location rather than the tap point, so the menu centers on the
            // icon even when the tap landed off-center.
            newPosition = (map as MapZoomable).getViewportPosition(GeoPoint.fromCoordinate(loc)) ?: newPosition
            drawableToUse = imageCache.createDrawable(drawableEntry.drawable)
        }

        // When no drawable is available, the position is left unshifted.
        if (drawableToUse != null) {
            newPosition.y = newPosition.y - drawableToUse.intrinsicHeight / 2
        }

        return newPosition
    }

    /**
     * Computes how far the map must pan so that the bubbles spread around viewportPosition fit
     * inside the menu view; zero on both axes means no pan is needed. As a side effect, it writes
     * the chosen offsets into bubbleContextMenuDistances.
     */
    private fun calculateMapMovement(
        viewportPosition: Point,
        bubbleContextMenu: BubbleContextMenu,
        currentItems: List<BubbleMenuAction>
    ): Point {
        val newPosition = Point(0, 0)
        // Offsets are indexed by item count minus one, so three items use index 2 and four items
        // use index 3; the !! throws if the menu has no offset for that count.
        val index = currentItems.size - 1

        val bubbleContextMenuDistances = bubbleContextMenu.bubbleContextMenuDistances
        bubbleContextMenuDistances.topOffset = bubbleContextMenuDistances.topOffsets[index]!!.toFloat()
        bubbleContextMenuDistances.leftOffset = bubbleContextMenuDistances.leftOffsets[index]!!.toFloat()
        bubbleContextMenuDistances.bottomOffset = bubbleContextMenuDistances.bottomOffsets[index]!!.toFloat()
        bubbleContextMenuDistances.rightOffset = bubbleContextMenuDistances.rightOffsets[index]!!.toFloat()

        val bottomBubbleY: Int = viewportPosition.y + bubbleContextMenuDistances.bottomOffset.toInt()
        val topBubbleY: Int = viewportPosition.y - bubbleContextMenuDistances.topOffset.toInt()
        val leftBubbleX: Int = viewportPosition.x - bubbleContextMenuDistances.leftOffset.toInt()
        val rightBubbleX: Int = viewportPosition.x + bubbleContextMenuDistances.rightOffset.toInt()

        // Overflow on the left gives a negative x. The right-side check runs afterwards and wins
        // if both sides overflow. Example: anchor x 30 with a left offset of 80 gives leftBubbleX
        // -50, so x becomes -50.
        if (leftBubbleX < 0) {
            newPosition.x = leftBubbleX
        }

        if (rightBubbleX > bubbleContextMenu.width) {
            newPosition.x = rightBubbleX - bubbleContextMenu.width
        }

        if (topBubbleY < 0) {
            newPosition.y = topBubbleY
        }

        // The vertical axis follows the same rule, and bottom overflow takes precedence over top
        // overflow.
        if (bottomBubbleY > bubbleContextMenu.height) {
            newPosition.y = bottomBubbleY - bubbleContextMenu.height
        }

        return newPosition
    }

    /**
     * Does nothing unless the active waypoint is known to userLocationsManager. Listeners are told
     * an option was chosen before the action runs. Every listener must be a MapActivityController or the
     * cast throws.
     */
    override fun onActionSelected(bubbleMenuItem: BubbleMenuAction) {
        // Both the active waypoint and its lookup result must be non-null; otherwise the selection
        // is dropped without any effect.
        currentlyActiveWaypoint?.let { selectedActiveWaypoint ->
            val searchMapPoi = userLocationsManager.findLocation(selectedActiveWaypoint)
            searchMapPoi?.let { searchCenterLocation ->
                presentationDependedActionListeners.forEach {
                    val host = (it as MapActivityController).speedOverlayHost
                    (host as EventChannel).send(MapEventType.PLACE_CONTEXT_OPTION_SELECTED)
                }
                // NAVIGATE, SEARCH and ADD_TO_FAVORITES are sent to every listener, while ADD_POI
                // runs once no matter how many listeners exist.
                when (bubbleMenuItem) {
                    BubbleMenuAction.NAVIGATE -> presentationDependedActionListeners.forEach {
                        (it as MapActivityController).navigateTo(searchCenterLocation)
                    }
                    BubbleMenuAction.SEARCH -> presentationDependedActionListeners.forEach {
                        // Marks the start of a search flow before issuing the search, which is
                        // centered on the selected location.
                        val userTracker = (it as MapActivityController).userSearchFlowListener as UserTracker
                        userTracker.onUserSearchFlowStarted()
                        val searchMarker = it.searchRequester
                        (searchMarker as SearchRequester).search(
                            QueryParams("", null, searchCenterLocation, null)
                        )
                    }
                    BubbleMenuAction.ADD_TO_FAVORITES -> presentationDependedActionListeners.forEach {
                        (it as MapActivityController).addToFavorites(searchCenterLocation)
                    }
                    // Switches the domain to the POI form first, then opens the form with the
                    // location and a new-POI flag as extras.
                    BubbleMenuAction.ADD_POI -> (domainTransitionRequester as DomainStateManager).run {
                        val currentDomain = currentDomain.get()
                        changeDomain(from = currentDomain, to = Screen.POI_FORM, forget = true)

                        context.startActivity(
                            FormActivity.createIntent(
                                context,
                                R.string.add_poi_form_title,
                                FormController.Mode.POI.name
                            )
                                .putExtra("extra.location", DataChunkParcelable.wrap(searchCenterLocation))
                                .putExtra("extra.new.poi", true)
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Does nothing when either geographicPosition or the menu view is null. The work runs in a
     * coroutine, so the menu appears only after this method returns.
     */
    fun showMapContextMenu(
        viewportPosition: Point,
        geographicPosition: Coordinate?,
        activePoint: ActivePoint?
    ) {
        geographicPosition ?: return

        bubbleContextMenu?.let { contextMenuView ->
            launch(Dispatchers.Main) {
                // Items are chosen before the marker-clearing step below, so a tap on the created
                // marker still matches it and gets ADD_POI.
                val itemList = getContextMenuItems(activePoint)
                currentlyActiveWaypoint = setCurrentlyActiveWaypoint(activePoint, geographicPosition)

                // Selecting another point drops the marker created for a bare map position
                currentlyActiveWaypoint?.also { activeWaypointVal ->
                    val activeWaypointCreatedByLongTap = activePoint != null
                    if (activeWaypointVal != createdMarkerWaypoint && activeWaypointCreatedByLongTap) {
                        createdMarkerWaypoint = null
                    }
                }
                val newPosition = changePositionToIconCenter(viewportPosition, activePoint)

                val movement = calculateMapMovement(newPosition, contextMenuView, itemList)
                val newViewportPosition = getNewViewportPosition(newPosition, movement)

                withContext(Dispatchers.Main) {
                    // Place details are requested before the menu is shown, and only for waypoints
                    // whose location is a Place known to userLocationsManager.
                    requestPlaceDetailsIfNecessary(currentlyActiveWaypoint)

                    // A non-null new position means the menu overflowed the view: the map is
                    // panned by movement, and the menu is shown at the anchor shifted by the same
                    // amount.
                    if (newViewportPosition != null) {
                        with(movement) { (map as MapZoomable).moveBy(x, y) }
                        contextMenuView.show(newViewportPosition, itemList)
                    } else {
                        contextMenuView.show(newPosition, itemList)
                    }
                    isOpened = true
                }
            }
        }
    }

    private fun requestPlaceDetailsIfNecessary(activeWaypoint: Waypoint?) {
        if (activeWaypoint == null) return

        val mapPoi = userLocationsManager.findLocation(activeWaypoint)
        if (mapPoi != null && activeWaypoint.location is Place) {
            (placeDetailsLocationTrigger as LocationHolder).setLocation(mapPoi)

            // Every listener receives a PLACE_DETAILS state change; listeners whose overlayActions
            // is null are skipped.
            presentationDependedActionListeners.forEach {
                (it as MapActivityController).overlayActions?.onStateChanged(
                    MapViewType.PLACE_DETAILS
                )
            }
        }
    }

    /**
     * Calling this when nothing is open, or calling it twice, has no effect.
     */
    fun hideMapContextMenu() {
        if (isOpened) {
            bubbleContextMenu?.hide()
            isOpened = false
        }
    }

    fun addListener(listener: SpeedOverlayProvider) {
        presentationDependedActionListeners.add(listener)
    }

    fun setBubbleContextMenu(contextMenu: BubbleContextMenu) {
        // Registers this object as the menu's click listener, so button taps reach
        // onActionSelected.
        contextMenu.setOnBubbleButtonClickListener(this)
        this.bubbleContextMenu = contextMenu
    }

    /**
     * With no map item, a new waypoint at the tapped position replaces any earlier created marker.
     * With a map item, the result equals the item's style, but the stored createdMarkerWaypoint or
     * currentlyActiveWaypoint instance is reused when it is equal to that style.
     */
    private fun setCurrentlyActiveWaypoint(activePoint: ActivePoint?, geographicPosition: Coordinate): Waypoint? {
        return if (activePoint == null) {
            createdMarkerWaypoint = Waypoint(
                LocationPoint(GeoPoint(geographicPosition), null, null),
                null
            )
            createdMarkerWaypoint
        } else {
            when {
                (activePoint as DrawableEntry).item.style == createdMarkerWaypoint -> createdMarkerWaypoint
                activePoint.item.style != currentlyActiveWaypoint -> activePoint.item.style
                else -> currentlyActiveWaypoint
            }
        }
    }

    /**
     * Returns the anchor shifted opposite to movement, or null when no pan is needed. Example:
     * anchor (30, 470) with movement (-50, 0) gives (80, 470).
     */
    private fun getNewViewportPosition(viewportPosition: Point, movement: Point): Point? {
        return if (movement.x != 0 || movement.y != 0) {
            Point(viewportPosition.x - movement.x, viewportPosition.y - movement.y)
        } else {
            null
        }
    }

    /**
     * ADD_POI is offered only for a bare position or for the created marker; other map items get
     * the three remaining actions.
     */
    private fun getContextMenuItems(activePoint: ActivePoint?): List<BubbleMenuAction> {
        return if (activePoint == null || (activePoint as DrawableEntry).item.style == createdMarkerWaypoint) {
            DEFAULT_MENU_ITEMS
        } else {
            listOf(
                BubbleMenuAction.NAVIGATE,
                BubbleMenuAction.SEARCH,
                BubbleMenuAction.ADD_TO_FAVORITES
            )
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(MapContextMenuApi::class.java)
        /**
         * This list has four items, so calculateMapMovement reads its offsets at index 3.
         */
        val DEFAULT_MENU_ITEMS = listOf(
            BubbleMenuAction.NAVIGATE,
            BubbleMenuAction.SEARCH,
            BubbleMenuAction.ADD_TO_FAVORITES,
            BubbleMenuAction.ADD_POI
        )
    }
}
