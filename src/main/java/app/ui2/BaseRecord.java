/*
 * Abstract type that adds no members of its own; subclasses get everything they have from
 * UniqueActionId.
 */
package app.ui2;

import app.routes.actions.UniqueActionId;

public abstract class BaseRecord extends UniqueActionId {}
