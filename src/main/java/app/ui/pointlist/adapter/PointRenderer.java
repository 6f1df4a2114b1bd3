package app.ui.pointlist.adapter;

import app.graphics.DrawableFactory;
import app.search.list.PointAction;

/**
 * Binds one kind of point row; getType2 tells which PointActionType the renderer serves.
 */
public interface PointRenderer {

	void bind(PointAction point, DrawableFactory drawableFactory);

	PointAction.PointActionType getType2();
}
