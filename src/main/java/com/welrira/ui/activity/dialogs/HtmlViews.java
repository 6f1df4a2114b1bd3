package com.welrira.ui.activity.dialogs;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the text view of a dialog from HTML; a click on the text goes to the given listener.
 */
public final class HtmlViews {

    private HtmlViews() {
    }

    public static TextView create(final Context context, final String html, final View.OnClickListener listener) {
        final TextView view = new TextView(context);
        final int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(Html.fromHtml(html));
        view.setOnClickListener(listener);
        return view;
    }
}
