package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text view whose text holds clickable phrases, each running an action when tapped.
 */
public class LinkifiedTextView extends AppCompatTextView {

    public LinkifiedTextView(Context context) {
        super(context);
    }

    public LinkifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the string linkRes run action when tapped: its first occurrence in the current text,
     * or, when the text lacks it, the phrase added after the text.
     */
    public void addLink(int linkRes, Runnable action) {
        String link = getResources().getString(linkRes);
        CharSequence text = getText();
        int start = text.toString().indexOf(link);
        if (start < 0) {
            start = text.length() == 0 ? 0 : text.length() + 1;
            text = text.length() == 0 ? link : TextUtils.concat(text, " ", link);
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ActionSpan(action), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }

    /**
     * Shows the string linkRes as the whole text, all of it a link that runs action.
     */
    public void setLinkedText(int linkRes, Runnable action) {
        setText("");
        addLink(linkRes, action);
    }

    public static final class ActionSpan extends ClickableSpan {
        public final Runnable action;

        public ActionSpan(Runnable action) {
            this.action = action;
        }

        @Override
        public void onClick(View widget) {
            action.run();
        }
    }
}
