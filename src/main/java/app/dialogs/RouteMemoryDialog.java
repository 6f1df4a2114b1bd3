/*
 * Shows a list menu of actions for a remembered or stored route. The RouteMemoryType ordinal in
 * the arguments chooses which MenuActions appear and in what order. The target comes from
 * QueuedItemDialog.takeItem, keyed by the "param.action_id" argument, and is cast to
 * RouteActionRequest. A tap dispatches on the MenuAction's ordinal to its RouteActionController,
 * refreshes widget lists, and dismisses the dialog. When the item is null, tapping does nothing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;
import app.ui2.BasePlannerTab;
import app.ui2.MenuAction;
import app.routes.actions.RouteActionController;
import app.routes.actions.RouteActionRequest;
import app.routes.actions.RouteActionState;
import app.core.service.RouteStorage;
import app.widget.provider.WidgetProvider;

import android.support.v4.app.FragmentActivity;

import java.util.UUID;

public final class RouteMemoryDialog extends QueuedItemDialog {
    /**
     * Casts whatever QueuedItemDialog.takeItem returns. The result may be null, which the click
     * handler checks.
     */
    public BasePlannerTab getRouteMemoryActions() {
        return (BasePlannerTab) super.takeItem();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Calls takeItem again and ignores its result.
        getRouteMemoryActions();
    }

    @Override
    public final Dialog onCreateDialog(Bundle _savedInstance) {
        // The arguments must carry a valid RouteMemoryType ordinal under "param.config_ordinal".
        final RouteMemoryType routeMemoryType = RouteMemoryType.values()[getArguments().getInt("param.config_ordinal", -1)];
        Resources resources = getResources();
        // The labels follow the actions array index for index, so a list position maps straight to
        // actions[position]. Example: for ROUTE_MEMORY, position 2 is COPY.
        int length = routeMemoryType.actions.length;
        String[] labels = new String[length];
        for (int i = 0; i < length; i++) {
            labels[i] = resources.getString(routeMemoryType.actions[i].labelRes);
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter(getActivity(), R.layout.listview_item_menu, R.id.menu_item, labels));
        listView.setTag(getResources().getString(R.string.navi_dialog_builder_place_for_view_tag));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BasePlannerTab routeMemoryActions = RouteMemoryDialog.this.getRouteMemoryActions();
                // With no item, the tap neither acts nor dismisses.
                if (routeMemoryActions != null) {
                    WidgetProvider.refreshLists(RouteMemoryDialog.this.getActivity());
                    MenuAction menuAction = routeMemoryType.actions[position];
                    FragmentActivity activity = RouteMemoryDialog.this.getActivity();
                    // The cast requires the queued item to be a RouteActionRequest.
                    RouteActionRequest request = (RouteActionRequest) routeMemoryActions;
                    // The switch uses MenuAction's ordinal, not the list position, so the cases
                    // follow MenuAction's declaration order. Any ordinal outside 0–5 does nothing,
                    // but the dialog is still dismissed.
                    switch (menuAction.ordinal()) {
                        case 0:
                            // Cases 0 and 4 both open the route dialog and differ only in its
                            // boolean flag.
                            request.controller.showRouteDialog(request.representation, true, activity);
                            break;
                        case 1:
                            request.controller.editRoute(request.representation, activity);
                            break;
                        case 2:
                            // Adds a copy under the same name and declaration, then refreshes the
                            // route cache.
                            request.controller.tripManager.addRoute(request.representation.getName(), request.representation.getDeclaration(), false);
                            request.controller.routeCache.refresh();
                            break;
                        case 3: {
                            UUID uuid = request.representation.getUuid();
                            // A route with a UUID is removed from storage, and the storage
                            // listener is notified only when an entry was actually removed. A
                            // route without a UUID resets the route manager's state instead.
                            if (uuid != null) {
                                RouteStorage storage = request.controller.tripManager;
                                if (storage.routes.removeEntry(uuid)) {
                                    storage.notifyListener();
                                }
                            } else {
                                request.controller.routeManager.resetRouteState();
                            }
                            request.controller.routeCache.refresh();
                            break;
                        }
                        case 4:
                            request.controller.showRouteDialog(request.representation, false, activity);
                            break;
                        case 5: {
                            RouteActionController controller = request.controller;
                            // Registers the new state in pendingActions under its id before
                            // opening the rename dialog with it and the current name.
                            RouteActionState state = new RouteActionState(request);
                            controller.pendingActions.put(state.id, state);
                            request.controller.showRenameDialog(state, request.representation.getName(), activity);
                            break;
                        }
                    }
                    // Dismisses after any handled tap.
                    RouteMemoryDialog.this.dismiss();
                }
            }
        });
        return new CompatAlertBuilder(getActivity()).setView(listView).create();
    }

    @Override
    public int getItemIndex() {
        // The key under which QueuedItemDialog looks up this dialog's item.
        return getArguments().getInt("param.action_id");
    }

    public enum RouteMemoryType {
        /**
         * Each constant lists its menu actions in display order. ROUTE_MEMORY_ONE_POINT has no
         * COPY, and only ROUTE_STORED offers RENAME.
         */
        ROUTE_MEMORY_ONE_POINT(MenuAction.NAVIGATE, MenuAction.EDIT, MenuAction.DELETE, MenuAction.DETAILS),
        ROUTE_MEMORY(MenuAction.NAVIGATE, MenuAction.EDIT, MenuAction.COPY, MenuAction.DELETE, MenuAction.DETAILS),
        ROUTE_STORED(MenuAction.NAVIGATE, MenuAction.EDIT, MenuAction.COPY, MenuAction.RENAME, MenuAction.DELETE,
                MenuAction.DETAILS);

        /**
         * Indexed by list position in onCreateDialog.
         */
        public final MenuAction[] actions;

        RouteMemoryType(MenuAction... actions) {
            this.actions = actions;
        }
    }
}
