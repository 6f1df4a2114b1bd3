/*
 * Caches the consent row's header checkbox and content text view, looked up once from the inflated
 * row so binding code need not search the view tree again.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrira.WelriRa.R;

public final class ConsentViewHolder {
    public final CheckBox headerCheckBox;
    public final TextView contentText;

    public ConsentViewHolder(View view) {
        this.headerCheckBox = (CheckBox) view.findViewById(R.id.consent_header);
        this.contentText = (TextView) view.findViewById(R.id.consent_content);
    }
}
