/*
 * Abstract binding base for a search panel layout: it keeps the container, input field and clear
 * and voice buttons handed in by a subclass, and declares setViewModel for the SearchViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import com.welrira.view.NaviAutoCompleteTextView;

import app.map.speed.data.SearchViewModel;

public abstract class SearchPanelBinding extends ViewDataBinding {

    public final FrameLayout searchContainer;
    public final ImageButton clearButton;
    public final NaviAutoCompleteTextView searchInput;
    public final ImageButton voiceButton;

    public SearchViewModel viewModel;

    public abstract void setViewModel(SearchViewModel userInput);

    /**
     * The views arrive already resolved, so this constructor only stores references and passes the
     * root and field count to ViewDataBinding.
     */
    public SearchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout searchContainer, ImageButton clearButton, NaviAutoCompleteTextView searchInput, ImageButton voiceButton, GridView searchResultsView
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.searchContainer = searchContainer;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.voiceButton = voiceButton;
    }
}
