package app.dialogs;

import l.c.h.a.DialogFragment;

/**
 * Common base for these dialogs; it adds no members.
 */
public abstract class CustomDialogFragment extends DialogFragment {
}
