/*
 * Writes render node states to the error log, one node inline or several as an indented list.
 */
package app.render;

import app.util.BundleFactory;
import android.graphics.Rect;

import app.ui.balloon.contract.Renderable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenderLogger {

  public static final Logger LOG = LoggerFactory.getLogger(RenderLogger.class);


  public static void logNodes(String message, Renderable... nodes) {
    StringBuilder builder = new StringBuilder(message);
    builder.append(" : ");
    // Example: two nodes give "msg : " followed by a "|-" line for each; no nodes leave just "msg
    // : ".
    if (nodes.length > 1) {
      for (Renderable n : nodes) {
        builder.append("\n|-" + describe(n));
      }
    } else if (nodes.length == 1) {
      builder.append(describe(nodes[0]));
    }
    RenderLogger.LOG.error(builder.toString());
  }

  public static void warmUp() {
    //do nothing. Just will invoke class init
  }

  public static String describe(Renderable node) {
    // Every node must be a HazeInstance; the output reads as the route config in brackets, a dash,
    // then the state name.
    return String.format("[%s]-%s", ((HazeInstance) node).routeInfo.config, ((HazeInstance) node).state.name());
  }

  public static void logHazeRegion(Renderable node, Rect dirty) {
    // The dirty rectangle's short form is appended to the bundle message before the node is
    // logged.
    logNodes(
            BundleFactory.builder("hazeRegionWasCalculated")
                    .append(dirty.toShortString()).toString(), node);

  }
}
