/*
 * Wraps MapButtonController.dismiss in a Runnable so dismissal can be posted or scheduled as a
 * task.
 */
package app.ui2;

public class DismissRunnable implements Runnable {

  public final MapButtonController owner;

  public DismissRunnable(MapButtonController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.dismiss();
  }
}
