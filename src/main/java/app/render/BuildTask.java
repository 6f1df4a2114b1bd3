/*
 * Runnable that keeps only the queued items whose state is VALID_POSITION, has the builder turn
 * them into frames, and hands the result to the callback. An exception is reported to the error
 * handler together with the running thread, and the callback still runs from finally.
 */
package app.render;

import app.ui.balloon.contract.Anchorable;
import app.ui.balloon.contract.Lockable;
import app.ui.balloon.contract.Placeable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Rotatable;

import java.util.ArrayList;
import java.util.List;

public class BuildTask implements Runnable {
  public final Anchorable builder;
  public final List<Renderable> sourceItems;
  public final Lockable callback;
  public final Rotatable errorHandler;

  public BuildTask(
      List<Renderable> sourceItems,
      Anchorable builder,
      Lockable callbackHost,
      Rotatable logger) {
    this.builder = builder;
    this.callback = callbackHost;
    this.sourceItems = sourceItems;
    this.errorHandler = logger;
  }

  /**
   * Each item is cast to HazeInstance; input order is kept.
   */
  public final List<Renderable> getValidItems() {
    List<Renderable> validItems = new ArrayList<>();
    for (Renderable queued : this.sourceItems)
      if (((HazeInstance) queued).state == PositionState.VALID_POSITION)
        validItems.add(queued);
    return validItems;
  }

  @Override
  public void run() {
    // Stays null if filtering or building throws, so the callback then receives null.
    List<Placeable> balloons = null;

    try {
      List<Renderable> items = this.getValidItems();
      balloons = ((FrameMeshBuilder) this.builder).buildFrames(items);
    } catch (Exception ex) {
      ((HazeErrorReporter) this.errorHandler).report(Thread.currentThread(), ex);
    } finally {
      ((HazePreparer) this.callback).setRenderedHazes(balloons);
    }
  }
}
