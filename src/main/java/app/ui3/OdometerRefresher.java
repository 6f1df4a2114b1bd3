/*
 * A Runnable that sets the odometer flipper's displayed child again to the index it already shows.
 */
package app.ui3;

import com.welrira.view.OdometerFlipper;

public class OdometerRefresher implements Runnable {
  public final OdometerFlipper odometerFlipper;

  public OdometerRefresher(OdometerFlipper odometerFlipper) {
    this.odometerFlipper = odometerFlipper;
  }

  @Override
  public void run() {
    odometerFlipper.setDisplayedChild(odometerFlipper.getDisplayedChild());
  }
}
