/*
 * Fragment that displays a SearchResultPanelViewModel. onCreateView inflates a data-bound layout,
 * binds the view model and gives it to the SearchResultPanelScreen inside. When the context
 * service changes, the fragment hands the view model the service's DrawableFactory and replays the
 * current items to the panel.
 */
package ui.search.result.panel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.search_result_panel.SearchResultPanelScreen;

import app.databinding.SearchResultPanelBinding;
import app.graphics.DrawableFactory;
import app.workflow.ReattachableFragment;

public final class SearchResultPanelFragment extends ReattachableFragment {
    /**
     * Assigned from outside, and it must be set before either callback runs, since both
     * dereference it without a null check.
     */
    public SearchResultPanelViewModel viewModel;
    public SearchResultPanelScreen panel;

    @Override
    public void onContextServiceChanged(boolean changed, ContextService contextService, boolean initialAttach) {
        SearchResultPanelViewModel viewModel = this.viewModel;
        DrawableFactory imageCache = contextService.drawableFactory;
        // The cache is stored even before the view exists. In that case the panel check below
        // skips forwarding, and onCreateView later gives the whole view model to the panel.
        viewModel.imageCache = imageCache;
        // With the image cache at hand the panel lists the results it already holds.
        if (this.panel != null)
            SearchResultPanelScreen.forwardItemsChange(this.panel, viewModel.items.get());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.search_result_panel_fragment_layout, container, false);
        SearchResultPanelBinding binding = (SearchResultPanelBinding) inflated;
        binding.setViewModel(this.viewModel);
        // The layout must contain a SearchResultPanelScreen with id search_result_panel, or this
        // cast fails.
        View view = binding.getRoot().findViewById(R.id.search_result_panel);
        this.panel = (SearchResultPanelScreen) view;
        SearchResultPanelScreen panel = this.panel;
        SearchResultPanelViewModel viewModel = this.viewModel;
        panel.setModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public boolean shouldReattachOnConfigChange() {
        return true;
    }
}
