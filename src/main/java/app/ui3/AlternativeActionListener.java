/*
 * Callback interface that receives an overlay click target plus an optional untyped argument.
 */
package app.ui3;

import com.welrira.view.AlternativesOverlay;

public abstract interface AlternativeActionListener
{
  public abstract void onAction(AlternativesOverlay.ClickTarget clickTarget, Object argument);
}
