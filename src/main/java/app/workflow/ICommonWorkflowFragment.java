/*
 * Marker type for fragments that register with a workflow activity.
 */
package app.workflow;

public abstract interface ICommonWorkflowFragment extends ContextServiceListener {
}
