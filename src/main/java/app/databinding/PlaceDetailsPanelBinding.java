/*
 * Abstract binding base that keeps the layout's single PlaceDetailsPanelScreen view and passes the
 * binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.welrira.ui.activity.place_details.PlaceDetailsPanelScreen;

public abstract class PlaceDetailsPanelBinding extends ViewDataBinding {
    public final PlaceDetailsPanelScreen panelScreen;

    public PlaceDetailsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PlaceDetailsPanelScreen panelScreen
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.panelScreen = panelScreen;
    }
}
