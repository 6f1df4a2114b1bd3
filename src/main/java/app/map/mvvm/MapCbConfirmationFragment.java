/*
 * Inflates the CB confirmation layout, binds the shared MapCbMenuViewModel to it and shows the
 * selected warning item in the cb_icon button. viewModel must be assigned before the view is
 * created, and the view model's warning selection must hold an item, or onCreateView throws.
 */
package app.map.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cbmenu.CBMenuItem;
import app.databinding.CbMenuOptionBinding;
import app.workflow.ReattachableFragment;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * A simple {@link Fragment} subclass.
 */
public final class MapCbConfirmationFragment extends ReattachableFragment {

	static {
		org.slf4j.LoggerFactory.getLogger(MapCbConfirmationFragment.class);
	}

	/**
	 * Set in onCreateView and read back there to find the icon button.
	 */
	public View rootView;
	public MapCbMenuViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			throw null;
		}
		ViewDataBinding viewRootDataBinding = DataBindingUtil.inflate(inflater,
				com.welrira.WelriRa.R.layout.map_cb_confirmation_layout, container, false);

		Intrinsics.checkExpressionValueIsNotNull(viewRootDataBinding, "DataBindingUtil.inflate(\u2026layout, container, false)");
		CbMenuOptionBinding binding = (CbMenuOptionBinding) viewRootDataBinding;
		this.rootView = binding.getRoot();
		if (viewModel != null) {
			binding.setViewModel(viewModel);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}

		// getWarningTypes() supplies the selected item; an empty selection throws
		// NullPointerException instead of showing an empty icon.
		Object selectedItem = viewModel.getWarningTypes().get();
		if (selectedItem == null) {
			Intrinsics.throwNpe();
			throw null;
		}

		Intrinsics.checkExpressionValueIsNotNull(selectedItem, "viewModel.cbReportingSelectedItem.get()!!");
		CBMenuItem selectedWarning = (CBMenuItem) selectedItem;
		View view = this.rootView;
		// If the root or the cb_icon view is missing, the icon is left unset and the inflated view
		// is still returned.
		if (view != null) {
			view = view.findViewById(com.welrira.WelriRa.R.id.cb_icon);
			if (view != null) {
				CBMenuOptionButton typeIndicatorView = (CBMenuOptionButton) view;
				// Mask 2 makes setItem use its own default for the listener argument, so the null
				// passed here is not used.
				CBMenuOptionButton.setItem$default(typeIndicatorView, selectedWarning, null, true, 2);
			}
		}

		return binding.getRoot();
	}

	@Override
	public void onContextServiceChanged(boolean b, ContextService contextService, boolean b1) {
		// Only checks the argument for null; context service changes do not affect this fragment.
		Intrinsics.checkParameterIsNotNull(contextService, "contextService");
	}

	@Override
	public boolean shouldReattachOnConfigChange() {
		return true;
	}
}
