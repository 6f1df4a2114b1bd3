/*
 * Shows a confirmation text in which a keyword is underlined and clickable. It reports POSITIVE,
 * NEGATIVE or LINK_CLICKED to the KeywordLinkListener that onAttach takes from the context. The
 * text and keyword come from the text and keyword arguments.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.listing.DialogResult;
import app.listing.KeywordLinkListener;
import app.ui3.CompatAlertBuilder;

public class KeywordLinkDialog extends BaseDialogFragment {
    public KeywordLinkListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the context does not implement
        // KeywordLinkListener.
        this.listener = (KeywordLinkListener) context;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String text = getArguments().getString("text");
        final String keyword = getArguments().getString("keyword");
        setCancelable(false);

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.confirm)
                .setView(CompatAlertBuilder.createLinkedView(getActivity(), text.replace(keyword, "<u>" + keyword + "</u>"),
                        (view -> listener.onResult(DialogResult.LINK_CLICKED))))
                .setPositiveButton(R.string.orange_activation_ok, (dialog, which) -> {
                    listener.onResult(DialogResult.POSITIVE);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.orange_activation_cancel, (dialog, which) -> {
                    listener.onResult(DialogResult.NEGATIVE);
                    dialog.dismiss();
                }).create();
    }
}
