/*
 * Abstract observable source of a summary warning and an active flag.
 */
package app.map.panel;

import app.model2.Warning;

public abstract class HudDataSource extends Observable {
  public abstract Warning getSummary();

  public abstract boolean isActive();
}
