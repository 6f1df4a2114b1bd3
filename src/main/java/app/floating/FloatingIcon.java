/*
 * Joins ViewAnimationListener and NavigationListener into one type, adding no members.
 */
package app.floating;

import app.guidance.alerts.NavigationListener;

public interface FloatingIcon extends ViewAnimationListener, NavigationListener {

}
