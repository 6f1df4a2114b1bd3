/*
 * Stateless singleton selector that returns each tile's shownState list from its layers.
 */
package app.render;

public final class ExpandedStyleSelector implements Tile.LayerSelector {
  public static final ExpandedStyleSelector INSTANCE = new ExpandedStyleSelector();

  private ExpandedStyleSelector() {}

  @Override
  public HazeList select(Tile tile) {
    return tile.layers.shownState;
  }
}
