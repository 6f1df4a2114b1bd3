/*
 * Binds a search bar's input, two image buttons and two containers to a SearchViewModel's four
 * observables: categoriesVisible, searchText, clearVisible and backVisible. Each observable has a
 * local field id (0 to 3) and a dirty bit (0x1, 0x2, 0x4, 0x8); setViewModel adds 0x10 and
 * invalidateAll uses 0x20. onFieldChange turns an observable's change into its bit, and
 * executeBindings() reads the bits to refresh only the affected views, registering each observable
 * it reads again. A new model or a full invalidation refreshes all four groups, because every
 * group mask includes 0x10 and 0x20.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviAutoCompleteTextView;

import app.map.speed.data.SearchViewModel;

public class SearchBarBinding extends SearchPanelBinding {

    /**
     * The shortcuts grid is the one view found by its id; it lands in slot 5 and is passed to the
     * superclass last.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shortcuts, 5);
    }

    // views
    public final FrameLayout categoriesContainer;

    // dirty flag
    public long dirtyFlags = -1;

    public SearchBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // the views are looked up once and shared between super() and this constructor
    private SearchBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the categories container and slots 1 to 5 go to the superclass views. The
        // count of 4 matches the local field ids handled in onFieldChange.
        super(bindingComponent, root, 4, (FrameLayout) bindings[4], (ImageButton) bindings[1], (NaviAutoCompleteTextView) bindings[2], (ImageButton) bindings[3], (GridView) bindings[5]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.searchContainer.setTag(null);
        this.clearButton.setTag(null);
        this.searchInput.setTag(null);
        this.categoriesContainer = (FrameLayout) bindings[0];
        this.categoriesContainer.setTag(null);
        this.voiceButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every group mask in executeBindings() includes 0x10, so the next pass re-reads all four
            // observables from the new model.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the ones passed to updateRegistration(0..3, …) in executeBindings(): 0 categories, 1 search text,
        // 2 clear, 3 back.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryState(fieldId);
            case 1 :
                return onChangeSearchTextState(fieldId);
            case 2 :
                return onChangeSideMenuState(fieldId);
            case 3 :
                return onChangeBackButtonState(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object change that an ObservableBoolean or ObservableField reports on
     * set; any other id is ignored and returns false, which tells the library that no rebind is
     * needed.
     */
    public final boolean onChangeCategoryState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2, which refreshes only the search input's text.
     */
    public final boolean onChangeSearchTextState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, clearVisible; its bit 0x4 selects the voice button's icon.
     */
    public final boolean onChangeSideMenuState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3, backVisible; its bit 0x8 selects the clear button's icon.
     */
    public final boolean onChangeBackButtonState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int categoriesVisibilityState = 0;
        int categoriesBackground = 0;
        Drawable voiceIcon = null;
        SearchViewModel viewModel = this.viewModel;
        Drawable backIcon = null;
        String searchTextSearchText = null;
        ObservableBoolean categoriesVisible = null;
        android.databinding.ObservableField searchText = null;
        ObservableBoolean clearVisible = null;
        ObservableBoolean backVisible = null;
        // 0x3f covers the four field bits plus 0x10 and 0x20, and each group below tests its own
        // bit together with 0x30. For example, after searchText changes dirtyFlags is 0x2, so only
        // the 0x32 group runs and only the input text is set.
        if ((dirtyFlags & 0x3f) != 0) {
            if ((dirtyFlags & 0x31) != 0) {
                // With no model every read falls back to its default: categories hidden, text
                // null, and the voice-search and side-menu icons.
                if (viewModel != null) {
                    // read viewModel.categoriesVisible
                    categoriesVisible = viewModel.categoriesVisible;
                }
                // Registers the current observable, or null, as local field 0 so its later changes
                // reach onFieldChange; passing null drops the previous model's observable.
                updateRegistration(0, categoriesVisible);

                boolean categoriesVisibleGet = false;
                if (categoriesVisible != null) {
                    // read viewModel.categoriesVisible.get()
                    categoriesVisibleGet = categoriesVisible.get();
                }
                if ((dirtyFlags & 0x31) != 0) {
                    if (categoriesVisibleGet) {
                        dirtyFlags |= 0x80;
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x40;
                        dirtyFlags |= 0x400;
                    }
                }
                // 8 is View.GONE and the initial 0 is View.VISIBLE. Visible categories keep
                // searchContainer shown and give categoriesContainer the categories_background
                // colour; hidden categories make searchContainer gone and the background
                // transparent.
                if (!categoriesVisibleGet) {
                    categoriesVisibilityState = 8;
                }
                categoriesBackground = ViewDataBinding.getColorFromResource(this.categoriesContainer,
                        categoriesVisibleGet ? R.color.categories_background : R.color.transparent);
            }
            if ((dirtyFlags & 0x32) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchText
                    searchText = viewModel.searchText;
                }
                updateRegistration(1, searchText);
                if (searchText != null) {
                    // read viewModel.searchText.get()
                    searchTextSearchText = (String) searchText.get();
                }
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (viewModel != null) {
                    // read viewModel.clearVisible
                    clearVisible = viewModel.clearVisible;
                }
                updateRegistration(2, clearVisible);

                boolean clearVisibleGet = false;
                if (clearVisible != null) {
                    // read viewModel.clearVisible.get()
                    clearVisibleGet = clearVisible.get();
                }
                if ((dirtyFlags & 0x34) != 0) {
                    if (clearVisibleGet) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // clearVisible true puts ic_clear_x on the voice button; otherwise it shows
                // ic_voice_search.
                voiceIcon = clearVisibleGet
                        ? ViewDataBinding.getDrawableFromResource(this.voiceButton, R.drawable.ic_clear_x)
                        : ViewDataBinding.getDrawableFromResource(this.voiceButton, R.drawable.ic_voice_search);
            }
            if ((dirtyFlags & 0x38) != 0) {
                if (viewModel != null) {
                    // read viewModel.backVisible
                    backVisible = viewModel.backVisible;
                }
                updateRegistration(3, backVisible);

                boolean backVisibleGet = false;
                if (backVisible != null) {
                    // read viewModel.backVisible.get()
                    backVisibleGet = backVisible.get();
                }
                if ((dirtyFlags & 0x38) != 0) {
                    if (backVisibleGet) {
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                // backVisible true puts ic_back on the clear button; otherwise it shows
                // ic_side_menu.
                backIcon = backVisibleGet
                        ? ViewDataBinding.getDrawableFromResource(this.clearButton, R.drawable.ic_back)
                        : ViewDataBinding.getDrawableFromResource(this.clearButton, R.drawable.ic_side_menu);
            }
        }
        // Views are written only after all reads, each under the same mask that computed its
        // value, so a group that did not run leaves its view untouched.
        if ((dirtyFlags & 0x31) != 0) {
            this.searchContainer.setVisibility(categoriesVisibilityState);
            // A new ColorDrawable is built on every pass through this group.
            this.categoriesContainer.setBackground(new ColorDrawable(categoriesBackground));
        }
        if ((dirtyFlags & 0x38) != 0) {
            this.clearButton.setImageDrawable(backIcon);
        }
        if ((dirtyFlags & 0x32) != 0) {
            // The binding adapter leaves the input alone when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, searchTextSearchText);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.voiceButton.setImageDrawable(voiceIcon);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every group mask, so the first pass reads and applies all four
            // observables.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags starts at -1, so this is true from construction until the first pass clears
        // it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (variableId == 3) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
