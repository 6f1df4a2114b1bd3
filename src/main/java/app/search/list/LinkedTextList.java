/*
 * Details row whose entries pair an optional icon with styled text. Each entry can carry a Linkify
 * mask that turns matching text into tappable links.
 */
package app.search.list;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

public class LinkedTextList extends TypedPairList<Drawable, Spanned> {

    /**
     * Maps an entry index to its link mask; entries added through addPair get no mask and are
     * never linkified.
     */
    public final SparseIntArray linkMasks;

    public LinkedTextList(DetailsRowType type) {
        super(type);
        this.linkMasks = new SparseIntArray();
    }

    public void addItem(Drawable icon, Spanned text, int linkMask) {
        this.pairs.add(new Pair(icon, text));
        // count() - 1 is the index of the pair just added, so the third entry is stored under key
        // 2.
        this.linkMasks.put(count() - 1, linkMask);
    }

    @Override
    public View getView(int i, boolean enabled, View recycled) {
        boolean linkify = true;
        Pair<Drawable, Spanned> item = (Pair) this.pairs.get(i);
        Spanned text = item.second;
        Drawable drawable = item.first;
        TextView content = (TextView) recycled.findViewById(R.id.content);
        ImageView icon = (ImageView) recycled.findViewById(com.facebook.R.id.icon);
        content.setVisibility(View.VISIBLE);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        content.setText(text);
        // A missing mask reads as -1, and any negative stored mask also disables linkify.
        if (this.linkMasks.get(i, -1) <= -1) {
            linkify = false;
        }
        if (linkify) {
            Linkify.addLinks(content, this.linkMasks.get(i));
            // LinkMovementMethod is what makes the added link spans respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        content.setLinkTextColor(content.getResources().getColor(R.color.navi_text_1));
        return recycled;
    }

    /**
     * Builds a single-entry row with no icon and no link mask.
     */
    public static DetailsRow create(Spanned text, DetailsRowType type) {
        LinkedTextList row = new LinkedTextList(type);
        row.addPair(null, text);
        return row;
    }
}
