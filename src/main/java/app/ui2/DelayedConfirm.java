package app.ui2;

/**
 * Marks the data cached before reporting it, then dismisses the owning controller.
 */
public class DelayedConfirm implements Runnable {

  public final MapButtonController owner;

  public DelayedConfirm(MapButtonController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.buttonData.cached = true;
    owner.actionHandler.sendReport(owner.buttonData);
    owner.dismiss();
  }

}
