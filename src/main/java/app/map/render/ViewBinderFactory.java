/*
 * Creates a DataCallback binder for a view and reports its view type.
 */
package app.map.render;

import android.view.View;

import com.welrira.ui.view.CustomImageView;

public interface ViewBinderFactory {
    DataCallback createBinder(View view, CustomImageView.LayoutChangeListener listener);

    int getViewType();
}
