/*
 * Sorts each candidate by whether the selector quad contains its bounds. Outside means inactive,
 * inside and selectable means active at once, and any other inside item goes to the subclass
 * through onSelected; selector must be assigned before process is called.
 */
package app.render;

import app.map.overlay.LocatedItem;

public abstract class CullingPass<T extends DrawItem> {
	public HazeQuad selector;
	
	public void process(final T candidate){
		if (selector.containsPoint(candidate.bounds())) {
			// always visible nodes skip the partitioning
			if (((LocatedItem) ((TypedOverlay<?>) candidate).node).isSelectable()) {
				candidate.setActive(true);
			} else {
				onSelected(candidate);
			}
		} else {
			candidate.setActive(false);
		}
	}
	public abstract void onSelected(final T candidate);
}
