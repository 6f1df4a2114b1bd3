/*
 * Shows the recognized voice queries as search-icon items, followed by user location points
 * matched against those queries, and hands the picked entry back to the host activity. onCreate
 * builds the adapter with the queries and restores any saved matches. onActivityCreated passes the
 * host's service, when it has one, to onServiceBound, which runs the search once and sets the
 * renderer. matchedItems is shared by onServiceBound, onClick and onSaveInstanceState. Its null
 * value means no search has run yet.
 */
package app.listing

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import app.search3.CompositeMatcher
import app.ui3.CompatAlertBuilder
import com.welrira.WelriRa.R
import app.core.service.AbstractCoreService
import app.search.list.ListItemFactory
import app.ui.pointlist.adapter.PointListAdapter
import com.welrira.ui.graphics.DrawableKey
import com.welrira.ui.utils.PointListItem
import kotlin.math.min

class VoiceResultsDialog : DialogFragment(), DialogInterface.OnClickListener {
    private var factory: ListItemFactory? = null
    private var adapter: PointListAdapter? = null
    /**
     * Built once in onCreate from the arguments, and added again at the head of the list whenever
     * onServiceBound rebuilds it.
     */
    private var queryItems: List<PointListItem>? = null
    /**
     * Stays null until a search runs or saved state restores a list, and onServiceBound searches
     * only while it is null.
     */
    private var matchedItems: ArrayList<PointListItem>? = null

    // Shows at most three matched points, followed by a "More…" entry when there are more.
    private fun addMatchedItems() {
        adapter!!.addAll(matchedItems!!.subList(0, min(3, matchedItems!!.size)))
        if (matchedItems!!.size > 3) {
            adapter!!.add(factory!!.createItemFromName(getString(R.string.more) + "…", null))
        }
    }

    /**
     * The cast throws if the dialog is hosted by anything other than a BaseActivity.
     */
    private val parent: BaseActivity
        get() = activity as BaseActivity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no service yet, nothing is searched here, so the list shows only the queries until
        // onServiceBound is called.
        val service = parent.contextService
        if (service != null) {
            onServiceBound(service)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val parent = parent
        if (parent is VoiceRecognitionResultHandler) {
            parent.onCancelled()
        }
    }

    // The list holds the recognized queries first, then the matched points.
    override fun onClick(dialog: DialogInterface, which: Int) {
        val results = results
        val resultsCount = results.size

        val parent = parent
        if (parent is VoiceRecognitionResultHandler) {
            // For example, with 2 queries and 5 matches, which 0 and 1 are queries and 2 to 4 are
            // points. At which 5, position is 3, so it requests more matches with every query.
            if (which < resultsCount) {
                parent.onTextResult(results[which])
            } else {
                val position = which - resultsCount
                if (position < min(3, matchedItems!!.size)) {
                    parent.onLocationSelected(matchedItems!![position].point)
                } else if (parent is ExtendedResultsListener) {
                    parent.onMoreVoiceMatchesRequested(results)
                }
            }
        }
        // Dismisses on every click, even when the host is not a VoiceRecognitionResultHandler.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = this.activity
        factory = ListItemFactory(host)
        adapter = PointListAdapter(host, R.layout.listview_item_with_icon)
        // The results getter throws unless the arguments were set through newInstance.
        queryItems = factory!!.createItemsFromNames(results, DrawableKey.ofResource(R.drawable.search))
        adapter!!.addAll(queryItems!!)

        if (savedInstanceState != null) {
            // A restored list makes onServiceBound skip the search and only set the renderer.
            matchedItems = savedInstanceState.getParcelableArrayList("state.matched_items")
            if (matchedItems != null) {
                addMatchedItems()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CompatAlertBuilder(this.activity!!).setAdapter(adapter, this).create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no search has run, so after a restore the search still runs once the
        // service is bound.
        outState.putParcelableArrayList("state.matched_items", matchedItems)
    }

    fun onServiceBound(service: AbstractCoreService) {
        if (matchedItems == null) {
            // Stops each clear and add from refreshing the view, so the single
            // notifyDataSetChanged at the end publishes the rebuilt list.
            adapter!!.setNotifyOnChange(false)
            // onCreate already added the queries, so the list is cleared and refilled to keep the
            // queries before the matches without repeating them.
            adapter!!.clear()
            adapter!!.addAll(queryItems!!)
            val planner = service.syncManager.userLocations
            // The matcher is built from all recognized query strings, not only the first one.
            val matcher = CompositeMatcher(results)
            val matchedPoints = planner.search(matcher)
            val matchedItems: List<PointListItem> = factory!!.createItems(matchedPoints)
            this.matchedItems = ArrayList(matchedItems)
            addMatchedItems()
        }
        // Runs even when matches were restored, so restored items also get the service's drawable
        // factory.
        adapter!!.renderer = service.drawableFactory
        adapter!!.notifyDataSetChanged()
    }
    private val results: List<String>
        get() = arguments.getStringArrayList(EXTRA_RESULTS) ?: throw IllegalStateException()

    companion object {
        private const val EXTRA_RESULTS = "extra.results"

        // The list is copied because the Bundle stores an ArrayList.
        fun newInstance(results: List<String>): VoiceResultsDialog {
            val args = Bundle()
            args.putStringArrayList(EXTRA_RESULTS, ArrayList(results))
            return VoiceResultsDialog().apply { arguments = args }
        }
    }
}
