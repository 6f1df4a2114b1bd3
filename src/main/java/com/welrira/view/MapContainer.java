package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map screen's container (R.id.map in map.xml). The map view is added into it as a child, and
 * its measured size is watched to keep the map's aspect ratio in step with the layout.
 */
public class MapContainer extends FrameLayout {

	public MapContainer(Context context) {
		super(context);
	}

	public MapContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
