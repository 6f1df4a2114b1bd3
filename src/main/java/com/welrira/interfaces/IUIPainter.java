/*
 * Painting helpers: images looked up by option value or cache key, the main menu font colour, and
 * a background painter for a rectangle.
 */
package com.welrira.interfaces;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface IUIPainter {
	Image getImageForOptionValue(Object object);

	Image getImageFromCache(Integer key);

	int getMainMenuFontColor();

	void paintMainMenuBackground(Graphics graphics, int x, int y, int width,
			int height);
}
