/*
 * Sliding panel view that lists search results from a SearchResultPanelViewModel. setModel stores
 * the model and binds its items field, so each new list goes through handleItemsChange. That
 * method resizes the panel header through the model's panelYData and installs a fresh adapter on
 * the list. forwardItemsChange is a static route into the same method.
 */
package com.welrira.ui.activity.search_result_panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PointListItem;

import app.graphics.DrawableFactory;
import g.a.b.b.animation.BasePanel;
import g.a.b.b.animation.BasePanelViewModel;
import ui.search.result.panel.SearchResultPanelAdapter;
import ui.search.result.panel.SearchResultPanelViewModel;
import app.util.ViewUtils;

import kotlin.Unit;

import java.util.List;

@SuppressLint("InflateParams")
public final class SearchResultPanelScreen extends BasePanel<SearchResultPanelViewModel> {
	public final ListView listView;
	public SearchResultPanelViewModel viewModel;

	/**
	 * The content is inflated with no parent and set as the panel content, and the result list is
	 * looked up inside it.
	 */
	public SearchResultPanelScreen(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.search_result_panel_content_layout,
				null);
		this.setContentView(contentView);
		this.setPanelBackground(R.drawable.search_result_panel_background);
		this.setPanelHeaderLineBackground(R.color.grey);
		View findViewById = contentView.findViewById(R.id.list);
		this.listView = (ListView) findViewById;
	}

	// header shows three rows in portrait when there are enough items, otherwise two
	private final void setCustomHeaderHeight(int itemsSize) {
		Resources res = this.getResources();
		Configuration config = res.getConfiguration();
		boolean hasEnoughItems = itemsSize >= 3;
		int rowNumber = (config.orientation == Configuration.ORIENTATION_PORTRAIT) && hasEnoughItems
				? 3
				: 2;
		// Rows count row height plus divider, then the drag line height and its top margin are
		// added. For example, with a 48 px row, a 1 px divider, a 4 px drag line and an 8 px
		// margin, three portrait rows give 3 × 49 + 12 = 159.
		int rowHeight = rowNumber *
				(this.getResources().getDimensionPixelSize(R.dimen.search_result_panel_row_height) +
						this.getResources().getDimensionPixelSize(R.dimen.search_result_panel_row_divider_height)) +
				this.getResources().getDimensionPixelSize(R.dimen.base_panel_drag_line_height) +
				this.getResources().getDimensionPixelSize(R.dimen.base_panel_drag_line_margin_top);
		BasePanelViewModel panelModel = this.viewModel;

		// Needs viewModel to have been set by setModel before any items change arrives.
		panelModel.panelYData.set(Float.valueOf(rowHeight));
	}

	public final ListView getListView() {
		return this.listView;
	}

	public final void handleItemsChange(List<? extends PointListItem> items) {
		// A null list leaves the current adapter and panel height as they were.
		if(items == null) {
			return;
		}

		this.setCustomHeaderHeight(items.size());
		SearchResultPanelViewModel viewModel = this.viewModel;
		DrawableFactory imageCache = viewModel.imageCache;

		Context context = this.getContext();
		SearchResultPanelViewModel viewModel2 = this.viewModel;

		// A new adapter is built on every change, sharing the model's image cache and the model
		// itself.
		SearchResultPanelAdapter adapter = new SearchResultPanelAdapter(imageCache, context, items, viewModel2);
		this.listView.setAdapter(adapter);
	}

	@Override
	public void setModel(SearchResultPanelViewModel viewModel) {
		super.setModel(viewModel);
		this.viewModel = viewModel;
		// The items field is raw, so each value is cast unchecked to a list of PointListItem
		// inside the binding.
		android.databinding.ObservableField items = viewModel.items;

		ViewUtils.bindViews(items, value -> {
			SearchResultPanelScreen.this.handleItemsChange((List<? extends PointListItem>) value.get());
			return Unit.INSTANCE;
		});
	}

	/**
	 * Static route into handleItemsChange for a given screen.
	 */
	public static final void forwardItemsChange(SearchResultPanelScreen screen, List<? extends PointListItem> items) {
		screen.handleItemsChange(items);
	}
}
