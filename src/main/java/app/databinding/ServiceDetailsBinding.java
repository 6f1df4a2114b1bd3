/*
 * Abstract binding that holds the views of a service details card: title, subtitle, distance,
 * price, icon, arrow, check box and action button. Subclasses bind a ServiceDetailsViewModel
 * through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.servicedetails.impl.ServiceDetailsViewModel;
import com.welrira.view.NaviCheckBox;
import com.welrira.view.NaviTextView;
import com.welrira.view.ServiceDetailsRoundedButton;

public abstract class ServiceDetailsBinding extends ViewDataBinding {
    public final ServiceDetailsRoundedButton actionButton;
    public final NaviCheckBox checkBox;
    public final ImageView arrowView;
    public final NaviTextView priceView;
    public final NaviTextView subtitleView;
    public final NaviTextView distanceView;
    public final ImageView iconView;
    public final NaviTextView titleView;
    /**
     * The constructor does not assign this, so it stays null until something sets it.
     */
    public ServiceDetailsViewModel viewModel;

    /**
     * Each final view field is filled once here from its argument; the RelativeLayout argument is
     * not assigned to any field.
     */
    public ServiceDetailsBinding(Object bindingComponent, View rootView, int localFieldCount, ImageView iconView, RelativeLayout element_map_card_result, NaviCheckBox checkBox, NaviTextView titleView, NaviTextView subtitleView, NaviTextView distanceView, ImageView arrowView, ServiceDetailsRoundedButton actionButton, NaviTextView priceView) {
        super((android.databinding.DataBindingComponent) bindingComponent, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.arrowView = arrowView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.distanceView = distanceView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ServiceDetailsViewModel viewModel);
}
