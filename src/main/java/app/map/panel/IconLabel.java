/*
 * Immutable holder pairing a drawable key with a primary and a secondary text; getters expose only
 * the icon and the primary text.
 */
package app.map.panel;

import com.welrira.ui.graphics.DrawableKey;

public class IconLabel {

  public final DrawableKey icon;
  public final String primaryText;
  public final String secondaryText;

  public IconLabel(DrawableKey icon, String primaryText, String secondaryText) {
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public DrawableKey getIcon() {
    return icon;
  }

  public String getPrimaryText() {
    return primaryText;
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
