/*
 * Marks FileStore as a Refreshable without adding members.
 */
package app.persistence;

import app.core.service.Refreshable;

public interface Persistable extends Refreshable {}
