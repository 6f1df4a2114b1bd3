package app.ui2;

/**
 * Marks the data as an opposite-lane report before sending it, then dismisses its controller.
 */
public class DelayedConfirm implements Runnable {

  public final MapButtonController owner;

  public DelayedConfirm(MapButtonController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.buttonData.oppositeLane = true;
    owner.actionHandler.sendReport(owner.buttonData);
    owner.dismiss();
  }

}
