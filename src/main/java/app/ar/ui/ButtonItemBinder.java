/*
 * Binds an add-home point action onto a button row view, setting the row's icon and title from the
 * action's fields. It only reacts to actions of its own type.
 */
package app.ar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.graphics.DrawableFactory;
import app.search.list.AddHomeAction;
import app.search.list.PointAction;
import app.ui.pointlist.adapter.PointRenderer;

public class ButtonItemBinder implements PointRenderer {
    public final View view;

    public ButtonItemBinder(View view) {
        this.view = view;
    }

    @Override
    public PointAction.PointActionType getType2() {
        return PointAction.PointActionType.ADD_HOME;
    }

    @Override
    public void bind(PointAction action, DrawableFactory drawableFactory) {
        // The type check protects the AddHomeAction cast below, because actions of other types
        // leave the view unchanged.
        if(action.getAction() != getType2()) {
            return;
        }
        // end supplies the icon resource and begin supplies the title.
        AddHomeAction addHomeAction = (AddHomeAction) action;
        ((ImageView)view.findViewById(R.id.button_item_icon)).setImageResource(addHomeAction.end);
        ((TextView)view.findViewById(R.id.button_item_title)).setText(addHomeAction.begin);
    }
}
