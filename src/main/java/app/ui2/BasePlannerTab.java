/*
 * Abstract base type that adds no members to UniqueActionId; subclasses get only its behavior.
 */
package app.ui2;

import app.routes.actions.UniqueActionId;

public abstract class BasePlannerTab extends UniqueActionId {}
