/*
 * Declares the binding for the search result panel. It keeps the SearchResultPanelScreen view as a
 * final field. setViewModel, which installs a SearchResultPanelViewModel in the non-final
 * mViewModel, is left to a subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ui.search.result.panel.SearchResultPanelViewModel;
import com.welrira.ui.activity.search_result_panel.SearchResultPanelScreen;

public abstract class SearchResultPanelBinding extends ViewDataBinding {
  public SearchResultPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SearchResultPanelScreen resultsScreen) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.resultsScreen = resultsScreen;
  }
  public final SearchResultPanelScreen resultsScreen;
  public SearchResultPanelViewModel mViewModel;

  public abstract void setViewModel(SearchResultPanelViewModel viewModel);
}
