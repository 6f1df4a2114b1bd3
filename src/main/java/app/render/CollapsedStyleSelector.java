/*
 * Stateless singleton selector that returns each tile's collapsedState list from its layers.
 */
package app.render;

public final class CollapsedStyleSelector implements Tile.LayerSelector {
  public static final CollapsedStyleSelector INSTANCE = new CollapsedStyleSelector();

  private CollapsedStyleSelector() {}

  @Override
  public HazeList select(Tile tile) {
    return tile.layers.collapsedState;
  }
}
