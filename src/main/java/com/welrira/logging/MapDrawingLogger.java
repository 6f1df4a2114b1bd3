/*
 * A plain view: its three constructors cover creation in code and inflation from layout XML with
 * or without a style, and onDraw performs only the default View drawing.
 */
package com.welrira.logging;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class MapDrawingLogger extends View {

	private static final Map<View, Long[]> map = new HashMap<View, Long[]>();

	private final Handler h = new Handler();

	public MapDrawingLogger(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MapDrawingLogger(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MapDrawingLogger(Context context) {
		super(context);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
