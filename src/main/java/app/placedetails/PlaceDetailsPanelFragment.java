/*
 * Builds the place details panel from a data-bound layout and connects the screen view inside it
 * to the injected view model, formatter and image cache. All three public fields must be set
 * before onCreateView runs. If one is missing, it throws an uninitialized-property error naming
 * it, checking the view model first, then the formatter, then the image cache. When the context
 * service changes, the view model's descriptors are reloaded from the coordinates held by the
 * navigation controller's remote data manager.
 */
package app.placedetails;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.service.NavigationController;
import app.databinding.PlaceDetailsPanelBinding;
import app.graphics.DrawableFactory;
import app.workflow.ReattachableFragment;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.place_details.PlaceDetailsPanelScreen;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceDetailsPanelFragment extends ReattachableFragment {
    public DrawableFactory imageCache;
    public PlaceDetailsViewFormatter placeDetailsViewFormatter;

    public PlaceDetailsViewModel viewModel;

    @Override
    public void onContextServiceChanged(boolean initialized, ContextService contextService, boolean wasNull) {
        if (contextService == null) {
            Intrinsics.checkParameterIsNotNull(contextService, "contextService");
            throw null;
        }

        PlaceDetailsViewModel placeDetailsViewModel = viewModel;
        if (placeDetailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        NavigationController userSettings = contextService.getNavigationController();

        Intrinsics.checkExpressionValueIsNotNull(userSettings, "contextService.getNavigationController()");
        // The expression check guards only the controller; dataStore and remoteDataManager are
        // used without checks.
        placeDetailsViewModel.descriptors = userSettings.dataStore.remoteDataManager.getCoordinates();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false, so the caller attaches the returned root. The cast below throws
        // unless this layout generates a PlaceDetailsPanelBinding.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.map_place_details_panel_fragment_layout, container, false);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.inflate(…layout, container, false)");
        PlaceDetailsPanelBinding placeDetailsPanelBinding = (PlaceDetailsPanelBinding) dataBinding;
        PlaceDetailsViewModel placeDetailsViewModel = viewModel;
        if (placeDetailsViewModel != null) {
            View findViewById = placeDetailsPanelBinding.getRoot().findViewById(R.id.map_place_details_panel);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "binding.root.findViewByI….map_place_details_panel)");
            // The view with this id must be a PlaceDetailsPanelScreen, or the cast throws.
            PlaceDetailsPanelScreen screen = (PlaceDetailsPanelScreen) findViewById;
            PlaceDetailsViewFormatter formatter = placeDetailsViewFormatter;
            if (formatter != null) {
                screen.setPlaceDetailsViewFormatter(formatter);


                DrawableFactory imageCache2 = imageCache;
                if (imageCache2 != null) {
                    screen.setImageCache(imageCache2);
                    // The model is handed over last, after the formatter and the image cache are
                    // already on the screen.
                    screen.setModel(placeDetailsViewModel);
                    return placeDetailsPanelBinding.getRoot();
                }
                Intrinsics.throwUninitializedPropertyAccessException("imageCache");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("placeDetailsViewFormatter");
            throw null;

        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;

    }

    @Override
    public boolean shouldReattachOnConfigChange() {
        return true;
    }
}
