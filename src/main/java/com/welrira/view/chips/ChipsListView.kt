/*
 * A vertical RecyclerView of string chips in which the adapter's selectedPosition marks a chosen
 * item. As a list presenter, setItems replaces the adapter's items, add selects the first equal
 * item instead of inserting one, and clear resets only the selection while the items stay. Item
 * events from the adapter pass on to the listener stored by setListener and are dropped while none
 * is set.
 */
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
	private val adapter = ChipsViewAdapter(this)
	
	init {
		layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		setAdapter(adapter)
	}

	override fun clear() {
		adapter.selectedPosition = -1
		adapter.notifyDataSetChanged()
	}

	// A string not found in the items leaves the selection unchanged and triggers no redraw.
	override fun add(item: String) {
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

	override fun setItems(items: List<String>) {
		adapter.items.clear()
		adapter.items.addAll(items)
		adapter.notifyDataSetChanged()
	}

	override fun reload() {
		// Hides the list with GONE; no items are reloaded.
		visibility = View.GONE;
	}

	override fun onItemSelected(item: String) {
		tagsViewListener?.onItemSelected(item)
	}

	override fun onItemClick2(item: String) {
		tagsViewListener?.onItemClick2(item)
	}

	override fun onItemLongClick2(item: String) {
		tagsViewListener?.onItemLongClick2(item)
	}
}
