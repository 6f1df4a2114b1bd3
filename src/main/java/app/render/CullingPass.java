package app.render;

public abstract class CullingPass<T extends BaseDialogFragment> {
	public HazeQuad selector;
	
	/**
	 * Only candidates inside the selector can become visible; the cast below requires T to also be
	 * a NodeCandidate.
	 */
	public void process(final T candidate){
		if (selector.containsPoint(candidate.bounds())) {
			// always visible nodes skip the partitioning
			if (((NodeCandidate) candidate).node.isAlwaysVisible()) {
				candidate.setVisible(true);
			} else {
				onSelected(candidate);
			}
		} else {
			candidate.setVisible(false);
		}
	}
	public abstract void onSelected(final T candidate);
}
