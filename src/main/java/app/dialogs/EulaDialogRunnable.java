/*
 * Builds and shows the agreement dialog for the fragment it holds when run: the message comes from
 * the fragment's arguments, the title is fixed, and OK uses the shared no-op listener. It creates
 * and shows a dialog, so it has to run on the main thread.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class EulaDialogRunnable implements Runnable {
    public final MyCtReminderDialog fragment;

    public EulaDialogRunnable(MyCtReminderDialog myCtReminderDialog) {
        this.fragment = myCtReminderDialog;
    }

    @Override
    public final void run() {
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(this.fragment.getActivity());
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            compatAlertBuilder.setMessage(arguments.getString("info.eula_param")).setTitle(R.string.regulations_title).setPositiveButton(R.string.ok, EulaOkListener.instance);
            AlertDialog create = compatAlertBuilder.create();
            create.show();
            return;
        }
        // Missing arguments end in a NullPointerException from the Kotlin helper, and no dialog is
        // shown.
        Intrinsics.throwNpe();
        throw null;
    }
}
