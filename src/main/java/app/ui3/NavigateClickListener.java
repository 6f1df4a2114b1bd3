/*
 * Click listener that reports a NAVIGATE action, with no argument, to the listener of the given
 * AlternativeNavigate on every click.
 */
package app.ui3;

import android.view.View;

import com.welrira.view.AlternativeNavigate;
import com.welrira.view.AlternativesOverlay;

public class NavigateClickListener
  implements View.OnClickListener
{
  public final AlternativeNavigate navigate;
  
  public NavigateClickListener(AlternativeNavigate navigate)
  {
    this.navigate = navigate;
  }
  
  @Override
  public void onClick(View view)
  {
    this.navigate.listener.onAction(AlternativesOverlay.ClickTarget.NAVIGATE, null);
  }
}
