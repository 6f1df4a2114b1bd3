/*
 * Abstract planner item base adding nothing to the unique action id.
 */
package app.ui2;

import app.routes.actions.UniqueActionId;

public abstract class AbstractPlannerItem extends UniqueActionId {
}
