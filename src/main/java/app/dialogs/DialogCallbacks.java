/*
 * Declares one callback for a confirm request and one for a dismiss request.
 */
package app.dialogs;

public interface DialogCallbacks {
   void onConfirmRequested();

   void onDismissRequested();
}
