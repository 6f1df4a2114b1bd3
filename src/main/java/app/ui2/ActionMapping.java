/*
 * Contract for group-targeted actions, with nested group-id and action-callback interfaces.
 */
package app.ui2;

public interface ActionMapping {
    public int getTargetGroupID();
    public int getActionID();

    public interface GroupIdentified {
        int getGroupID();
    }

    public interface ActionCallback {
        void onAction(int actionId);
    }
}
