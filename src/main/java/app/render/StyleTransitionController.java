/*
 * Tracks which haze lists are shown, pending, collapsed and hidden. Each setter except
 * updateShownState stops the list it replaces, starts the new one and clears dirty, which starts
 * out true. The three handlers route apply to showState, setCollapsedState and setHiddenState;
 * their reset empties a list only when it holds something. resultState always holds the shown list
 * followed by the pending one.
 */
package app.render;

public class StyleTransitionController {
  public final StateHandler expandAction = new PrimaryStateHandler(this);
  public final StateHandler collapseAction = new SecondaryStateHandler(this);
  public final StateHandler hideAction = new TertiaryStateHandler(this);

  public HazeList shownState;
  public HazeList pendingState;
  public HazeList resultState;
  public HazeList collapsedState;
  public HazeList hiddenState;
  public boolean dirty;

  public StyleTransitionController() {
    HazeList none = HazeList.EMPTY;
    this.hiddenState = none;
    this.collapsedState = none;
    this.shownState = none;
    this.pendingState = none;
    this.resultState = none;
    this.dirty = true;
  }

  public void showState(HazeList value) {
    this.dirty = false;
    // The previous pending list is stopped, not the shown one, before the new list starts. Passing
    // the current pending list stops it and then restarts it.
    this.pendingState.stopAll();
    value.startAll();
    HazeList old = this.shownState;
    this.pendingState = value;
    this.resultState = HazeList.concat(old, value);
  }

  /**
   * Swaps the shown list without stopping or starting anything, and leaves dirty unchanged.
   */
  public void updateShownState(HazeList value) {
    this.shownState = value;
    this.resultState = HazeList.concat(value, this.pendingState);
  }

  public void setHiddenState(HazeList value) {
    this.dirty = false;
    this.hiddenState.stopAll();
    value.startAll();
    this.hiddenState = value;
  }

  public void setCollapsedState(HazeList value) {
    this.dirty = false;
    this.collapsedState.stopAll();
    value.startAll();
    this.collapsedState = value;
  }

  public abstract class StateHandler {
    /**
     * The enclosing instance. Each handler also keeps the controller given to its constructor,
     * which the field initializers above set to this same object.
     */
    public final StyleTransitionController controller = StyleTransitionController.this;

    public abstract void reset();

    public abstract void apply(HazeList value);
  }

  private class PrimaryStateHandler extends StateHandler {
    private final StyleTransitionController outer;

    public PrimaryStateHandler(StyleTransitionController outer) {
      this.outer = outer;
    }

    @Override
    public void apply(HazeList value) {
      this.outer.showState(value);
    }

    /**
     * Checks the pending list, not the shown one, so only pending items are cleared.
     */
    @Override
    public void reset() {
      StyleTransitionController c = this.outer;
      if (!c.pendingState.isEmpty())
        c.showState(HazeList.EMPTY);
    }
  }

  private class SecondaryStateHandler extends StateHandler {
    private final StyleTransitionController outer;

    public SecondaryStateHandler(StyleTransitionController outer) {
      this.outer = outer;
    }

    @Override
    public void apply(HazeList value) {
      this.outer.setCollapsedState(value);
    }

    @Override
    public void reset() {
      StyleTransitionController c = this.outer;
      if (!c.collapsedState.isEmpty())
        c.setCollapsedState(HazeList.EMPTY);
    }
  }

  private class TertiaryStateHandler extends StateHandler {
    private final StyleTransitionController outer;

    public TertiaryStateHandler(StyleTransitionController outer) {
      this.outer = outer;
    }

    @Override
    public void apply(HazeList value) {
      this.outer.setHiddenState(value);
    }

    @Override
    public void reset() {
      StyleTransitionController c = this.outer;
      if (!c.hiddenState.isEmpty())
        c.setHiddenState(HazeList.EMPTY);
    }
  }
}
