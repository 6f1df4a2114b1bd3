/*
 * Reacts to a selection in the map message list. When the selected item has a nonempty name, a
 * short toast shows that name, and the controller is then asked to dismiss the message.
 * Constructing the presenter registers it as the presenter of the given delegate.
 */
package app.map.mvvm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import app.planner.listener.MapItemListener;
import app.map.panel.Observable;
import app.map.panel.SelectionState;
import app.map.speed.contract.SpeedOverlayCallback;
import app.util.FormatUtils;

public final class MapMessagePresenter implements MapItemListener {

    public final Context context;
    public final SpeedOverlayCallback mapSystemActionListener;

    /**
     * The delegate and the callback are cast to concrete classes, so they have to be a
     * MapMessageDelegate and a MapActivityController.
     */
    public MapMessagePresenter(@NonNull Context context,
                        @NonNull SpeedOverlayCallback mapSystemActionListener,
                        @NonNull MapAction mapMessageDelegate) {
        this.context = context;
        this.mapSystemActionListener = mapSystemActionListener;

        ((MapMessageDelegate) mapMessageDelegate).presenter = this;
    }
    @Override
    public void onItemSelected(Observable list) {
        // Other Observable types are ignored. A SelectionState dismisses the message even when its
        // name is empty.
        if(list instanceof SelectionState)
        {
            SelectionState state = ((SelectionState) list);
            if(FormatUtils.isNotEmpty((CharSequence) state.selectedName))
                Toast.makeText(context, state.selectedName, Toast.LENGTH_SHORT).show();

            ((MapActivityController) mapSystemActionListener).dismissMessage();
        }
    }
}
