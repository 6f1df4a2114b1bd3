/*
 * Fixed set of four bubble menu actions; each constant stores the int id of a drawable selector
 * resource in drawableRes.
 */
package app.bubbles;

import com.welrira.WelriRa.R;

public enum BubbleMenuAction {
  NAVIGATE(R.drawable.bubble_menu_navigate_selector),

  ADD_TO_FAVORITES(R.drawable.bubble_menu_add_to_favorites_selector),

  SEARCH(R.drawable.bubble_menu_search_selector),

  ADD_POI(R.drawable.bubble_menu_add_poi_selector);

  public final int drawableRes;

  BubbleMenuAction(int drawableRes) {
    this.drawableRes = drawableRes;
  }
}
