/*
 * Receives the view whose bounds changed, as LayoutChangeListener reports it.
 */
package g.a.b.b.animation;

import android.view.View;

public interface ViewChangeCallback {
  void onLayoutChanged(View view);
}
