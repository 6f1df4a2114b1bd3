/*
 * Exposes a display label, an image and an untyped point object.
 */
package com.welrira.interfaces;

import javax.microedition.lcdui.Image;

public interface IHintsPoint {

	String getLabel();

	Image getImage();

	Object getPoint();
}
