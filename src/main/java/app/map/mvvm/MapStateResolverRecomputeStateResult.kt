/*
 * Applies one MapEventType to the resolver's mutable collection of MapOverlayPhase values and
 * reports which phases changed as a result. invoke builds a fresh instance through create and runs
 * invokeSuspend on it. invokeSuspend first copies mapState into resolver.previousStates, then
 * edits mapState in the single when branch picked by coroutine.event, and always finishes through
 * buildResult. buildResult compares that copy with the edited set, calls notifyStateChanged only
 * when at least one phase differs, and returns a SpeedStateInfo. The copy must be taken before any
 * edit, because every diff is measured against it.
 */
package app.map.mvvm

import app.map.speed.contract.SpeedStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Async block of MapStateResolver.recomputeState: applies the event to the resolver's map state
// and returns the resulting state diff.
internal class MapStateResolverRecomputeStateResult(
    @JvmField val coroutine: RecomputeStateCoroutine,
    private val completion: Continuation<*>
) : (Any?, Any?) -> Any? {

    /**
     * Set only by create, from the first argument given to invoke; if that argument is not a
     * CoroutineScope, the cast in create throws ClassCastException before any state is touched.
     */
    lateinit var scope: CoroutineScope
    /**
     * invokeSuspend runs only while this is 0; instances made by create start at 0.
     */
    var label: Int = 0

    /**
     * Returns a new instance that shares this one's coroutine, and with it the same resolver and
     * event, but carries the given completion; the receiver itself is left unchanged.
     */
    fun create(value: Any?, completion: Continuation<*>): MapStateResolverRecomputeStateResult {
        val result = MapStateResolverRecomputeStateResult(coroutine, completion)
        result.scope = value as CoroutineScope
        return result
    }

    /**
     * The second argument is cast to Continuation before use. invokeSuspend runs straight through
     * on the calling thread, so the value returned here is the SpeedStateInfo from buildResult, or
     * an exception if the label guard or a cast fails.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        create(value, completion as Continuation<*>).invokeSuspend(Unit)

    /**
     * Each branch edits mapState only with add, remove and contains, so adding a phase that is
     * already present or removing one that is absent leaves the set unchanged and shows up nowhere
     * in the diff. Several branches return early through buildResult, which skips the remaining
     * checks in that branch.
     */
    fun invokeSuspend(result: Any?): Any? {
        // Stops a second run on the same instance; only fresh instances from create pass this
        // check.
        if (label != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        val handler = EventChannel.LOG
        // The debug line names the thread that runs the event, which shows which dispatcher the
        // caller used.
        val msg = StringBuilder("old recomputeState called async on thread: ")
        msg.append(Thread.currentThread().name)
        handler.debug(msg.toString())
        val resolver = coroutine.resolver
        // A separate copy is needed: if previousStates were the same object as mapState, every
        // edit would show up on both sides and the diff would always be empty, so
        // notifyStateChanged would never be called.
        resolver.previousStates = HashSet(resolver.mapState)
        val event = coroutine.event
        // Events without a branch fall into the empty else, leave the set as it was, and so yield
        // empty added and removed sets with no notification.
        when (event) {
            // With no results, the collapsed map options are shown and the results list, place
            // description, marker and context options are all cleared.
            MapEventType.EMPTY_SEARCH_RESULT_RECEIVED -> {
                resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            }
            // Several results show the collapsed results list and hide the map options and every
            // place panel.
            MapEventType.MULTIPLE_SEARCH_RESULTS_RECEIVED -> {
                resolver.mapState.add(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            }
            // A single result goes straight to a marked place with a collapsed description;
            // COLLAPSED_SEARCH_RESULTS is neither added nor removed here.
            MapEventType.SINGLE_SEARCH_RESULT_RECEIVED -> {
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.add(MapOverlayPhase.PLACE_MARKED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            }
            // All result, shortcut and place phases are dropped before clearSearchResults is
            // called, and the query phase is switched to empty afterwards. The branch always
            // leaves SEARCH_QUERY_EMPTY and MAP_OPTIONS_COLLAPSED in the set.
            MapEventType.SEARCH_INPUT_CLEARED -> {
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.SHORTCUTS_VISIBLE)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.remove(MapOverlayPhase.SEARCH_RESULT_EXPLORED)
                resolver.clearSearchResults()
                resolver.mapState.remove(MapOverlayPhase.SEARCH_QUERY_NOT_EMPTY)
                resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_EMPTY)
                resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
            }
            // SEARCH_QUERY_EMPTY and SEARCH_QUERY_NOT_EMPTY are swapped as a pair here and in the
            // next branch, so only one of the two remains after either event.
            MapEventType.SEARCH_INPUT_EMPTY -> {
                resolver.mapState.remove(MapOverlayPhase.SEARCH_QUERY_NOT_EMPTY)
                resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_EMPTY)
            }
            MapEventType.SEARCH_INPUT_NOT_EMPTY -> {
                resolver.mapState.remove(MapOverlayPhase.SEARCH_QUERY_EMPTY)
                resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_NOT_EMPTY)
            }
            // focusSelectedPlace runs before the edits below; any phases it changes fall after the
            // copy, so they also appear in the diff.
            MapEventType.SEARCH_RESULT_SELECTED -> {
                resolver.focusSelectedPlace()
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.add(MapOverlayPhase.SEARCH_RESULT_EXPLORED)
            }
            MapEventType.SEARCH_RESULT_TAPPED -> {
                resolver.mapState.add(MapOverlayPhase.DONT_LOSE_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.SEARCH_RESULT_EXPLORED)
            }
            // Here focusSelectedPlace runs last, after the results list has already been removed
            // from the set.
            MapEventType.SINGULAR_SEARCH_RESULT_SELECTED -> {
                resolver.mapState.add(MapOverlayPhase.SINGULAR_SEARCH_RESULT_EXPLORED)
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                resolver.focusSelectedPlace()
            }
            // This only turns an expanded list into a collapsed one; when the list is not expanded
            // nothing changes, so this event cannot make a hidden list appear.
            MapEventType.SEARCH_RESULTS_COLLAPSED -> {
                if (resolver.mapState.contains(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)) {
                    resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                    resolver.mapState.add(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                }
            }
            // Unlike the collapse branch, this one does not check for an existing list: it adds
            // EXPANDED_SEARCH_RESULTS even when no list was shown.
            MapEventType.SEARCH_RESULTS_EXPANDED -> {
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
            }
            // Clears the phase that the MAP_CREATED branch adds.
            MapEventType.MAP_REINITIALIZED -> resolver.mapState.remove(MapOverlayPhase.MAP_CREATED)
            MapEventType.SHORTCUTS_VISIBLE -> resolver.mapState.add(MapOverlayPhase.SHORTCUTS_VISIBLE)
            MapEventType.SHORTCUTS_HIDDEN -> resolver.mapState.remove(MapOverlayPhase.SHORTCUTS_VISIBLE)
            // While getIgnoreBackPress is true, the tap changes nothing. Otherwise
            // updateSelection(false) runs and only the first matching layer is closed. Example:
            // from {PLACE_MARKED, PLACE_DESCRIPTION_COLLAPSED}, both phases are removed and
            // MAP_OPTIONS_COLLAPSED is added, giving added {MAP_OPTIONS_COLLAPSED} and removed
            // {PLACE_MARKED, PLACE_DESCRIPTION_COLLAPSED}.
            MapEventType.TAPPED_NOT_MARKED_PLACE -> {
                if (resolver.getIgnoreBackPress()) {
                    return this.buildResult()
                }
                resolver.updateSelection(false)
                // Open context options take priority, so a tap while they are shown only dismisses
                // them and leaves the marker in place.
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_MARKED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
            }
            // Swaps expanded options for collapsed ones only if they were expanded; otherwise the
            // state stays as it was.
            MapEventType.MAP_OPTIONS_COLLAPSED -> {
                if (resolver.mapState.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
            }
            // Same conditional swap as the options branch, applied to the place description.
            MapEventType.PLACE_DESCRIPTION_COLLAPSED -> {
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                }
            }
            // The whole effect is left to onTappedPlace; anything it changes in mapState appears
            // in the diff.
            MapEventType.TAPPED_PLACE -> resolver.onTappedPlace()
            MapEventType.SELECTED_PLACE_CHANGED -> resolver.mapState.remove(MapOverlayPhase.CHANGE_OF_SELECTED_PLACE_NEEDED)
            MapEventType.FOCUS_ON_PLACE -> resolver.focusSelectedPlace()
            // updateSelection(true) runs before the description is switched to expanded.
            MapEventType.TAPPED_ALREADY_MARKED_PLACE -> {
                resolver.updateSelection(true)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
            }
            // Only adds phases, so any description or options phases already present remain
            // alongside these.
            MapEventType.LONG_TAPPED_ALREADY_SELECTED_PLACE -> {
                resolver.mapState.add(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.add(MapOverlayPhase.PLACE_MARKED)
            }
            MapEventType.NON_MAP_TAP_GESTURE -> resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            // CHANGE_OF_SELECTED_PLACE_NEEDED is removed and then added back, so it is always
            // present at the end. If it was already in the copy, the remove and add cancel out, it
            // appears in neither diff set, and the removal alone does not trigger a notification.
            MapEventType.LONG_TAPPED_NOT_SELECTED_PLACE -> {
                resolver.updateSelection(true)
                resolver.mapState.remove(MapOverlayPhase.CHANGE_OF_SELECTED_PLACE_NEEDED)
                resolver.mapState.add(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.add(MapOverlayPhase.PLACE_MARKED)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_NEEDS_REFRESH)
                resolver.mapState.add(MapOverlayPhase.CHANGE_OF_SELECTED_PLACE_NEEDED)
            }
            // updateSelection(true) always runs first, and then at most one of three outcomes
            // applies: dismiss the context options, refresh the description of an already marked
            // place, or mark the place while hiding the map options and results list.
            MapEventType.TAPPED_NOT_MARKED_POI_PLACE -> {
                resolver.updateSelection(true)
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                    return this.buildResult()
                }
                // With a place already marked, the description is collapsed and flagged for
                // refresh instead of being marked again.
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_MARKED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_NEEDS_REFRESH)
                    return this.buildResult()
                }
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.add(MapOverlayPhase.PLACE_MARKED)
            }
            // A map gesture collapses both the map options and the place description, but only
            // where each was expanded.
            MapEventType.GESTURE_STARTED -> {
                if (resolver.mapState.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                }
            }
            // Clears the refresh flag set by the long-tap and POI-tap branches.
            MapEventType.ON_PLACE_DESCRIPTION_REFRESHED -> resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_NEEDS_REFRESH)
            MapEventType.CLOSED_REPORT_OPTIONS -> resolver.mapState.remove(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)
            // Losing the position also withdraws the reporting options, which the
            // REPORT_OPTIONS_SELECTED branch only offers while USER_LOCATION_AVAILABLE is present.
            MapEventType.LOST_USER_POSITION -> {
                resolver.mapState.remove(MapOverlayPhase.USER_LOCATION_AVAILABLE)
                resolver.mapState.remove(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.USER_POSITIONING_NOT_AVAILABLE)
            }
            // USER_POSITIONING_NOT_AVAILABLE and USER_LOCATION_AVAILABLE are swapped as a pair,
            // here and in the branch above.
            MapEventType.RECEIVED_USER_POSITION -> {
                resolver.mapState.remove(MapOverlayPhase.USER_POSITIONING_NOT_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.USER_LOCATION_AVAILABLE)
            }
            // Leaves navigation, reporting, context options, both map-options phases and the
            // expanded description, and ends with only the collapsed description shown.
            MapEventType.MAP_WITH_PLACE_DETAILS_REQUESTED -> {
                resolver.mapState.remove(MapOverlayPhase.NAVIGATING)
                resolver.mapState.remove(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
            }
            MapEventType.MAP_CREATED -> {
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.MAP_CREATED)
            }
            // Requesting the current location only dismisses the place context options.
            MapEventType.SHOW_CURRENT_LOCATION_REQUESTED -> resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            MapEventType.MAP_VIEW_INITIALIZED -> resolver.onMapViewInitialized()
            // Only adds the collapsed options; an expanded-options phase already in the set is not
            // removed here.
            MapEventType.FOCUS_ON_USER -> resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
            // Clears the flag that REPORT_OPTIONS_SELECTED sets when there is no user location.
            MapEventType.USER_NOTIFIED_ABOUT_NO_LOCATION -> resolver.mapState.remove(MapOverlayPhase.NOTIFY_ABOUT_NO_CURRENT_LOCATION)
            // Closes one layer per press, testing them in a fixed order and returning after the
            // first match. Example: from {EXPANDED_SEARCH_RESULTS}, the first press gives
            // {COLLAPSED_SEARCH_RESULTS}; the second press removes that phase and adds
            // MAP_OPTIONS_COLLAPSED, SHORTCUTS_VISIBLE and SEARCH_QUERY_EMPTY. LEAVING_MAP is
            // reached only when no layer matches.
            MapEventType.BACK_PRESSED -> {
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                    return this.buildResult()
                }
                // Leaving a singular result drops its marker and brings back the shortcuts and an
                // empty query, much like closing a results list.
                if (resolver.mapState.contains(MapOverlayPhase.SINGULAR_SEARCH_RESULT_EXPLORED)) {
                    resolver.mapState.remove(MapOverlayPhase.SINGULAR_SEARCH_RESULT_EXPLORED)
                    resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                    resolver.mapState.add(MapOverlayPhase.SHORTCUTS_VISIBLE)
                    resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_EMPTY)
                    return this.buildResult()
                }
                // This check comes only after the first three layers, so context options, an
                // expanded description and a singular result still close even while back presses
                // are being ignored.
                if (resolver.getIgnoreBackPress()) {
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)) {
                    resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                    resolver.mapState.add(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)) {
                    resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                    resolver.mapState.add(MapOverlayPhase.SHORTCUTS_VISIBLE)
                    resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_EMPTY)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                    resolver.mapState.remove(MapOverlayPhase.PLACE_MARKED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.SEARCH_QUERY_NOT_EMPTY)) {
                    resolver.mapState.remove(MapOverlayPhase.SEARCH_QUERY_NOT_EMPTY)
                    resolver.mapState.add(MapOverlayPhase.SEARCH_QUERY_EMPTY)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.SHORTCUTS_VISIBLE)) {
                    resolver.mapState.remove(MapOverlayPhase.SHORTCUTS_VISIBLE)
                    return this.buildResult()
                }
                if (resolver.mapState.contains(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)) {
                    resolver.mapState.remove(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)
                    return this.buildResult()
                }
                // Here the branch only calls hideBelvaNor; it does not remove WARNING_PENDING
                // itself, so the diff reflects only what that call changes.
                if (resolver.mapState.contains(MapOverlayPhase.WARNING_PENDING)) {
                    resolver.hideBelvaNor()
                    return this.buildResult()
                }
                // Reached only when none of the checks above matched.
                resolver.mapState.add(MapOverlayPhase.LEAVING_MAP)
            }
            // The map options and place description are collapsed first, whatever happens next.
            // With a known user location, the reporting options open and the context options are
            // dismissed; without one, NOTIFY_ABOUT_NO_CURRENT_LOCATION is flagged instead.
            MapEventType.REPORT_OPTIONS_SELECTED -> {
                if (resolver.mapState.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                }
                if (resolver.mapState.contains(MapOverlayPhase.USER_LOCATION_AVAILABLE)) {
                    resolver.mapState.add(MapOverlayPhase.REPORTING_OPTIONS_AVAILABLE)
                    resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                    return this.buildResult()
                }
                resolver.mapState.add(MapOverlayPhase.NOTIFY_ABOUT_NO_CURRENT_LOCATION)
            }
            // Replaces the map options and any results list with the context options and a
            // collapsed description.
            MapEventType.PLACE_SELECTED -> {
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
            }
            // Opening the map options also dismisses the place context options.
            MapEventType.MAP_OPTIONS_EXPANDED -> {
                resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
            }
            // Expanding the description also dismisses the place context options.
            MapEventType.PLACE_DESCRIPTION_EXPANDED -> {
                resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
                resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
            }
            // Besides collapsing any open panels, this flags VISIBLE_PLACES_NEED_UPDATE, which
            // only the VISIBLE_PLACES_UPDATED event clears.
            MapEventType.PLACE_CATEGORIES_FILTER_CHANGED -> {
                if (resolver.mapState.contains(MapOverlayPhase.MAP_OPTIONS_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
                if (resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
                    resolver.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                    resolver.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                }
                resolver.mapState.add(MapOverlayPhase.VISIBLE_PLACES_NEED_UPDATE)
            }
            MapEventType.REQUEST_WARNING_BAR_SHOW -> {
                // The warning is queued only when no results list and no place description is
                // shown; otherwise the request has no effect on the state.
                if (!resolver.mapState.contains(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                    && !resolver.mapState.contains(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
                    && !resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED)
                    && !resolver.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)
                ) {
                    // A pending warning takes the place of both map-options phases.
                    resolver.mapState.add(MapOverlayPhase.WARNING_PENDING)
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED)
                    resolver.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED)
                }
            }
            // Clears the flag set by OTHER_POINT_LONG_PRESSED.
            MapEventType.LONG_TAP_ACTIONS_EXECUTED -> resolver.mapState.remove(MapOverlayPhase.LONG_TAP_ACTIONS_NEEDED)
            MapEventType.PLACE_CONTEXT_OPTION_SELECTED -> resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            MapEventType.VISIBLE_PLACES_UPDATED -> resolver.mapState.remove(MapOverlayPhase.VISIBLE_PLACES_NEED_UPDATE)
            MapEventType.CONFIGURATION_CHANGED -> resolver.mapState.remove(MapOverlayPhase.PLACE_CONTEXT_OPTIONS_AVAILABLE)
            // Delegates to the same hideBelvaNor call that BACK_PRESSED uses when a warning is
            // pending.
            MapEventType.REQUEST_WARNING_BAR_HIDE -> resolver.hideBelvaNor()
            // Clears DONT_LOSE_SEARCH_RESULTS, which SEARCH_RESULT_TAPPED and
            // SEARCH_RESULT_LONG_PRESSED set.
            MapEventType.OTHER_POINT_TAPPED -> resolver.mapState.remove(MapOverlayPhase.DONT_LOSE_SEARCH_RESULTS)
            MapEventType.OTHER_POINT_LONG_PRESSED -> {
                resolver.mapState.remove(MapOverlayPhase.DONT_LOSE_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.LONG_TAP_ACTIONS_NEEDED)
            }
            // Like a tap on a result, this keeps the results and marks one as explored, but it
            // also removes both results-list phases.
            MapEventType.SEARCH_RESULT_LONG_PRESSED -> {
                resolver.mapState.add(MapOverlayPhase.DONT_LOSE_SEARCH_RESULTS)
                resolver.mapState.add(MapOverlayPhase.SEARCH_RESULT_EXPLORED)
                resolver.mapState.remove(MapOverlayPhase.COLLAPSED_SEARCH_RESULTS)
                resolver.mapState.remove(MapOverlayPhase.EXPANDED_SEARCH_RESULTS)
            }
            else -> {}
        }
        // Every branch that does not return early ends here, so each event produces exactly one
        // diff.
        return this.buildResult()
    }

    // Diffs the previous and current map states and notifies the resolver when they differ.
    private fun buildResult(): SpeedStateInfo {
        // Reads previousStates from the resolver when buildResult is called, not from a local
        // variable, so the diff is taken against whatever copy the resolver holds at that moment.
        val previous = this.coroutine.resolver.previousStates
        val current = this.coroutine.resolver.mapState
        // Phases in the current set only were added; phases in the snapshot only were removed.
        val added = current.filterTo(HashSet()) { it !in previous }
        val removed = previous.filterTo(HashSet()) { it !in current }
        // Example: a copy of {MAP_OPTIONS_EXPANDED, SHORTCUTS_VISIBLE} and a current set of
        // {MAP_OPTIONS_COLLAPSED, SHORTCUTS_VISIBLE} give added {MAP_OPTIONS_COLLAPSED} and
        // removed {MAP_OPTIONS_EXPANDED}, so changed is true.
        val changed = added.isNotEmpty() || removed.isNotEmpty()
        // Arguments go in the order added, removed, then the resolver's mapState object itself
        // rather than a copy.
        val info = SpeedStateInfo(added, removed, this.coroutine.resolver.mapState)
        if (changed) {
            // notifyStateChanged takes removed before added, the reverse of the SpeedStateInfo
            // constructor order, so the two call sites must not be aligned by position. The
            // returned info is built whether or not anything changed.
            this.coroutine.resolver.notifyStateChanged(removed, added, coroutine.event)
        }
        return info
    }
}
