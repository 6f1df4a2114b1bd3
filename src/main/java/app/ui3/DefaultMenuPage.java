/*
 * A paged menu using the default page and element layouts, with buttons per page and per line read
 * from integer resources; subclasses such as ButtonMenuPage bind each item.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

/**
 * 
 * @see R.layout.default_menu_page_container
 */
public abstract class DefaultMenuPage extends PagedMenuAdapter {

    public DefaultMenuPage(Context ctx, ViewGroup container, View.OnClickListener clickListener) {
        super(ctx, container, clickListener, ctx.getResources().getInteger(R.integer.defaultMenuButtonsPerPage),
                ctx.getResources().getInteger(R.integer.defaultMenuButtonsPerLine), R.layout.default_menu_page_container,
                R.layout.default_menu_element);
    }
}
