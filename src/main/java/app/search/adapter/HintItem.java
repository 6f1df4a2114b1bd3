/*
 * Adapts a PointListItem to the Hint interface, naming it after its point.
 */
package app.search.adapter;

import com.welrira.ui.utils.PointListItem;

import app.hints.Hint;
import app.hints.HintData;

public class HintItem implements Hint {

	public final PointListItem pointItem;

	public HintItem(PointListItem pointItem) {
		this.pointItem = pointItem;
	}

	@Override
	public HintData toHint() {
		// Always non-null, which makes HintsAdapter2 render this item as a POINT row.
		return new HintData(pointItem.point, pointItem.icon);
	}

	@Override
	public String getName() {
		return pointItem.point.getName();
	}

	@Override
	public String toString() {
		return this.getName();
	}
}
