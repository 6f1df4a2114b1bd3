/*
 * Caption list row that writes its fixed text into the view's text field when it is bound.
 */
package app.search.list;

import android.view.View;
import android.widget.TextView;

import com.facebook.R;

public class CaptionItem implements ListItem {
    public final String text;

    public CaptionItem(String text) {
        this.text = text;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.text)).setText(this.text);
    }

    @Override
    public ItemType getType() {
        return ItemType.CAPTION;
    }
}
