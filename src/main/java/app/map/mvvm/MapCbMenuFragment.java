/*
 * Builds the CB reporting menu. It inflates the menu layout, binds the view model, converts the
 * view model's remote warning speed data into CBMenuItems and hands them in order to the option
 * buttons found in the layout. Every button shares one CbMenuSelectionListener, so a tap reaches
 * the controller through the view model. viewModel must be set before onCreateView runs, or it
 * throws.
 */
package app.map.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cbmenu.CBMenuItem;
import app.databinding.CBMenuBinding;
import kotlin.collections.CollectionsKt;
import app.workflow.ReattachableFragment;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public final class MapCbMenuFragment extends ReattachableFragment {
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			throw null;
		}
		ViewDataBinding binding =  DataBindingUtil.inflate(inflater, com.welrira.WelriRa.R.layout.map_cb_menu_layout, container, false);
		Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026layout, container, false)");
		CBMenuBinding cbMenuBinding = (CBMenuBinding) binding;
		this.rootView = cbMenuBinding.getRoot();
		if (this.viewModel != null) {
			cbMenuBinding.setItem(this.viewModel);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}

		CbMenuSelectionListener itemSelectionListener = new CbMenuSelectionListener(this.viewModel);
		// Holds only the buttons actually found. A missing id is skipped, so each later button
		// moves up one position and takes the item meant for the earlier one.
		Collection options_list_container = new ArrayList();
		List<CBMenuItem> itemsModel = CBMenuItem.Companion.fromWarnings(this.viewModel.remoteWarningDataModel.getSpeedData());

		// collect the option buttons present in the layout
		for (Number buttonId : (Iterable<? extends Number>) CollectionsKt.listOf(new Integer[]{
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_0),
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_1),
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_2),
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_3),
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_4),
				Integer.valueOf(com.welrira.WelriRa.R.id.cb_button_5)})) {
			View btnWrapper = this.rootView;
			CBMenuOptionButton optionButton = null;
			// A null root leaves optionButton null, so no buttons are collected and no items are
			// assigned.
			if (btnWrapper != null) {
				btnWrapper = btnWrapper.findViewById(buttonId.intValue());
				optionButton = (CBMenuOptionButton) btnWrapper;
			}
			if (optionButton != null) {
				options_list_container.add(optionButton);
			}
		}

		Iterator optionsList = CollectionsKt.withIndex(options_list_container).iterator();
		CBMenuOptionButton optionModel;
		IndexedValue kv;
		int idx;
		while (optionsList.hasNext()) {
			kv = (IndexedValue) optionsList.next();

			idx = kv.getIndex();
			optionModel = (CBMenuOptionButton)kv.getValue();

			// Button i gets item i, or null when the list is shorter. With four items, buttons 0
			// to 3 get items and buttons 4 and 5 get null. Mask 4 makes the boolean take setItem's
			// default, so the false passed here is not used.
			CBMenuOptionButton.setItem$default(optionModel, itemsModel.size() > idx ? itemsModel.get(idx) : null
					, itemSelectionListener, false, 4);
		}

		return cbMenuBinding.getRoot();
	}

	@Override
	public void onContextServiceChanged(boolean available, ContextService contextService, boolean bound) {
		Intrinsics.checkParameterIsNotNull(contextService, "contextService");
	}

	@Override
	public boolean shouldReattachOnConfigChange() {
		return true;
	}

	/**
	 * Assigned in onCreateView; the option buttons are looked up under it.
	 */
	public View rootView;
	/**
	 * Must be set by the caller before onCreateView; the buttons' selection listener reaches the
	 * controller through it.
	 */
	public MapCbMenuViewModel viewModel;

	static {
		org.slf4j.LoggerFactory.getLogger(MapCbMenuFragment.class);
	}
}
