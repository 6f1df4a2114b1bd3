package app.render;

import android.graphics.Rect;

import app.ui.balloon.contract.Renderable;
import shared.base.builder.util.BundleFactory;
import w.a.b;
import w.a.c;

public class RenderLogger {

  public static final b LOG = c.a(RenderLogger.class);


  /**
   * One node is appended inline, several go one per line after "|-", and with none only the
   * message and " : " are logged.
   */
  public static void logNodes(String message, Renderable... nodes) {
    StringBuilder builder = new StringBuilder(message);
    builder.append(" : ");
    if (nodes.length > 1) {
      for (Renderable n : nodes) {
        builder.append("\n|-" + describe(n));
      }
    } else if (nodes.length == 1) {
      builder.append(describe(nodes[0]));
    }
    RenderLogger.LOG.d(builder.toString());
  }

  /**
   * Calling this loads the class, so LOG is created ahead of first use.
   */
  public static void warmUp() {
    //do nothing. Just will invoke class init
  }

  public static String describe(Renderable node) {
    // node must be a HazeInstance, or the cast throws.
    return String.format("[%s]-%s", ((HazeInstance) node).routeInfo.id, ((HazeInstance) node).state.name());
  }

  public static void logHazeRegion(Renderable node, Rect dirty) {
    logNodes(
            BundleFactory.create("hazeRegionWasCalculated")
                    .append(dirty.toShortString()).toString(), node);

  }
}
