/*
 * Empty base class that the dialogs here extend, built on the support DialogFragment.
 */
package app.dialogs;

import android.support.v4.app.DialogFragment;

public abstract class CustomDialogFragment extends DialogFragment {
}
