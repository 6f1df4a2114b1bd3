package com.welrira.view.chips;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.ui.list.ChipsViewAdapter;
import app.ui.list.ListListener;
import app.ui.list.ListPresenter;

class ChipsListView 
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) 
: RecyclerView(context, attrs, defStyleAttr), ListPresenter<String>, ListListener<String> {
	private var tagsViewListener: ListListener<String>? = null
	// The adapter reports tag events to this view, which forwards them to tagsViewListener. Events
	// are dropped while no listener is set.
	private val adapter = ChipsViewAdapter(this)
	
	init {
		layoutManager = LinearLayoutManager(RecyclerView.VERTICAL, false)
		setAdapter(adapter)
	}

	override fun clearSelection() {
		// -1 means no chip is selected.
		adapter.selectedPosition = -1
		adapter.notifyDataSetChanged()
	}

	// Selects the first chip equal to item. If none matches, the current selection is kept.
	override fun selectItem(item: String) {
		val size = adapter.items.size
		for (i in 0 until size) {
			if (item == adapter.items[i]) {
				adapter.selectedPosition = i
				adapter.notifyDataSetChanged()
				break
			}
		}
	}

	override fun setListener(listener: ListListener<String>) {
		tagsViewListener = listener
	}

	// Replaces all chips. selectedPosition is left as it was.
	override fun updateItems(items: List<String>) {
		adapter.items.clear()
		adapter.items.addAll(items)
		adapter.notifyDataSetChanged()
	}

	override fun hide() {
		visibility = View.GONE;
	}

	override fun onTagDeselected(item: String) {
		tagsViewListener?.onTagDeselected(item)
	}

	override fun onTagSelected(item: String) {
		tagsViewListener?.onTagSelected(item)
	}

	override fun onTagLongClicked(item: String) {
		tagsViewListener?.onTagLongClicked(item)
	}
}
