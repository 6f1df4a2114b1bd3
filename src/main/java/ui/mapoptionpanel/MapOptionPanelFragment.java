/*
 * Inflates the map option panel layout through data binding and gives one view model to both the
 * binding's listener variable and the panel screen view inside it. The public view model field
 * must be set before the view is created, because onCreateView reads it as it stands.
 */
package ui.mapoptionpanel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map_option_panel.MapOptionPanelScreen;

import app.databinding.MapOptionPanelBinding;
import app.workflow.ReattachableFragment;

public final class MapOptionPanelFragment extends ReattachableFragment {
    public MapOptionPanelViewModel mapOptionPanelViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(
            inflater,
            com.welrira.WelriRa.R.layout.map_option_panel_fragment_layout,
            container,
            false
        );

        // The cast requires the layout to generate MapOptionPanelBinding, and the binding variable
        // set next is the same object the screen receives below.
        MapOptionPanelBinding dataBinding = (MapOptionPanelBinding) binding;
        dataBinding.setMapOptionListener(this.mapOptionPanelViewModel);
        // The inflated root must contain a view with this id of type MapOptionPanelScreen, or the
        // cast fails when the view is created.
        MapOptionPanelScreen screen = (MapOptionPanelScreen) dataBinding.getRoot().findViewById(com.welrira.WelriRa.R.id.map_option_panel);
        screen.setModel(this.mapOptionPanelViewModel);
        return dataBinding.getRoot();
    }

    @Override
    public void onContextServiceChanged(boolean online, ContextService contextService, boolean isRestored) {
        // Nothing to do when the context service changes.
    }

    @Override
    public boolean shouldReattachOnConfigChange() {
        return true;
    }
}
