package app.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stands for the user locations manager until SyncManager has loaded it: SyncManager sets the
 * manager when it refreshes and then runs the action that was queued before.
 */
public class UserLocationsManagerDelegate implements Tag {

    public RoutePlanner userLocationsManager;

    /**
     * Waits for the manager; SyncManager runs it once and clears it.
     */
    public Function0<Unit> pendingAction;
}
