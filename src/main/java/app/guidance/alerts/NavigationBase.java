/*
 * Abstract base type with no members, so it requires nothing of subclasses.
 */
package app.guidance.alerts;

public abstract class NavigationBase {
}
