/*
 * Extends ConnectionListener without declaring any members of its own.
 */
package app.render;

import app.di.ConnectionListener;

public interface OverlayListener extends ConnectionListener {
}
