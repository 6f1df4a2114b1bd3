/*
 * Click handler that opens the app's store page, using the context of the dialog builder it holds,
 * through RateAppDialog.openStorePage.
 */
package app.dialogs;

import app.dialog.RateAppDialog;
import android.content.Context;
import android.view.View;

import app.ui3.CompatAlertBuilder;


public final class RateClickListener implements View.OnClickListener {
   public final CompatAlertBuilder dialogBuilder;

   public RateClickListener(CompatAlertBuilder dialogBuilder) {
      this.dialogBuilder = dialogBuilder;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.dialogBuilder.getContext();
      RateAppDialog.openStorePage(context);
   }
}
