/*
 * Hosts a ListView of PointAction rows and forwards taps to the attached activity, which must
 * implement PointListListener. The adapter can arrive before or after the view exists.
 * updateAdapter stores it and binds it only once both the list view and the adapter are non-null,
 * and onCreateView calls it again so a stored adapter gets bound. Each attempt is logged under
 * "empty_list_diagnosis" when a sender is given.
 */
package app.tripplanner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.scribe.model.LogCategory;
import com.welrira.ui.utils.PointListItem;

import app.logs.wrapper.LogEventSender;
import app.search.list.AddHomeAction;
import app.search.list.PointAction;

import java.util.Locale;

public final class DiagnosticListFragment extends Fragment {

    public ListView listView;
    public ListAdapter adapter;
    public PointListListener listener;

    /**
     * A null adapter clears the stored one. The error message records which part was missing, e.g.
     * "error:: listViewNotNull: false, adapterNotNull: true" when called before the view is
     * created.
     */
    public void updateAdapter(ListAdapter adapter, LogEventSender sender) {
        this.adapter = adapter;
        boolean listViewNotNull = this.listView != null;
        boolean adapterNotNull = adapter != null;
        if (listViewNotNull && adapterNotNull) {
            this.listView.setAdapter(adapter);
            String message = String.format(Locale.US, "success:: adapter updated: %s", adapter.hashCode());
            if (sender != null) {
                sender.logEvent(LogCategory.SYSTEM, "empty_list_diagnosis", message);
            }
        } else {
            String message = String.format(Locale.US, "error:: listViewNotNull: %s, adapterNotNull: %s", listViewNotNull, adapterNotNull);
            if (sender != null) {
                sender.logEvent(LogCategory.SYSTEM, "empty_list_diagnosis", message);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement PointListListener.
        this.listener = (PointListListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);
        this.listView = (ListView) view.findViewById(R.id.custom_list);

        this.listView.setOnItemClickListener((parent, view1, position, id) -> {
            PointAction action = (PointAction) parent.getAdapter().getItem(position);

            // the first two action kinds are point items, the fourth one adds a home entry
            int ordinal = action.getAction().ordinal();
            // Ordinals other than 0, 1 and 3 do nothing on click.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 3) {
                    this.listener.onRouteItemClick((AddHomeAction) action);
                }
            } else {
                this.listener.onPointItemClick((PointListItem) action);
            }
        });

        this.listView.setOnItemLongClickListener((parent, view12, position, id) -> {
            PointAction action = (PointAction) parent.getAdapter().getItem(position);
            // Returning true consumes the long press only for navigable actions, so other rows
            // fall through to normal handling. A navigable action is cast to PointListItem.
            boolean result = action.getAction().isNavigable();
            if (result) {
                listener.onPointItemLongClick((PointListItem) action);
            }

            return result;
        });

        // Passes no sender, so this rebind is not logged.
        this.updateAdapter(adapter, null);
        return view;
    }

    public interface PointListListener {

        void onPointItemClick(final PointListItem item);

        void onRouteItemClick(final AddHomeAction item);

        void onPointItemLongClick(final PointListItem item);
    }
}
