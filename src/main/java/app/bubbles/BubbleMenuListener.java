/*
 * Callback that receives the BubbleMenuAction chosen from the bubble menu.
 */
package app.bubbles;

public interface BubbleMenuListener {
  void onActionSelected(BubbleMenuAction action);
}
