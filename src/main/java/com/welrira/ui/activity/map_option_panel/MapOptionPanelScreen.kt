/*
 * Shows a map option panel: a header with the current location name and a content row of option
 * buttons, both filled from a MapOptionPanelViewModel. The init block inflates both layouts and
 * finds the position text view. setModel then stores the model, subscribes to its item list and
 * location name, and applies their current values. Each button gets this panel as its listener, so
 * a choice comes back through onItemChosen and goes on to the model's user action listener.
 */
package com.welrira.ui.activity.map_option_panel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.ViewUtils
import g.a.b.b.animation.BasePanel
import app.map.mvvm.MapActivityController
import ui.mapoptionpanel.MapOptionPanelItem
import ui.mapoptionpanel.MapOptionPanelViewModel
import ui.mapoptionpanel.OptionPanelItemListener
import com.welrira.WelriRa.R
import com.welrira.view.NaviTextView

@SuppressLint("InflateParams")
class MapOptionPanelScreen(context: Context, attributeSet: AttributeSet) : BasePanel<MapOptionPanelViewModel>(context, attributeSet), OptionPanelItemListener {
    private val positionTv: NaviTextView

    private lateinit var viewModel: MapOptionPanelViewModel

    /**
     * A null list leaves the buttons as they are. Only the first BUTTON_COUNT entries are used, so
     * a list of 5 fills 3 buttons, while a list shorter than 3 throws on indexing. The container's
     * first three children must be MapOptionPanelItemButton, or the cast fails.
     */
    private fun setItems(list: List<MapOptionPanelItem>?) {
        if (list == null) {
            return
        }
        val item_container = findViewById<LinearLayout>(R.id.items_container)
        for (buttonIndex in 0 until BUTTON_COUNT) {
            val button: MapOptionPanelItemButton = item_container!!.getChildAt(buttonIndex) as MapOptionPanelItemButton
            button.setItem(list[buttonIndex], this)
        }
    }

    /**
     * A null name keeps whatever text the header already shows.
     */
    private fun setLocationName(locationName: String?) {
        if (locationName == null) {
            return
        }
        positionTv.text = locationName
    }

    override fun setModel(viewModel: MapOptionPanelViewModel) {
        super.setModel(viewModel)
        this.viewModel = viewModel
        ViewUtils.observe(viewModel.mapOptionPanelItems) { setItems(it.get()) }
        ViewUtils.observe(viewModel.currentLocationName) { setLocationName(it.get()) }
        // The observers handle later changes, and these two direct calls apply the values the
        // model already holds when setModel runs.
        setItems(viewModel.mapOptionPanelItems.get())
        setLocationName(viewModel.currentLocationName.get())
    }

    /**
     * setModel must have run first, because viewModel is lateinit. The model's userActionListener
     * must be a MapActivityController, or the cast throws.
     */
    override fun onItemChosen(mapOptionPanelItem: MapOptionPanelItem) {
        (viewModel.userActionListener as MapActivityController).onItemChosen(mapOptionPanelItem)
    }

    companion object {
        private const val BUTTON_COUNT = 3
    }

    init {
        val headerView = LayoutInflater.from(context).inflate(R.layout.map_option_panel_header_layout, null)
        val contentView = LayoutInflater.from(context).inflate(R.layout.map_option_panel_content_layout, null)
        setHeaderView(headerView)
        setContentView(contentView)
        positionTv = headerView.findViewById<NaviTextView>(R.id.position_text_view)!!
    }
}
