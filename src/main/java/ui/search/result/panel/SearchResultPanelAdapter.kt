/*
 * Renders PointListItem rows for the search-result panel, reusing recycled row views through a
 * ViewHolder kept in each view's tag. Each bind fills the title, subtitle, icon and description.
 * It also attaches a click handler that pushes the row's point to the map controller and posts a
 * search-result-selected event. The click path depends on runtime casts of the panel listener, its
 * action listener and the controller's overlay host.
 */
package ui.search.result.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import app.graphics.DrawableFactory
import app.map.mvvm.EventChannel
import app.map.mvvm.MapActivityController
import app.map.mvvm.MapEventType
import com.welrira.WelriRa.R
import com.welrira.ui.utils.PointListItem
import com.welrira.view.NaviTextView

class SearchResultPanelAdapter(val imageCache: DrawableFactory,
                               context: Context,
                               val objects: List<PointListItem>,
                               val searchResultPanelItemChoseListener: PanelMarker)
    : ArrayAdapter<PointListItem>(context, R.layout.search_result_panel_list_row_layout, objects) {

    /**
     * Reads from objects, the same list passed to the superclass.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View {
        val item = this.objects.get(position)
        val holder : ViewHolder
        val view : View
        // Rows are inflated only when there is no recycled view, so findViewById runs once per row
        // view.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.search_result_panel_list_row_layout, parent, false)
            holder = ViewHolder(
                    primaryText = view.findViewById<View>(R.id.primary_text) as NaviTextView,
                    secondaryText = view.findViewById<View>(R.id.secondary_text) as NaviTextView,
                    icon = view.findViewById<View>(R.id.icon) as ImageView,
                    iconText = view.findViewById<View>(R.id.icon_text) as NaviTextView
            )
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.primaryText.text = item.title
        holder.secondaryText.text = item.subtitle
        val icon1 = item.icon
        // A null icon clears the image, so a recycled row never shows the previous item's icon.
        holder.icon.setImageDrawable(if (icon1 == null) null else imageCache.createDrawable(icon1))
        holder.iconText.text = item.description
        // The handler is replaced on every bind, so a recycled view acts on its current item.
        view.setOnClickListener {
            // Shows the chosen location on the map and reports the selection
            val listener = this.searchResultPanelItemChoseListener
            val location = item.point
            // The listener must be a SearchResultPanelViewModel whose action listener is a
            // MapActivityController, or these casts throw.
            val controller = (listener as SearchResultPanelViewModel).userActionListener as MapActivityController
            // The controller is updated first, then told about the selection, then the event is
            // posted.
            controller.onFavoriteChanged(location)
            controller.onSearchResultSelected()
            (controller.speedOverlayHost as EventChannel).post(MapEventType.SEARCH_RESULT_SELECTED)
        }
        return view
    }

    /**
     * Holds a row's views so they are looked up only once.
     */
    class ViewHolder (
            val primaryText: NaviTextView,
            val secondaryText: NaviTextView,
            val icon: ImageView,
            val iconText: NaviTextView
    )
}
