/*
 * A list row that shows a text and reports its url to a TextSelectionListener when tapped. bind
 * makes the whole text a clickable span and also sets a click listener on the row view, so both
 * forward the same url.
 */
package app.search.list;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.R;

public class UrlItem implements ListItem {
    public final String url;
    public final String text;
    public final TextSelectionListener listener;

    /**
     * Created once per item and reused on every bind.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onTextSelected(url);
        }
    };

    public UrlItem(String url, String text, TextSelectionListener listener) {
        this.url = url;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public ItemType getType() {
        return ItemType.URL;
    }

    @Override
    public void bind(View view) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers the text from 0 to its length, so a tap anywhere on the text reports the
        // url.
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        listener.onTextSelected(url);
                    }
                }, 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The bound view must contain a TextView with the id text.
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(builder);

        view.setOnClickListener(clickListener);
    }
}
