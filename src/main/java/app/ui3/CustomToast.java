/*
 * Builds a Toast with a custom layout: the text goes into the layout's text view and the duration
 * is set, but the toast is not shown here; it is reached through the toast field.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ViewUtils;

public class CustomToast {
  public final Toast toast;

  @SuppressWarnings("WeakerAccess")
  public CustomToast(Context context, CharSequence text, int duration) {
    View rootView = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
    TextView textView = (TextView) rootView.findViewById(ViewIds.text);
    ViewUtils.prepareTextView(textView);
    textView.setText(text);
    this.toast = new Toast(context);
    this.toast.setDuration(duration);
    this.toast.setView(rootView);
  }

  @SuppressWarnings("WeakerAccess")
  public CustomToast(Context context, int textId, int duration) {
    // Resolves the string resource and delegates to the text constructor.
    this(context, context.getResources().getString(textId), duration);
  }
}
