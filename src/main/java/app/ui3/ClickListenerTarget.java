/*
 * A type that can be given a view click listener.
 */
package app.ui3;

import android.view.View;

public interface ClickListenerTarget {
  void setClickListener(View.OnClickListener listener);
}
