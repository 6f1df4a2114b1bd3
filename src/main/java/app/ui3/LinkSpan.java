/*
 * Clickable span tied to a NaviLinkifiedCheckbox. A tap first sets the checkbox's ignoreNextChange
 * flag, then opens the stored URL with an ACTION_VIEW intent started from the checkbox's context.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrira.view.NaviLinkifiedCheckbox;

/**
 * Span for handle link click in NaviLinkifiedCheckbox
 */
public class LinkSpan extends ClickableSpan {
    public final String url;
    public final NaviLinkifiedCheckbox checkbox;

    public LinkSpan(NaviLinkifiedCheckbox checkbox, String url) {
        this.checkbox = checkbox;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        checkbox.ignoreNextChange = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        checkbox.getContext().startActivity(intent);
    }
}
